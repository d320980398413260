/*
 * Sends the "click_personalized_window" analytics event through TraceHelper into a ReportEvent.
 * The toggle state goes under "duet_status" and the caller's source under "source".
 */
package app.personality;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.trace.util.TraceHelper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalizedTracker {

    public static final PersonalizedTracker INSTANCE;

    static {
        AppMethodBeat.i(32375);
        INSTANCE = new PersonalizedTracker();
        AppMethodBeat.o(32375);
    }

    /**
     * source must be non-null and is checked up front; open true is reported as "1", false as "0".
     */
    public static final void reportPersonalizedClick(boolean open, String source) {
        AppMethodBeat.i(32371);
        Intrinsics.checkNotNullParameter(source, "source");
        AppMethodBeat.i(24832);
        HashMap map = new HashMap<>();
        AppMethodBeat.o(24832);
        String status = open ? "1" : "0";
        String statusKey = "duet_status";
        String sourceKey = "source";
        TraceHelper.putTwoEntries(24841, map, statusKey, status, 24841, 24841, sourceKey, source);
        // The event carries the sensors wrapper's reportEnabled flag as read at call time.
        boolean reportEnabled = TraceHelper.getSensorsDataWrapper(24841, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_personalized_window", map, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        // instant is set to false on the built event before it is handed to
        // TraceHelper.invokeCAndEnd.
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 32371);
    }
}
