/*
 * Dialog button listener that runs the activity's default back navigation through
 * WebActivity.callSuperBackPressed. It then reports the click to SensorsDataAutoTrackHelper.
 */
package app.webpage;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The activity whose back navigation runs when the button is pressed.
     */
    public final WebActivity activity;

    public ConfirmDialogClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppMethodBeat.i(29188);
        WebActivity.callSuperBackPressed(activity);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.o(29188);
    }
}
