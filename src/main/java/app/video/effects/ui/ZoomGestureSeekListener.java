/*
 * Slide panel listener that, when the panel starts showing, resets the special effect layout's cut
 * range to 0 to 0 with the activity's current rotateAngle and isMultiOrientation. It then clears
 * the preview draw rectangle, applies a null caption and hides edit controls. Hiding restores the
 * controls, slide steps go to applyPlayerMargins and the slide end removes the live window
 * callback.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import app.ui.slide.SlidePanel;

public class ZoomGestureSeekListener implements SlidePanel.SlideListener {
    public final VideoEffectTeltaLioPreviewActivity activity;
    /**
     * Set true in onShowStart and false in onHideStart, and passed to applyPlayerMargins on each
     * slide step.
     */
    public boolean scrubbing;

    public ZoomGestureSeekListener(VideoEffectTeltaLioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowStart() {
        AppMethodBeat.i(33536);
        this.scrubbing = true;
        this.activity.specialEffectLayout.updateCutRange(0L, 0L, this.activity.rotateAngle, this.activity.isMultiOrientation, false);
        if (this.activity.previewFragment != null) {
            this.activity.previewFragment.clearDrawRect();
        }
        this.activity.effectManager.applyCaption((com.meicam.sdk.NvsTimelineCaption) null);
        VideoEffectTeltaLioPreviewActivity.hideEditControls(this.activity);
        AppMethodBeat.o(33536);
    }

    @Override
    public void onHideStart() {
        AppMethodBeat.i(33545);
        this.scrubbing = false;
        VideoEffectTeltaLioPreviewActivity.showEditControls(this.activity);
        AppMethodBeat.o(33545);
    }

    @Override
    public void onSlide(float progress) {
        AppMethodBeat.i(33541);
        VideoEffectTeltaLioPreviewActivity.applyPlayerMargins(this.activity, progress, this.scrubbing);
        AppMethodBeat.o(33541);
    }

    @Override
    public void onSlideEnd() {
        AppMethodBeat.i(33549);
        VideoEffectTeltaLioPreviewActivity.removeLiveWindowCallback(this.activity);
        AppMethodBeat.o(33549);
    }
}
