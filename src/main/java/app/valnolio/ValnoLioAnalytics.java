/*
 * Singleton that sends the follow-shoot click analytics event. trackClick puts the given text
 * under "position" in a parameter map and dispatches a "click_follow_shoot" ReportEvent, with its
 * reporting flag taken from SensorsDataWrapper.
 */
package app.valnolio;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Map;

public final class ValnoLioAnalytics {
    public static final ValnoLioAnalytics INSTANCE;

    static {
        AppMethodBeat.i(37890);
        INSTANCE = new ValnoLioAnalytics();
        AppMethodBeat.o(37890);
    }

    public final void trackClick(String str) {
        AppMethodBeat.i(37880);
        AppMethodBeat.i(24832);
        Map params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("position", str);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        // The switch is read again on every call, so a change to it applies to the next click.
        boolean isReportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_follow_shoot", params, null, null, null, null, null, null, false, false, true, isReportEnabled, false, false);
        // instant is set after construction and before TraceHelper.dispatchAndEnd sends the event.
        reportEvent.instant = false;
        TraceHelper.dispatchAndEnd(25261, reportEvent, 37880);
    }
}
