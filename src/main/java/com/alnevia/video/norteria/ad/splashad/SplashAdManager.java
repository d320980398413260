/*
 * Decides when to show a splash ad on cold and warm starts by watching activity lifecycle
 * callbacks and a LifecycleOwner's onStart. Activity callbacks keep static state: the last paused
 * and resumed activity, a count of live transition activities, and flags for a scheme-filter
 * launch and a shared stream. onStart and activity creation or destruction call checkAndShowAd,
 * which applies SplashAdStats' open-insert limits, reports readiness to the lazily built listener,
 * and shows the SDK ad or routes to "/app/warm". When a transition activity is on top at onStart,
 * the warm-start check waits until the last one is destroyed.
 */
package com.alnevia.video.norteria.ad.splashad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAd;
import com.alnevia.cache.CacheManagerActivity;
import com.alnevia.homepage.SplashActivity;
import com.alnevia.homepage.WarmActivity;
import com.alnevia.push.PushTransitionActivity;
import com.alnevia.router.SchemeFilterActivity;
import com.alnevia.video.norteria.VerticalVideoDetailActivity;

import app.startup.events.TrackEventListener;
import app.trace.util.TraceHelper;
import app.util.ActivityStack;
import splash.ad.SplashAdStats;

import kotlin.Lazy;

import miui.common.log.LogRecorder;

