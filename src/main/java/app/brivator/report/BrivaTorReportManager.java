package app.brivator.report;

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

import z.a0_2;

public class BrivaTorReportManager {

    /**
     * Holder class. The manager and its handler thread are created on first access to INSTANCE.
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
     * Defaults of 15 s and 5 reports apply until ConfigRefreshTask overwrites them.
     */
    public int intervalMs = 15000;
    public int batchSize = 5;
    public boolean periodicEnabled = true;
    /**
     * Empty until ReportEnqueueTask fills it. Uploads with an empty URL are skipped and logged.
     */
    public String reportUrl = "";
    public boolean reportEnabled = true;
    // uploads the queued reports and reschedules itself while periodic reporting is on
    public Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(34995);
            List<Map<String, String>> queue = reportQueue;
            if (queue != null && queue.size() > 0) {
                BrivaTorCache cache = BrivaTorCache.fromReports(reportQueue);
                uploadReports(cache);
                reportQueue.clear();
            }
            if (periodicEnabled && intervalMs > 0) {
                try {
                    // Removing first keeps at most one flush pending. A non-positive interval or
                    // periodic mode off stops the cycle.
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, intervalMs);
                } catch (Exception e) {
                    // A failed post is reported instead of thrown, and rescheduling stops there.
                    ErrorReporter.report(new RuntimeException(TracedHelpers.appendMessage(e, TracedHelpers.newStringBuilder("Handler postDelayed, err="))));
                }
            }
            AppMethodBeat.o(34995);
        }
    };
    public Handler handler;

    private BrivaTorReportManager() {
        // Dedicated thread whose looper runs every flush, so flushes run one at a time.
        e.j.a.a.c thread = new e.j.a.a.c("o2o-thread", 10, "\u200bcom.alnevia.report.brivator.BrivaTorReportManager");
        thread.setName(e.j.a.a.d.a(thread.getName(), "\u200bcom.alnevia.report.brivator.BrivaTorReportManager"));
        thread.start();
        handler = new Handler(thread.getLooper());
        AppMethodBeat.i(35018);
        CoroutineUtils.runAsync(new ConfigRefreshTask(this));
        AppMethodBeat.o(35018);
        AppMethodBeat.o(35006);
    }

    /**
     * Sends the cache's log as the form field "requests" without blocking. A null cache does
     * nothing.
     */
    public void uploadReports(BrivaTorCache cache) {
        AppMethodBeat.i(35020);
        if (cache != null) {
            ReportRequest request = new ReportRequest(cache, reportUrl);
            AppMethodBeat.i(47991);
            if (!TextUtils.isEmpty(request.reportUrl) && request.handler != null) {
                String url = request.reportUrl;
                String body = request.handler.reportLog;
                ReportCallback callback = new ReportCallback(request);
                AppMethodBeat.i(47997);
                a0_2.a builder = new a0_2.a();
                builder.g(url);
                // A null or empty body leaves the request without a form body.
                if (body != null && body.length() > 0) {
                    ArrayList<String> names = new ArrayList<>();
                    ArrayList<String> values = new ArrayList<>();
                    names.add(z.t_2.c("requests", " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                    values.add(z.t_2.c(body, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                    z.q_2 formBody = new z.q_2(names, values);
                    t.w.c.k_2.d(formBody, "Builder().add(\"requests\", postBody).build()");
                    builder.f("POST", formBody);
                }
                // Returns at once. ReportCallback handles the result.
                FirebasePerfOkHttpClient.enqueue(j.a.a.a.a.b.u0().a(builder.a()), callback);
                AppMethodBeat.o(47997);
                AppMethodBeat.o(47991);
            } else {
                LogRecorder.d(Log.ERROR, "O2OReport", "invalid params");
                AppMethodBeat.o(47991);
            }
        }
        AppMethodBeat.o(35020);
    }

}
