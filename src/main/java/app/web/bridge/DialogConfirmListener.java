/*
 * Dialog button listener that hands the confirm action to WebActivity.handleDialogConfirm for the
 * held activity. It then records the click with Sensors Data auto-tracking, using the dialog and
 * the pressed button index.
 */
package app.web.bridge;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

public class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final WebActivity activity;

    public DialogConfirmListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AppMethodBeat.i(39226);
        WebActivity.handleDialogConfirm(this.activity);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        AppMethodBeat.o(39226);
    }
}
