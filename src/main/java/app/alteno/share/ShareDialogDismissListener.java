package app.alteno.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.alteno.share.AltenoShareDialog;

/**
 * Listener bound to one guide that clears the guide's dialog field when the share dialog reports
 * it was dismissed, so the guide stops holding the closed dialog.
 */
public final class ShareDialogDismissListener implements AltenoShareDialog.DismissListener {
    public final AltenoShareGuide guide;

    public ShareDialogDismissListener(AltenoShareGuide guide) {
        this.guide = guide;
    }

    @Override // com.alnevia.video.alteno.share.AltenoShareDialog.DismissListener
    public void onDismiss() {
        AppMethodBeat.i(38319);
        this.guide.dialog = null;
        AppMethodBeat.o(38319);
    }
}
