package app.push2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.PushSwitchActivity;

import app.account.AccountManager2;
import app.event.ChangeObserver;

public final class PushSwitchStatusObserver implements ChangeObserver {
    public final PushSwitchActivity activity;

    public PushSwitchStatusObserver(PushSwitchActivity pushSwitchActivity) {
        this.activity = pushSwitchActivity;
    }

    @Override // app.event.ChangeObserver
    public final void onChanged(Object obj) {
        AppMethodBeat.i(41975);
        // Switches are refreshed only for a logged-in session; a change that arrives while logged
        // out leaves them untouched.
        if (AccountManager2.getInstance().isLoggedIn()) {
            this.activity.refreshSwitches();
        }
        AppMethodBeat.o(41975);
    }
}
