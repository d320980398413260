/*
 * Dialog button listener that cancels the dialog and then reports the click to
 * SensorsDataAutoTrackHelper. The WebActivity passed to the constructor is not kept.
 */
package app.webpage;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {

    public CancelDialogClickListener(WebActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppMethodBeat.i(29182);
        dialog.cancel();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.o(29182);
    }
}
