package ads.view.callbacks;

import com.amazon.device.ads.DTBBidInspector;
import com.amazon.device.ads.DTBBidInspector$1;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Runs the bid inspector's scheduled work on the inspector owning the timer task
 */
public final class BidInspectorTask implements Runnable{
    public final DTBBidInspector$1 task;

    public BidInspectorTask(DTBBidInspector$1 task) {
        this.task = task;
    }

    /**
     * Runs the work of the inspector that owns the given task, through access$000 on task.this$0.
     */
    @Override
    public final void run() {
        AppMethodBeat.i(5806);
        DTBBidInspector.access$000(task.this$0);
        AppMethodBeat.o(5806);
    }
}
