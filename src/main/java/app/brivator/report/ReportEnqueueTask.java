/*
 * Queues one report map on BrivaTorReportManager and decides when it is sent. Nothing is scheduled
 * while reporting is off or no report URL can be found. In periodic mode a full batch is uploaded
 * at once and the flush timer restarted; otherwise each call pushes the flush 1000 ms into the
 * future.
 */
package app.brivator.report;

import app.report.refresh.CacheRecord;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;

import java.util.Map;
import java.util.Objects;

import miui.common.log.LogRecorder;

public class ReportEnqueueTask implements Runnable {
    public final BrivaTorReportManager manager;
    public final Map params;

    public ReportEnqueueTask(BrivaTorReportManager manager, Map params) {
        this.manager = manager;
        this.params = params;
    }

    @Override
    public void run() {
        BrivaTorReportManager manager = this.manager;
        Map params = this.params;
        AppMethodBeat.i(35001);
        AppMethodBeat.i(35047);
        // A null manager throws NullPointerException here, before anything is queued.
        Objects.requireNonNull(manager);
        AppMethodBeat.i(35014);
        // The map is queued before any check, so it stays queued when reporting is off or the URL
        // is missing, and it is sent with the next upload that happens.
        manager.reportQueue.add(params);
        if (!manager.reportEnabled) {
            AppMethodBeat.o(35014);
        } else {
            if (TextUtils.isEmpty(manager.reportUrl)) {
                // The result is kept in reportUrl, so the gateway is asked again only while
                // reportUrl stays empty.
                manager.reportUrl = TracedHelpers.forwardPairToGateway(35275, "brivator_report_urlIN", "", 35275);
                if (TextUtils.isEmpty(manager.reportUrl)) {
                    LogRecorder.d(Log.ERROR, "BrivaTorReportManager", "reportUrl is null");
                    AppMethodBeat.o(35014);
                    AppMethodBeat.o(35047);
                    AppMethodBeat.o(35001);
                    return;
                }
            }

            if (manager.periodicEnabled) {
                // With batchSize 5, the fifth map sends all five; entries left from earlier calls
                // that returned early make the batch larger.
                if (manager.reportQueue.size() >= manager.batchSize) {
                    CacheRecord report = CacheRecord.fromRequests(manager.reportQueue);
                    manager.uploadReports(report);
                    manager.reportQueue.clear();
                    // Restarting the timer puts the next periodic flush a full interval after this
                    // batch.
                    manager.handler.removeCallbacks(manager.flushTask);
                    manager.handler.postDelayed(manager.flushTask, (long) manager.intervalMs);
                }
            } else {
                // Each call cancels the pending flush and re-posts it, so maps arriving less than
                // a second apart go out together 1000 ms after the last one.
                manager.handler.removeCallbacks(manager.flushTask);
                manager.handler.postDelayed(manager.flushTask, 1000);
            }
            AppMethodBeat.o(35014);
        }

        AppMethodBeat.o(35047);
        AppMethodBeat.o(35001);
    }
}
