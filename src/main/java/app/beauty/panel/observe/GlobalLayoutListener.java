/*
 * Runs once after a MakeupFragment's view is laid out, then asks the fragment to recompute its
 * list span count.
 */
package app.beauty.panel.observe;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MakeupFragment fragment;

    public GlobalLayoutListener(MakeupFragment makeupFragment) {
        this.fragment = makeupFragment;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver viewTreeObserver;
        AppMethodBeat.i(34831);
        RecyclerView recyclerView = this.fragment.getView() == null ? null : (RecyclerView) this.fragment.getView().findViewById(R$id.recyclerView);
        if (!(recyclerView == null || (viewTreeObserver = recyclerView.getViewTreeObserver()) == null)) {
            // The listener removes itself before updating, which makes it one-shot. If the
            // fragment has no view or no recyclerView, nothing is removed, but updateSpanCount
            // still runs.
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
        this.fragment.updateSpanCount();
        AppMethodBeat.o(34831);
    }
}
