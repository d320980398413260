/*
 * Does the same work as DelayedLoginRunnable: run() saves the captured AccountInfo through the
 * owner's dbHelper, on whichever thread executes it.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DelayedLoginTask implements Runnable {
    public final AccountManager2 owner;
    public final AccountInfo userInfo;

    public DelayedLoginTask(AccountManager2 accountManager2, AccountInfo accountInfo) {
        this.owner = accountManager2;
        this.userInfo = accountInfo;
    }

    @Override
    public void run() {
        AppMethodBeat.i(26265);
        this.owner.dbHelper.saveToDb(this.userInfo);
        AppMethodBeat.o(26265);
    }
}
