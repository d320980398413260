/*
 * Sends one "imp_at" impression event: it builds the parameter map, copies the current Sensors
 * reporting switch into the event, marks the event as not instant and dispatches it.
 */
package app.at.span;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;

public final class AtImpressionReporter {
    public static final void reportImpression() {
        HashMap params = TraceHelper.newHashMapThree(24832, 24832, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        // Closes trace id 24848, one of the ids passed to newHashMapThree above; the i/o pair for
        // 25261 wraps the event construction.
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_at", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        AppMethodBeat.o(25261);
        reportEvent.dispatch();
    }
}
