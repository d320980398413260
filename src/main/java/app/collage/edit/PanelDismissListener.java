package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dialog.BaseDialogFragment;

/**
 * When the panel dialog closes, reports panel 1 as hidden. Without a listener on the controller
 * the dismissal is ignored.
 */
public final class PanelDismissListener implements BaseDialogFragment.DismissListener {
    public final OverlayEffectController controller;

    public PanelDismissListener(OverlayEffectController overlayEffectController) {
        this.controller = overlayEffectController;
    }

    @Override // app.dialog.BaseDialogFragment.DismissListener
    public final void onDismiss(c1.m.a.g dialog) {
        AppMethodBeat.i(35523);
        OverlayEffectController.EffectPanelListener effectPanelListener = this.controller.listener;
        if (effectPanelListener != null) {
            effectPanelListener.setPanelVisible(1, false);
        }
        AppMethodBeat.o(35523);
    }
}
