/*
 * Sends the imp_gp_rate analytics event for an in-app review outcome. The event carries the source
 * and the result code, and adds the reason only when the result is 0.
 */
package f.a.review;

import app.report.ReportEvent;
import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

public final class ReviewReporter {
    public static final ReviewReporter INSTANCE;

    static {
        AppMethodBeat.i(30439);
        INSTANCE = new ReviewReporter();
        AppMethodBeat.o(30439);
    }

    public final void report(String source, int result, String reason) {
        AppMethodBeat.i(30434);
        HashMap<String, String> map = new HashMap<>();
        map.put("source", source);
        map.put("result", String.valueOf(result));
        // Example: report(s, 1, "") sends only source and result "1"; a reason is added only for
        // result 0, as the failure listeners pass.
        if (result == 0) {
            map.put("reason", reason);
        }
        HashMap params = TraceHelper.beginMap(24832, 24832, 24838);
        if (!map.isEmpty()) {
            params.putAll(map);
        }
        // The event's enabled flag is read from the trace config, and the event is sent with
        // realtime turned off.
        boolean enabled = TraceHelper.traceConfig(24838, 24848).enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_gp_rate", params, null, null, null, null, null, null, false, false,
                true, enabled, false, false);
        event.realtime = false;
        TraceHelper.sendEvent(25261, event, 30434);
    }
}
