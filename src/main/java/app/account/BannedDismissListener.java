/*
 * Dismiss listener that finishes AccountBannedActivity each time its dialog closes, whatever the
 * cause, so closing the dialog always leaves the banned screen.
 */
package app.account;

import android.content.DialogInterface;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.AccountBannedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BannedDismissListener implements DialogInterface.OnDismissListener {
    public final AccountBannedActivity $activity;

    public BannedDismissListener(AccountBannedActivity accountBannedActivity) {
        this.$activity = accountBannedActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        AccountBannedActivity accountBannedActivity = this.$activity;
        AppMethodBeat.i(50918);
        // Throws if the activity is null, before finish() is reached.
        Intrinsics.checkNotNullParameter(accountBannedActivity, "this$0");
        // Runs on every dismissal, including those that follow the close or details buttons.
        accountBannedActivity.finish();
        AppMethodBeat.o(50918);
    }
}
