/*
 * Reports an impression of the language page to analytics, tagged with where the page was opened
 * from.
 */
package app.language;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Map;

public final class LanguagePageTracker {

    public static final LanguagePageTracker INSTANCE;

    static {
        AppMethodBeat.i(42510);
        INSTANCE = new LanguagePageTracker();
        AppMethodBeat.o(42510);
    }

    public final void trackLanguagePageShow(int i) {
        String str;
        Map<String, String> newHashMapTwo = TraceHelper.newHashMapTwo(42491, 24832, 24832);
        // 0 means the start page. Any other value, including a negative one, is reported as the
        // settings page.
        if (i == 0) {
            str = "startpage";
        } else {
            str = "settingpage";
        }
        AppMethodBeat.i(25243);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("source", str);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        // The reporter's enabled flag is read once here and passed into the event by value.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_language_page", newHashMapTwo, null, null, null, hashMap, null, null, false, false, true, reportEnabled, false, false);
        // The event is marked non-instant before it is handed to TraceHelper.
        reportEvent.instant = false;
        TraceHelper.invokeCAndEnd(25261, reportEvent, 42491);
    }
}
