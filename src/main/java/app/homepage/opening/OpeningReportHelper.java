/*
 * Sends opening-page analytics: click, impression, cache-read, refresh and play-progress events.
 * Each is built as a ReportEvent from string parameters and sent with its instant flag cleared,
 * using the reportEnabled value of SensorsDataWrapper. Click and impression reports can also ping
 * a list of tracking URLs with plain GET requests through sendRequest, which enqueues them on the
 * main OkHttp client so their callbacks run off the caller's thread. An impression can
 * additionally be sent to the service's openingPage action path with the page id. The static
 * methods use the shared INSTANCE only to call sendRequest.
 */
package app.homepage.opening;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.network.request.RemoteRequest;
import app.report.ReportEvent;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public final class OpeningReportHelper {

    public static final OpeningReportHelper INSTANCE;

    static {
        AppMethodBeat.i(40684);
        INSTANCE = new OpeningReportHelper();
        AppMethodBeat.o(40684);
    }

    /**
     * status maps to "1" or "0", isVideo to "vid" or "pic", firstOpen to "yes" or "no", and pageId
     * is sent as decimal text.
     */
    public static final void reportClick(String position, long pageId, boolean isVideo, boolean firstOpen, boolean status, boolean urlsEnabled, List<String> urls) {
        AppMethodBeat.i(40660);
        HashMap params = new HashMap();
        params.put("position", position);
        params.put("status", status ? "1" : "0");
        params.put("type", isVideo ? "vid" : "pic");
        params.put("first_open", firstOpen ? "yes" : "no");
        params.put("page_id", String.valueOf(pageId));
        AppMethodBeat.i(24832);
        HashMap eventParams = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24838);
        // params always holds five entries here, so the copy always happens.
        if (!params.isEmpty()) {
            eventParams.putAll(params);
        }
        boolean enabled = app.report.SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_display", eventParams, null, null, null, null, null, null, true, false, true, enabled, false, false);
        event.instant = false;
        AppMethodBeat.o(25261);
        event.send();
        // Tracking URLs are pinged only when urlsEnabled is true and the list has entries; each
        // URL gets its own request and callback.
        if (urlsEnabled && urls != null && !urls.isEmpty()) {
            for (final String url : urls) {
                INSTANCE.sendRequest(url, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        AppMethodBeat.i(40631);
                        // Called for connection or I/O failures; the click event above has already
                        // been sent regardless of what happens here.
                        LogRecorder.e(3, "OpeningPageReportHelper", "reportClick url fail, " + url, e);
                        AppMethodBeat.o(40631);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        AppMethodBeat.i(40635);
                        // Closing the response releases its connection; every HTTP status reaches
                        // this method, so error codes are also logged as success.
                        response.close();
                        LogRecorder.d(3, "OpeningPageReportHelper", "reportClick url success, " + url);
                        AppMethodBeat.o(40635);
                    }
                });
            }
        }
        AppMethodBeat.o(40660);
    }

    /**
     * Sends imp_display with first_open, type and page_id; when reportService is false nothing
     * more happens, and no tracking URL is pinged.
     */
    public static final void reportImpression(LifecycleOwner lifeCycle, long pageId, boolean isVideo, boolean firstOpen, boolean reportService, List<String> urls) {
        HashMap params = TraceHelper.newHashMap(40655);
        params.put("first_open", firstOpen ? "yes" : "no");
        params.put("type", isVideo ? "vid" : "pic");
        params.put("page_id", String.valueOf(pageId));
        AppMethodBeat.i(24832);
        HashMap eventParams = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24838);
        if (!params.isEmpty()) {
            eventParams.putAll(params);
        }
        boolean enabled = app.report.SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_display", eventParams, null, null, null, null, null, null, true, false, true, enabled, false, false);
        event.instant = false;
        AppMethodBeat.o(25261);
        event.send();
        if (reportService) {
            Map<String, String> basicParams = CommonUtils.buildCommonParams();
            final String pageIdText = String.valueOf(pageId);
            ((HashMap) basicParams).put("id", pageIdText);

            // The action request carries the common parameters plus the page id as "id" and is
            // marked silent; its result goes to ReportImpSuccessConsumer or ReportImpErrorConsumer
            // on the main thread, and it is disposed with lifeCycle.
            RemoteRequest request = new RemoteRequest(1);
            request.setParams(basicParams);
            request.url = "/puri/v1/pref/openingPage/action";
            request.silent = true;
            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(CommonUtils.<app.model.ApiResponse>autoDisposable(AndroidLifecycleScopeProvider.from(lifeCycle))).subscribe(ReportImpSuccessConsumer.INSTANCE, ReportImpErrorConsumer.INSTANCE);

            // Unlike reportClick, these URLs need no separate flag, but they are only reached
            // inside the reportService branch.
            if (urls != null && !urls.isEmpty()) {
                for (final String url : urls) {
                    INSTANCE.sendRequest(url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            AppMethodBeat.i(40832);
                            LogRecorder.e(3, "OpeningPageReportHelper", "reportImp url fail, " + url, e);
                            AppMethodBeat.o(40832);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            AppMethodBeat.i(40835);
                            response.close();
                            LogRecorder.d(3, "OpeningPageReportHelper", "reportImp url success, " + url);
                            AppMethodBeat.o(40835);
                        }
                    });
                }
            }
        }
        AppMethodBeat.o(40655);
    }

    public static final void reportReadCache(String status, String error) {
        AppMethodBeat.i(40647);
        HashMap params = new HashMap();
        params.put("read_cache_display", status);
        // TextUtils.equals accepts null, so a null status counts as not "success" and adds the
        // error entry. Example: a status of "failed" sends two entries, while "success" sends only
        // read_cache_display.
        if (!TextUtils.equals(status, "success")) {
            params.put("error_cache_display", error);
        }
        HashMap eventParams = TraceHelper.newMapThenTrace(24832, 24832, 24838);
        if (!params.isEmpty()) {
            eventParams.putAll(params);
        }
        boolean enabled = app.report.SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("read_display_cache", eventParams, null, null, null, null, null, null, false, false, true, enabled, false,
                false);
        event.instant = false;
        TraceHelper.reportAndEnd(25261, event, 40647);
    }

    public static final void reportRefresh(boolean success, String error) {
        AppMethodBeat.i(40665);
        Map params = new HashMap();
        // On success the error argument is ignored; on failure it is sent as given, which may be
        // null or empty.
        if (success) {
            params.put("result", "success");
        } else {
            params.put("result", "failed");
            params.put("error", error);
        }
        Map eventParams = TraceHelper.newMapThenTrace(24832, 24832, 24838);
        if (!params.isEmpty()) {
            eventParams.putAll(params);
        }
        boolean enabled = app.report.SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("refresh_display_cache", eventParams, null, null, null, null, null, null, false, false, true, enabled,
                false, false);
        event.instant = false;
        TraceHelper.reportAndEnd(25261, event, 40665);
    }

    public final void sendRequest(String url, Callback callback) {
        AppMethodBeat.i(40675);
        // A null or empty URL returns at once, and the callback is never called.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(40675);
            return;
        }
        Request.Builder builder = new Request.Builder();
        // OkHttp rejects a value that is not an http or https URL with IllegalArgumentException,
        // which reaches the caller of sendRequest.
        builder.url(url);
        builder.get();
        // enqueue returns immediately; the callback runs later on an OkHttp worker thread, not on
        // the caller's thread.
        FirebasePerfOkHttpClient.enqueue(app.model.HttpClientFactory.INSTANCE.getMainClient().newCall(builder.build()), callback);
        AppMethodBeat.o(40675);
    }

    /**
     * Reports that the opening video reached a progress threshold (0.25, 0.5, 0.75 or 0.95); the
     * threshold is sent as a whole percentage.
     */
    public static final void reportPlayProgress(boolean firstOpen, long pageId, float progress) {
        HashMap params = new HashMap();
        // Example: 0.95f times 100 may come out just under 95 in float arithmetic, and Math.round
        // turns it into 95; 0.25 gives 25.
        params.put("progress", String.valueOf(Math.round(progress * 100)));
        params.put("first_open", firstOpen ? "yes" : "no");
        params.put("page_id", String.valueOf(pageId));
        // Unlike the other reports, params goes into the event directly instead of being copied
        // into a new map first.
        boolean enabled = app.report.SensorsDataWrapper.getInstance().reportEnabled;
        ReportEvent event = new ReportEvent("play_progress_display", params, null, null, null, null, null, null, false, false, true, enabled,
                false, false);
        event.instant = false;
        event.send();
    }
}
