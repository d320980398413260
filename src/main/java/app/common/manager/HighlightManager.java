/*
 * Holds highlight state in one shared instance created on first use. This state is a set of views
 * to highlight and one anchor view, each kept through a weak reference so a view can still be
 * garbage-collected, plus default drawing settings. Callers store views with setViews and
 * setAnchorView. They read back only the views still alive through getViews and getAnchorView, and
 * drop both with clear.
 */
package app.common.manager;

import android.view.View;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HighlightManager {

    /**
     * Assigned by the first getInstance call and returned unchanged by every later call.
     */
    public static HighlightManager instance;

    public int maxCount;
    public int minCount;

    public List<WeakReference<View>> highlightViews;
    public WeakReference<View> anchorView;

    public int radius;
    public String highlightColor;
    public int strokeWidth;
    public boolean dismissed;

    public HighlightManager() {
        AppMethodBeat.i(59408);
        maxCount = 3;
        minCount = 1;
        highlightViews = new ArrayList<>();
        radius = 8;
        highlightColor = "#16d596";
        strokeWidth = 2;
        dismissed = false;
        AppMethodBeat.o(59408);
    }

    public static HighlightManager getInstance() {
        AppMethodBeat.i(59412);
        if (instance == null) {
            instance = new HighlightManager();
        }
        HighlightManager current = instance;
        AppMethodBeat.o(59412);
        return current;
    }

    public void clear() {
        AppMethodBeat.i(59466);
        // The size check only skips clearing a list that is already empty; the outcome is the same
        // either way.
        if (this.highlightViews != null && this.highlightViews.size() > 0) {
            this.highlightViews.clear();
        }

        // After this, getAnchorView returns null until setAnchorView is called again.
        if (this.anchorView != null) {
            this.anchorView = null;
        }

        AppMethodBeat.o(59466);
    }

    public List<View> getViews() {
        // also starts the trace for 59459
        List views = TraceHelper.newArrayList(59459);

        // References whose view has been collected are skipped but left in highlightViews. With
        // two views set and one collected, the returned list has one element while highlightViews
        // still holds two.
        Iterator iterator = this.highlightViews.iterator();

        while (iterator.hasNext()) {
            WeakReference reference = (WeakReference) iterator.next();
            View view = (View) reference.get();
            if (view != null) {
                views.add(view);
            }
        }

        List result = views;
        AppMethodBeat.o(59459);
        return result;
    }

    public View getAnchorView() {
        AppMethodBeat.i(59450);
        // Null is returned both when no anchor was ever set and when the anchored view has since
        // been collected.
        if (this.anchorView != null) {
            View view = this.anchorView.get();
            AppMethodBeat.o(59450);
            return view;
        } else {
            AppMethodBeat.o(59450);
            return null;
        }
    }

    public void setViews(View... v) {
        AppMethodBeat.i(59462);
        // Replaces rather than appends, so calling setViews with no arguments leaves the list
        // empty.
        this.highlightViews.clear();
        if (v.length == 0) {
            AppMethodBeat.o(59462);
        } else {
            View[] views = v;
            int count = v.length;

            for (int i = 0; i < count; ++i) {
                View view = views[i];
                // Null arguments are skipped, so setViews(a, null, b) stores two references.
                if (view != null) {
                    this.highlightViews.add(new WeakReference(view));
                }
            }

            AppMethodBeat.o(59462);
        }
    }

    /** The view the highlight is drawn around; held weakly. */
    public void setAnchorView(View view) {
        // Passing null clears the anchor instead of wrapping null in a reference.
        this.anchorView = view != null ? new WeakReference<>(view) : null;
    }
}
