/*
 * Runnable that seeks the layout's playback to a stored position, in the unit seekPlayback takes,
 * and then clears the layout's lastPosition.
 */
package app.video.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.follow.VideoFollowLayout;

public final class LayoutSeekTask implements Runnable {
    public final long position;
    public final VideoFollowLayout layout;

    public LayoutSeekTask(VideoFollowLayout layout, long position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(34212);
        int defaultValue = VideoFollowLayout.DEFAULT_VALUE;
        AppMethodBeat.i(34355);
        layout.seekPlayback(position);
        AppMethodBeat.o(34355);
        // lastPosition is cleared only after the seek is issued, so it stays set for as long as
        // the task is pending.
        layout.lastPosition = null;
        AppMethodBeat.o(34212);
    }
}
