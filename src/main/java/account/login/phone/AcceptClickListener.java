/*
 * Handles the privacy dialog's accept button. It runs the fragment's optional accept listener,
 * clears the fragment's declined flag and reports an "accept" action. It then dismisses the dialog
 * and records the click for auto-tracking.
 */
package account.login.phone;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AcceptClickListener implements View.OnClickListener {
    public final PrivacyDialogFragment owner;

    public AcceptClickListener(PrivacyDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PrivacyDialogFragment owner = this.owner;
        AppMethodBeat.i(51064);
        View.OnClickListener acceptListener = owner.acceptListener;
        if (acceptListener != null) {
            acceptListener.onClick(view);
        }
        // Cleared before dismissDialog, so the flag already reads false by the time the dialog
        // closes.
        owner.declined = false;
        PrivacyDialogReport.reportAction("accept");
        owner.dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(51064);
    }
}
