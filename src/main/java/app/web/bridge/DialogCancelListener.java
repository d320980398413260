/*
 * Dialog button listener that cancels the dialog it belongs to and then reports the click to
 * Sensors Data auto-tracking. The WebActivity passed to the constructor is not kept.
 */
package app.web.bridge;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(WebActivity webActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AppMethodBeat.i(39223);
        dialogInterface.cancel();
        // Tracking runs after cancel, using the same dialog and the pressed button index.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        AppMethodBeat.o(39223);
    }
}
