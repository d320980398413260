/*
 * Configures the load-more footer of the series list. It gives the base LoadMoreView the footer
 * layout and the ids of its loading, failed and end views. When binding in status 4, it hides all
 * three views.
 */
package app.slide.series;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.loadmore.view.LoadMoreView;

public class SeriesLoadMoreView extends LoadMoreView {
    @Override // app.loadmore.view.LoadMoreView
    public int getLoadEndViewId() {
        // convert uses these same ids with the holder's setVisible, so each must exist in the
        // slide_series_load_more layout.
        return R.id.load_more_load_end_view;
    }

    @Override // app.loadmore.view.LoadMoreView
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override // app.loadmore.view.LoadMoreView
    public int getLayoutResId() {
        return R.layout.slide_series_load_more;
    }

    @Override // app.loadmore.view.LoadMoreView
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override // app.loadmore.view.LoadMoreView
    public void convert(BaseQuickViewHolder baseQuickViewHolder) {
        AppMethodBeat.i(22711);
        // The base class binds first, so the hiding below overrides whatever visibility it set for
        // status 4.
        super.convert(baseQuickViewHolder);
        // status 4: none of the load-more views is shown
        if (this.loadMoreStatus == 4) {
            baseQuickViewHolder.setVisible(R.id.load_more_loading_view, false);
            baseQuickViewHolder.setVisible(R.id.load_more_load_fail_view, false);
            baseQuickViewHolder.setVisible(R.id.load_more_load_end_view, false);
        }
        AppMethodBeat.o(22711);
    }
}
