/*
 * Smooth scroller used by ViewPagerSnapHelper to move a pager page straight to its snap position.
 * e(...) asks the snap helper for the target view's dx and dy, takes a duration from i(...), and
 * hands all three to the action. h(...) returns a value derived from screen density, and j(...)
 * caps super.j at 90.
 */
package app.feed.pager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PagerSmoothScroller extends c1.u.a.n {

    public final ViewPagerSnapHelper snapHelper;

    public PagerSmoothScroller(ViewPagerSnapHelper viewPagerSnapHelper, Context context) {
        super(context);
        this.snapHelper = viewPagerSnapHelper;
    }

    @Override
    public void e(View view, RecyclerView.x state, RecyclerView.w.a action) {
        AppMethodBeat.i(31713);
        k1.w.c.k.e(view, "targetView");
        k1.w.c.k.e(state, "state");
        k1.w.c.k.e(action, "action");
        AppMethodBeat.i(31733);
        RecyclerView recyclerView = this.snapHelper.getRecyclerView();
        AppMethodBeat.o(31733);
        // With no attached RecyclerView, the action is left unchanged.
        if (recyclerView == null) {
            AppMethodBeat.o(31713);
            return;
        }
        ViewPagerSnapHelper viewPagerSnapHelper = this.snapHelper;
        AppMethodBeat.i(31733);
        RecyclerView currentRecyclerView = viewPagerSnapHelper.getRecyclerView();
        AppMethodBeat.o(31733);
        RecyclerView.m layoutManager = currentRecyclerView != null ? currentRecyclerView.getLayoutManager() : null;
        k1.w.c.k.c(layoutManager);
        int[] distances = viewPagerSnapHelper.c(layoutManager, view);
        k1.w.c.k.c(distances);
        int dx = distances[0];
        int dy = distances[1];
        // The duration comes from the larger of the two absolute distances; for example, dx 0 and
        // dy -1200 give i(1200).
        int time = i(Math.max(Math.abs(dx), Math.abs(dy)));
        if (time > 0) {
            action.c(dx, dy, time, this.j);
        }
        AppMethodBeat.o(31713);
    }

    @Override
    public float h(DisplayMetrics displayMetrics) {
        AppMethodBeat.i(31717);
        k1.w.c.k.e(displayMetrics, "displayMetrics");
        // Example: a densityDpi of 480 gives 100/480, about 0.208.
        float speed = 100.0f / displayMetrics.densityDpi;
        AppMethodBeat.o(31717);
        return speed;
    }

    @Override
    public int j(int i) {
        AppMethodBeat.i(31720);
        // Example: a super result of 150 becomes 90, and one of 40 stays 40.
        int time = Math.min(90, super.j(i));
        AppMethodBeat.o(31720);
        return time;
    }
}
