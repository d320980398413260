/*
 * Sends named analytics events. trackEvent copies any extra params into a fresh map and builds a
 * ReportEvent from the shared common params and the current report-enabled flag. It then hands the
 * event to TraceHelper. getCommonParams returns the shared common params map.
 */
package app.webgame.callback;

import app.report.ReportEvent;
import app.report.game.GameReporter;
import app.tracking.EventTracker;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class GameEventTracker implements EventTracker {
    // Builds a report event from the name and the extra params and hands it on; empty names are ignored.
    @Override
    public void trackEvent(String str, Map<String, ? extends Object> map) {
        AppMethodBeat.i(41178);
        Objects.requireNonNull(GameReporter.instance);
        AppMethodBeat.i(41126);
        // A null or empty event name returns without building or sending anything.
        if (str == null || str.length() == 0) {
            AppMethodBeat.o(41126);
        } else {
            HashMap hashMap = new HashMap<>();
            if (!(map == null || map.isEmpty())) {
                hashMap.putAll(map);
            }
            // Properties stay null when no params were given, so the event carries null rather
            // than an empty map.
            HashMap properties = null;
            HashMap commonParams = TraceHelper.newTracedMap(24832, 24832, 25240);
            if (!hashMap.isEmpty()) {
                properties = new HashMap<>();
                properties.putAll(hashMap);
            }
            // The flag is read on every call, so a change to reportEnabled applies from the next
            // event on.
            boolean reportFlag = app.report.SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent reportEvent = new ReportEvent(str, commonParams, null, null, null, properties, null, null, false, false, true, reportFlag, false, false);
            reportEvent.instant = false;
            TraceHelper.reportTraced(25261, reportEvent, 41126);
        }
        AppMethodBeat.o(41178);
    }

    @Override
    public HashMap<String, String> getCommonParams() {
        AppMethodBeat.i(41184);
        // The result is cast to HashMap, so any other Map type would fail here.
        HashMap<String, String> buildCommonParams = (HashMap) CommonUtils.buildCommonParams();
        AppMethodBeat.o(41184);
        return buildCommonParams;
    }
}
