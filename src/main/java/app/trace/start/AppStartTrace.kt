/*
 * Measures the app start once through activity lifecycle callbacks. The first created activity
 * records a tracker and marks slowStart when more than a minute has passed since AppLaunch. The
 * first resumed activity of a start that is neither slow nor timed out computes durations, sets
 * StartFlags.enabled and launches reportAppStart on AppDispatchers. StartCheckTask sets timedOut
 * if no activity was created by the time it runs. The instance monitor guards the shared fields.
 */
package app.trace.start

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.trace.ElapsedTracker
import app.coroutine.AppDispatchers
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.startup.StartProvider
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class AppStartTrace : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Single shared instance; the fields below are state for the one process start.
         */
        val INSTANCE = AppStartTrace()

        // Starts slower than this are not reported
        private val timeoutMillis = TimeUnit.MINUTES.toMillis(1L)
    }

    var slowStart = false

    var timedOut = false

    /**
     * When set, the next resume removes these callbacks from application.
     */
    var needUnregister: Boolean = false

    var application: Application? = null
    var createTracker: ElapsedTracker? = null
    var resumeTracker: ElapsedTracker? = null

    @Synchronized
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Once timed out, later creations are ignored.
        if (timedOut) {
            return
        }
        // Only the first created activity counts.
        if (createTracker != null) {
            return
        }
        val tracker = ElapsedTracker()
        AppMethodBeat.i(40823)
        val launchDuration = tracker.timestampMillis - AppLaunch.launchTracker.timestampMillis
        AppMethodBeat.o(40823)
        // Example: launch at 1000 ms and creation at 61500 ms give 60500 ms, which exceeds 60000
        // and sets slowStart.
        if (launchDuration > timeoutMillis) {
            slowStart = true
        }
        createTracker = tracker
    }

    @Synchronized
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        synchronized(this) {
            // Only the first resumed activity of a start that was neither timed out nor slow is reported
            if (!timedOut && resumeTracker == null && !slowStart) {
                val tracker = ElapsedTracker()

                AppMethodBeat.i(40823)
                // Time from AppLaunch to the first resume; it is passed as reportAppStart's
                // totalTime.
                val spanStartProvider2App = tracker.timestampMillis - AppLaunch.launchTracker.timestampMillis
                AppMethodBeat.o(40823)
                val activityName = activity.javaClass.simpleName

                val appStartTime = NewsApplication.createdTime - NewsApplication.appStartTime

                val firstActivityTime = tracker.timestampMillis - NewsApplication.createdTime

                // Passed as reportAppStart's startProvider2App, the one duration that is not
                // checked for being positive.
                val providerTime = NewsApplication.appStartTime - StartProvider.getStartRealtime()

                StartFlags.enabled = true

                AppDispatchers.dispatcher().launch {
                    reportAppStart(spanStartProvider2App, appStartTime, firstActivityTime, activityName, providerTime)
                }

                // A non-null resumeTracker makes later resumes skip the report.
                resumeTracker = tracker
            }
            if (needUnregister) {
                // Re-entering the monitor already held is allowed, since JVM locks are reentrant.
                synchronized(this) {
                    if (needUnregister) {
                        application?.unregisterActivityLifecycleCallbacks(this)
                        needUnregister = false
                    }
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    // Marks the trace as timed out when no activity has been created by the time it runs
    class StartCheckTask(val trace: AppStartTrace) : Runnable {

        override fun run() {
            val trace = trace
            // Sets timedOut only when no activity has been created, so later callbacks record and
            // report nothing.
            if (trace.createTracker == null) {
                trace.timedOut = true
            }
        }
    }
}
