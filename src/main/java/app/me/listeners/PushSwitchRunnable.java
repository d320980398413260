package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PrivacyActivity;

import app.account.AccountManager2;

public final class PushSwitchRunnable implements Runnable {
    public final PrivacyActivity activity;
    public final boolean enabled;
    public final String switchType;

    public PushSwitchRunnable(PrivacyActivity privacyActivity, String switchType, boolean enabled) {
        this.activity = privacyActivity;
        this.switchType = switchType;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(55116);
        AppMethodBeat.i(54899);
        // The switch state is applied before the login is shown.
        this.activity.handleSwitchResult(this.switchType, false, this.enabled, false);
        AppMethodBeat.o(54899);
        // A logged-out user is asked to log in, with source "push_switch".
        AccountManager2.getInstance().startLogin(this.activity, "push_switch", null);
        AppMethodBeat.o(55116);
    }
}
