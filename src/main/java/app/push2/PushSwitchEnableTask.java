/*
 * A Runnable that makes the same switch update as the disable task, passing the stored id and flag
 * with false around them. It then starts a login through AccountManager2, with the activity as
 * context and "push_switch" as the source tag.
 */
package app.push2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.PushSwitchActivity;

import app.account.AccountManager2;

public final class PushSwitchEnableTask implements Runnable {
    public final PushSwitchActivity activity;
    public final boolean enabled;
    public final int pushId;

    public PushSwitchEnableTask(PushSwitchActivity pushSwitchActivity, int i, boolean z) {
        this.activity = pushSwitchActivity;
        this.pushId = i;
        this.enabled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(41988);
        AppMethodBeat.i(40584);
        this.activity.updateSwitch(this.pushId, false, this.enabled, false);
        AppMethodBeat.o(40584);
        // The login starts after the inner trace section closes but before the outer one does, so
        // it happens only after the switch update has returned.
        AccountManager2.getInstance().login(this.activity, "push_switch", null);
        AppMethodBeat.o(41988);
    }
}
