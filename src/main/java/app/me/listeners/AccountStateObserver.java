/*
 * Reacts to an integer event on the account page. A logged-in user goes straight to
 * observeFollowers with that value. A logged-out user is sent through checkLoginThen with a
 * ScrollToIndexAction carrying the same value and a no-op lambda for the other callback.
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import app.account.AccountManager2;
import common.core.event.EventBus;

public final class AccountStateObserver implements EventBus.Observer {
    public final AccountFragment this$0;

    public AccountStateObserver(AccountFragment accountFragment) {
        this.this$0 = accountFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(54998);
        AccountFragment accountFragment = this.this$0;
        Integer num = (Integer) obj;
        AccountFragment.Companion companion = AccountFragment.Companion;
        // Login state is read when the event arrives, not when the observer was registered.
        if (AccountManager2.getInstance().isLoggedIn()) {
            accountFragment.observeFollowers(num);
        } else {
            accountFragment.checkLoginThen(new ScrollToIndexAction(accountFragment, num), NoopUnitLambda.INSTANCE, "", 0);
        }
        AppMethodBeat.o(54998);
    }
}
