/*
 * Scrolls the trim bar's thumbnail strip to the cut position. The cut end in microseconds is
 * converted to pixels with the view's pixels-per-microsecond scale and applied with scrollBy,
 * which moves relative to the current scroll offset.
 */
package app.media.picker.ui;

import android.widget.HorizontalScrollView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.ui.VideoCollageCutActivity;
import com.alnevia.video.upload.effects.garviro.edit.cut.view.TailorView;

import app.collage.crop.CollageCropState;
import app.collage.crop.TimelinePlayback;

public final class ScrollToPositionTask implements Runnable {
    public final TailorView tailorView;
    public final VideoCollageCutActivity activity;

    public ScrollToPositionTask(TailorView tailorView, VideoCollageCutActivity activity) {
        this.tailorView = tailorView;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(43623);
        TailorView view = this.tailorView;
        TimelinePlayback playback = TimelinePlayback.instance;
        CollageCropState state = activity.cutContext;
        // With no cut context the offset is 0, and a missing sequence view makes the task do
        // nothing.
        int pos = playback.scaleTime(state != null ? state.cutEnd : 0L, view.getPixelPerMicrosecond());
        AppMethodBeat.i(36185);
        HorizontalScrollView scrollView = view.sequenceView;
        if (scrollView != null) {
            scrollView.scrollBy(pos, 0);
        }
        AppMethodBeat.o(36185);
        AppMethodBeat.o(43623);
    }
}
