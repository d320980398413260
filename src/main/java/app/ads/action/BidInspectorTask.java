/*
 * Wraps a bid inspector's timer task as a Runnable so that, when run, it calls access$000 on the
 * inspector that created that timer task.
 */
package app.ads.action;

import com.amazon.device.ads.DTBBidInspector;
import com.amazon.device.ads.DTBBidInspector$1;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class BidInspectorTask implements Runnable {
    public final DTBBidInspector$1 timerTask;

    public BidInspectorTask(DTBBidInspector$1 timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public final void run() {
        DTBBidInspector$1 timerTask = this.timerTask;
        // A null timer task is rejected before any trace marker is written.
        Objects.requireNonNull(timerTask);
        AppMethodBeat.i(9384);
        // this$0 is the DTBBidInspector that scheduled the timer task
        DTBBidInspector.access$000(timerTask.this$0);
        AppMethodBeat.o(9384);
    }
}
