/*
 * Slide panel listener for the preview activity. When showing starts, it sets scrubbing and hides
 * the edit controls. When hiding starts, it clears scrubbing and shows them again. Each slide step
 * hands progress and scrubbing to applyPlayerMargins, and the end of a slide removes the live
 * window callback.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import app.ui.slide.SlidePanel;

public class ZoomGestureListener implements SlidePanel.SlideListener {
    public final VideoEffectTeltaLioPreviewActivity activity;
    /**
     * True from onShowStart until onHideStart. It is passed to every applyPlayerMargins call.
     */
    public boolean scrubbing;

    public ZoomGestureListener(VideoEffectTeltaLioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowStart() {
        AppMethodBeat.i(34197);
        this.scrubbing = true;
        VideoEffectTeltaLioPreviewActivity.hideEditControls(this.activity);
        AppMethodBeat.o(34197);
    }

    @Override
    public void onHideStart() {
        AppMethodBeat.i(34202);
        this.scrubbing = false;
        VideoEffectTeltaLioPreviewActivity.showEditControls(this.activity);
        AppMethodBeat.o(34202);
    }

    @Override
    public void onSlide(float progress) {
        AppMethodBeat.i(34199);
        // Between onShowStart and onHideStart the flag passed here is true. Before the first
        // onShowStart it is false, the boolean default.
        VideoEffectTeltaLioPreviewActivity.applyPlayerMargins(this.activity, progress, this.scrubbing);
        AppMethodBeat.o(34199);
    }

    @Override
    public void onSlideEnd() {
        AppMethodBeat.i(34206);
        VideoEffectTeltaLioPreviewActivity.removeLiveWindowCallback(this.activity);
        AppMethodBeat.o(34206);
    }
}
