/*
 * Clears the activity's shareDialog reference when the share dialog closes. This lets
 * AltenoManageDialogHandler open a new dialog on the next request.
 */
package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.alteno.share.AltenoShareDialog;
import com.alnevia.webpage.WebActivity;

public class ShareDialogDismissListener implements AltenoShareDialog.DismissListener {

    public final WebActivity activity;

    public ShareDialogDismissListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        AppMethodBeat.i(29228);
        activity.shareDialog = null;
        AppMethodBeat.o(29228);
    }
}
