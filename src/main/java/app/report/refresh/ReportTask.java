/*
 * Adds one event's parameters to the manager's pending list and decides when that list is sent.
 */
package app.report.refresh;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.util.Map;

import miui.common.log.LogRecorder;

public class ReportTask implements Runnable {
    public final BrivaTorReportManager reporter;
    public final Map<String, String> params;

    public ReportTask(BrivaTorReportManager brivaTorReportManager, Map<String, String> map) {
        this.reporter = brivaTorReportManager;
        this.params = map;
    }

    @Override
    public void run() {
        AppMethodBeat.i(24799);
        BrivaTorReportManager reporter = this.reporter;
        AppMethodBeat.i(24836);
        AppMethodBeat.i(24811);
        // The event is queued before any check, so while reporting is disabled or no URL is known,
        // events build up until a later flush.
        reporter.pendingEvents.add(this.params);
        if (!reporter.enabled) {
            AppMethodBeat.o(24811);
        } else if (TextUtils.isEmpty(reporter.reportUrl)
                && TextUtils.isEmpty(reporter.reportUrl = app.trace.util.TracedHelpers.forwardPairToGateway(25071, "brivator_report_urlIN", "", 25071))) {
            // An empty reportUrl is looked up from config under brivator_report_urlIN and stored
            // on the manager as a side effect; if it is still empty, nothing is scheduled.
            LogRecorder.d(6, "BrivaTorReportManager", "reportUrl is null");
            AppMethodBeat.o(24811);
        } else {
            if (reporter.periodic) {
                // In periodic mode the list is sent as soon as it reaches batchSize (with the
                // default 5, on the fifth event), and the flush timer restarts.
                if (reporter.pendingEvents.size() >= reporter.batchSize) {
                    reporter.sendBatch(CacheRecord.fromRequests(reporter.pendingEvents));
                    reporter.pendingEvents.clear();
                    reporter.handler.removeCallbacks(reporter.flushTask);
                    reporter.handler.postDelayed(reporter.flushTask, reporter.flushIntervalMs);
                }
            } else {
                // Otherwise each event pushes the flush one second later, so a burst goes out as
                // one batch one second after its last event.
                reporter.handler.removeCallbacks(reporter.flushTask);
                reporter.handler.postDelayed(reporter.flushTask, 1000L);
            }
            AppMethodBeat.o(24811);
        }
        AppMethodBeat.o(24836);
        AppMethodBeat.o(24799);
    }
}
