/*
 * Clears the activity's contentFragment when the Alteno share dialog is dismissed.
 * ManagementDialogHandler checks that field before showing the dialog, so clearing it lets a later
 * request open a new one.
 */
package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.alteno.share.AltenoShareDialog;

public class DialogDismissListener implements AltenoShareDialog.DismissListener {
    public final WebActivity activity;

    public DialogDismissListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onDismiss() {
        AppMethodBeat.i(39265);
        this.activity.contentFragment = null;
        AppMethodBeat.o(39265);
    }
}
