/*
 * When run, releases the player of the VideoTimeoutManager's callback holder and reports a
 * RuntimeException tagged 2load_net_weak to its error reporter. Nothing happens when no callback
 * is set.
 */
package app.series.netweak;

import app.norteria.NorteRiaHolderC;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class LoadNetWeakTask implements Runnable {

    public final VideoTimeoutManager owner;

    public LoadNetWeakTask(VideoTimeoutManager videoTimeoutManager) {
        this.owner = videoTimeoutManager;
    }

    @Override
    public final void run() {
        VideoTimeoutManager videoTimeoutManager = this.owner;
        AppMethodBeat.i(42119);
        Intrinsics.checkNotNullParameter(videoTimeoutManager, "this$0");
        // The callback is read when the task runs. If it was cleared before then, the task does
        // nothing.
        VideoTimeoutManager.Callback callback = videoTimeoutManager.callback;
        if (callback != null) {
            // The callback must be a NorteRiaHolderC, or this cast fails.
            NorteRiaHolderC norteRiaHolderC = (NorteRiaHolderC) callback;
            AppMethodBeat.i(32858);
            norteRiaHolderC.controller.player.release();
            norteRiaHolderC.controller.errorReporter.report(new RuntimeException("2load_net_weak"));
            AppMethodBeat.o(32858);
        }
        AppMethodBeat.o(42119);
    }
}
