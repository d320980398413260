/*
 * Forwards seek bar progress, from 0 to 100, to the cover bar's change listener. That listener is
 * cast to the cover-choosing activity's listener, which maps the progress to a timeline time. The
 * activity records the time as its cover time and seeks its timeline there. Both steps happen only
 * when the millisecond value changes, and the seek is skipped while seekPaused is set.
 */
package app.videoedit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoChoosingCoverAndEditTitleActivity;
import com.alnevia.view.VideoChooseSeekbar;
import com.alnevia.view.videoedit.VideoChooseCoverBar;

import java.util.Objects;

public final class CoverSeekListener implements VideoChooseSeekbar.OnSeekChangeListener {

    public final VideoChooseCoverBar coverBar;

    public CoverSeekListener(VideoChooseCoverBar videoChooseCoverBar) {
        this.coverBar = videoChooseCoverBar;
    }

    @Override
    public final void onSeekChanged(float f) {
        VideoChooseCoverBar videoChooseCoverBar = this.coverBar;
        Objects.requireNonNull(videoChooseCoverBar);
        AppMethodBeat.i(36921);
        VideoChooseCoverBar.OnCoverChangeListener coverChangeListener = videoChooseCoverBar.coverChangeListener;
        if (coverChangeListener != null) {
            // The cast expects the activity's CoverChangeListener. Any other implementation set on
            // the bar would throw a ClassCastException.
            VideoChoosingCoverAndEditTitleActivity.CoverChangeListener listener =
                    (VideoChoosingCoverAndEditTitleActivity.CoverChangeListener) coverChangeListener;
            AppMethodBeat.i(34294);
            // Progress is mapped to a time in microseconds, snapped to 200 ms steps
            long timeUs;
            if (f == 100.0f) {
                // At full progress the time is the last microsecond before the end, so it stays
                // inside the timeline.
                timeUs = listener.activity.timeline.getDuration() - 1L;
            } else {
                // Example: a 10,000,000 µs timeline with f = 37.5 gives 10,000 ms × 0.375 = 3750
                // ms. Integer division snaps that down to 3600 ms, which becomes 3,600,000 µs.
                timeUs = (long) (listener.activity.timeline.getDuration() / 1000.0f * f / 100.0f) / 200L * 200L * 1000L;
            }
            long timeMs = timeUs / 1000L;
            // Progress changes inside the same 200 ms step give the same timeMs and are ignored.
            if (listener.lastTimeMs != timeMs) {
                listener.lastTimeMs = timeMs;
                VideoChoosingCoverAndEditTitleActivity videoChoosingCoverAndEditTitleActivity = listener.activity;
                // The cover time is stored even when seeking is paused, so the choice is kept
                // though the preview does not move.
                videoChoosingCoverAndEditTitleActivity.coverTimeMs = timeMs;
                if (videoChoosingCoverAndEditTitleActivity.seekPaused) {
                    AppMethodBeat.o(34294);
                } else {
                    AppMethodBeat.i(33074);
                    videoChoosingCoverAndEditTitleActivity.seekTimeline(timeUs);
                    AppMethodBeat.o(33074);
                    AppMethodBeat.o(34294);
                }
            } else {
                AppMethodBeat.o(34294);
            }
        }
        AppMethodBeat.o(36921);
    }
}
