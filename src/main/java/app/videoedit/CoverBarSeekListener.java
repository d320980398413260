/*
 * Turns the cover bar's 0–100 progress into a timeline position and passes it to the activity's
 * cover callback. The callback stores the position in whole milliseconds and skips a value equal
 * to its lastValue. It then records coverPosition and seeks the timeline with the microsecond
 * position, unless a cover grab is in progress. The listener owns no state and reads the callback
 * from the bar each time.
 */
package app.videoedit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoChoosingCoverAndEditTitleActivity;
import com.alnevia.view.VideoChooseSeekbar;
import com.alnevia.view.videoedit.VideoChooseCoverBar;

public final class CoverBarSeekListener implements VideoChooseSeekbar.ProgressListener {
    public final VideoChooseCoverBar coverBar;

    public CoverBarSeekListener(VideoChooseCoverBar videoChooseCoverBar) {
        this.coverBar = videoChooseCoverBar;
    }

    @Override
    public final void onProgressChanged(float f) {
        AppMethodBeat.i(26685);
        VideoChooseCoverBar.ChooseCoverCallback chooseCoverCallback = this.coverBar.chooseCoverCallback;
        if (chooseCoverCallback != null) {
            VideoChoosingCoverAndEditTitleActivity.CoverCallback coverCallback = (VideoChoosingCoverAndEditTitleActivity.CoverCallback) chooseCoverCallback;
            AppMethodBeat.i(24029);
            // Position in microseconds; below the end it is rounded down to 200 ms steps
            long position;
            // At exactly 100, the position is one microsecond before the end instead of a rounded
            // value, so it stays inside the timeline.
            if (f == 100.0f) {
                position = coverCallback.activity.timeline.getDuration() - 1L;
            } else {
                // Example: a 10,000,000 µs timeline at progress 33.3 gives 10,000 ms × 0.333 =
                // 3330 ms. That rounds down to 3200 ms, which is 3,200,000 µs.
                position = (long) (coverCallback.activity.timeline.getDuration() / 1000.0f * f / 100.0f) / 200L * 200L * 1000L;
            }
            long positionMs = position / 1000L;
            // Because of the 200 ms steps, many progress values map to the same millisecond
            // position, and repeats stop here.
            if (coverCallback.lastValue == positionMs) {
                AppMethodBeat.o(24029);
            } else {
                coverCallback.lastValue = positionMs;
                VideoChoosingCoverAndEditTitleActivity videoChoosingCoverAndEditTitleActivity = coverCallback.activity;
                // coverPosition is updated even while a grab is running; only the seek is skipped
                // in that case.
                videoChoosingCoverAndEditTitleActivity.coverPosition = positionMs;
                if (videoChoosingCoverAndEditTitleActivity.grabbingCover) {
                    AppMethodBeat.o(24029);
                } else {
                    AppMethodBeat.i(23021);
                    videoChoosingCoverAndEditTitleActivity.seekTimeline(position);
                    AppMethodBeat.o(23021);
                    AppMethodBeat.o(24029);
                }
            }
        }
        AppMethodBeat.o(26685);
    }
}
