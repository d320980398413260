/*
 * Single shared instance that sends blacklist click analytics. Both methods hand the given string
 * to TraceHelper with the key "position" to build the property map and read SensorsDataWrapper's
 * enabled flag. Each then reports a non-instant ReportEvent, named click_blacklist_btn for the
 * button and click_blacklist for the other method.
 */
package app.blacklist;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;

public final class BlacklistTracker {
    public static final BlacklistTracker instance;

    static {
        AppMethodBeat.i(42117);
        instance = new BlacklistTracker();
        AppMethodBeat.o(42117);
    }

    public final void reportBlacklistButtonClick(String str) {
        HashMap map = TraceHelper.newHashMapWithEntry(42113, str, "position", 24832, 24832, 24841, "position", str, 24841, 24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Apart from the event name, this matches reportBlacklistClick below, including the flag
        // arguments.
        ReportEvent reportEvent = new ReportEvent("click_blacklist_btn", map, null, null, null, null, null, null, false, false, true, enabled, false, false);
        // instant is cleared before TraceHelper.reportAndEnd sends the event.
        reportEvent.instant = false;
        TraceHelper.reportAndEnd(25261, reportEvent, 42113);
    }

    public final void reportBlacklistClick(String str) {
        HashMap map = TraceHelper.newHashMapWithEntry(42110, str, "position", 24832, 24832, 24841, "position", str, 24841, 24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_blacklist", map, null, null, null, null, null, null, false, false, true, enabled, false, false);
        reportEvent.instant = false;
        TraceHelper.reportAndEnd(25261, reportEvent, 42110);
    }
}
