/*
 * Stops the activity's NvTeltaLio effect when run. The record button queues it on the GL view's
 * thread, and it does nothing when the effect object is null.
 */
package app.teltalio;

import com.veltatix.effect.NvTeltaLio;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;

public final class StopZoomRunnable implements Runnable {
    public final TeltaLioActivity activity;

    public StopZoomRunnable(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(35145);
        NvTeltaLio nvTeltaLio = this.activity.nvTeltaLio;
        if (nvTeltaLio != null) {
            nvTeltaLio.stop();
        }
        AppMethodBeat.o(35145);
    }
}
