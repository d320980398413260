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
        RecyclerView recyclerView = (RecyclerView) this.fragment.getCachedView(R$id.recyclerView);
        // Unregisters itself before anything else so it runs once per registration; the span count
        // is still updated when the recycler view is absent.
        if (!(recyclerView == null || (viewTreeObserver = recyclerView.getViewTreeObserver()) == null)) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
        MakeupFragment.updateSpanCount(this.fragment);
        AppMethodBeat.o(34831);
    }
}
