/*
 * A Runnable that clears the live window's current frame and then seeks the timeline to the stored
 * time through RecordLayoutHelper.seekTo. That call also resets the first clip's speed and keeps
 * the time below the timeline duration. A null live window skips only the clearing.
 */
package app.video.upload.effects.record;

import com.meicam.sdk.NvsLiveWindowExt;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RecordSeekTask implements Runnable {
    public final NvsLiveWindowExt liveWindow;
    public final NvsStreamingContext context;
    public final NvsTimeline timeline;
    public final long time;

    public RecordSeekTask(NvsLiveWindowExt nvsLiveWindowExt, NvsTimeline nvsTimeline, NvsStreamingContext nvsStreamingContext, long j) {
        this.liveWindow = nvsLiveWindowExt;
        this.timeline = nvsTimeline;
        this.context = nvsStreamingContext;
        this.time = j;
    }

    public final void run() {
        AppMethodBeat.i(34785);
        NvsLiveWindowExt nvsLiveWindowExt = this.liveWindow;
        if (nvsLiveWindowExt != null) {
            nvsLiveWindowExt.clearVideoFrame();
        }
        RecordLayoutHelper.INSTANCE.seekTo(this.timeline, this.context, this.time);
        AppMethodBeat.o(34785);
    }
}
