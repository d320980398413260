/*
 * Sends a "click_permission" analytics event whose extra parameters carry the permission source
 * and the click type. Whether reporting is enabled follows SensorsDataWrapper at call time.
 */
package app.permission;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;

public final class PermissionTracker {
    public static final int SOURCE_NONE;

    static {
        SOURCE_NONE = 0;
        AppMethodBeat.i(29533);
        AppMethodBeat.o(29533);
    }

    public static final void reportPermissionClick(String source, String clickType) {
        AppMethodBeat.i(29527);
        AppMethodBeat.i(24832);
        HashMap hashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(25243);
        HashMap extraParams = new HashMap();
        extraParams.put("permission_source", source);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        extraParams.put("permission_type", clickType);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // The main params map is left empty; source and type travel only in extraParams, which is
        // passed in the sixth constructor slot.
        ReportEvent reportEvent = new ReportEvent("click_permission", hashMap, null, null, null, extraParams, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        // The event, with instant cleared, is handed over together with the id 29527 opened at
        // entry, so that id is not closed here with AppMethodBeat.o.
        TraceHelper.invokeCAndEnd(25261, reportEvent, 29527);
    }
}
