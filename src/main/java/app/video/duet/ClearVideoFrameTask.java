/*
 * Runnable that clears the video frame of both preview windows of the duet fragment. It then seeks
 * the fragment's aux timeline and streaming context to the fragment's current position through
 * RecordLayoutHelper.
 */
package app.video.duet;

import com.meicam.sdk.NvsLiveWindow;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.duet.RecordDuetFragment;

import app.video.shoot.effect.RecordLayoutHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ClearVideoFrameTask implements Runnable {
    public final RecordDuetFragment fragment;

    public ClearVideoFrameTask(RecordDuetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RecordDuetFragment fragment = this.fragment;
        int i = RecordDuetFragment.DEFAULT_LAYOUT;
        AppMethodBeat.i(46537);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        NvsLiveWindow liveWindow = fragment.liveWindow;
        // The first live window is a field and may be null, in which case it is skipped; the
        // second comes from a getter and is cleared unconditionally.
        if (liveWindow != null) {
            liveWindow.clearVideoFrame();
        }
        fragment.getLiveWindow2().clearVideoFrame();
        RecordLayoutHelper.INSTANCE.seekToFrame(fragment.auxTimeline, fragment.auxStreamingContext, fragment.getCurrentPosition());
        AppMethodBeat.o(46537);
    }
}
