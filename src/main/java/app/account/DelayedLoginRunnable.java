/*
 * A Runnable that writes the captured AccountInfo to the database through the owner's dbHelper
 * when run, so the save can be posted to another thread or handler.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DelayedLoginRunnable implements Runnable {
    public final AccountManager2 owner;
    public final AccountInfo userInfo;

    public DelayedLoginRunnable(AccountManager2 accountManager2, AccountInfo accountInfo) {
        this.owner = accountManager2;
        this.userInfo = accountInfo;
    }

    @Override
    public void run() {
        AppMethodBeat.i(25870);
        this.owner.dbHelper.saveToDb(this.userInfo);
        AppMethodBeat.o(25870);
    }
}
