/*
 * Keeps the collage trim bar in step with the streaming engine. On each engine state change it
 * checks whether the shared TimelinePlayback is playing; if so it resets the cut context's
 * selected index and passes it to the TailorView, and otherwise it sets the view state to 1.
 */
package app.media.picker.ui;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.ui.VideoCollageCutActivity;
import com.alnevia.video.upload.effects.garviro.edit.cut.view.TailorView;

import app.collage.crop.CollageCropState;
import app.collage.crop.TimelinePlayback;

public final class CollageEngineCallback implements NvsStreamingContext.StreamingEngineCallback {
    public final VideoCollageCutActivity activity;

    public CollageEngineCallback(VideoCollageCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStreamingEngineStateChanged(int state) {
        AppMethodBeat.i(43635);
        if (TimelinePlayback.instance.isPlaying()) {
            CollageCropState cropState = this.activity.cutContext;
            if (cropState != null) {
                cropState.selectedIndex = 0;
            }

            TailorView tailorView = VideoCollageCutActivity.access$getMBinding$p(this.activity).tailorView;
            // The cut context is read again after the reset above, so the view gets 0 when a
            // context exists and -1 when none does; the engine's state argument itself is never
            // consulted.
            cropState = this.activity.cutContext;
            tailorView.setState(cropState != null ? cropState.selectedIndex : -1);
        } else {
            VideoCollageCutActivity.access$getMBinding$p(this.activity).tailorView.setState(1);
        }

        AppMethodBeat.o(43635);
    }

    @Override
    public void onFirstVideoFramePresented(NvsTimeline timeline) {
    }
}
