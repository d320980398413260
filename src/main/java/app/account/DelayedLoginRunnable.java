package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Saves the captured account info through the manager's database helper; the caller picks the
 * thread.
 */
public class DelayedLoginRunnable implements Runnable {
    public final InitParams owner;
    public final AccountInfo userInfo;

    public DelayedLoginRunnable(InitParams initParams, AccountInfo accountInfo) {
        this.owner = initParams;
        this.userInfo = accountInfo;
    }

    @Override
    public void run() {
        AppMethodBeat.i(25870);
        this.owner.accountManager.dbHelper.saveAccountInfo(this.userInfo);
        AppMethodBeat.o(25870);
    }
}
