/*
 * Tracks activity lifecycle across the app. It maintains the activity stack and a debug record of
 * creations and destructions, and counts started activities to detect foreground and background
 * transitions. Those transitions, and the first eligible resume, fire startup work guarded by
 * one-shot flags. The static startedActivityCount is shared by every instance and read by the
 * Companion's isAppVisible. Deferred initialization waits for the first resume where privacy
 * consent is no longer pending.
 */
package app.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.glide.RecordBuffer;
import app.privacy.PrivacyUtils;
import app.push.clickdate.ClickDateManager;
import app.report.AdjustStartJob;
import app.main.report.InitReportJob;
import app.report.InitReporter;
import app.report.ReportSwitch;
import app.norteria.ActivityCountTracker;
import app.startup.ContextInitLambda;
import app.startup.InitAdCoroutineKt;
import app.startup.LazyInitLambda;
import app.startup.StartupConfig;
import app.startup.WebViewPreloadLambda;
import app.startup.ZeroArgInitLambda;
import app.util.ActivityStack;
import app.util.AppUtilsKt;
import app.util.UserUtils;
import app.account.AccountManager2;

import app.coroutine.CoroutineProvider;
import common.core.event.EventBus;
import app.executor.MainThread;

import miui.common.log.LogRecorder;

import java.util.ArrayList;

