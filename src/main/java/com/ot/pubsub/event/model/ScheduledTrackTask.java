/*
 * Periodic upload step. It tries all uploads and logs how long that took. Unless UploadConfig
 * reports uploads disabled, it posts a delayed message to the dispatcher's handler, with the delay
 * taken from getUploadInterval.
 */
package com.ot.pubsub.event.model;

import android.os.SystemClock;

import com.ot.pubsub.track2.UploadConfig;
import com.ot.pubsub.util.Logger2;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ScheduledTrackTask implements Runnable {

    public final EventDispatcher.EngineHandle engineHandle;

    public ScheduledTrackTask(EventDispatcher.EngineHandle engineHandle) {
        this.engineHandle = engineHandle;
        AppMethodBeat.i(15526);
        AppMethodBeat.o(15526);
    }

    @Override
    public void run() {
        AppMethodBeat.i(15528);
        // elapsedRealtime is monotonic, so changing the wall clock does not distort the logged
        // cost.
        long tempTime = SystemClock.elapsedRealtime();
        EventDispatcher.getInstance().tryUploadAll(false);
        Logger2.log("UploaderEngine", "Scheduled try track events cost: " + (SystemClock.elapsedRealtime() - tempTime));

        // When disabled, no message is posted at all.
        if (!UploadConfig.getInstance().isDisabled()) {
            // schedule the next run
            EventDispatcher.getHandler(engineHandle.dispatcher).sendEmptyMessageDelayed(123, EventDispatcher.getUploadInterval());
        }
        AppMethodBeat.o(15528);
    }
}
