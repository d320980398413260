/*
 * Reports analytics events for the series slide list and its guide. Each method builds an
 * attribute map and reads reportEnabled from SensorsDataWrapper at call time. It then creates a
 * ReportEvent with that flag, sets instant to false and dispatches the event.
 */
package app.slide.series;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;

public final class SeriesTracker {
    static {
        AppMethodBeat.i(33069);
        AppMethodBeat.o(33069);
    }

    public static final void trackImpGuideAction(String str) {
        // The map is built from the caller's string together with the key "type".
        HashMap map = TraceHelper.newHashMapWithEntry(33061, str, "type", 24832, 24832, 24841, "type", str, 24841, 24848);
        boolean z = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Across all five methods, only the event name, the map and the reportEnabled flag differ;
        // every other constructor argument is the same literal.
        ReportEvent event = new ReportEvent("imp_guide_action", map, null, null, null, null, null, null, false, false, true, z, false, false);
        event.instant = false;
        event.dispatch();
    }

    public static final void trackSlideDetailPage(String str) {
        // The position is passed in as a string and sent under the key "position".
        HashMap map = TraceHelper.newHashMapWithEntry(33058, str, "position", 24832, 24832, 24841, "position", str, 24841, 24848);
        boolean z = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("slide_detail_page", map, null, null, null, null, null, null, false, false, true, z, false, false);
        event.instant = false;
        event.dispatch();
    }

    public static final void trackSlideUpHide() {
        // This helper gets only numbers, so no caller value reaches the slide_up_hide map.
        HashMap map = TraceHelper.newHashMapFour(33055, 24832, 24832, 24848);
        boolean z = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("slide_up_hide", map, null, null, null, null, null, null, false, false, true, z, false, false);
        event.instant = false;
        event.dispatch();
    }

    public static final void trackSlideUpShow() {
        HashMap map = TraceHelper.newHashMapFour(33050, 24832, 24832, 24848);
        boolean z = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("slide_up_show", map, null, null, null, null, null, null, false, false, true, z, false, false);
        event.instant = false;
        event.dispatch();
    }

    /**
     * Sent when the slide list receives a fresh set of items; like trackSlideUpShow it carries no
     * caller-supplied attribute.
     */
    public static final void trackSlideListLoaded() {
        // An empty map, so slide_list_loaded is sent with no attributes.
        HashMap map = new HashMap();
        // The flag is read at each call, so a change to reportEnabled applies from the next event
        // on.
        boolean z = SensorsDataWrapper.getInstance().reportEnabled;
        ReportEvent event = new ReportEvent("slide_list_loaded", map, null, null, null, null, null, null, false, false, true, z, false, false);
        event.instant = false;
        event.dispatch();
    }
}
