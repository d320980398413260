/*
 * Stops the activity's teltaLio engine, reading the field when run rather than at construction, so
 * whatever instance the activity holds at that moment is stopped; when it is null nothing happens.
 */
package app.teltalio;

import com.veltatix.effect.NvTeltaLio;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;

public final class StopTeltaLioRunnable
        implements Runnable {
    public final TeltaLioActivity activity;

    public StopTeltaLioRunnable(TeltaLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(35069);
        NvTeltaLio teltaLio = activity.teltaLio;
        if (teltaLio != null) {
            teltaLio.stop();
        }
        AppMethodBeat.o(35069);
    }
}
