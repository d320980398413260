/*
 * Writes the given account into the store reached through the host's owner when run, so the write
 * can be posted and run later.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DispatchLoginRunnable implements Runnable {
    public final AccountManager2.AccountManagerHost host;
    public final AccountInfo info;

    public DispatchLoginRunnable(AccountManager2.AccountManagerHost accountManagerHost, AccountInfo accountInfo) {
        this.host = accountManagerHost;
        this.info = accountInfo;
    }

    @Override
    public void run() {
        AppMethodBeat.i(36145);
        this.host.owner.store.update(this.info);
        AppMethodBeat.o(36145);
    }
}
