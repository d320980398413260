/*
 * When reporting is enabled, turns per-task startup timings into one app_start_task report. Each
 * task adds a name_Wait value (start minus enqueue) and a name_Run value (end minus start). The
 * report is posted to the main thread 500 ms later.
 */
package app.startup

import app.report.ReportRequest
import app.report.ReportSampling
import app.trace.start.ActivityStartReport
import app.threads.MainThreadHandler
import outline.Outlines
import taskstarter.listener.CostTimesListener
import taskstarter.model.CostTimesModel

class StartupCostReporter : CostTimesListener {
    override fun onCostTimes(costTimesModels: List<CostTimesModel>) {
        if (ReportSampling.isReportEnabled()) {
            val requestBuilder = ReportRequest.Builder()
            requestBuilder.eventName = "app_start_task"
            for (model in costTimesModels) {
                // Example: enqueued at 100, started at 130 and ended at 190 gives Wait 30 and Run
                // 60.
                requestBuilder.addObjectExtra(
                    Outlines.appendAndBuild(StringBuilder(), model.taskName, "_Wait"),
                    model.startTime - model.enqueueTime
                )
                requestBuilder.addObjectExtra(
                    Outlines.appendAndBuild(StringBuilder(), model.taskName, "_Run"),
                    model.endTime - model.startTime
                )
            }
            MainThreadHandler.postDelayed(500L, ActivityStartReport(requestBuilder))
        }
    }
}
