/*
 * Follows activity lifecycle events to keep a process-wide count of started activities, from which
 * foreground state is derived, and to push and remove activities on ActivityStack. The first start
 * after the count was zero sends start and user-data reports and stamps three active-time
 * preferences. The last stop clears inForeground and posts an event. The first resume while no
 * privacy prompt is pending runs the deferred startup work once, gated by
 * StartupInitializer.enabled.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.adjust.sdk.Adjust
import app.util.ActivityStack
import app.core.util.AppUtils
import kotlinx.coroutines.launch
import app.norteria.ActivityCountTracker
import app.core.report.AppStartReportCoroutine
import app.report.AppStartReportTask
import app.core.report.UserDataRequestCoroutine
import app.push.util.ClickDateStore
import app.privacy.PrivacyUtils
import app.startup.ContextInitLambda
import app.startup.initAd
import app.startup.InitLogLambda
import app.startup.StartupFlags
import app.core.startup.StartupInitializer
import app.glide.CrashReporter
import app.coroutine.CoroutineProvider
import common.core.event.EventBus
import app.threads.MainThreadHandler
import miui.common.log.LogRecorder

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Below Android N an ActivityCountTracker is also registered on ActivityStack.trackers, whose
     * list is created on first use.
     */
    init {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val tracker = ActivityCountTracker()
            if (ActivityStack.trackers == null) {
                ActivityStack.trackers = ArrayList()
            }
            ActivityStack.trackers!!.add(tracker)
        }
    }

    companion object {

        /**
         * Raised on each start and lowered on each stop. For example, A starts (0 to 1), B starts
         * (2), A stops (1) and B stops (0); only the first and last steps change inForeground.
         */
        @JvmStatic
        var activeCount = 0

        @JvmStatic
        var inForeground = false

        val isStarted: Boolean
            get() = activeCount != 0
    }

    override fun onActivityPaused(activity: Activity) {
        LogRecorder.d(4, "PagePath", "onActivityPaused:$activity")
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        LogRecorder.d(4, "PagePath", "onActivityResumed:$activity")
        Adjust.onResume()

        // While the privacy prompt is pending nothing below runs, and the enabled flag stays set,
        // so a later resume can still do the startup work.
        if (!PrivacyUtils.isPrivacyPending(activity)) {
            // Cleared before the work is launched, so the startup work runs at most once even
            // though every resume passes this check.
            if (StartupInitializer.enabled) {
                StartupInitializer.enabled = false

                CoroutineProvider.instance.mainScope.launch { initAd(activity) }

                val context = activity.applicationContext
                // These posts go to the main handler in this order, so they run after the current
                // callback returns, one after another in posting order.
                MainThreadHandler.post { StartupFlags.isStartupFinished = true }
                MainThreadHandler.post { ContextInitLambda(context).invoke() }
                MainThreadHandler.post(InitLogLambda.INSTANCE)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogRecorder.d(4, "PagePath", "onActivitySaveInstanceState:$activity")
    }

    override fun onActivityStarted(activity: Activity) {
        // 记录app启动
        if (activeCount++ == 0) {
            inForeground = true
            if (AppStartReportTask.needReport) {
                // The flag is cleared before the launch, so only one start report is sent until
                // the flag is set again.
                AppStartReportTask.needReport = false
                val startTime = System.currentTimeMillis().toString()
                CoroutineProvider.instance.ioScope.launch(block = AppStartReportCoroutine(startTime, null))
            }
            if (AppUtils.shouldRequestUserData()) {
                CoroutineProvider.instance.ioScope.launch(block = UserDataRequestCoroutine(null))
            }
            // One timestamp is read and written to all three keys, so their values stay equal.
            val currentTimeMillis = System.currentTimeMillis()
            ClickDateStore.prefs().putLong("active_time", currentTimeMillis)
            ClickDateStore.prefs().putLong("creator_active_time", currentTimeMillis)
            ClickDateStore.prefs().putLong("today_active_time", currentTimeMillis)
        }
        LogRecorder.d(4, "PagePath", "onActivityStarted:$activity")
    }

    override fun onActivityStopped(activity: Activity) {

        // 用户离开 app
        if (--activeCount == 0) {
            inForeground = false
            EventBus.get().with<String>("slide_first_anim_hide")
                .postValue("pref_slide_guide_first_show")
        }
        LogRecorder.d(4, "PagePath", "onActivityStopped:$activity")
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        ActivityStack.INSTANCE.push(activity)
        LogRecorder.d(4, "PagePath", "onActivityCreated:$activity")
        CrashReporter.logMessage("Created:${activity::class.java.simpleName}@${Integer.toHexString(activity.hashCode())}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.INSTANCE.remove(activity, true, false)
        LogRecorder.d(4, "PagePath", "onActivityDestroyed:$activity")
        CrashReporter.logMessage("Destroyed:${activity::class.java.simpleName}@${Integer.toHexString(activity.hashCode())}")
    }
}
