/*
 * A lazily created singleton that gathers report parameter maps in reportQueue and posts them as a
 * form request through OkHttp, after turning them into a CacheRecord. The constructor starts its
 * own handler thread. flushTask runs on that thread's Handler: it empties the queue and, while
 * periodic mode is on, re-arms itself every intervalMs. ReportEnqueueTask feeds the queue and
 * triggers batch uploads, and ConfigRefreshTask overwrites the interval, batch size and periodic
 * flag from remote config. CacheReportTask also sends retried cache entries through uploadReports.
 */
package app.brivator.report;

import app.report.refresh.CacheRecord;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.error.ErrorReporter;
import app.trace.util.TracedHelpers;
import app.util.CoroutineUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

import app.model.HttpClientFactory;
import okhttp3.FormBody;
import okhttp3.Request;

public class BrivaTorReportManager {

    /**
     * INSTANCE is built when InstanceHolder is first initialised, and class initialisation runs
     * once, so every caller shares one manager.
     */
    public static class InstanceHolder {
        public static final BrivaTorReportManager INSTANCE;

        static {
            AppMethodBeat.i(34997);
            INSTANCE = new BrivaTorReportManager();
            AppMethodBeat.o(34997);
        }
    }

    public List<Map<String, String>> reportQueue = TracedHelpers.newTracedArrayList(35006);
    /**
     * This value holds until ConfigRefreshTask runs; a value of zero or below stops flushTask from
     * rescheduling itself.
     */
    public int intervalMs = 15000;
    /**
     * In periodic mode ReportEnqueueTask uploads once the queue holds this many entries; with 5,
     * the fifth add sends all five.
     */
    public int batchSize = 5;
    public boolean periodicEnabled = true;
    /**
     * Starts empty; ReportEnqueueTask fills it from the gateway when it finds it empty.
     */
    public String reportUrl = "";
    /**
     * When false, ReportEnqueueTask still queues entries but neither uploads nor schedules a
     * flush.
     */
    public boolean reportEnabled = true;
    // uploads the queued reports and reschedules itself while periodic reporting is on
    public Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(34995);
            List<Map<String, String>> queue = reportQueue;
            if (queue != null && queue.size() > 0) {
                CacheRecord cache = CacheRecord.fromRequests(reportQueue);
                uploadReports(cache);
                // The queue is cleared as soon as the request is enqueued, whatever the request's
                // later outcome.
                reportQueue.clear();
            }
            if (periodicEnabled && intervalMs > 0) {
                try {
                    // Removing first keeps at most one pending copy, even when ReportEnqueueTask
                    // has also posted flushTask.
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, intervalMs);
                } catch (Exception e) {
                    ErrorReporter.report(new RuntimeException(TracedHelpers.appendMessage(e, TracedHelpers.newStringBuilder("Handler postDelayed, err="))));
                }
            }
            AppMethodBeat.o(34995);
        }
    };
    public Handler handler;

    private BrivaTorReportManager() {
        com.didiglobal.booster.instrument.ShadowHandlerThread thread = new com.didiglobal.booster.instrument.ShadowHandlerThread("o2o-thread", 10, "\u200bcom.alnevia.report.brivator.BrivaTorReportManager");
        thread.setName(com.didiglobal.booster.instrument.ShadowThread.makeThreadName(thread.getName(), "\u200bcom.alnevia.report.brivator.BrivaTorReportManager"));
        // The thread is started before getLooper is read, because a HandlerThread has a looper
        // only once it runs.
        thread.start();
        handler = new Handler(thread.getLooper());
        AppMethodBeat.i(35018);
        // This runs off the current thread, so the defaults of 15000 ms, batch size 5 and periodic
        // mode hold until it finishes.
        CoroutineUtils.runAsync(new ConfigRefreshTask(this));
        AppMethodBeat.o(35018);
        AppMethodBeat.o(35006);
    }

    public void uploadReports(CacheRecord cache) {
        AppMethodBeat.i(35020);
        if (cache != null) {
            ReportRequest request = new ReportRequest(cache, reportUrl);
            AppMethodBeat.i(47991);
            if (!TextUtils.isEmpty(request.reportUrl) && request.handler != null) {
                String url = request.reportUrl;
                String body = request.handler.reportLog;
                ReportCallback callback = new ReportCallback(request);
                AppMethodBeat.i(47997);
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                // A null or empty body leaves the builder at OkHttp's default GET; otherwise the
                // body is sent as form field requests in a POST.
                if (body != null && body.length() > 0) {
                    FormBody formBody = new FormBody.Builder().add("requests", body).build();
                    builder.method("POST", formBody);
                }
                FirebasePerfOkHttpClient.enqueue(HttpClientFactory.INSTANCE.getMainClient().newCall(builder.build()), callback);
                AppMethodBeat.o(47997);
                AppMethodBeat.o(47991);
            } else {
                // Without a URL or handler the record is logged here and not sent.
                LogRecorder.d(Log.ERROR, "O2OReport", "invalid params");
                AppMethodBeat.o(47991);
            }
        }
        AppMethodBeat.o(35020);
    }

}
