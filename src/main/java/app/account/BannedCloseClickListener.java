/*
 * Dialog button listener for AccountBannedActivity's close choice. It records a "close" click
 * through trackClickBanned and then reports the dialog click to Sensors Data auto-tracking. It
 * neither dismisses the dialog nor finishes the activity itself.
 */
package app.account;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.AccountBannedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BannedCloseClickListener implements DialogInterface.OnClickListener {
    public final AccountBannedActivity $activity;

    public BannedCloseClickListener(AccountBannedActivity accountBannedActivity) {
        this.$activity = accountBannedActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        AccountBannedActivity accountBannedActivity = this.$activity;
        AppMethodBeat.i(50913);
        // The Kotlin intrinsic throws if the captured activity is null, naming "this$0" in the
        // message.
        Intrinsics.checkNotNullParameter(accountBannedActivity, "this$0");
        AccountBannedActivity.trackClickBanned(accountBannedActivity, "close");
        // Passes the dialog and the pressed button's index through unchanged to the Sensors Data
        // SDK.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        AppMethodBeat.o(50913);
    }
}
