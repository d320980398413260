/*
 * Runnable that is given a live window, timeline, streaming context and timestamp when it is
 * built. When it runs, it clears the window's frame and then seeks the timeline to that timestamp
 * through RecordLayoutHelper. All four values are fixed at construction, so changes made elsewhere
 * afterwards do not reach the task.
 */
package app.video.shoot.effect;

import com.meicam.sdk.NvsLiveWindowExt;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ReleaseTimelineTask implements Runnable {
    public final NvsLiveWindowExt liveWindow;
    public final NvsTimeline timeline;
    public final NvsStreamingContext streamingContext;
    public final long timestamp;

    @Override // java.lang.Runnable
    public final void run() {
        NvsLiveWindowExt nvsLiveWindowExt = this.liveWindow;
        NvsTimeline nvsTimeline = this.timeline;
        NvsStreamingContext nvsStreamingContext = this.streamingContext;
        long timestamp = this.timestamp;
        AppMethodBeat.i(43825);
        // Only the window is null-checked; the timeline and context go to seekToFrame as given.
        if (nvsLiveWindowExt != null) {
            nvsLiveWindowExt.clearVideoFrame();
        }
        // The clear comes first, so the seek is the last step to act on the window.
        RecordLayoutHelper.INSTANCE.seekToFrame(nvsTimeline, nvsStreamingContext, timestamp);
        AppMethodBeat.o(43825);
    }

    public ReleaseTimelineTask(NvsLiveWindowExt nvsLiveWindowExt, NvsTimeline nvsTimeline, NvsStreamingContext nvsStreamingContext, long timestamp) {
        this.liveWindow = nvsLiveWindowExt;
        this.timeline = nvsTimeline;
        this.streamingContext = nvsStreamingContext;
        this.timestamp = timestamp;
    }
}
