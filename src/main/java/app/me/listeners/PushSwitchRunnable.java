package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PrivacyActivity;

import app.me.push.guide.NotificationGuide;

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
        int i = PrivacyActivity.defaultCode;
        AppMethodBeat.i(55116);
        AppMethodBeat.i(54899);
        // The switch state is applied before the notification guide is shown.
        this.activity.setSwitchState(this.switchType, false, this.enabled, false);
        AppMethodBeat.o(54899);
        // The guide is opened with source "push_switch".
        NotificationGuide.INSTANCE.show(this.activity, "push_switch", null);
        AppMethodBeat.o(55116);
    }
}
