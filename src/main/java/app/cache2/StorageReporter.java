/*
 * Builds and hands off two storage-screen click events: "click_storage" with a position, and
 * "click_storage_popup" with a type and a position. Each is a ReportEvent whose reporting flag
 * comes from SensorsDataWrapper at call time. Both set instant to false after construction and
 * then pass the event to TraceHelper.invokeCAndEnd.
 */
package app.cache2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;

public final class StorageReporter {
    public static final StorageReporter INSTANCE;

    static {
        AppMethodBeat.i(44999);
        INSTANCE = new StorageReporter();
        AppMethodBeat.o(44999);
    }

    public final void reportStorageClick(String position) {
        // TraceHelper builds the params map from the position and the "position" key. It takes the
        // same trace ids that reportStoragePopupClick opens and closes by hand below.
        HashMap params = TraceHelper.newHashMapWithEntry(44982, position, "position", 24832, 24832, 24841,"position", position, 24841, 24848);
        boolean enabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // reportEnabled is read on every call, so a change in SensorsDataWrapper takes effect on
        // the next click without rebuilding anything.
        ReportEvent instantEvent = new ReportEvent("click_storage", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        instantEvent.instant = false;
        TraceHelper.invokeCAndEnd(25261, instantEvent, 44982);
    }

    public final void reportStoragePopupClick(String type, String position) {
        AppMethodBeat.i(44991);
        AppMethodBeat.i(24832);
        HashMap hashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        hashMap.put("type", type);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        hashMap.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent instantEvent = new ReportEvent("click_storage_popup", hashMap, null, null, null, null, null, null, false, false, true, enabled, false, false);
        instantEvent.instant = false;
        // The id 44991 opened at entry is handed to invokeCAndEnd along with the event, instead of
        // being closed here with AppMethodBeat.o.
        TraceHelper.invokeCAndEnd(25261, instantEvent, 44991);


    }
}
