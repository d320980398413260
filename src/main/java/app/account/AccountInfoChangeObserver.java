/*
 * EventBus observer bound to one MyAccountActivity that reloads that activity's account info each
 * time it is notified. The value passed to onChanged is ignored.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import java.util.Objects;

import common.core.event.EventBus;

public final class AccountInfoChangeObserver implements EventBus.Observer {
    public final MyAccountActivity this$0;

    public AccountInfoChangeObserver(MyAccountActivity myAccountActivity) {
        this.this$0 = myAccountActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MyAccountActivity myAccountActivity = this.this$0;
        // Throws a NullPointerException before any trace marker runs if the observer was built
        // with a null activity.
        Objects.requireNonNull(myAccountActivity);
        AppMethodBeat.i(36082);
        myAccountActivity.loadAccountInfo();
        AppMethodBeat.o(36082);
    }
}
