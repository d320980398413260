/*
 * Sends two click events as ReportEvents whose property map holds the caller's strings. Both
 * methods take the same path: reject null arguments, fill a HashMap, read the current
 * reportEnabled flag from a shared instance, build the event with instant set to false, and hand
 * it to TraceHelper.reportAndEnd. The singleton INSTANCE holds no fields, so the methods may be
 * called in any order.
 */
package app.alteno;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports taps on alteno pages as ReportEvents. Each event is built on the calling thread, and
 * nothing is cached between calls.
 */
public final class AltenoTracker {
    public static final AltenoTracker INSTANCE;

    static {
        AppMethodBeat.i(38570);
        INSTANCE = new AltenoTracker();
        AppMethodBeat.o(38570);
    }

    /**
     * A null channel or position throws in checkNotNullParameter before any map is built; the
     * event is named click_alteno_inform_page and carries exactly the keys channel and position.
     */
    public final void trackClickInformPage(String channel, String position) {
        AppMethodBeat.i(38566);
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(position, "position");
        AppMethodBeat.i(24832);
        HashMap map = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        map.put("channel", channel);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        map.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        // reportEnabled is read fresh on every call, so a change to the shared flag applies to the
        // next click.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_alteno_inform_page", map, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.reportAndEnd(25261, event, 38566);
    }

    /**
     * All four strings must be non-null; the event is named click_alteno_page and its map gets
     * position, channel, type and content, each keyed by its own name.
     */
    public final void trackClickAltenoPage(String type, String content, String position, String channel) {
        AppMethodBeat.i(38560);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(channel, "channel");
        AppMethodBeat.i(24832);
        HashMap map = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        map.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        map.put("channel", channel);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        map.put("type", type);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        map.put("content", content);
        boolean reportEnabled = TraceHelper.getUInstance(24841, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_alteno_page", map, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.reportAndEnd(25261, event, 38560);
    }
}
