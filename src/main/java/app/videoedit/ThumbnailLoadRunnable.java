/*
 * Configures the thumbnail sequence view for a timeline when it runs. It sets the scale so the
 * whole timeline spans the view's current width, so the view needs its width set before this runs.
 * It hands over the thumbnail descriptors and switches the bar's TrimController into view-based
 * mode with the timeline duration. It then sets the bar's minHandlerGap from that controller.
 */
package app.videoedit;

import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.videoedit.VideoEditProcessBar;

import java.util.ArrayList;

public final class ThumbnailLoadRunnable implements Runnable {
    public final NvsMultiThumbnailSequenceView $sequenceView;
    public final ArrayList $thumbnails;
    public final VideoEditProcessBar $this_apply;
    public final NvsTimeline $timeline;

    public ThumbnailLoadRunnable(NvsMultiThumbnailSequenceView nvsMultiThumbnailSequenceView, VideoEditProcessBar videoEditProcessBar, NvsTimeline nvsTimeline, ArrayList arrayList) {
        this.$sequenceView = nvsMultiThumbnailSequenceView;
        this.$this_apply = videoEditProcessBar;
        this.$timeline = nvsTimeline;
        this.$thumbnails = arrayList;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(43432);
        NvsMultiThumbnailSequenceView nvsMultiThumbnailSequenceView = this.$sequenceView;
        // Example: a 1000 px wide view and a 20,000,000 µs timeline give 0.00005 px per µs.
        nvsMultiThumbnailSequenceView.setPixelPerMicrosecond((double) nvsMultiThumbnailSequenceView.getWidth() / (double) this.$timeline.getDuration());
        this.$sequenceView.setThumbnailSequenceDescArray(this.$thumbnails);
        TrimController trimController = this.$this_apply.dimensions;
        NvsMultiThumbnailSequenceView nvsMultiThumbnailSequenceView2 = this.$sequenceView;
        long duration = this.$timeline.getDuration();
        // These three fields must be set before the next step, because getPixelPerMillisecond
        // reads useThumbnailView and durationUs.
        trimController.useThumbnailView = true;
        trimController.thumbnailView = nvsMultiThumbnailSequenceView2;
        trimController.durationUs = duration;
        VideoEditProcessBar videoEditProcessBar = this.$this_apply;
        // In view-based mode this is usableWidth × 3,000,000 / durationUs; for example, 1000 px
        // and 30,000,000 µs give 100.
        videoEditProcessBar.minHandlerGap = videoEditProcessBar.dimensions.getPixelPerMillisecond();
        AppMethodBeat.o(43432);
    }
}
