/*
 * When a dialog fragment is destroyed, tells the controller's callback that panel 1 is no longer
 * visible.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dialog.BaseDialogFragment;

public final class PanelDismissListener implements BaseDialogFragment.DismissListener {
    public final OverlayEffectController controller;

    public PanelDismissListener(OverlayEffectController overlayEffectController) {
        this.controller = overlayEffectController;
    }

    @Override // app.dialog.BaseDialogFragment.DismissListener
    public final void onFragmentDestroyed(androidx.fragment.app.DialogFragment dialog) {
        AppMethodBeat.i(35523);
        // The callback is read at each event, so nothing happens while it is null.
        OverlayEffectController.EffectCallback effectPanelListener = this.controller.callback;
        if (effectPanelListener != null) {
            effectPanelListener.setPanelVisible(1, false);
        }
        AppMethodBeat.o(35523);
    }
}
