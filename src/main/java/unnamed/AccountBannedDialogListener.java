/*
 * Handles a button press in a dialog about a banned account. Mode 0 records a "details" click on
 * the activity and opens the home tab named "Notifications". Mode 1 records a "close" click. Both
 * branches then pass the dialog and the button to the auto-track helper, and any other mode throws
 * a NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import app.download.task.AppUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.AccountBannedActivity;

public final class AccountBannedDialogListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick. Only 0 and 1 are handled.
     */
    public final int mode;
    /**
     * This is cast to AccountBannedActivity in both branches, so any other type fails with a
     * ClassCastException on click.
     */
    public final Object owner;

    public AccountBannedDialogListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                AppMethodBeat.i(42011);
                AccountBannedActivity.trackClickBanned((AccountBannedActivity) this.owner, "close");
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                AppMethodBeat.o(42011);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(41965);
        AccountBannedActivity.trackClickBanned((AccountBannedActivity) this.owner, "details");
        AppUtils.navigateToNewHomeTab("Notifications");
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        AppMethodBeat.o(41965);
    }
}
