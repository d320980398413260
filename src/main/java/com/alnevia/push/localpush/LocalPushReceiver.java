/*
 * Turns device broadcasts into throttled local-push requests. onReceive treats a user unlock
 * (USER_PRESENT), or a USB_STATE broadcast with connected=true, as a trigger: it checks an
 * in-memory minimum gap, reports an "unlock" or "charge" event, calls requestPush and, after an
 * unlock, posts a delayed message that makes ReceiverHandler call requestPush with "screen". That
 * pending message is removed on SCREEN_OFF, when the debug flag is set, and on onStart of the
 * process lifecycle, which the constructor subscribes to on the main thread. requestPush checks a
 * stored-time interval and a daily count limit, then installs a PushResponseCallback and reports
 * "local_push_send".
 */
package com.alnevia.push.localpush;

import kotlin.LazyKt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;

import push.local.LocalPushUtil;
import app.push.component.PushComponents;
import app.push.clickdate.ClickDateManager;

import app.config2.AppContext;
import app.report2.Reporter;
import app.report2.ReporterFacade.MonitorEvent.ReporterProvider;
import app.executor.MainThread;
import app.metrics.ServerClock;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import miui.common.log.LogRecorder;

import java.lang.ref.WeakReference;

public final class LocalPushReceiver extends BroadcastReceiver implements DefaultLifecycleObserver {
    /**
     * Elapsed-realtime milliseconds of the last accepted unlock or charge trigger. It starts at 0,
     * so the first check compares the minimum gap against the time since boot.
     */
    public long lastPushTime;
    /**
     * Application context taken from the first broadcast received while the debug flag is off.
     * While it is null, requestPush installs no callback and sends no report.
     */
    public Context appContext;
    /**
     * DelayProvider runs once, on the first getDelayMillis call, and the value is cached, so later
     * config changes are not seen by this receiver instance.
     */
    public final Lazy delayMillis$delegate;
    /**
     * Cached in the same way as the delay, on the first trigger that reaches the minimum-gap
     * check.
     */
    public final Lazy minIntervalMillis$delegate;

    /**
     * Created on first getHandler call, so no Handler exists until a broadcast or the onStart
     * callback needs one.
     */
    public final Lazy handler$delegate;
    /**
     * Name of the most recent trigger: "unlock", "charge" or "screen".
     */
    public String lastTrigger;

    static {
        AppMethodBeat.i(48016);
        AppMethodBeat.o(48016);
    }

