/*
 * Each time accept is called, reports the timed_task state through Analytics. The report is tagged
 * frontend when ActivityTracker says the app is in the foreground and backend otherwise; the tick
 * value itself is not used.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.lifecycle.ActivityTracker;

public final class TimedTaskReporter implements p.a.x.d<Long> {
    public static final TimedTaskReporter INSTANCE = new TimedTaskReporter();

    @Override // p.a.x.d
    public final void accept(Long tick) {
        AppMethodBeat.i(48108);
        Analytics analytics = Analytics.INSTANCE;
        boolean foreground = ActivityTracker.isForeground();
        AppMethodBeat.i(48089);
        if (foreground) {
            analytics.reportAppState("frontend", "timed_task");
        } else {
            analytics.reportAppState("backend", "timed_task");
        }
        AppMethodBeat.o(48089);
        AppMethodBeat.o(48108);
    }
}
