/*
 * Reports list impressions for HomeRecommendListFragment after each global layout of its view
 * tree, but only when the RecyclerView has stopped scrolling.
 */
package app.home.recommend;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.collage.recommend.HomeRecommendListFragment;

public final class RecommendLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HomeRecommendListFragment fragment;

    public RecommendLayoutListener(HomeRecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        AppMethodBeat.i(49453);
        // Layouts that happen while the list is dragging or settling are skipped, so impressions
        // are taken only from a settled list.
        if (fragment.getMRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.reportImpressions();
        }
        AppMethodBeat.o(49453);
    }
}
