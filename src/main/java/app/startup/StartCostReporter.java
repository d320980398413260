/*
 * Turns startup task timings into one report event named app_start_task, but only while the report
 * limit check passes. For each task it records a wait time (from submit to run start) and a run
 * time (from run start to end). The event is handed to a job posted to the main thread after 500
 * ms.
 */
package app.startup;

import app.report.ReportConfig;
import app.report.ReportEvent;
import app.timing.start.AppStartReporter;
import app.kit.startup.listener.TaskCostListener;
import app.kit.startup.model.TaskCostModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.executor.MainThread;

public final class StartCostReporter implements TaskCostListener {
    @Override
    public void onTaskCosts(List<TaskCostModel> list) {
        Intrinsics.checkNotNullParameter(list, "costTimesModels");
        Intrinsics.checkNotNullParameter(list, "costTimesModels");
        if (ReportConfig.isUnderLimit()) {
            ReportEvent.Builder builder = new ReportEvent.Builder();
            builder.eventName = "app_start_task";
            for (TaskCostModel model : list) {
                // Example: task Net submitted at 100, started at 130 and ended at 200 adds
                // Net_Wait = 30 and Net_Run = 70.
                builder.putSensorsParam(model.taskName + "_Wait", model.runStartTime - model.submitTime);
                builder.putSensorsParam(model.taskName + "_Run", model.endTime - model.runStartTime);
            }
            MainThread.INSTANCE.postDelayed(500L, new AppStartReporter(builder));
        }
    }
}
