/*
 * Adapter item-click callback for a BaseRefreshFragment that passes the clicked list item and its
 * position to the presenter. It uses the same 300 ms debounce on the fragment's shared
 * lastActionTime.
 */
package app.main.message.refresh;

import android.os.SystemClock;
import android.view.View;

import com.alnevia.view.adapter.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickHandler implements BaseQuickAdapter.ItemClickListener {
    public final BaseRefreshFragment owner;

    public ItemClickHandler(BaseRefreshFragment baseRefreshFragment) {
        this.owner = baseRefreshFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseRefreshFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A position at or past the end of the adapter data, such as 5 in a list of 5, is ignored
        // entirely and leaves lastActionTime untouched.
        if (fragment.getListAdapter().data.size() > position) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (fragment.allowRapidClick() || elapsedRealtime - fragment.lastActionTime > 300) {
                BaseRefreshPresenter presenter = (BaseRefreshPresenter) fragment.presenter;
                Intrinsics.checkNotNullExpressionValue(view, "v");
                presenter.onItemClick(view, fragment.getListAdapter().data.get(position), position);
            }
            // The time is updated for every in-range click, forwarded or not, so repeated fast
            // clicks keep extending the debounce window.
            fragment.lastActionTime = elapsedRealtime;
        }
    }
}