public final class SplashAdManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Transition activities created and not yet destroyed; a deferred warm-start check runs when
     * this drops to zero.
     */
    public static int activityCount;
    public static final SplashAdManager INSTANCE;
    /**
     * Set when a scheme-filter launch carries an EXTRA_STREAM Uri; the next onStart consumes it
     * and shows nothing.
     */
    public static boolean hasSharedStream;
    /**
     * Non-null only between an activity's onPause and the next onStop, so an activity created in
     * that window can see the one it replaces.
     */
    public static Activity pausedActivity;
    /**
     * Set by onStart when a transition activity is on top; cleared when the last transition
     * activity is destroyed.
     */
    public static boolean pendingWarmStart;
    public static Activity resumedActivity;
    /**
     * True from a scheme-filter activity's creation until a transition activity is created or the
     * scheme-filter activity is destroyed.
     */
    public static boolean schemeFilterLaunched;
    /**
     * Built by Initializer on first getValue and shared by getEventListener and checkAndShowAd.
     */
    public static final Lazy stateLazy$delegate;
    /**
     * Consumed by the next onStart, which then shows nothing.
     */
    public static boolean skipNextStart;
    // When the app last left for an ad click; written by the slide ad and browser callers.
    public static long lastPauseTime;

    static {
        AppMethodBeat.i(32593);
        INSTANCE = new SplashAdManager();
        stateLazy$delegate = kotlin.LazyKt.lazy(Initializer.INSTANCE);
        AppMethodBeat.o(32593);
    }

    private SplashAdManager() {
    }

    // Gives access to the lazily created event listener.
    public static final TrackEventListener getEventListener(SplashAdManager manager) {
        // The manager argument is not read; the cast relies on Initializer's reporter being a
        // TrackEventListener.
        AppMethodBeat.i(32597);
        AppMethodBeat.i(32509);
        TrackEventListener value = (TrackEventListener) stateLazy$delegate.getValue();
        AppMethodBeat.o(32509);
        AppMethodBeat.o(32597);
        return value;
    }

    /**
     * Scene is "coldstart" or "warmstart"; any other string can pass the global limits but never
     * shows. showSplash matters only for a ready warm start, which it routes to "/app/warm"
     * instead of the given activity.
     */
    public final void checkAndShowAd(Activity activity, String str, boolean showSplash) {
        AppMethodBeat.i(32562);
        LogRecorder.d(3, "SplashAdManager", "checkShowAd,scene:" + str + "  showSplash:" + showSplash);
        SplashAdStats splashAdStats = SplashAdStats.INSTANCE;
        AppMethodBeat.i(32535);
        long currentTimeMillis = System.currentTimeMillis();
        AppMethodBeat.i(32555);
        boolean z;
        // A disabled config blocks everything, while a zero max or interval means no limit. For
        // example, maxTotalCount 5 with 3 cold and 2 warm starts gives 5 >= 5, so nothing shows;
        // with showInterval 30, the later start time must be at least 30000 ms ago.
        if (!splashAdStats.getMintOpenInsertConfig().isEnabled()) {
            z = false;
        } else if (splashAdStats.getMintOpenInsertConfig().getMaxTotalCount() != 0
                && splashAdStats.getColdStartCount() + splashAdStats.getWarmStartCount() >= splashAdStats.getMintOpenInsertConfig().getMaxTotalCount()) {
            z = false;
        } else {
            z = splashAdStats.getMintOpenInsertConfig().getShowInterval() == 0
                    || splashAdStats.getMintOpenInsertConfig().getShowInterval() * 1000 <= currentTimeMillis - Math.max(splashAdStats.getColdStartTime(), splashAdStats.getWarmStartTime());
        }
        AppMethodBeat.o(32555);
        boolean shouldShow = false;
        if (z) {
            AppMethodBeat.i(32560);
            // The hash only preselects a branch; equals still decides the scene.
            int hashCode = str.hashCode();
            if (hashCode != -1758266115) {
                // Cold start also needs its own interval and count: with coldStartInterval 60 and
                // the last cold start 40 s ago, 40000 < 60000 and no ad shows.
                shouldShow = hashCode == 1667875838 && str.equals("coldstart")
                        && (splashAdStats.getMintOpenInsertConfig().getColdStartInterval() == 0
                        || currentTimeMillis - splashAdStats.getColdStartTime() >= splashAdStats.getMintOpenInsertConfig().getColdStartInterval() * 1000)
                        && (splashAdStats.getMintOpenInsertConfig().getColdStartMaxCount() == 0
                        || splashAdStats.getColdStartCount() < splashAdStats.getMintOpenInsertConfig().getColdStartMaxCount());
            } else {
                shouldShow = str.equals("warmstart")
                        && (splashAdStats.getMintOpenInsertConfig().getWarmStartInterval() == 0
                        || currentTimeMillis - splashAdStats.getWarmStartTime() >= splashAdStats.getMintOpenInsertConfig().getWarmStartInterval() * 1000)
                        && (splashAdStats.getMintOpenInsertConfig().getWarmStartMaxCount() == 0
                        || splashAdStats.getWarmStartCount() < splashAdStats.getMintOpenInsertConfig().getWarmStartMaxCount());
            }
            AppMethodBeat.o(32560);
        }
        AppMethodBeat.o(32535);
        if (shouldShow) {
            boolean isReady = SplashAd.isReady(str);
            // Readiness is reported as an open_page event except when the call comes from
            // WarmActivity.
            if (!(activity instanceof WarmActivity)) {
                AppMethodBeat.i(32509);
                TrackEventListener eventListener = (TrackEventListener) stateLazy$delegate.getValue();
                AppMethodBeat.o(32509);
                eventListener.onEventResult("open_page", str, isReady);
            }
            if (isReady) {
                LogRecorder.d(3, "SplashAdManager", TraceHelper.concatTwo("shouldShow,scene:", str));
                if (str.equals("warmstart") && showSplash) {
                    AppMethodBeat.i(25295);
                    ARouter.getInstance().build("/app/warm").withTransition(0, 0).navigation();
                    AppMethodBeat.o(25295);
                } else {
                    SplashAd.showAd(activity, str);
                }
            }
        }
        AppMethodBeat.o(32562);
    }

    public final boolean isTransitionActivity(Activity activity) {
        return (activity instanceof PushTransitionActivity) || (activity instanceof VerticalVideoDetailActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Activity activity2;
        AppMethodBeat.i(32520);
        if (activity instanceof SchemeFilterActivity) {
            schemeFilterLaunched = true;
            Intent intent = activity.getIntent();
            boolean z = false;
            // Only a Uri under Intent.EXTRA_STREAM counts as a shared stream; a missing intent
            // leaves the flag false.
            if ((intent != null ? (Uri) intent.getParcelableExtra("android.intent.extra.STREAM") : null) != null) {
                z = true;
            }
            hasSharedStream = z;
        }
        // Creating a transition activity cancels the pending scheme-filter warm start.
        if (isTransitionActivity(activity)) {
            activityCount++;
            schemeFilterLaunched = false;
        }
        // A splash activity paused but not yet stopped when another activity is created gets the
        // cold-start check on itself.
        Activity activity3 = pausedActivity;
        if (activity3 != null) {
            SplashAdManager splashAdManager = INSTANCE;
            if (activity3 instanceof SplashActivity) {
                activity2 = activity3;
            } else {
                activity2 = null;
            }
            if (activity2 != null) {
                splashAdManager.checkAndShowAd(activity2, "coldstart", false);
            }
        }
        AppMethodBeat.o(32520);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppMethodBeat.i(32551);
        if (isTransitionActivity(activity)) {
            // Reaching zero with a deferred warm start runs it now, without the splash route, on
            // the activity being destroyed.
            int i = activityCount - 1;
            activityCount = i;
            if (i == 0 && pendingWarmStart) {
                pendingWarmStart = false;
                checkAndShowAd(activity, "warmstart", false);
            }
        } else if (activity instanceof SchemeFilterActivity) {
            // A scheme-filter launch that saw no transition activity and no shared stream gets a
            // warm-start check with the splash route when it closes.
            if (schemeFilterLaunched) {
                Intent intent = activity.getIntent();
                if ((intent != null ? (Uri) intent.getParcelableExtra("android.intent.extra.STREAM") : null) == null) {
                    checkAndShowAd(activity, "warmstart", true);
                }
            }
            schemeFilterLaunched = false;
        }
        // Cleared for any destroyed activity, so onStart may then find no activity to show on.
        resumedActivity = null;
        AppMethodBeat.o(32551);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppMethodBeat.i(32536);
        pausedActivity = activity;
        AppMethodBeat.o(32536);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppMethodBeat.i(32530);
        resumedActivity = activity;
        AppMethodBeat.o(32530);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        AppMethodBeat.i(32544);
        AppMethodBeat.o(32544);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppMethodBeat.i(32526);
        // Started activities also count as resumed, so onStart sees the activity coming to the
        // front.
        resumedActivity = activity;
        AppMethodBeat.o(32526);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppMethodBeat.i(32539);
        // Any stop clears it, even when a different activity was paused last.
        pausedActivity = null;
        AppMethodBeat.o(32539);
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        AppMethodBeat.i(32556);
        // Checks run in order and the first match ends the call: shared stream, skipNextStart, ad
        // activity on top, CacheManagerActivity resumed, then an immediate or deferred warm start.
        Activity top = ActivityStack.INSTANCE.getTop();
        Activity target = null;
        Class<?> topClass;
        String name = (top == null || (topClass = top.getClass()) == null) ? null : topClass.getName();
        if (hasSharedStream) {
            hasSharedStream = false;
            AppMethodBeat.o(32556);
            return;
        } else if (skipNextStart) {
            skipNextStart = false;
            AppMethodBeat.o(32556);
            return;
        } else if ((name != null && name.startsWith("com.google")) || "com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.ColumbusActivity".equals(name) || "com.applovin.adview.AppLovinFullscreenActivity".equals(name) || "com.unity3d.services.ads.adunit.AdUnitActivity".equals(name)) {
            LogRecorder.d(4, "SplashAdManager", TraceHelper.concatTwo("ad is shown :", name));
            AppMethodBeat.o(32556);
            return;
        } else {
            Activity activity = resumedActivity;
            if (activity != null && (activity instanceof CacheManagerActivity)) {
                LogRecorder.d(3, "SplashAdManager", "current is CacheManager");
                AppMethodBeat.o(32556);
                return;
            } else if (top == null || !isTransitionActivity(top)) {
                Activity activity2 = resumedActivity;
                if (activity2 != null) {
                    SplashAdManager splashAdManager = INSTANCE;
                    if (!(activity2 instanceof SplashActivity) && !(activity2 instanceof WarmActivity) && !schemeFilterLaunched) {
                        target = activity2;
                    }
                    if (target != null) {
                        splashAdManager.checkAndShowAd(target, "warmstart", true);
                    }
                }
                AppMethodBeat.o(32556);
                return;
            } else {
                // The check waits for onActivityDestroyed to bring activityCount to zero.
                pendingWarmStart = true;
                AppMethodBeat.o(32556);
                return;
            }
        }
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStop(lifecycleOwner);
    }
}
