/*
 * Each callback works on the shared StreamingContextHolder engine and the TimelinePlayback
 * instance, and scroll changes write the cut end into the activity's cut context, which
 * onScrollEnd then uses to restart playback.
 */
package app.media.picker.ui;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.ui.VideoCollageCutActivity;
import com.alnevia.video.upload.effects.garviro.edit.cut.view.MultiThumbnailSequenceView;
import com.alnevia.video.upload.effects.garviro.edit.cut.view.TailorView;

import app.image.loader.StreamingContextHolder;
import app.collage.crop.CollageCropState;
import app.collage.crop.TimelinePlayback;

/**
 * Links scrolling of the thumbnail strip to the collage cut. The scroll offset becomes the cut
 * position; playback stops while the strip is dragged and plays the cut again when the drag ends.
 */
public final class TimelineScrollListener implements MultiThumbnailSequenceView.OnScrollListener {
    public final TailorView tailorView;
    public final VideoCollageCutActivity activity;

    public TimelineScrollListener(TailorView tailorView, VideoCollageCutActivity activity) {
        this.tailorView = tailorView;
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {
        AppMethodBeat.i(43637);
        AppMethodBeat.i(36220);
        NvsStreamingContext context = StreamingContextHolder.getStreamingContext();
        if (context != null) {
            // The engine may be absent. Starting a scroll then does nothing.
            context.stop();
        }
        AppMethodBeat.o(36220);
        AppMethodBeat.o(43637);
    }

    @Override
    public void onScrollChanged(int x, int y) {
        AppMethodBeat.i(43630);
        TimelinePlayback playback = TimelinePlayback.instance;
        double pixelPerMicrosecond = this.tailorView.getPixelPerMicrosecond();
        AppMethodBeat.i(36203);
        // For example x = 150 at 0.0001 pixels per microsecond gives 1,500,000; adding 0.5 before
        // floor rounds halves up to the nearest microsecond.
        double position = x;
        // convert the scrolled pixels to a timeline position in microseconds
        long end = (long) Math.floor(position / pixelPerMicrosecond + 0.5D);
        AppMethodBeat.o(36203);
        CollageCropState state = this.activity.cutContext;
        if (state != null) {
            state.cutEnd = end;
        }

        // Seeking happens only while playback is stopped, so the preview frame follows the drag;
        // during playback only the cut end changes.
        if (!playback.isPlaying()) {
            playback.seekTo(this.activity.timeline, end);
        }

        AppMethodBeat.o(43630);
    }

    @Override
    public void onScrollEnd() {
        AppMethodBeat.i(43633);
        VideoCollageCutActivity activity = this.activity;
        NvsTimeline timeline = activity.timeline;
        CollageCropState state = activity.cutContext;
        long start = 0L;
        // Duration falls back to 0 without a cut context, and nothing plays when the timeline or
        // the engine is missing.
        long duration = state != null ? state.duration : 0L;
        AppMethodBeat.i(36215);
        if (timeline != null) {
            NvsStreamingContext context = StreamingContextHolder.getStreamingContext();
            if (context != null) {
                long current = context.getTimelineCurrentPosition(timeline);
                long end = duration + current;
                // A computed end of -1 is replaced by the timeline's full duration. The range
                // starts at the current position when it spans more than 100,000 microseconds, and
                // at 0 otherwise: current 2,000,000 with duration 3,000,000 plays 2,000,000 to
                // 5,000,000, while duration 0 plays 0 to 2,000,000.
                long playEnd = end == -1L ? timeline.getDuration() : end;
                context.playbackTimeline(timeline, playEnd - current > 100000 ? current : start, playEnd, 1, true, 0);
            }
        }
        AppMethodBeat.o(36215);
        AppMethodBeat.o(43633);
    }
}
