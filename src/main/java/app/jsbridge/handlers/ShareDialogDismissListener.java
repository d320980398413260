/*
 * Clears the share helper's dialog reference once the share dialog is dismissed, so the helper no
 * longer holds a dialog that has closed.
 */
package app.jsbridge.handlers;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.alteno.share.AltenoShareDialog;

public final class ShareDialogDismissListener implements AltenoShareDialog.DismissListener {
    public final WebShareHelper host;

    public ShareDialogDismissListener(WebShareHelper webShareHelper) {
        this.host = webShareHelper;
    }

    @Override
    public void onDismiss() {
        AppMethodBeat.i(41376);
        this.host.shareDialog = null;
        AppMethodBeat.o(41376);
    }
}
