/*
 * Handles the user's answers to the exit dialog that appears when an effect download screen is
 * closed. Confirming only records a "yes" click. Cancelling stops the download, tells the
 * controller's listener it is complete and records "no". Dismissal reports the outcome and then
 * clears the controller's dialog and cancelled fields, so the next download starts from a clean
 * state.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.dialog.OriginalDialogFragment;

import app.video.upload.EventTracker;

public final class ExitDialogListener implements OriginalDialogFragment.ActionListener {
    public final AssetLoadController controller;

    public ExitDialogListener(AssetLoadController assetloadcontroller) {
        this.controller = assetloadcontroller;
    }

    @Override
    public void onConfirm(OriginalDialogFragment originaldialogfragment) {
        AppMethodBeat.i(36072);
        EventTracker.reportClickEffectLoad("yes");
        AppMethodBeat.o(36072);
    }

    @Override
    public void onMore(OriginalDialogFragment originaldialogfragment) {
    }

    @Override
    public void onCancel(OriginalDialogFragment originaldialogfragment) {
        AppMethodBeat.i(36075);
        controller.cancelDownload();
        if (controller.listener != null) {
            controller.listener.onComplete();
        }
        EventTracker.reportClickEffectLoad("no");
        AppMethodBeat.o(36075);
    }

    @Override
    public void onDismissed(OriginalDialogFragment originaldialogfragment) {
        AppMethodBeat.i(36084);
        if (controller.listener != null) {
            // The reported success is the inverse of controller.cancelled, paired with whichever
            // template the controller last made current.
            controller.listener.onResult(!controller.cancelled, controller.currentTemplate);
        }
        controller.originalDialog = null;
        controller.cancelled = false;
        AppMethodBeat.o(36084);
    }
}
