package app.alteno.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports alteno click and impression events. Every event here has instant set to false and
 * carries the reporter's enabled flag as read when the event is built.
 */
public final class AltenoTracker {
    public static final AltenoTracker INSTANCE;

    static {
        AppMethodBeat.i(38316);
        INSTANCE = new AltenoTracker();
        AppMethodBeat.o(38316);
    }

    /**
     * position is the position label, for example "share" or "cancel" from the share dialog.
     */
    public final void reportClickCheck(String position) {
        HashMap hashMapWithEntry = TraceHelper.newHashMapWithEntry(38299, position, "position", 24832, 24832, 24841, "position", position, 24841, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_alteno_check", hashMapWithEntry, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.reportAndEnd(25261, reportEvent, 38299);
    }

    public final void reportClickManagement() {
        HashMap hashMap = TraceHelper.newTracedHashMap(38311, 24832, 24832, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_alteno_management", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.reportAndEnd(25261, reportEvent, 38311);
    }

    public final void reportClickShare(String position) {
        Map newHashMap = TraceHelper.newHashMap(38281);
        // A null position is left out, so the map stays empty.
        if (position != null) {
            newHashMap.put("position", position);
        }
        Map extraMap = null;
        HashMap hashMapThree = TraceHelper.newHashMapThree(24832, 24832, 25235);
        // Copies into a new map only when there is something to send. An empty map is passed on as
        // null.
        if (!newHashMap.isEmpty()) {
            extraMap = new HashMap<>();
            extraMap.putAll(newHashMap);
        }
        boolean reportEnabled = TraceHelper.getSensorsDataWrapper(25235, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_alteno_share", hashMapThree, null, null, null, extraMap, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.reportAndEnd(25261, reportEvent, 38281);
    }

    public final void reportImpManagement() {
        HashMap hashMap = TraceHelper.newTracedHashMap(38307, 24832, 24832, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_alteno_management", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.reportAndEnd(25261, reportEvent, 38307);
    }

    /** The names the web bridge handlers use for reportClickManagement and reportImpManagement. */
    public final void trackManagement() {
        reportClickManagement();
    }

    public final void trackManagementImpression() {
        reportImpManagement();
    }

    /*
     * Poster events of the Z-points share dialog, sent like the events above: common params,
     * Sensors as the wrapper allows, not instant.
     */
    private static void reportPosterEvent(String eventName, String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        if (key != null) {
            params.put(key, value);
        }
        ReportEvent reportEvent = new ReportEvent(eventName, params, null, null, null, null, null, null, false, false, true,
                SensorsDataWrapper.getInstance().reportEnabled, false, false);
        reportEvent.instant = false;
        reportEvent.report();
    }

    /** A tap on the poster panel, e.g. position "save". */
    public final void trackClickAltenoPoster(String position) {
        reportPosterEvent("click_alteno_poster", "position", position);
    }

    /** The poster panel was shown; source is the share source of the dialog. */
    public final void trackImpAltenoPoster(String source) {
        reportPosterEvent("imp_alteno_poster", "source", source);
    }

    /** The leave-confirmation dialog was shown. */
    public final void trackImpAltenoCheck() {
        reportPosterEvent("imp_alteno_check", null, null);
    }

    /** The poster was saved to the gallery. */
    public final void trackSavePosterSuccess() {
        reportPosterEvent("save_poster_success", null, null);
    }
}
