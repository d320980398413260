/*
 * A Runnable that resets one push switch in a PushSwitchActivity. Both modes call updateSwitch
 * with the stored index and switch state, passing false as the second and fourth arguments. Mode 1
 * then starts the login flow from the activity with the source "push_switch". Any other mode
 * throws a NullPointerException.
 */
package unnamed;

import app.account.AccountManager2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.PushSwitchActivity;

public final class PushSwitchTask implements Runnable {
    /**
     * The position of the switch to update, passed as the first updateSwitch argument.
     */
    public final int index;
    public final int mode;
    public final Object owner;
    /**
     * Passed as the third updateSwitch argument in both modes.
     */
    public final boolean switchState;

    public PushSwitchTask(int i, int i2, Object obj, boolean z) {
        this.mode = i;
        this.index = i2;
        this.owner = obj;
        this.switchState = z;
    }

    @Override
    public final void run() {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(30471);
                PushSwitchActivity pushSwitchActivity = (PushSwitchActivity) this.owner;
                int i2 = this.index;
                boolean z = this.switchState;
                int i3 = PushSwitchActivity.INIT_CODE;
                AppMethodBeat.i(30527);
                pushSwitchActivity.updateSwitch(i2, false, z, false);
                AppMethodBeat.o(30527);
                // Login starts only after the switch has been updated, with the activity as its
                // context and a null third argument.
                AccountManager2.InstanceHolder.instance.startLogin((PushSwitchActivity) this.owner, "push_switch", null);
                AppMethodBeat.o(30471);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(30437);
        PushSwitchActivity pushSwitchActivity2 = (PushSwitchActivity) this.owner;
        int i4 = this.index;
        boolean z2 = this.switchState;
        int i5 = PushSwitchActivity.INIT_CODE;
        AppMethodBeat.i(30527);
        pushSwitchActivity2.updateSwitch(i4, false, z2, false);
        AppMethodBeat.o(30527);
        AppMethodBeat.o(30437);
    }
}
