/*
 * A Runnable that, when run, tells the held activity to update the switch for its stored push id.
 * It passes false in the second and fourth arguments and the stored flag in the third, inside
 * paired AppMethodBeat calls.
 */
package app.push2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.PushSwitchActivity;

public final class PushSwitchDisableTask implements Runnable {
    public final PushSwitchActivity activity;
    public final boolean enabled;
    public final int pushId;

    public PushSwitchDisableTask(PushSwitchActivity pushSwitchActivity, int i, boolean z) {
        this.activity = pushSwitchActivity;
        this.pushId = i;
        this.enabled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(41981);
        AppMethodBeat.i(40584);
        this.activity.updateSwitch(this.pushId, false, this.enabled, false);
        AppMethodBeat.o(40584);
        AppMethodBeat.o(41981);
    }
}
