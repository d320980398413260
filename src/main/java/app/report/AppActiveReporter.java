/*
 * Sends a "total_app_active" event typed frontend or backend, with report_time app_start or
 * timed_task. AppStartTask and TimedTaskConsumer both call report, which picks the type from the
 * foreground flag. reportAppActive then drops the event when ReportConfig.isUnderLimit is false.
 * Otherwise it sends only common parameters, adds Sensors if the wrapper allows it, and keeps the
 * builder's Firebase default.
 */
package app.report;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.executor.MainThread;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import miui.common.log.LogRecorder;

public final class AppActiveReporter {

    public static Disposable disposable;

    public static final AppActiveReporter INSTANCE = new AppActiveReporter();

    /**
     * Reports the start once the main thread is idle, then the foreground state every 30 minutes
     * ("timed_task") for as long as the process lives; a second call keeps the running timer.
     */
    public static void init() {
        MainThread.post(AppStartTask.INSTANCE);
        if (disposable == null) {
            disposable = Observable.interval(30L, 30L, TimeUnit.MINUTES)
                    .subscribe(TimedTaskConsumer.INSTANCE, ErrorConsumer.INSTANCE);
        }
    }

    public static final void report(AppActiveReporter $this, boolean isInForeground, String times) {
        if (isInForeground) {
            $this.reportAppActive("frontend", times);
        } else {
            $this.reportAppActive("backend", times);
        }
    }

    public final void reportAppActive(String type, String times) {
        //判断是否允许上报
        if (!ReportConfig.isUnderLimit()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("report_time", times);

        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "total_app_active";
        ReportEvent report = builder
                .addCommonParams(params)
                .enableSensors()
                .build();
        // dispatch only queues a ReportTask on the app executor, so nothing is sent on the calling
        // thread.
        report.dispatch();
        LogRecorder.d(3, "AppActiveReportHelper", "reportTotalAppActive\uff1a" + type + ", " + times);
    }
}
