/*
 * Supplies the layout and view ids for the slide-series load-more footer. When the load-more
 * status is 4, it hides all three status views.
 */
package app.series.list;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.loadmore.view.LoadMoreView;

public class SlideSeriesLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutResId() {
        return R.layout.slide_series_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder) {
        AppMethodBeat.i(32714);
        super.convert(baseQuickViewHolder);
        // Runs after the base convert, so these hides override whatever visibility it set for
        // status 4.
        if (this.loadMoreStatus == 4) {
            baseQuickViewHolder.setVisible(R.id.load_more_loading_view, false);
            baseQuickViewHolder.setVisible(R.id.load_more_load_fail_view, false);
            baseQuickViewHolder.setVisible(R.id.load_more_load_end_view, false);
        }
        AppMethodBeat.o(32714);
    }
}
