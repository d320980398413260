/*
 * Handles a click by cancelling the controller's b_4 only when both its O and P flags are true,
 * and on every click passes the view to the analytics click tracker.
 */
package app.actionbar;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miuix.appcompat.app.AlertController;

public final class AlertDialogClickListener implements View.OnClickListener {
    public final AlertController controller;

    public AlertDialogClickListener(AlertController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(52996);
        if (controller.O && controller.P) {
            controller.b_4.cancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(52996);
    }
}
