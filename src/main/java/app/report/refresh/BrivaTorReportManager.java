/*
 * Collects event parameter maps into a pending list and uploads them in batches over HTTP. A
 * single lazily created instance owns its own handler thread. flushTask runs on that thread, sends
 * whatever is pending and reposts itself every flushIntervalMs while periodic is set. ReportTask
 * adds events and can send early once batchSize is reached. sendBatch wraps a batch and the
 * current reportUrl in a ReportRequest, posts it asynchronously and leaves the outcome to
 * ReportCallback.
 */
package app.report.refresh;

import android.os.Handler;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.glide.CrashReporter;
import app.model.HttpClientFactory;
import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import okhttp3.FormBody;
import okhttp3.Request;

import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

public class BrivaTorReportManager {
    /**
     * Events waiting for the next send; flushTask and ReportTask both pass it to
     * CacheRecord.fromRequests and then clear it.
     */
    public List<Map<String, String>> pendingEvents;
    /**
     * Delay between periodic flushes; a value of zero or less stops flushTask from rescheduling
     * itself.
     */
    public int flushIntervalMs;
    /**
     * Count of pending events at which ReportTask sends at once instead of waiting for the timer.
     */
    public int batchSize;
    public boolean periodic;
    /**
     * Upload endpoint. It is empty until ReportTask fills it from config, and sendBatch drops
     * batches while it is empty.
     */
    public String reportUrl;
    public boolean enabled;
    public Runnable flushTask;
    public Handler handler;

    /**
     * Holder idiom: instance is built the first time Holder is touched, and class initialization
     * guarantees it is constructed only once.
     */
    public static class Holder {
        public static final BrivaTorReportManager instance;

        static {
            AppMethodBeat.i(24797);
            instance = new BrivaTorReportManager();
            AppMethodBeat.o(24797);
        }
    }

    private BrivaTorReportManager() {
        this.pendingEvents = TraceHelper.newArrayList(24806);
        this.flushIntervalMs = 15000;
        this.batchSize = 5;
        this.periodic = true;
        this.reportUrl = "";
        this.enabled = true;
        // Flushes pending events, then reposts itself; calling removeCallbacks first keeps at most
        // one queued copy on the handler.
        this.flushTask = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(24794);
                if (BrivaTorReportManager.this.pendingEvents != null && BrivaTorReportManager.this.pendingEvents.size() > 0) {
                    BrivaTorReportManager brivaTorReportManager = BrivaTorReportManager.this;
                    brivaTorReportManager.sendBatch(CacheRecord.fromRequests(brivaTorReportManager.pendingEvents));
                    BrivaTorReportManager.this.pendingEvents.clear();
                }
                if (BrivaTorReportManager.this.periodic && BrivaTorReportManager.this.flushIntervalMs > 0) {
                    try {
                        BrivaTorReportManager.this.handler.removeCallbacks(this);
                        BrivaTorReportManager.this.handler.postDelayed(this, (long) BrivaTorReportManager.this.flushIntervalMs);
                    } catch (Exception e) {
                        CrashReporter.recordException2(new RuntimeException(TraceHelper.appendExceptionMessage(e, TraceHelper.newStringBuilderFrom("Handler postDelayed, err="))));
                    }
                }
                AppMethodBeat.o(24794);
            }
        };
        ShadowHandlerThread thread = new ShadowHandlerThread("o2o-thread", 10, "\u200bcom.alnevia.report.brivator.BrivaTorReportManager");
        thread.setName(ShadowThread.makeThreadName(thread.getName(), "\u200bcom.alnevia.report.brivator.BrivaTorReportManager"));
        // The thread must be started before getLooper() so the Handler below has a looper to bind
        // to.
        thread.start();
        this.handler = new Handler(thread.getLooper());
        AppMethodBeat.i(24816);
        AppUtilsKt.scheduleRunnable(new ConfigLoader(this));
        AppMethodBeat.o(24816);
        AppMethodBeat.o(24806);
    }

    public void sendBatch(CacheRecord record) {
        AppMethodBeat.i(24818);
        // A null record is ignored. If reportUrl is empty or there is no batch, the request is
        // logged as invalid params and dropped.
        if (record != null) {
            ReportRequest request = new ReportRequest(record, this.reportUrl);
            AppMethodBeat.i(38998);
            if (!TextUtils.isEmpty(request.reportUrl)) {
                CacheRecord batch = request.batch;
                if (batch != null) {
                    String url = request.reportUrl;
                    String postBody = batch.reportLog;
                    ReportCallback callback = new ReportCallback(request);
                    AppMethodBeat.i(39000);
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    // The batch's reportLog goes in a form field named requests; with no log text
                    // the builder keeps OkHttp's default GET.
                    if (postBody != null && postBody.length() > 0) {
                        FormBody formBody = new FormBody.Builder().add("requests", postBody).build();
                        builder.method("POST", formBody);
                    }
                    // Enqueue is asynchronous: this returns at once, and ReportCallback receives
                    // the result later.
                    FirebasePerfOkHttpClient.enqueue(HttpClientFactory.INSTANCE.getMainClient().newCall(builder.build()), callback);
                    AppMethodBeat.o(39000);
                    AppMethodBeat.o(38998);
                } else {
                    LogRecorder.d(6, "O2OReport", "invalid params");
                    AppMethodBeat.o(38998);
                }
            } else {
                LogRecorder.d(6, "O2OReport", "invalid params");
                AppMethodBeat.o(38998);
            }
        }
        AppMethodBeat.o(24818);
    }
}
