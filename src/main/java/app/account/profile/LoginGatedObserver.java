/*
 * Observes Integer values and loads the fragment's follow list for each one, but only behind a
 * login. When logged in, the list loads at once. Otherwise requireLogin runs first:
 * RefreshCountAction loads the list for the same value on success, and NoOpAction drops it on
 * failure.
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;
import app.account.AccountManager2;

public final class LoginGatedObserver<T> implements m1.a.e.a.c {
    public final AccountFragment fragment;

    public LoginGatedObserver(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(45623);
        Integer num2 = (Integer) obj;
        AppMethodBeat.i(45628);
        AccountManager2 accountManager2 = AccountManager2.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(accountManager2, "AccountManager2.getInstance()");
        if (accountManager2.isLoggedIn()) {
            AccountFragment accountFragment = this.fragment;
            // A null value throws here; on the logged-out path the same check happens later inside
            // RefreshCountAction.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(num2, "it");
            AccountFragment.loadFollowList(accountFragment, num2);
        } else {
            AccountFragment accountFragment2 = this.fragment;
            RefreshCountAction onLoginSuccess = new RefreshCountAction(this, num2);
            NoOpAction onFailure = NoOpAction.INSTANCE;
            AccountFragment.Companion companion = AccountFragment.Companion;
            AppMethodBeat.i(46006);
            // The value is not loaded now; it waits inside RefreshCountAction until the login
            // completes.
            accountFragment2.requireLogin(onLoginSuccess, onFailure, "", 0);
            AppMethodBeat.o(46006);
        }
        AppMethodBeat.o(45628);
        AppMethodBeat.o(45623);
    }
}