public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public AppLifecycleCallbacks() {
        // Each AppMethodBeat.i is closed by an o call with the same number, including nested
        // pairs, so any early return added must keep them matched.
        AppMethodBeat.i(38649);
        // Only before Android N is an ActivityCountTracker registered with ActivityStack. The
        // tracker list is created on first use.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ActivityStack activityStack = ActivityStack.INSTANCE;
            ActivityCountTracker tracker = new ActivityCountTracker();
            AppMethodBeat.i(27234);
            if (ActivityStack.trackers == null) {
                ActivityStack.trackers = new ArrayList<>();
            }
            ActivityStack.trackers.add(tracker);
            AppMethodBeat.o(27234);
        }
        AppMethodBeat.o(38649);
    }

    /**
     * Raised by onActivityStarted and lowered by onActivityStopped. Only the 0-to-1 and 1-to-0
     * transitions trigger work. Example: A starts (1, foreground work), B starts (2), A stops (1),
     * B stops (0, background event).
     */
    public static int startedActivityCount;
    /**
     * Set true on the first start and false when the last started activity stops.
     */
    public static boolean appInForeground;
    public static final AppLifecycleCallbacks.Companion COMPANION = new AppLifecycleCallbacks.Companion();


    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppMethodBeat.i(38628);
        ActivityStack.INSTANCE.push(activity);
        LogRecorder.d(4, "PagePath", "onActivityCreated:" + activity);
        // Records a tag such as Created:MainActivity@1a2b3c, the simple class name plus hashCode
        // in hex, so created and destroyed entries for one instance can be matched.
        RecordBuffer.INSTANCE.addRecord(new StringBuilder("Created:").append(activity.getClass().getSimpleName()).append("@").append(Integer.toHexString(activity.hashCode())).toString());
        AppMethodBeat.o(38628);
    }

    public void onActivityDestroyed(Activity activity) {
        AppMethodBeat.i(38647);
        ActivityStack.INSTANCE.remove(activity, true, false);
        LogRecorder.d(4, "PagePath", "onActivityDestroyed:" + activity);
        RecordBuffer.INSTANCE.addRecord(new StringBuilder("Destroyed:").append(activity.getClass().getSimpleName()).append("@").append(Integer.toHexString(activity.hashCode())).toString());
        AppMethodBeat.o(38647);
    }

    public void onActivityPaused(Activity activity) {
        AppMethodBeat.i(38638);
        LogRecorder.d(4, "PagePath", "onActivityPaused:" + activity);
        Adjust.onPause();
        AppMethodBeat.o(38638);
    }

    public void onActivityResumed(Activity activity) {
        AppMethodBeat.i(38635);
        LogRecorder.d(4, "PagePath", "onActivityResumed:" + activity);
        Adjust.onResume();
        // StartupConfig.enabled is cleared before anything launches, so later resumes skip this
        // block unless the flag is set true again. While privacy consent is pending, the work
        // waits for a later resume.
        if (!PrivacyUtils.isPrivacyPending(activity) && StartupConfig.enabled) {
            StartupConfig.enabled = false;
            AppUtilsKt.launchSafely(CoroutineProvider.instance.getMainScope(), null, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> InitAdCoroutineKt.initAd(activity, (kotlin.coroutines.Continuation) continuation), 3);
            // The queued task gets the application context rather than the activity, so it does
            // not hold on to this activity.
            Context applicationContext = activity.getApplicationContext();
            // The four tasks are queued for main-thread idle time in this order.
            MainThread.postIdle(ZeroArgInitLambda.INSTANCE);
            MainThread.postIdle(new ContextInitLambda(applicationContext));
            MainThread.postIdle(WebViewPreloadLambda.INSTANCE);
            MainThread.postIdle(LazyInitLambda.INSTANCE);
        }

        AppMethodBeat.o(38635);
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        AppMethodBeat.i(38646);
        LogRecorder.d(4, "PagePath", "onActivitySaveInstanceState:" + activity);
        AppMethodBeat.o(38646);
    }

    public void onActivityStarted(Activity activity) {
        AppMethodBeat.i(38632);
        // Pre-increment means this block runs only when this start takes the count from 0 to 1.
        if (++startedActivityCount == 1) {
            appInForeground = true;
            boolean reportEnabled = ReportSwitch.enabled;
            AppMethodBeat.i(39357);
            // Clearing ReportSwitch.enabled first means later foreground entries skip the Adjust
            // start job until the flag is set true again.
            if (ReportSwitch.enabled) {
                ReportSwitch.enabled = false;
                // The time is captured here, so the job reports when the app came forward, not
                // when the coroutine gets to run.
                String startTime = String.valueOf(System.currentTimeMillis());
                AppUtilsKt.launchSafely(CoroutineProvider.instance.getComputationScope(), null, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> {
                    new AdjustStartJob(startTime).run();
                    return kotlin.Unit.INSTANCE;
                }, 3);
            }

            AppMethodBeat.o(39357);
            InitReporter initReporter = InitReporter.INSTANCE;
            AppMethodBeat.i(39351);
            // Init reporting is launched only for a logged-in account.
            if (AccountManager2.getInstance().isLoggedIn()) {
                AppUtilsKt.launchSafely(CoroutineProvider.instance.getComputationScope(), null, null, new InitReportJob(null), 3);
            }
            AppMethodBeat.o(39351);
            // One timestamp is written under all three keys, so the three stored times are equal.
            long currentTimeMillis = System.currentTimeMillis();
            ClickDateManager clickDateManager = ClickDateManager.INSTANCE;
            AppMethodBeat.i(48157);
            clickDateManager.getStorage().putLong("active_time", currentTimeMillis);
            AppMethodBeat.o(48157);
            AppMethodBeat.i(48166);
            clickDateManager.getStorage().putLong("creator_active_time", currentTimeMillis);
            AppMethodBeat.o(48166);
            AppMethodBeat.i(48174);
            clickDateManager.getStorage().putLong("today_active_time", currentTimeMillis);
            AppMethodBeat.o(48174);
        }

        LogRecorder.d(4, "PagePath", "onActivityStarted:" + activity);
        AppMethodBeat.o(38632);
    }

    public void onActivityStopped(Activity activity) {
        AppMethodBeat.i(38643);
        // The count drops on every stop. Reaching 0 marks the app as backgrounded and posts the
        // slide-guide event.
        --startedActivityCount;
        if (startedActivityCount == 0) {
            appInForeground = false;
            EventBus.get().with("slide_first_anim_hide").postValue("pref_slide_guide_first_show");
        }

        LogRecorder.d(4, "PagePath", "onActivityStopped:" + activity);
        AppMethodBeat.o(38643);
    }

    public static final class Companion {
        public Companion() {
        }

        public final boolean isAppVisible() {
            AppMethodBeat.i(30453);
            AppMethodBeat.i(30438);
            // Visibility comes from the started count, not appInForeground, so it is true exactly
            // when the count is not zero.
            int count = AppLifecycleCallbacks.startedActivityCount;
            AppMethodBeat.o(30438);
            boolean visible = count != 0;
            AppMethodBeat.o(30453);
            return visible;
        }
    }

    /** Whether the app is in the foreground: at least one activity is started. */
    public static boolean isForeground() {
        return COMPANION.isAppVisible();
    }
}
