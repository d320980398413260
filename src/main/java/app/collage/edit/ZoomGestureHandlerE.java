/*
 * Relays SlidePanel phases to the activity's static hooks, with gestureActive true from show start
 * to hide start and passed with every offset. Before the show hook runs, it clears the preview's
 * draw rect and deselects the overlay item. Unlike the variant that resets selectedPosition,
 * onHideEnd here only forwards.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import app.ui.slidepanel.SlidePanel;

public class ZoomGestureHandlerE implements SlidePanel.SlideListener {
    public final VideoEffectTeltaLioPreviewActivity activity;
    public boolean gestureActive;

    public ZoomGestureHandlerE(VideoEffectTeltaLioPreviewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onShowStart() {
        AppMethodBeat.i(23764);
        this.gestureActive = true;
        EffectPreviewFragment effectPreviewFragment = this.activity.previewFragment;
        // previewFragment may be null and is then skipped, whereas effectController is
        // dereferenced directly and must already exist.
        if (effectPreviewFragment != null) {
            effectPreviewFragment.clearDrawRect();
        }
        this.activity.effectController.selectItem(null);
        VideoEffectTeltaLioPreviewActivity.onPanelShowStart(this.activity);
        AppMethodBeat.o(23764);
    }

    @Override
    public void onHideStart() {
        AppMethodBeat.i(23772);
        this.gestureActive = false;
        VideoEffectTeltaLioPreviewActivity.onPanelHideStart(this.activity);
        AppMethodBeat.o(23772);
    }

    @Override
    public void onOffsetChanged(float offset) {
        AppMethodBeat.i(23768);
        VideoEffectTeltaLioPreviewActivity.onPanelOffsetChanged(this.activity, offset, this.gestureActive);
        AppMethodBeat.o(23768);
    }

    @Override
    public void onHideEnd() {
        AppMethodBeat.i(23776);
        VideoEffectTeltaLioPreviewActivity.onPanelHideEnd(this.activity);
        AppMethodBeat.o(23776);
    }
}
