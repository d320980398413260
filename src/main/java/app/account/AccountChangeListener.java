/*
 * Reloads the account screen's data whenever an account-change event arrives, ignoring the event's
 * payload beyond casting it to AccountInfo. The listener keeps the activity it was built with and
 * calls back into it on each change.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import java.util.Objects;

import common.core.event.EventBus;

public final class AccountChangeListener implements EventBus.ChangeListener {
    public final MyAccountActivity activity;

    public AccountChangeListener(MyAccountActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onChanged(Object o) {
        MyAccountActivity myAccountActivity = this.activity;
        AccountInfo accountInfo = (AccountInfo) o;
        Objects.requireNonNull(myAccountActivity);
        AppMethodBeat.i(25811);
        myAccountActivity.loadAccountInfo();
        AppMethodBeat.o(25811);
    }
}
