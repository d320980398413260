/*
 * Runnable that, when run, hands its Bundle to FacebookReporter as the complete-registration
 * event.
 */
package app.facebook.report;

import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FacebookReportTask implements Runnable {

    public final Bundle bundle;

    public FacebookReportTask(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(35061);
        FacebookReporter.logEvent(FacebookReporter.EVENT_COMPLETE_REGISTRATION, this.bundle);
        AppMethodBeat.o(35061);
    }
}
