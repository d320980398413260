/*
 * Slide panel listener that hides edit controls while the panel shows and restores them as it
 * hides. When showing starts, it also clears the preview draw rectangle and passes a null caption
 * to effectManager.applyCaption. Slide steps go to applyPlayerMargins. When the slide ends, the
 * live window callback is removed and specialEffectLayout.seekTime is set to 0.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import app.ui.slide.SlidePanel;

public class ZoomGestureResetListener implements SlidePanel.SlideListener {
    public final VideoEffectTeltaLioPreviewActivity activity;
    /**
     * True from onShowStart until onHideStart and false before the first onShowStart;
     * applyPlayerMargins receives it on every slide step.
     */
    public boolean scrubbing;

    public ZoomGestureResetListener(VideoEffectTeltaLioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowStart() {
        AppMethodBeat.i(33548);
        this.scrubbing = true;
        // previewFragment may be null, in which case only the caption and controls are reset.
        if (this.activity.previewFragment != null) {
            this.activity.previewFragment.clearDrawRect();
        }
        this.activity.effectManager.applyCaption((com.meicam.sdk.NvsTimelineCaption) null);
        VideoEffectTeltaLioPreviewActivity.hideEditControls(this.activity);
        AppMethodBeat.o(33548);
    }

    @Override
    public void onHideStart() {
        AppMethodBeat.i(33556);
        this.scrubbing = false;
        VideoEffectTeltaLioPreviewActivity.showEditControls(this.activity);
        AppMethodBeat.o(33556);
    }

    @Override
    public void onSlide(float progress) {
        AppMethodBeat.i(33553);
        VideoEffectTeltaLioPreviewActivity.applyPlayerMargins(this.activity, progress, this.scrubbing);
        AppMethodBeat.o(33553);
    }

    @Override
    public void onSlideEnd() {
        AppMethodBeat.i(33559);
        VideoEffectTeltaLioPreviewActivity.removeLiveWindowCallback(this.activity);
        // removeLiveWindowCallback runs before this reset, so the last seek time is still set then.
        this.activity.specialEffectLayout.seekTime = 0L;
        AppMethodBeat.o(33559);
    }
}
