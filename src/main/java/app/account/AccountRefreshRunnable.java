/*
 * Runs the held manager's refreshUserInfo when executed, so the refresh can be posted to a handler
 * or executor and happen later.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AccountRefreshRunnable implements Runnable {
    public final AccountManager2 manager;

    public AccountRefreshRunnable(AccountManager2 userSession) {
        this.manager = userSession;
    }

    @Override
    public final void run() {
        AccountManager2 manager = this.manager;
        AppMethodBeat.i(36438);
        manager.refreshUserInfo();
        AppMethodBeat.o(36438);
    }
}
