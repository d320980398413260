package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AccountRefreshRunnable implements Runnable {
    public final UserSession manager;

    public AccountRefreshRunnable(UserSession userSession) {
        this.manager = userSession;
    }

    @Override
    public final void run() {
        UserSession manager = this.manager;
        AppMethodBeat.i(36438);
        // Reloads user detail and ignores whether the load succeeded.
        manager.loadUserDetail();
        AppMethodBeat.o(36438);
    }
}
