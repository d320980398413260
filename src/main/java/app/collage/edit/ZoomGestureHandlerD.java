/*
 * Relays SlidePanel phases to the activity's static hooks, with gestureActive true from show start
 * to hide start and passed with every offset. On show start it first resets the selection view,
 * then clears the draw rect and deselects the overlay item, and only then calls the show hook.
 * Hide end just forwards.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import app.ui.slidepanel.SlidePanel;

public class ZoomGestureHandlerD implements SlidePanel.SlideListener {
    public final VideoEffectTeltaLioPreviewActivity activity;
    public boolean gestureActive;

    public ZoomGestureHandlerD(VideoEffectTeltaLioPreviewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onShowStart() {
        AppMethodBeat.i(23386);
        this.gestureActive = true;
        // Passes zeros as the first two values and the activity's stored selectionStart and
        // selectionEnd as the next two, with false as the last flag. This runs before the preview
        // and item state are cleared.
        this.activity.selectionView.updateSelection(0L, 0L, this.activity.selectionStart, this.activity.selectionEnd, false);
        EffectPreviewFragment effectPreviewFragment = this.activity.previewFragment;
        // A missing preview fragment is skipped, but selectionView and effectController are used
        // without checks and must be set before the panel opens.
        if (effectPreviewFragment != null) {
            effectPreviewFragment.clearDrawRect();
        }
        this.activity.effectController.selectItem(null);
        VideoEffectTeltaLioPreviewActivity.onPanelShowStart(this.activity);
        AppMethodBeat.o(23386);
    }

    @Override
    public void onHideStart() {
        AppMethodBeat.i(23394);
        this.gestureActive = false;
        VideoEffectTeltaLioPreviewActivity.onPanelHideStart(this.activity);
        AppMethodBeat.o(23394);
    }

    @Override
    public void onOffsetChanged(float offset) {
        AppMethodBeat.i(23390);
        VideoEffectTeltaLioPreviewActivity.onPanelOffsetChanged(this.activity, offset, this.gestureActive);
        AppMethodBeat.o(23390);
    }

    @Override
    public void onHideEnd() {
        AppMethodBeat.i(23398);
        VideoEffectTeltaLioPreviewActivity.onPanelHideEnd(this.activity);
        AppMethodBeat.o(23398);
    }
}
