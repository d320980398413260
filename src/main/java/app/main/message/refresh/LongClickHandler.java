/*
 * Adapter long-click callback for a BaseRefreshFragment that hands the long-pressed item and its
 * position to the presenter, under the shared 300 ms debounce.
 */
package app.main.message.refresh;

import android.os.SystemClock;
import android.view.View;

import com.alnevia.view.adapter.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LongClickHandler implements BaseQuickAdapter.ItemLongClickListener {
    public final BaseRefreshFragment owner;

    public LongClickHandler(BaseRefreshFragment baseRefreshFragment) {
        this.owner = baseRefreshFragment;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        BaseRefreshFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Unlike the item-click handler, an out-of-range position still updates lastActionTime
        // below; only the presenter call is skipped.
        if ((fragment.allowRapidClick() || elapsedRealtime - fragment.lastActionTime > 300) && position < fragment.getListAdapter().data.size()) {
            BaseRefreshPresenter presenter = (BaseRefreshPresenter) fragment.presenter;
            Intrinsics.checkNotNullExpressionValue(view, "v");
            presenter.onItemLongClick(view, fragment.getListAdapter().data.get(position), position);
        }
        fragment.lastActionTime = elapsedRealtime;
        // The long press is reported as handled whether or not the presenter was called.
        return true;
    }
}
