/*
 * Writes the given account into the manager's store when run, so the store update can be posted to
 * a handler or executor and happen later.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class UserUpdateRunnable implements Runnable {
    public final AccountInfo info;
    public final AccountManager2 manager;

    public UserUpdateRunnable(AccountManager2 userSession, AccountInfo accountInfo) {
        this.manager = userSession;
        this.info = accountInfo;
    }

    @Override
    public void run() {
        AppMethodBeat.i(36004);
        this.manager.store.update(this.info);
        AppMethodBeat.o(36004);
    }
}
