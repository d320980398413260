/*
 * Runnable that restarts a VideoFollowLayout's playback at a stored position and then clears the
 * layout's timelinePosition, so both steps can be posted and run later as one unit.
 */
package app.video.edit.follow.guide;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.follow.VideoFollowLayout;
import kotlin.jvm.internal.Intrinsics;

public final class FollowResetTask implements Runnable {
    public final VideoFollowLayout layout;
    public final long position;

    public FollowResetTask(VideoFollowLayout videoFollowLayout, long position) {
        this.layout = videoFollowLayout;
        this.position = position;
    }

    @Override
    public final void run() {
        VideoFollowLayout videoFollowLayout = this.layout;
        long position = this.position;
        int state = VideoFollowLayout.STATE_IDLE;
        AppMethodBeat.i(43422);
        Intrinsics.checkNotNullParameter(videoFollowLayout, "this$0");
        // timelinePosition is cleared only after playFrom returns, so playFrom still sees whatever
        // value it held before.
        videoFollowLayout.playFrom(position);
        videoFollowLayout.timelinePosition = null;
        AppMethodBeat.o(43422);
    }
}
