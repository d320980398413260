/*
 * Reports the app_start state each time it runs, through the shared Analytics instance. The report
 * is tagged frontend when ActivityTracker says the app is in the foreground and backend otherwise;
 * INSTANCE is the single shared object.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.lifecycle.ActivityTracker;

public final class AppStartReporter implements Runnable {
    public static final AppStartReporter INSTANCE = new AppStartReporter();

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(48103);
        Analytics analytics = Analytics.INSTANCE;
        boolean foreground = ActivityTracker.isForeground();
        AppMethodBeat.i(48089);
        if (foreground) {
            analytics.reportAppState("frontend", "app_start");
        } else {
            analytics.reportAppState("backend", "app_start");
        }
        AppMethodBeat.o(48089);
        AppMethodBeat.o(48103);
    }
}
