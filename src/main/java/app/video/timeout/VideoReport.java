/*
 * Sends four analytics events for video refresh and retry, covering both clicks and impressions.
 * Each method builds a property map, reads the current reportEnabled flag from SensorsDataWrapper,
 * wraps both in a ReportEvent with instant set to false, and passes it to
 * TraceHelper.sendTracedEvent. The retry events carry the item's report channel plus a result or
 * reason string. The refresh events use a map from TraceHelper.newHashMapFour and add no
 * properties of their own.
 */
package app.video.timeout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Map;

public final class VideoReport {
    public static final void reportClickVideoRefresh() {
        // No properties are put into this map here, so the event name alone identifies the refresh
        // click.
        HashMap map = TraceHelper.newHashMapFour(33088, 24832, 24832, 24848);
        // The flag is read on every call, so each event carries the wrapper's setting at the
        // moment it is sent.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_video_refresh", map, null, null, null, null, null, null, false, false,
                true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.sendTracedEvent(25261, event, 33088);
    }

    public static final void reportClickVideoRetry(ZalsaViaItem item, String result) {
        String channel;
        AppMethodBeat.i(33095);
        // A null item or a null reportChannel becomes an empty string, so the channel key is
        // always present.
        if (item == null || (channel = item.reportChannel) == null) {
            channel = "";
        }
        AppMethodBeat.i(24832);
        HashMap map = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        map.put("channel", channel);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        // The result string is stored exactly as given by the caller.
        map.put("result", result);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_video_retry", map, null, null, null, null, null, null, false, false,
                true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.sendTracedEvent(25261, event, 33095);
    }

    public static final void reportImpVideoRefresh() {
        // Built the same way as the click refresh event; only the event name differs.
        HashMap map = TraceHelper.newHashMapFour(33084, 24832, 24832, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_video_refresh", map, null, null, null, null, null, null, false, false,
                true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.sendTracedEvent(25261, event, 33084);
    }

    public static final void reportImpVideoRetry(ZalsaViaItem item, String reason) {
        String channel;
        AppMethodBeat.i(33091);
        // This uses the same empty-string fallback as the click retry event.
        if (item == null || (channel = item.reportChannel) == null) {
            channel = "";
        }
        AppMethodBeat.i(24832);
        Map map = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        map.put("channel", channel);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        // Uses the key "reason" rather than "result", which separates the impression properties
        // from the click properties.
        map.put("reason", reason);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_video_retry", map, null, null, null, null, null, null, false, false,
                true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.sendTracedEvent(25261, event, 33091);
    }

    static {
        AppMethodBeat.i(33102);
        AppMethodBeat.o(33102);
    }
}
