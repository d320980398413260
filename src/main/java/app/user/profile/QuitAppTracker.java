/*
 * Singleton that reports a "quit_app" event tagged with the given position. TraceHelper builds the
 * event's property map.
 */
package app.user.profile;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

public final class QuitAppTracker {
    public static final QuitAppTracker instance;

    static {
        AppMethodBeat.i(40306);
        instance = new QuitAppTracker();
        AppMethodBeat.o(40306);
    }

    public final void trackQuitApp(String position) {
        HashMap map = TraceHelper.newHashMapWithEntry(40293, position, "position", 24832, 24832, 24841, "position", position, 24841, 24848);
        // The reporter's current enabled flag is copied into the event when it is built.
        boolean isEnable = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("quit_app", map, null, null, null, null, null, null, false, false, true, isEnable, false, false);
        // Cleared after construction so that the event is sent without the token adjustment.
        reportEvent.adjustToken = false;
        TraceHelper.sendEvent(25261, reportEvent, 40293);
    }
}
