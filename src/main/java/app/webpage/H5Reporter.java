/*
 * Sends analytics events about web pages: load outcomes, stage timings, engine load time, download
 * results and share clicks or impressions. Builder-based reports set sensor params and dispatch
 * directly. The others fill two maps, read the current reportEnabled flag, build a ReportEvent
 * with instant set to false and hand it to TraceHelper.invokeCAndEnd. Every duration is
 * SystemClock.elapsedRealtime() minus the caller's startTime, so startTime must come from that
 * same clock. The static enterTimes counter is advanced only by reportH5Load and is attached to
 * the load, page-status and load-time events.
 */
package app.webpage;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.AppLifecycleCallbacks;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class H5Reporter {
    public static final H5Reporter INSTANCE;
    /**
     * Counts reportH5Load calls that had a nonzero startTime since the class loaded; the other
     * reports read it without changing it.
     */
    public static int enterTimes;

    static {
        AppMethodBeat.i(44344);
        INSTANCE = new H5Reporter();
        AppMethodBeat.o(44344);
    }

    public static void reportH5Load$default(H5Reporter h5Reporter, String url, int preload, String source, long startTime, String status, Integer errorCode, String errorMsg, int mask) {
        AppMethodBeat.i(44331);
        int errorCodeMask = mask & 0x20;
        int errorMsgMask = mask & 0x40;
        // Bit 2 of mask swaps preload for 0; for example, reportLoadSuccess passes 96 (0x20 |
        // 0x40), whose bit 2 is clear, so its preload is kept, and the error code and message go
        // through as null.
        h5Reporter.reportH5Load(url, (mask & 2) != 0 ? 0 : preload, source, startTime, status, null, null);
        AppMethodBeat.o(44331);
    }

    public final void reportH5Load(String url, int preload, String source, long startTime, String status, Integer errorCode, String errorMsg) {
        AppMethodBeat.i(44328);
        // A startTime of 0 means no start was recorded: nothing is reported and enterTimes is left
        // as it is.
        if (startTime != 0) {
            // fall back to the "source" query parameter of the page url
            if (TextUtils.isEmpty(source) && !TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // Uri.getQueryParameter throws on opaque URIs such as "mailto:x", so only
                // hierarchical ones are queried; a missing parameter leaves source null.
                if (uri.isHierarchical()) {
                    source = uri.getQueryParameter("source");
                }
            }
            // the counter wraps to -1 once it reaches Integer.MAX_VALUE
            int current = enterTimes;
            // For example, 4 becomes 5, Integer.MAX_VALUE becomes -1, and the call after that
            // gives 0.
            int next = -1;
            if (current < Integer.MAX_VALUE) {
                next = current + 1;
            }
            enterTimes = next;
            ReportEvent.Builder builder = new ReportEvent.Builder();
            builder.eventName = "imp_h5";
            builder.putSensorsParam("url", url);
            builder.putSensorsParam("status", status);
            builder.putSensorsParam("source", source);
            builder.putSensorsParam("enter_times", enterTimes);
            // With startTime 1000 and elapsedRealtime() at 1350, the event carries 350.
            builder.putSensorsParam("loading_time_ms", SystemClock.elapsedRealtime() - startTime);
            builder.putSensorsParam("preload", String.valueOf(preload));
            // Error params are added only when non-null, so success events carry neither key.
            if (errorCode != null) {
                builder.putSensorsParam("error_code", errorCode.intValue());
            }
            if (errorMsg != null) {
                builder.putSensorsParam("error_msg", errorMsg);
            }
            builder.enableSensors();
            builder.build().dispatch();
        }
        AppMethodBeat.o(44328);
    }

    public static final void reportEngineLoadTime(long loadingTime) {
        // The duration goes into the second map; the first map comes from TraceHelper, and
        // reportEnabled is read at call time and passed as a flag.
        HashMap newHashMapTwo = TraceHelper.newHashMapTwo(44291, 24832, 24832);
        Long valueOf = Long.valueOf(loadingTime);
        AppMethodBeat.i(25243);
        Map newHashMap = new HashMap<>();
        newHashMap.put("loading_time_ms", valueOf);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("web_engine_load_time", newHashMapTwo, null, null, null, newHashMap, null, null, false, false, true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 44291);
    }

    public static final void reportLoadSuccess(String url, int preload, String source, long startTime) {
        AppMethodBeat.i(44308);
        // Goes through the defaults helper, so status is "success" and no error code or message is
        // sent.
        reportH5Load$default(INSTANCE, url, preload, source, startTime, "success", null, null, 96);
        AppMethodBeat.o(44308);
    }

    public static final void reportLoadFailure(String url, int preload, String source, long startTime, Integer errorCode, String errorMsg) {
        AppMethodBeat.i(44311);
        H5Reporter h5Reporter = INSTANCE;
        h5Reporter.reportH5Load(url, preload, source, startTime, "fail", errorCode, errorMsg);
        AppMethodBeat.o(44311);
    }

    /**
     * Unlike reportH5Load, this neither checks startTime nor advances enterTimes; a startTime of 0
     * would make loading_time_ms the whole elapsed time since boot.
     */
    public static final void reportPageStatus(String url, int preload, long startTime, String status) {
        AppMethodBeat.i(44336);
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "web_page_load_status";
        builder.putSensorsParam("url", url);
        builder.putSensorsParam("status", status);
        builder.putSensorsParam("enter_times", enterTimes);
        builder.putSensorsParam("loading_time_ms", SystemClock.elapsedRealtime() - startTime);
        builder.putSensorsParam("preload", String.valueOf(preload));
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(44336);
    }

    /**
     * Reports how long a load stage took, under the stage's own event name ("page_load_time",
     * "webview_load_time"): the time since startTime on the elapsed clock.
     */
    public static final void reportLoadTime(String url, int preload, long startTime, String name) {
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = name;
        builder.putSensorsParam("url", url);
        // enterTimes is read as it stands, so this event carries the count from the latest
        // reportH5Load call that went through.
        builder.putSensorsParam("enter_times", enterTimes);
        builder.putSensorsParam("loading_time_ms", SystemClock.elapsedRealtime() - startTime);
        builder.putSensorsParam("preload", String.valueOf(preload));
        builder.enableSensors();
        builder.build().dispatch();
    }

    public final void reportDownloadResult(String status) {
        AppMethodBeat.i(44302);
        AppMethodBeat.i(24832);
        // The first map stays empty; the second holds is_front, which is the boxed foreground flag
        // and may be null, and status.
        HashMap newHashMap = new HashMap<>();
        AppMethodBeat.o(24832);
        Boolean isFront = AppLifecycleCallbacks.appInForeground;
        AppMethodBeat.i(25243);
        HashMap newHashMap2 = new HashMap<>();
        newHashMap2.put("is_front", isFront);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        newHashMap2.put("status", status);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("h5_download_result", newHashMap, null, null, null, newHashMap2, null, null, false, false, true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 44302);
    }

    public static final void reportShare(String url, String name, String source) {
        AppMethodBeat.i(44284);
        Map newLinkedHashMap = new LinkedHashMap<>();
        // source is added only when non-null, and the second map is built only if something was
        // added, so a null source makes that argument null rather than an empty map.
        if (source != null) {
            newLinkedHashMap.put("source", source);
        }
        Map newHashMap = null;
        HashMap newHashMapThree = TraceHelper.newHashMapThree(24832, 24832, 25235);
        if (!newLinkedHashMap.isEmpty()) {
            newHashMap = new HashMap<>();
            newHashMap.putAll(newLinkedHashMap);
        }
        AppMethodBeat.o(25235);
        AppMethodBeat.i(24841);
        // The share name goes into the first map under "share".
        newHashMapThree.put("share", name);
        AppMethodBeat.o(24841);
        String safeUrl = url == null ? "" : url;
        // A null url is sent as ""; TraceHelper.putAndGetWrapper receives the first map with the
        // "url" key, and its result supplies reportEnabled.
        boolean reportEnabled = TraceHelper.putAndGetWrapper(newHashMapThree, "url", safeUrl, 24841, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_share_activity", newHashMapThree, null, null, null, newHashMap, null, null, false, false, true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 44284);
    }

    public static final void reportImpShare(String url, String source) {
        // Builds the same two-map shape as reportShare, but without a share name, under the
        // "imp_share_activity" event.
        Map newLinkedHashMap = TraceHelper.newLinkedHashMap(44276);
        if (source != null) {
            newLinkedHashMap.put("source", source);
        }
        Map newHashMap = null;
        HashMap newHashMapThree = TraceHelper.newHashMapThree(24832, 24832, 25235);
        if (!newLinkedHashMap.isEmpty()) {
            newHashMap = new HashMap<>();
            newHashMap.putAll(newLinkedHashMap);
        }
        AppMethodBeat.o(25235);
        String safeUrl = url == null ? "" : url;
        boolean reportEnabled = TraceHelper.putAndGetWrapper(newHashMapThree, "url", safeUrl, 24841, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_share_activity", newHashMapThree, null, null, null, newHashMap, null, null, false, false, true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 44276);
    }
}
