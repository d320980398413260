/*
 * Turns playback-bar actions into player calls. Action 0 seeks to the dragged position and records
 * a "drag" operation, action 1 pauses the streaming context, and other codes are ignored.
 */
package app.video.follow;

import com.meicam.sdk.NvsStreamingContext;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.follow.VideoFollowLayout;
import com.alnevia.view.videoedit.VideoEditProcessBar;

import app.video.upload.EventTracker;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarListener implements VideoEditProcessBar.PlayerActionCallback {
    public final VideoFollowLayout layout;

    public SeekBarListener(VideoFollowLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPlayerAction(int action, int position) {
        int defaultValue;
        AppMethodBeat.i(34231);
        if (action == 0) {
            VideoFollowLayout followLayout = layout;
            defaultValue = VideoFollowLayout.DEFAULT_VALUE;
            // The 1000L makes the product a long: 2,500 ms becomes 2,500,000, and int arithmetic
            // would overflow past 2,147,483 ms.
            AppMethodBeat.i(34355);
            // position is in milliseconds, playback seeks in microseconds
            followLayout.seekPlayback(position * 1000L);
            AppMethodBeat.o(34355);
            EventTracker.instance.trackOperation("drag");
        } else if (action == 1) {
            defaultValue = VideoFollowLayout.DEFAULT_VALUE;
            AppMethodBeat.i(34360);
            NvsStreamingContext streamingContext = layout.streamingContext;
            // If the streaming context was never set, the pause is not attempted; instead an
            // uninitialized-property exception naming mStreamingContext is thrown.
            if (streamingContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStreamingContext");
                throw null;
            }
            AppMethodBeat.o(34360);
            streamingContext.pausePlayback();
        }
        AppMethodBeat.o(34231);
    }
}
