/*
 * Dialog button listener for the banned-account details choice. It logs a "details" click, then
 * asks AppUtils.navigateToNewHomeTab to open the home tab named "Notifications", and finally
 * reports the dialog click to Sensors Data.
 */
package app.account;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.AccountBannedActivity;

import kotlin.jvm.internal.Intrinsics;
import app.download.task.AppUtils;

public final class BannedDetailsClickListener implements DialogInterface.OnClickListener {
    public final AccountBannedActivity $activity;

    public BannedDetailsClickListener(AccountBannedActivity accountBannedActivity) {
        this.$activity = accountBannedActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        AccountBannedActivity accountBannedActivity = this.$activity;
        AppMethodBeat.i(50908);
        Intrinsics.checkNotNullParameter(accountBannedActivity, "this$0");
        // The banned-click event is logged before navigation starts, so the event is recorded
        // first.
        AccountBannedActivity.trackClickBanned(accountBannedActivity, "details");
        // The tab is picked by this string name, so it has to match the name that
        // navigateToNewHomeTab uses for that tab.
        AppUtils.navigateToNewHomeTab("Notifications");
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        AppMethodBeat.o(50908);
    }
}
