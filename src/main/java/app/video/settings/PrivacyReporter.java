/*
 * Builds and sends the "click_settings_window" analytics event, with the caller's position and
 * source strings as its two properties. DEFAULT_VALUE is a constant 0 set in the static block.
 */
package app.video.settings;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyReporter {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        AppMethodBeat.i(32382);
        AppMethodBeat.o(32382);
    }

    /**
     * Both arguments must be non-null; each is checked before the map is built, so a null fails
     * before any event exists.
     */
    public static final void reportClickSettings(String position, String source) {
        AppMethodBeat.i(32376);
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(source, "source");
        AppMethodBeat.i(24832);
        HashMap map = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        map.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        map.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        // reportEnabled is read from the SensorsDataWrapper singleton on each call and passed into
        // the event, so a change applies from the next report.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_settings_window", map, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        // instant is set to false on the event before TraceHelper.invokeCAndEnd receives it.
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 32376);
    }
}
