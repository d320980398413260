/*
 * Slide panel listener that, as the panel starts showing, clears the preview draw rectangle when a
 * preview fragment exists, applies a null caption and hides edit controls; as it hides, it shows
 * them again. Each slide step passes progress and the scrubbing flag to applyPlayerMargins, and
 * the slide end removes the live window callback.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import app.ui.slide.SlidePanel;

public class ZoomGestureTrimListener implements SlidePanel.SlideListener {
    public final VideoEffectTeltaLioPreviewActivity activity;
    /**
     * True only between onShowStart and onHideStart, so slide steps in that span pass true to
     * applyPlayerMargins.
     */
    public boolean scrubbing;

    public ZoomGestureTrimListener(VideoEffectTeltaLioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowStart() {
        AppMethodBeat.i(34074);
        this.scrubbing = true;
        if (this.activity.previewFragment != null) {
            this.activity.previewFragment.clearDrawRect();
        }
        this.activity.effectManager.applyCaption((com.meicam.sdk.NvsTimelineCaption) null);
        VideoEffectTeltaLioPreviewActivity.hideEditControls(this.activity);
        AppMethodBeat.o(34074);
    }

    @Override
    public void onHideStart() {
        AppMethodBeat.i(34082);
        this.scrubbing = false;
        VideoEffectTeltaLioPreviewActivity.showEditControls(this.activity);
        AppMethodBeat.o(34082);
    }

    @Override
    public void onSlide(float progress) {
        AppMethodBeat.i(34078);
        VideoEffectTeltaLioPreviewActivity.applyPlayerMargins(this.activity, progress, this.scrubbing);
        AppMethodBeat.o(34078);
    }

    @Override
    public void onSlideEnd() {
        AppMethodBeat.i(34085);
        VideoEffectTeltaLioPreviewActivity.removeLiveWindowCallback(this.activity);
        AppMethodBeat.o(34085);
    }
}
