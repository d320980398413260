/*
 * Sends a single report event that carries a fixed region of "IN" and the user's current video
 * language. sendIfAllowed sends it only when UserUtils.isSameDayAsOpen returns true, while
 * sendRegionConfig sends it unconditionally.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.LanguagePrefs;
import app.trace.util.TraceHelper;
import app.util.UserUtils;

import java.util.HashMap;
import java.util.Map;

public final class InitReporter {

    public static final InitReporter INSTANCE;

    static {
        AppMethodBeat.i(39405);
        INSTANCE = new InitReporter();
        AppMethodBeat.o(39405);
    }

    /**
     * The event name passes through unchanged. The region and language map goes in as the fifth
     * ReportEvent argument, and the event is marked instant before TraceHelper.invokeCAndEnd
     * receives it.
     */
    public final void sendRegionConfig(String eventName) {
        HashMap newHashMapFour = TraceHelper.newHashMapFour(39397, 24832, 24832, 25226);
        Map hashMap = new HashMap();
        hashMap.put("region", "IN");
        AppMethodBeat.o(25226);
        // The language is read afresh on every call, so a change in the language prefs shows in
        // the very next event.
        String videoLanguageOrDefault = LanguagePrefs.getVideoLanguageOrDefault();
        AppMethodBeat.i(25226);
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        hashMap.put("language", videoLanguageOrDefault);
        AppMethodBeat.o(25226);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent(eventName, newHashMapFour, null, null, hashMap, null, null, null, false, false, true, false, false, false);
        reportEvent.instant = true;
        TraceHelper.invokeCAndEnd(25261, reportEvent, 39397);
    }

    public final void sendIfAllowed(String eventName) {
        AppMethodBeat.i(39393);
        if (UserUtils.isSameDayAsOpen()) {
            sendRegionConfig(eventName);
        }
        AppMethodBeat.o(39393);
    }
}
