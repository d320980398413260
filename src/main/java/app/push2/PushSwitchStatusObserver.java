/*
 * An event-bus observer that refreshes the activity's push switches on each change, but only while
 * AccountManager2 reports a logged-in user.
 */
package app.push2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.PushSwitchActivity;

import app.account.AccountManager2;
import common.core.event.EventBus.Observer;

public final class PushSwitchStatusObserver implements Observer {
    public final PushSwitchActivity activity;

    public PushSwitchStatusObserver(PushSwitchActivity pushSwitchActivity) {
        this.activity = pushSwitchActivity;
    }

    @Override // common.core.event.EventBus.Observer
    public final void onChanged(Object obj) {
        AppMethodBeat.i(41975);
        // The event payload obj is never read, and when the user is logged out the switches are
        // left as they are.
        if (AccountManager2.getInstance().isLoggedIn()) {
            this.activity.refreshSwitches();
        }
        AppMethodBeat.o(41975);
    }
}