    public LocalPushReceiver() {
        AppMethodBeat.i(48012);
        lastTrigger = "";
        delayMillis$delegate = LazyKt.lazy(DelayProvider.INSTANCE);
        minIntervalMillis$delegate = LazyKt.lazy(MinIntervalProvider.INSTANCE);
        final class HandlerFactory extends Lambda implements Function0 {
            public HandlerFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(47940);
                AppMethodBeat.i(47943);
                // The handler gets only a weak reference, so a pending delayed message does not
                // keep this receiver alive.
                ReceiverHandler receiverHandler = new ReceiverHandler(LocalPushReceiver.this);
                AppMethodBeat.o(47943);
                AppMethodBeat.o(47940);
                return receiverHandler;
            }
        }
        handler$delegate = LazyKt.lazy(new HandlerFactory());
        final class LifecycleRegistration extends Lambda implements Function0 {
            public LifecycleRegistration() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(47974);
                AppMethodBeat.i(47977);
                // Registration runs inside the task posted through MainThread, because
                // ProcessLifecycleOwner's lifecycle accepts observers only on the main thread.
                LifecycleOwner owner = ProcessLifecycleOwner.get();
                owner.getLifecycle().addObserver(LocalPushReceiver.this);
                AppMethodBeat.o(47977);
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(47974);
                return unit;
            }
        }
        // Observe the app process so that a pending "screen" push is cancelled once the app comes to the foreground
        MainThread.INSTANCE.postTask(new LifecycleRegistration());
        AppMethodBeat.o(48012);
    }

    public final Handler getHandler() {
        AppMethodBeat.i(47995);
        Handler handler = (Handler) this.handler$delegate.getValue();
        AppMethodBeat.o(47995);
        return handler;
    }

    /**
     * A result of 0 or less disables both scheduling the delayed screen push and cancelling it on
     * SCREEN_OFF.
     */
    public final long getDelayMillis() {
        AppMethodBeat.i(47986);
        long longValue = ((Number) this.delayMillis$delegate.getValue()).longValue();
        AppMethodBeat.o(47986);
        return longValue;
    }

    /**
     * Runs the push gates for one trigger name. In order, it returns at once when the debug flag
     * is set, requires the stored interval to have passed, and requires the daily count to be
     * below the limit. Only then, and only if appContext is set, does it install the response
     * callback and report the send event with the trigger as "case".
     */
    public final void requestPush(String trigger) {
        AppMethodBeat.i(48006);
        AppMethodBeat.i(48008);
        boolean debug = AppContext.instance.getIsDebug();
        AppMethodBeat.o(48008);
        if (debug) {
            AppMethodBeat.o(48006);
            return;
        }
        LocalPushUtil pushUtil = LocalPushUtil.INSTANCE;
        AppMethodBeat.i(47975);
        AppMethodBeat.i(48128);
        // This is a wall-clock time kept in ClickDateManager storage, separate from the in-memory
        // lastPushTime field. If nothing is stored, 0 is used, so the difference is the current
        // epoch time and the interval passes.
        long lastPushTime = ClickDateManager.INSTANCE.getStorage().getLong("last_push_time", 0L);
        AppMethodBeat.o(48128);
        long sinceLastPush = System.currentTimeMillis() - lastPushTime;
        int intervalHours = pushUtil.getConfig().getPushDuration();
        // Hours are converted with long arithmetic, so there is no int overflow. Example: a push
        // duration of 2 gives 7200000 ms, and a last push 3 hours ago (10800000 ms) passes.
        // Math.abs makes a stored time in the future count by its distance too.
        boolean intervalPassed = Math.abs(sinceLastPush) > intervalHours * 3600000L;
        AppMethodBeat.o(47975);
        if (intervalPassed) {
            AppMethodBeat.i(47982);
            int maxPushCount = pushUtil.getConfig().getPushCount();
            // Equal counts already block. With a limit of 3 and 3 pushes today, nothing more is
            // requested.
            boolean limitReached = pushUtil.getTodayPushCount() >= maxPushCount;
            AppMethodBeat.o(47982);
            if (!limitReached) {
                Context context = this.appContext;
                if (context != null) {
                    // The callback keeps the application context and the trigger, so the response
                    // is shown or reported under this trigger.
                    PushComponents.getConfig().setCallback(new PushResponseCallback(context, trigger));
                    AppMethodBeat.i(47981);
                    AppMethodBeat.i(49498);
                    // The lazy resolves ReporterProvider once, so the three getValue calls below
                    // share one reporter. A null reporter skips each step without failing.
                    Lazy reporterLazy = LazyKt.lazy(ReporterProvider.INSTANCE);
                    AppMethodBeat.o(49498);
                    AppMethodBeat.i(49484);
                    AppMethodBeat.i(49482);
                    Reporter reporter = (Reporter) reporterLazy.getValue();
                    AppMethodBeat.o(49482);
                    if (reporter != null) {
                        reporter.removeTag("local_push_send");
                    }
                    AppMethodBeat.o(49484);
                    AppMethodBeat.i(49486);
                    AppMethodBeat.i(49482);
                    Reporter paramReporter = (Reporter) reporterLazy.getValue();
                    AppMethodBeat.o(49482);
                    if (paramReporter != null) {
                        paramReporter.put("case", trigger);
                    }
                    AppMethodBeat.o(49486);
                    AppMethodBeat.i(49494);
                    AppMethodBeat.i(49482);
                    Reporter sendReporter = (Reporter) reporterLazy.getValue();
                    AppMethodBeat.o(49482);
                    if (sendReporter != null) {
                        sendReporter.send();
                    }
                    AppMethodBeat.o(49494);
                    AppMethodBeat.o(47981);
                }
            }
        }
        AppMethodBeat.o(48006);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppMethodBeat.i(48002);
        LogRecorder.d(3, "LocalPushReceiver", "action= " + intent.getAction());
        AppMethodBeat.i(48008);
        boolean debug = AppContext.instance.getIsDebug();
        AppMethodBeat.o(48008);
        // With the debug flag set, any pending screen push is dropped and appContext is not
        // captured, so requestPush stays inert.
        if (debug) {
            getHandler().removeMessages(0);
            AppMethodBeat.o(48002);
            return;
        }
        // Only the first context is kept; its application context is stored because the callback
        // may outlive this broadcast.
        if (this.appContext == null) {
            this.appContext = context.getApplicationContext();
        }
        Bundle extras;
        // Unlocking the device or connecting USB may trigger a local push
        if (!Intrinsics.areEqual("android.intent.action.USER_PRESENT", intent.getAction())
                && (!Intrinsics.areEqual("android.hardware.usb.action.USB_STATE", intent.getAction())
                || (extras = intent.getExtras()) == null || !extras.getBoolean("connected"))) {
            // If the screen turns off before the delay expires, the pending screen push is removed
            // and never fires.
            if (Intrinsics.areEqual("android.intent.action.SCREEN_OFF", intent.getAction()) && getDelayMillis() > 0L) {
                getHandler().removeMessages(0);
            }
        } else {
            // Example: with a 60000 ms minimum, an unlock 30000 ms after the last accepted trigger
            // returns here without reporting or pushing.
            long sinceLastPush = SystemClock.elapsedRealtime() - this.lastPushTime;
            AppMethodBeat.i(47991);
            long minIntervalMillis = ((Number) this.minIntervalMillis$delegate.getValue()).longValue();
            AppMethodBeat.o(47991);
            if (sinceLastPush < minIntervalMillis) {
                AppMethodBeat.o(48002);
                return;
            }
            // Only USER_PRESENT or a connected USB_STATE reach this branch, so anything that is
            // not an unlock is a charge trigger.
            boolean unlocked = Intrinsics.areEqual("android.intent.action.USER_PRESENT", intent.getAction());
            String str = "unlock";
            if (unlocked) {
                AppMethodBeat.i(47992);
                AppMethodBeat.i(49498);
                Lazy reporterLazy = LazyKt.lazy(ReporterProvider.INSTANCE);
                AppMethodBeat.o(49498);
                AppMethodBeat.i(49484);
                AppMethodBeat.i(49482);
                Reporter reporter = (Reporter) reporterLazy.getValue();
                AppMethodBeat.o(49482);
                if (reporter != null) {
                    reporter.removeTag("unlock");
                }
                AppMethodBeat.o(49484);
                // The unlock and charge events both take time_stage from ServerClock.
                Long timeStage = ServerClock.now();
                AppMethodBeat.i(49486);
                AppMethodBeat.i(49482);
                Reporter paramReporter = (Reporter) reporterLazy.getValue();
                AppMethodBeat.o(49482);
                if (paramReporter != null) {
                    paramReporter.put("time_stage", timeStage);
                }
                AppMethodBeat.o(49486);
                AppMethodBeat.i(49494);
                AppMethodBeat.i(49482);
                Reporter sendReporter = (Reporter) reporterLazy.getValue();
                AppMethodBeat.o(49482);
                if (sendReporter != null) {
                    sendReporter.send();
                }
                AppMethodBeat.o(49494);
                AppMethodBeat.o(47992);
            } else {
                AppMethodBeat.i(47997);
                AppMethodBeat.i(49498);
                Lazy reporterLazy = LazyKt.lazy(ReporterProvider.INSTANCE);
                AppMethodBeat.o(49498);
                AppMethodBeat.i(49484);
                AppMethodBeat.i(49482);
                Reporter reporter = (Reporter) reporterLazy.getValue();
                AppMethodBeat.o(49482);
                if (reporter != null) {
                    reporter.removeTag("charge");
                }
                AppMethodBeat.o(49484);
                Long timeStage = ServerClock.now();
                AppMethodBeat.i(49486);
                AppMethodBeat.i(49482);
                Reporter paramReporter = (Reporter) reporterLazy.getValue();
                AppMethodBeat.o(49482);
                if (paramReporter != null) {
                    paramReporter.put("time_stage", timeStage);
                }
                AppMethodBeat.o(49486);
                AppMethodBeat.i(49494);
                AppMethodBeat.i(49482);
                Reporter sendReporter = (Reporter) reporterLazy.getValue();
                AppMethodBeat.o(49482);
                if (sendReporter != null) {
                    sendReporter.send();
                }
                AppMethodBeat.o(49494);
                AppMethodBeat.o(47997);
                str = "charge";
            }
            // lastPushTime is updated after requestPush even when requestPush stopped at one of
            // its own gates. The minimum gap therefore counts from every accepted broadcast, not
            // only from successful pushes.
            this.lastTrigger = str;
            requestPush(str);
            this.lastPushTime = SystemClock.elapsedRealtime();
            // After an unlock, schedule a further "screen" push unless the app is opened first
            if (Intrinsics.areEqual("android.intent.action.USER_PRESENT", intent.getAction()) && getDelayMillis() > 0L) {
                // Message what 0 is the only one used. onStart, SCREEN_OFF and the debug path all
                // remove it by that code.
                getHandler().sendEmptyMessageDelayed(0, getDelayMillis());
            }
        }
        AppMethodBeat.o(48002);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        AppMethodBeat.i(47998);
        // When the app process reaches STARTED, the user is in the app, so the pending screen push
        // is cancelled.
        getHandler().removeMessages(0);
        AppMethodBeat.o(47998);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * Runs on the main looper, so the delayed screen push calls requestPush on the main thread.
     */
    public static final class ReceiverHandler extends Handler {
        public WeakReference<LocalPushReceiver> receiverRef;

        public ReceiverHandler(LocalPushReceiver localPushReceiver) {
            super(Looper.getMainLooper());
            AppMethodBeat.i(47954);
            this.receiverRef = new WeakReference<>(localPushReceiver);
            AppMethodBeat.o(47954);
        }

        @Override
        public void handleMessage(Message message) {
            AppMethodBeat.i(47950);
            // If the receiver has been garbage-collected, the message is dropped silently. The
            // message code is not checked, so any message here triggers a screen push.
            LocalPushReceiver localPushReceiver = this.receiverRef.get();
            if (localPushReceiver != null) {
                localPushReceiver.lastTrigger = "screen";
                AppMethodBeat.i(48024);
                localPushReceiver.requestPush("screen");
                AppMethodBeat.o(48024);
            }
            AppMethodBeat.o(47950);
        }
    }
}
