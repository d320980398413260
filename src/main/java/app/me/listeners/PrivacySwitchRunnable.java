/*
 * Deferred task that applies a privacy switch result on the activity. It calls handleSwitchResult
 * with the stored type and enabled flag, and false for the other two arguments. Both values are
 * fixed at construction, so a run reports what was captured then, not the switch's state at run
 * time.
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PrivacyActivity;

public final class PrivacySwitchRunnable implements Runnable {
    public final PrivacyActivity activity;
    public final boolean enabled;
    public final String switchType;

    public PrivacySwitchRunnable(PrivacyActivity privacyActivity, String switchType, boolean enabled) {
        this.activity = privacyActivity;
        this.switchType = switchType;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(55115);
        AppMethodBeat.i(54899);
        this.activity.handleSwitchResult(this.switchType, false, this.enabled, false);
        AppMethodBeat.o(54899);
        AppMethodBeat.o(55115);
    }
}
