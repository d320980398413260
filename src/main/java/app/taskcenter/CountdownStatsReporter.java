/*
 * Sends a count_down analytics event with a status and, when one is given, a bar count. The status
 * goes into a map under "status", and a non-negative count is added under "bars"; callers pass -1
 * to leave bars out. Whether tracking is on is read from SensorsDataWrapper each time an event is
 * sent.
 */
package app.taskcenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;

import java.util.HashMap;

public final class CountdownStatsReporter {
    static {
        AppMethodBeat.i(32140);
        AppMethodBeat.o(32140);
    }

    public static final void reportCountDown(String str, int i) {
        AppMethodBeat.i(32134);
        AppMethodBeat.i(24832);
        HashMap extraMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(25243);
        HashMap hashMap = new HashMap();
        hashMap.put("status", str);
        AppMethodBeat.o(25243);
        // A negative i, such as the -1 passed for common slide activities, leaves out "bars"; 0 is
        // still sent.
        if (i >= 0) {
            Integer valueOf = Integer.valueOf(i);
            AppMethodBeat.i(25243);
            hashMap.put("bars", valueOf);
            AppMethodBeat.o(25243);
        }
        AppMethodBeat.i(24848);
        boolean trackEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("count_down", extraMap, null, null, null, hashMap, null, null, false, false, true, trackEnabled, false, false);
        reportEvent.instant = false;
        reportEvent.send();
        AppMethodBeat.o(25261);
        AppMethodBeat.o(32134);
    }
}
