/*
 * Runnable that stops the activity's effect engine. The engine is looked up when the task runs, so
 * creating the task early is fine even before an engine exists.
 */
package app.teltalio.render;

import com.veltatix.effect.NvTeltaLio;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;

/**
 * Each run reads activity.teltaLio afresh, so the task stops whichever engine is current at that
 * moment.
 */
public final class TeltaLioStopTask implements Runnable {
    public final TeltaLioActivity activity;

    public TeltaLioStopTask(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    @Override
    public final void run() {
        int i = TeltaLioActivity.INIT_MARKER;
        AppMethodBeat.i(44685);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
        NvTeltaLio nvTeltaLio = this.activity.teltaLio;
        // teltaLio may not exist yet, in which case this does nothing.
        if (nvTeltaLio != null) {
            nvTeltaLio.stop();
        }
        AppMethodBeat.o(44685);
    }
}
