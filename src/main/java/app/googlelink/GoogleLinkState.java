/*
 * Process-wide state for the deferred-link query, shared through static fields. fetchDeferredLink
 * sets initialized and schedules DeferredLinkQueryTask unless the stored deferred-link flag is
 * set. The task records lastFetchTime, and the response handler writes the ad location into prefs
 * and calls reportDeferredLinkEvent. The location getters read those values back and return an
 * empty string before any were saved.
 */
package app.googlelink;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import app.util.Prefs;

import java.util.HashMap;

public final class GoogleLinkState {
    public static final GoogleLinkState INSTANCE;
    /**
     * Guards fetchDeferredLink against running twice; the response handler clears it on a missing
     * or error result so that a later call can query again.
     */
    public static boolean initialized;
    public static long lastFetchTime;
    public static Prefs prefs;

    static {
        AppMethodBeat.i(39552);
        INSTANCE = new GoogleLinkState();
        prefs = new Prefs("google_link");
        AppMethodBeat.o(39552);
    }

    public static final String getAdLocationState() {
        AppMethodBeat.i(39527);
        return TraceHelper.getPrefString(prefs, "key_go_loc_state", "", "mHelper.getString(PREF_KEY_AD_LOCATION_STATE, \"\")", 39527);
    }

    public static final String getAdLocationCity() {
        AppMethodBeat.i(39537);
        return TraceHelper.getPrefString(prefs, "key_go_loc_city", "", "mHelper.getString(PREF_KEY_AD_LOCATION_CITY, \"\")", 39537);
    }

    public static final void fetchDeferredLink() {
        AppMethodBeat.i(39491);
        // initialized is set before the flag check, so even when the flag blocks scheduling, later
        // calls return here at once.
        if (initialized) {
            AppMethodBeat.o(39491);
            return;
        }
        initialized = true;
        if (!TraceHelper.parseFlag(39513, "key_go_deferred_link", false, 39513)) {
            AppMethodBeat.i(39496);
            AppUtilsKt.scheduleRunnable(DeferredLinkQueryTask.INSTANCE);
            AppMethodBeat.o(39496);
        }
        AppMethodBeat.o(39491);
    }

    public final void reportDeferredLinkEvent(boolean z, String str) {
        AppMethodBeat.i(39543);
        // No fetch time has been recorded, so no event is sent.
        if (lastFetchTime == 0L) {
            AppMethodBeat.o(39543);
            return;
        }
        HashMap newHashMapTraced = TraceHelper.newHashMapTraced(24832, 24832);
        // For example, a lastFetchTime of 5000 and a current time of 5600 give a fetch_time of 600
        // ms; a null deep link is sent as an empty string.
        Long valueOf = Long.valueOf(SystemClock.elapsedRealtime() - lastFetchTime);
        AppMethodBeat.i(25243);
        HashMap extras = new HashMap<>();
        extras.put("fetch_time", valueOf);
        AppMethodBeat.o(25243);
        Boolean valueOf2 = Boolean.valueOf(z);
        AppMethodBeat.i(25243);
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put("attributed", valueOf2);
        AppMethodBeat.o(25243);
        String deepLink = str != null ? str : "";
        AppMethodBeat.i(25243);
        HashMap allExtras = extras == null ? new HashMap<>() : extras;
        boolean reportEnabled = TraceHelper.putAndGetSensorsWrapper(allExtras, "deeplink", deepLink, 25243, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("google_delay_deep_link", newHashMapTraced, null, null, null, allExtras, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.submitEvent(25261, reportEvent, 39543);
    }
}
