/*
 * Loads the user detail through the manager. Only when that call returns true is the given time
 * string stored under request_user_detail in the login account preferences, so a failed load
 * leaves the previous value in place.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

import account.login.phone.LoginAccountStore;

public final class UserDetailRequestRunnable implements Runnable {
    public final AccountManager2 manager;
    public final String time;

    public UserDetailRequestRunnable(AccountManager2 userSession, String str) {
        this.manager = userSession;
        this.time = str;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(36452);
        if (this.manager.loadUserDetail()) {
            AppMethodBeat.i(51172);
            LoginAccountStore.instance.getPrefs().putString("request_user_detail", this.time);
            AppMethodBeat.o(51172);
        }
        AppMethodBeat.o(36452);
    }
}
