/*
 * Runnable that, when run, reports a completed-registration event with the bundle it was built
 * with through FacebookReportHelper, so it can be posted or queued like any other task.
 */
package app.analytics.facebook;

import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FacebookRegistrationTask implements Runnable {
    public final Bundle bundle;

    public FacebookRegistrationTask(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(24865);
        FacebookReportHelper.report("fb_mobile_complete_registration", this.bundle);
        AppMethodBeat.o(24865);
    }
}
