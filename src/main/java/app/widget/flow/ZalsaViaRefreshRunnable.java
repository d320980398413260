/*
 * Runnable that, when run, reports a failed load-more by calling loadMoreFail on the given
 * ZalsaViaView's adapter.
 */
package app.widget.flow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.Objects;

public final class ZalsaViaRefreshRunnable implements Runnable {
    public final ZalsaViaView zalsaViaView;

    public ZalsaViaRefreshRunnable(ZalsaViaView zalsaViaView) {
        this.zalsaViaView = zalsaViaView;
    }

    @Override
    public final void run() {
        ZalsaViaView zalsaViaView = this.zalsaViaView;
        // A null view throws here; with a view but no adapter attached, the run does nothing
        // further.
        Objects.requireNonNull(zalsaViaView);
        AppMethodBeat.i(36790);
        BaseQuickAdapter adapter = zalsaViaView.zalsaViaAdapter;
        if (adapter != null) {
            adapter.loadMoreFail();
        }
        AppMethodBeat.o(36790);
    }
}
