package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import app.ui.slidepanel.SlidePanel;

/**
 * Relays SlidePanel phases to the activity's static hooks, with gestureActive true from show start
 * to hide start and passed with every offset. Before the show hook runs, it clears the preview's
 * draw rect and deselects the current overlay item. After the hide ends, it resets
 * selectedPosition to 0.
 */
public class ZoomGestureHandlerC implements SlidePanel.SlideListener {
    public final VideoEffectTeltaLioPreviewActivity activity;
    public boolean gestureActive;

    public ZoomGestureHandlerC(VideoEffectTeltaLioPreviewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onShowStart() {
        AppMethodBeat.i(23396);
        this.gestureActive = true;
        EffectPreviewFragment effectPreviewFragment = this.activity.previewFragment;
        // previewFragment may be null and is then skipped, but effectController is used without a
        // check, so it must exist before the panel opens.
        if (effectPreviewFragment != null) {
            effectPreviewFragment.clearDrawRect();
        }
        this.activity.effectController.selectItem(null);
        VideoEffectTeltaLioPreviewActivity.onPanelShowStart(this.activity);
        AppMethodBeat.o(23396);
    }

    @Override
    public void onHideStart() {
        AppMethodBeat.i(23406);
        this.gestureActive = false;
        VideoEffectTeltaLioPreviewActivity.onPanelHideStart(this.activity);
        AppMethodBeat.o(23406);
    }

    @Override
    public void onOffsetChanged(float offset) {
        AppMethodBeat.i(23402);
        VideoEffectTeltaLioPreviewActivity.onPanelOffsetChanged(this.activity, offset, this.gestureActive);
        AppMethodBeat.o(23402);
    }

    @Override
    public void onHideEnd() {
        AppMethodBeat.i(23411);
        VideoEffectTeltaLioPreviewActivity.onPanelHideEnd(this.activity);
        VideoEffectTeltaLioPreviewActivity activity = this.activity;
        // Reset only after onPanelHideEnd returns, so that hook runs with the previous
        // selectedPosition still set.
        activity.selectedPosition = 0L;
        AppMethodBeat.o(23411);
    }
}
