/*
 * Sends two analytics events about unqualified videos. A click puts the stripped content under a
 * "position" param, and an impression puts it under a "content" extra with empty params. Both
 * strip the same prefixes first, read the current report switch from SensorsDataWrapper, and pass
 * the ReportEvent to TraceHelper with immediate set to false.
 */
package app.video.unqualified;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import k1.c0.h;
import kotlin.jvm.internal.Intrinsics;

public final class UnqualifiedReporter {
    /**
     * Single shared instance, created in the static block; the class has no other fields.
     */
    public static final UnqualifiedReporter instance;

    static {
        AppMethodBeat.i(32313);
        instance = new UnqualifiedReporter();
        AppMethodBeat.o(32313);
    }

    public final String stripPrefix(String content) {
        AppMethodBeat.i(32303);
        Intrinsics.checkNotNullParameter(content, "content");
        // h.t is applied with "ssss_lq_" before "ssss_"; the shorter string is the leading part of
        // the longer one, so this order is kept.
        String result = h.t(h.t(content, "ssss_lq_", "", false, 4), "ssss_", "", false, 4);
        AppMethodBeat.o(32303);
        return result;
    }

    public final void reportClick(String content) {
        AppMethodBeat.i(32301);
        Intrinsics.checkNotNullParameter(content, "content");
        AppMethodBeat.i(24832);
        Map params = new HashMap<>();
        AppMethodBeat.o(24832);
        String st = stripPrefix(content);
        AppMethodBeat.i(24841);
        params.put("position", st);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        // Read on every call, so a change to the wrapper's switch applies from the next event on.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_unqualified_video", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        ReportEvent event1 = event;
        ReportEvent event2 = event;
        // immediate is cleared after construction and before the event is handed to
        // TraceHelper.invokeCAndEnd.
        event.immediate = false;
        TraceHelper.invokeCAndEnd(25261, event, 32301);
    }

    public final void reportImpression(String content) {
        AppMethodBeat.i(32296);
        Intrinsics.checkNotNullParameter(content, "content");
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        String st = stripPrefix(content);
        AppMethodBeat.i(25243);
        Map extras = new HashMap<>();
        extras.put("content", st);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_unqualified_video", params, null, null, null, extras, null, null, false, false, true, reportEnabled, false, false);
        event.immediate = false;
        TraceHelper.invokeCAndEnd(25261, event, 32296);
    }
}
