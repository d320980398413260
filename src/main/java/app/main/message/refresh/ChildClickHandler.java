/*
 * Adapter child-click callback for a BaseRefreshFragment that debounces taps and forwards the rest
 * to the fragment's presenter. The fragment's lastActionTime is also written by the item and
 * long-click handlers, so a tap on any of them starts the same 300 ms window.
 */
package app.main.message.refresh;

import android.os.SystemClock;
import android.view.View;

import com.alnevia.view.adapter.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ChildClickHandler implements BaseQuickAdapter.ChildClickListener {
    public final BaseRefreshFragment owner;

    public ChildClickHandler(BaseRefreshFragment baseRefreshFragment) {
        this.owner = baseRefreshFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BaseRefreshFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The tap is forwarded if the fragment allows rapid clicks or more than 300 ms have
        // passed. For example, with a last action at 1000 ms, a tap at 1250 is dropped and a tap
        // at 1301 is forwarded.
        if (fragment.allowRapidClick() || elapsedRealtime - fragment.lastActionTime > 300) {
            BaseRefreshPresenter presenter = (BaseRefreshPresenter) fragment.presenter;
            Intrinsics.checkNotNullExpressionValue(adapter, "adapter");
            Intrinsics.checkNotNullExpressionValue(view, "v");
            presenter.onItemChildClick(adapter, view, position);
        }
        // The time is stored even for a dropped tap, so taps 200 ms apart keep the window open and
        // every tap after the first is dropped.
        fragment.lastActionTime = elapsedRealtime;
    }
}
