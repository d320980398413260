/*
 * Reports ad-page analytics events for a pid and scene: an ad request with its result and an
 * optional reason, an impression, and a click with an optional position. reportImpression and
 * reportRequest build their events through ReportEvent.Builder, call enableSensors and dispatch
 * them. reportClick builds a ReportEvent directly, passes in the current SensorsDataWrapper
 * enabled flag, and hands the event to TraceHelper.reportAndEnd.
 */
package app.ad.slide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import slide.ad.insert.AdInsertInfo;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Map;

public final class AdTracker {
    public static final AdTracker INSTANCE;

    static {
        AppMethodBeat.i(32793);
        INSTANCE = new AdTracker();
        AppMethodBeat.o(32793);
    }

    /**
     * Reports a click without a position. Neither position nor the mask changes the call.
     */
    public static void reportClick$default(AdTracker adTracker, String pid, String scene, String position, int mask) {
        AppMethodBeat.i(32786);
        int i2 = mask & 4;
        adTracker.reportClick(pid, scene, null);
        AppMethodBeat.o(32786);
    }

    public final void reportClick(String pid, String scene, String position) {
        AppMethodBeat.i(32783);
        AppMethodBeat.i(24832);
        // Passed as the event's first parameter map and left empty; only sensorsParams carries
        // pid, scene and position.
        HashMap map = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(25243);
        Map sensorsParams = new HashMap<>();
        sensorsParams.put("pid", pid);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        if (sensorsParams == null) {
            sensorsParams = new HashMap<>();
        }
        sensorsParams.put("scene", scene);
        AppMethodBeat.o(25243);
        // A null position leaves the key out entirely rather than storing null, which is the case
        // whenever reportClick$default is used.
        if (position != null) {
            AppMethodBeat.i(25243);
            if (sensorsParams == null) {
                sensorsParams = new HashMap<>();
            }
            sensorsParams.put("position", position);
            AppMethodBeat.o(25243);
        }
        AppMethodBeat.i(24848);
        // Read once at report time, so the event records whether sensors reporting was on when the
        // click was built.
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_in_ad_page", map, null, null, null, sensorsParams, null, null, false, false, true, enabled, false,
                false);
        event.instant = false;
        // No AppMethodBeat.o follows for 25261 or 32783; both numbers are passed to reportAndEnd
        // together with the event.
        TraceHelper.reportAndEnd(25261, event, 32783);
    }

    public final void reportImpression(String pid, String scene) {
        AppMethodBeat.i(32778);
        ReportEvent.Builder builder = new ReportEvent.Builder();
        // Insert state for this pid from the SlideAdLoadManager singleton; when it is null the
        // impression is still sent, with only pid and scene.
        AdInsertInfo adInsertInfo = SlideAdLoadManager.Companion.getInstance().getPidState(pid);
        builder.eventName = "imp_ad_page";
        builder.putSensorsParam("pid", pid);
        builder.putSensorsParam("scene", scene);
        if (adInsertInfo != null) {
            builder.putSensorsParam("before_video_duration", adInsertInfo.playTime);
            // Sent as the insert position plus 2, so position 0 is reported as 2 and position 5 as
            // 7.
            builder.putSensorsParam("ad_position", adInsertInfo.position + 2);
        }
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(32778);
    }

    public final void reportRequest(String pid, String scene, boolean success, String reason) {
        AppMethodBeat.i(32766);
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "ad_quest";
        // The result is sent as the string "1" for success and "0" for failure, not as a boolean.
        builder.putSensorsParam("result", success ? "1" : "0");
        builder.putSensorsParam("pid", pid);
        builder.putSensorsParam("scene", scene);
        if (reason != null) {
            builder.putSensorsParam("reason", reason);
        }
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(32766);
    }
}
