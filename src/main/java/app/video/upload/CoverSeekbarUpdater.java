/*
 * Moves the cover seek bar's thumb to match the activity's cover position within the timeline. The
 * cover position is scaled into a 0..100 progress value, and only values in that range move the
 * thumb and repaint the bar.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoChoosingCoverAndEditTitleActivity;
import com.alnevia.view.VideoChooseSeekbar;
import com.alnevia.view.videoedit.VideoChooseCoverBar;

import java.util.Objects;

public class CoverSeekbarUpdater implements Runnable {
    public final VideoChoosingCoverAndEditTitleActivity activity;

    public CoverSeekbarUpdater(VideoChoosingCoverAndEditTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppMethodBeat.i(34218);
        VideoChooseCoverBar videoChooseCoverBar = this.activity.coverBar;
        // With coverPosition 5000 and a duration of 10,000,000, the result is 5000 × 100 /
        // 10,000,000 × 1000 = 50.
        float coverPosition = activity.coverPosition * 100f;
        float progress = coverPosition / ((float) activity.timeline.getDuration()) * 1000f;
        Objects.requireNonNull(videoChooseCoverBar);
        AppMethodBeat.i(36908);
        VideoChooseSeekbar seekbar = videoChooseCoverBar.seekbar;
        Objects.requireNonNull(seekbar);
        AppMethodBeat.i(36636);
        // progress is a percentage; values outside 0..100 leave the thumb where it is
        if (!(progress > 100.0F) && !(progress < 0.0F)) {
            // This runs before trackLength and leftPadding are read below.
            seekbar.updateBounds();
            // With leftPadding 20, trackLength 400 and progress 50, the offset is 220. thumbX then
            // adds half the thumb width.
            float thumbOffset = seekbar.trackLength * progress / 100.0F + seekbar.leftPadding;
            seekbar.thumbX = seekbar.thumbWidth / 2.0F + thumbOffset;
            // invalidate schedules a redraw so the new thumbX is painted.
            seekbar.invalidate();
        }
        AppMethodBeat.o(36636);
        AppMethodBeat.o(36908);
        AppMethodBeat.o(34218);
    }
}
