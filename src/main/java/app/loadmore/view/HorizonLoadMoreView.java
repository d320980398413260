/*
 * Load-more footer for a horizontal list that gives LoadMoreView its layout and its three state
 * view ids. After the base class sets their visibility, it hides all three once loading has ended.
 */
package app.loadmore.view;

import android.content.Context;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

public class HorizonLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutResId() {
        return R.layout.horizon_load_more_view;
    }

    /**
     * The context is neither used nor stored.
     */
    public HorizonLoadMoreView(Context context) {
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
    public void convert(BaseQuickViewHolder holder) {
        AppMethodBeat.i(26472);
        super.convert(holder);
        // The base class has just shown the end view for STATUS_END, so this hides it again and
        // nothing shows in that state. Other states keep the base class's visibility.
        if (loadMoreStatus == STATUS_END) {
            holder.setVisible(R.id.load_more_loading_view, false);
            holder.setVisible(R.id.load_more_load_fail_view, false);
            holder.setVisible(R.id.load_more_load_end_view, false);
        }
        AppMethodBeat.o(26472);
    }
}
