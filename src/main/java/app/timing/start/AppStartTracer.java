/*
 * Times a cold start through activity lifecycle callbacks, measured from StartTimerHolder's
 * baseline at the first activity creation and the first resume. A creation later than one minute
 * marks the start slow. A start that is neither slow nor timed out is reported on resume, which
 * sets AppStartState.reported and runs a ReportAppStartJob with the split durations through
 * AppUtilsKt.execute. StartDeadlineTask marks the trace timed out if no activity was created
 * before it runs.
 */
package app.timing.start;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.startup.StartProvider;

import app.coroutine.CoroutineProvider;
import app.timing.ElapsedClock;
import app.util.AppUtilsKt;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class AppStartTracer implements Application.ActivityLifecycleCallbacks {
    public static final AppStartTracer INSTANCE;
    public static final long startThresholdMillis;
    public static final AppStartTracer nullInstance = null;

    /**
     * Set when the first creation took longer than startThresholdMillis; it then blocks the resume
     * report.
     */
    public boolean isColdStartSlow;
    /**
     * Set by StartDeadlineTask; once true, neither callback records anything.
     */
    public boolean timedOut;
    /**
     * Non-null after the first measured creation, which makes later creations no-ops and stops a
     * deadline task from timing out.
     */
    public ElapsedClock createdTracker;
    public ElapsedClock resumedTracker;
    public boolean registered;
    public Application application;

    public static final class StartDeadlineTask implements Runnable {
        public final AppStartTracer owner;

        public StartDeadlineTask(AppStartTracer appStartTrace) {
            Intrinsics.checkNotNullParameter(appStartTrace, "appStartTrace");
            this.owner = appStartTrace;
        }

        @Override
        public void run() {
            AppStartTracer appStartTrace = this.owner;
            // Only a trace with no created activity yet times out; after the first creation this
            // does nothing.
            if (appStartTrace.createdTracker == null) {
                appStartTrace.timedOut = true;
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        if (!timedOut && createdTracker == null) { // 仅读取首次创建的 Activity
            ElapsedClock endTracker = new ElapsedClock();

            StartTimerHolder startTimerHolder = StartTimerHolder.nullInstance;
            ElapsedClock startTracker = StartTimerHolder.tracker;

            AppMethodBeat.i(30800);
            Intrinsics.checkNotNullParameter(endTracker, "endTracker");
            // For example, a baseline of 1000 and creation at 4000 gives 3000 ms, under 60000, so
            // the start is not slow.
            long startMillis = endTracker.timestamp - startTracker.timestamp;
            AppMethodBeat.o(30800);
            if (startMillis > startThresholdMillis) {
                isColdStartSlow = true;
            }

            createdTracker = endTracker;
        }
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (this) { // 启动不算快的话，就不用埋点了...
            Intrinsics.checkNotNullParameter(activity, "activity");

            // Only the first resume is measured; later resumes skip this block but still run the
            // unregister check below.
            if (!timedOut && resumedTracker == null && !isColdStartSlow) {
                ElapsedClock endTracker = new ElapsedClock();

                String activityName = activity.getClass().getSimpleName();
                StartTimerHolder startTimerHolder = StartTimerHolder.nullInstance;
                ElapsedClock startTracker = StartTimerHolder.tracker;
                AppMethodBeat.i(30800);
                Intrinsics.checkNotNullParameter(endTracker, "endTracker");
                // Measured again from the same baseline, e.g. a baseline of 1000 and a resume at
                // 5000 gives 4000 ms, which includes the creation interval.
                long startMillis = endTracker.timestamp - startTracker.timestamp;
                AppMethodBeat.o(30800);

                // Splits the start using NewsApplication and StartProvider timestamps: launch
                // minus created, resume minus launch, and created minus the provider start time.
                long applicationSpendTime = NewsApplication.launchElapsedTime - NewsApplication.createdElapsedTime;
                long launcherDelay = endTracker.timestamp - NewsApplication.launchElapsedTime;
                long applicationDelay = NewsApplication.createdElapsedTime - StartProvider.getStartTime();

                // Set before the job is handed to execute, so an AppStartReporter invoked after
                // this point sees true.
                AppStartState.reported = true;

                AppUtilsKt.execute(() -> new ReportAppStartJob(startMillis, applicationSpendTime, launcherDelay, activityName, applicationDelay).reportAppStart());

                resumedTracker = endTracker;
            }

            if (registered) {
                // Java monitors are reentrant, so this inner block on the lock already held is
                // entered at once.
                synchronized (this) {
                    if (registered) {
                        Application application = this.application;
                        if (application != null) {
                            // Unregistering after the first resume stops further callbacks. When
                            // application is null, only the flag is cleared.
                            application.unregisterActivityLifecycleCallbacks(this);
                        }

                        registered = false;
                    }
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    static {
        startThresholdMillis = TimeUnit.MINUTES.toMillis(1L); // 一分钟内
        INSTANCE = new AppStartTracer();
    }
}
