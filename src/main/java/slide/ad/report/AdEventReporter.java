/*
 * Turns track-event callbacks into ad reports. onEventResult builds and reports an "ad_ready"
 * ReportEvent itself, carrying result, pid and scene as parameters. The error, detail and end
 * callbacks forward to AdTracker's reportImpression, reportRequest and reportClick in that order.
 * onEventStart only validates its argument. Every callback rejects a null pid, and every callback
 * except onEventStart also rejects a null scene before doing anything else.
 */
package slide.ad.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ad.slide.AdTracker;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;

import app.startup.events.TrackEventListener;

import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AdEventReporter implements TrackEventListener {
    @Override  // app.startup.events.TrackEventListener
    public void onEventStart(String pid2) {
        AppMethodBeat.i(32449);
        // Nothing is reported at start; the call only enforces a non-null pid.
        Intrinsics.checkNotNullParameter(pid2, "pid");
        AppMethodBeat.o(32449);
    }

    @Override  // app.startup.events.TrackEventListener
    public void onEventResult(String pid2, String adFrom, boolean result) {
        AppMethodBeat.i(32458);
        Intrinsics.checkNotNullParameter(pid2, "pid");
        Intrinsics.checkNotNullParameter(adFrom, "scene");
        // Fails fast if the AdTracker singleton is null. The null checks that follow repeat the
        // ones above and cannot fail once those have passed.
        Objects.requireNonNull(AdTracker.INSTANCE);
        AppMethodBeat.i(32773);
        Intrinsics.checkNotNullParameter(pid2, "pid");
        Intrinsics.checkNotNullParameter(adFrom, "scene");
        AppMethodBeat.i(24832);
        // This map stays empty and is passed as the event's second argument; the real parameters
        // go into the map built below.
        HashMap extra = new HashMap<>();
        AppMethodBeat.o(24832);
        // The boolean outcome is sent as the string "1" for success and "0" for failure.
        String resultValue = "1";
        if(!result) {
            resultValue = "0";
        }

        AppMethodBeat.i(25243);
        HashMap map = new HashMap<>();
        map.put("result", resultValue);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        map.put("pid", pid2);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        map.put("scene", adFrom);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        // The reporting switch is read from the SensorsDataWrapper singleton at call time and
        // passed into the event, so a change there affects the next result reported.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("ad_ready", extra, null, null, null, map, null, null, false, false, true, reportEnabled, false, false);
        // The event is marked as not instant before it is handed off.
        event.instant = false;
        // Passes the event with the two trace ids opened above, neither of which has a matching
        // AppMethodBeat.o call in this method.
        TraceHelper.reportAndEnd(25261, event, 32773);
        AppMethodBeat.o(32458);
    }

    @Override  // app.startup.events.TrackEventListener
    public void onEventError(String pid2, String adFrom) {
        AppMethodBeat.i(32462);
        Intrinsics.checkNotNullParameter(pid2, "pid");
        Intrinsics.checkNotNullParameter(adFrom, "scene");
        // An error callback is recorded through AdTracker.reportImpression with the same pid and
        // scene.
        AdTracker.INSTANCE.reportImpression(pid2, adFrom);
        AppMethodBeat.o(32462);
    }

    @Override  // app.startup.events.TrackEventListener
    public void onEventDetail(String pid2, String adFrom, boolean success, String reason) {
        AppMethodBeat.i(32455);
        Intrinsics.checkNotNullParameter(pid2, "pid");
        Intrinsics.checkNotNullParameter(adFrom, "scene");
        // The success flag and reason are forwarded unchanged; reason is not null-checked here.
        AdTracker.INSTANCE.reportRequest(pid2, adFrom, success, reason);
        AppMethodBeat.o(32455);
    }

    @Override  // app.startup.events.TrackEventListener
    public void onEventEnd(String pid2, String adFrom) {
        AppMethodBeat.i(32466);
        Intrinsics.checkNotNullParameter(pid2, "pid");
        Intrinsics.checkNotNullParameter(adFrom, "scene");
        // The end callback is recorded as a click with a null third argument.
        AdTracker.INSTANCE.reportClick(pid2, adFrom, null);
        AppMethodBeat.o(32466);
    }
}
