/*
 * Turns unlock and USB-connect broadcasts into throttled local push requests, plus a delayed
 * follow-up request after an unlock. onReceive filters the broadcast, applies an in-memory gap and
 * a stored request interval, reports the trigger and calls requestPush. requestPush checks the
 * display settings, the gap since the last shown push and the daily cap before asking
 * AppStateManager for content. The follow-up is message 0 on a main-looper handler, and screen
 * off, restricted mode or the app reaching the foreground cancel it.
 */
package com.alnevia.push.localpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.push.config.PushConfigManager
import push.local.LocalPushUtil
import push.local.PushCallback
import push.notification.LocalNotificationHelper
import app.push.report.PushReportHelper
import app.main.push.request.AppStateManager
import app.push.util.ClickDateStore
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.launch
import lib.common.app.state.AppInfo
import app.coroutine.AppDispatchers
import app.threads.MainThreadHandler
import app.trace3.TimeSync
import lib.common.track.ReportEvent.Companion.TrackerFactoryLoader
import miui.common.log.LogRecorder
import java.lang.ref.WeakReference

class LocalPushReceiver : BroadcastReceiver(), DefaultLifecycleObserver {

    /**
     * Read once per receiver instance. For example, 60 seconds gives 60000 ms, and a value of zero
     * or less turns off the delayed follow-up.
     */
    private val delayMillis by lazy {
        AppMethodBeat.i(60686);
        val millis = LocalPushUtil.getHelper().screenPushDelaySeconds * 1000L;
        AppMethodBeat.o(60686);
        millis
    }

    /**
     * Minimum gap between two handled triggers in milliseconds; for example, 30 seconds gives
     * 30000.
     */
    private val intervalMillis by lazy {
        AppMethodBeat.i(60691);
        val millis = LocalPushUtil.getHelper().actionIntervalSeconds * 1000L;
        AppMethodBeat.o(60691);
        millis
    }

    private var appContext: Context? = null
    /**
     * Starts at 0, so the first trigger passes the gap check once the device has been up longer
     * than intervalMillis.
     */
    private var lastActionTime = 0L //sys time boot time
    private var lastCase = ""
    private val handler: Handler by lazy {
        AppMethodBeat.i(60696);
        ReceiverHandler(this).also {
            AppMethodBeat.o(60696);
        }
    }

    /**
     * Carries the trigger case so the shown notification or the failure report is attributed to
     * unlock, charge or screen.
     */
    private class PushRequestCallback(
        private val context: Context,
        private val requestCase: String
    ) : PushCallback {
        override fun onResult(data: String, push: Boolean) {
            AppMethodBeat.i(60637);
            LogRecorder.d(Log.INFO, "LocalPushReceiver", "localPush rsp=$data");
            val messageHandler = LocalNotificationHelper(context);
            // The notification is shown in a coroutine on the app scope, so onResult returns
            // before the display finishes.
            AppDispatchers.appScope().launch {
                messageHandler.showLocalPush(data, requestCase, push)
            };
            AppMethodBeat.o(60637);
        }

        override fun onError(throwable: Throwable) {
            AppMethodBeat.i(60642);
            // Only the case and the error message are reported; the other two fields are left
            // empty.
            PushReportHelper.reportLocalPushFail(
                "",
                requestCase,
                "",
                "rsp error:${throwable.message}"
            );
            LogRecorder.e(Log.ERROR, "LocalPushReceiver", "requestPush rsp err", throwable);
            AppMethodBeat.o(60642);
        }
    }

    /**
     * Holds the receiver weakly so a pending delayed message does not keep it alive; if the
     * receiver is gone when the message fires, nothing happens.
     */
    private class ReceiverHandler(receiver: LocalPushReceiver) : Handler(Looper.getMainLooper()) {

        var receiverRef: WeakReference<LocalPushReceiver>

        init {
            AppMethodBeat.i(60644);
            receiverRef = WeakReference<LocalPushReceiver>(receiver);
            AppMethodBeat.o(60644);
        }

        override fun handleMessage(msg: Message) {
            AppMethodBeat.i(60660);
            val receiver = receiverRef.get();
            if (receiver != null) {
                receiver.lastCase = "screen";
                AppMethodBeat.i(60717);
                receiver.requestPush("screen")
                AppMethodBeat.o(60717);
            }
            AppMethodBeat.o(60660);
        }

    }

    init {
        AppMethodBeat.i(60682);
        // Posted to the main thread because lifecycle observers must be added there, so
        // registration completes after the constructor returns.
        MainThreadHandler.post { ProcessLifecycleOwner.get().lifecycle.addObserver(this) };
        AppMethodBeat.o(60682);
    }

    /**
     * The app coming to the foreground cancels a pending follow-up, so the screen request fires
     * only while the app stays in the background.
     */
    override fun onStart(owner: LifecycleOwner) {
        AppMethodBeat.i(60700);
        handler.removeMessages(0);
        AppMethodBeat.o(60700);
    }


    override fun onReceive(context: Context, intent: Intent) {
        AppMethodBeat.i(60704);
        var tag = "";
        LogRecorder.d(Log.DEBUG, "LocalPushReceiver", "action= ${intent.action}");
        val restricted = AppInfo.isRestrictedMode();
        if (restricted) {
            handler.removeMessages(0);
            AppMethodBeat.o(60704);
            return;
        };
        if (appContext == null) {
            appContext = context.applicationContext;
        }
        // A missing extras bundle or connected flag counts as not charging.
        val isCharge = "android.hardware.usb.action.USB_STATE" == intent.action && intent.extras?.getBoolean("connected") ?: false;
        if ("android.intent.action.USER_PRESENT" != intent.action && !isCharge) {
            // Screen off cancels the follow-up scheduled by the last unlock, but only when a delay
            // is configured.
            if ("android.intent.action.SCREEN_OFF" == intent.action && delayMillis > 0) {
                handler.removeMessages(0);
            };
            AppMethodBeat.o(60704);
            return;
        };
        if (SystemClock.elapsedRealtime() - lastActionTime < intervalMillis) {
            LogRecorder.d(Log.DEBUG, "LocalPushReceiver", "action time too short");
            AppMethodBeat.o(60704);
            return;
        };
        // Compared against the time stored when requestPush last sent a request. With 2 hours
        // configured, a request made 7,000,000 ms ago still blocks, because the limit is 7,200,000
        // ms.
        if (System.currentTimeMillis() - ClickDateStore.getPrefs().getLong("local_push_request_time", 0L) <= LocalPushUtil.getHelper().requestIntervalHours * 3600000L) {
            LogRecorder.d(Log.DEBUG, "LocalPushReceiver", "request time too short, time = ${System.currentTimeMillis()}");
            AppMethodBeat.o(60704);
            return;
        };
        val isUnlock = "android.intent.action.USER_PRESENT" == intent.action;
        if (isUnlock) {
            tag = "unlock";
            val reporter = lazy(TrackerFactoryLoader);
            reporter.value?.setEventName("unlock");
            reporter.value?.addParam("time_stage", TimeSync.getTimeStage());
            reporter.value?.report();
        } else {
            tag = "charge";
            val reporter = lazy(TrackerFactoryLoader);
            reporter.value?.setEventName("charge");
            reporter.value?.addParam("time_stage", TimeSync.getTimeStage());
            reporter.value?.report();
        };
        lastCase = tag;
        requestPush(tag);
        // Set even when requestPush was blocked, so the gap counts from the last handled trigger,
        // not from the last request.
        lastActionTime = SystemClock.elapsedRealtime();
        val isUserPresent = "android.intent.action.USER_PRESENT" == intent.action;
        if (isUserPresent && delayMillis > 0) {
            // After an unlock, a second request with the case screen is queued. For example, an
            // unlock at elapsed 100000 ms with a 60000 ms delay fires near 160000 ms unless it is
            // cancelled.
            handler.sendEmptyMessageDelayed(0, delayMillis)
        };
        AppMethodBeat.o(60704);
    }

    private fun requestPush(requestCase: String) {
        AppMethodBeat.i(60710);
        val restricted = AppInfo.isRestrictedMode();
        if (restricted) {
            AppMethodBeat.o(60710);
            return;
        };
        if (!PushConfigManager.isPushNeedShow()) {
            LogRecorder.d(Log.DEBUG, "LocalPushReceiver", "requestPush block reason isPushNeedShow = false");
            AppMethodBeat.o(60710);
            return;
        };
        if (!PushConfigManager.isPushNeedDisplay()) {
            LogRecorder.d(Log.DEBUG, "LocalPushReceiver", "requestPush block reason isPushNeedDisplay = false");
            AppMethodBeat.o(60710);
            return;
        };
        // Because of the absolute value, a stored time in the future, such as one left after a
        // clock change, blocks just as a recent one does.
        val sinceLastPush = Math.abs(System.currentTimeMillis() - ClickDateStore.getPrefs().getLong("last_push_time", 0L));
        val helper = LocalPushUtil.getHelper();
        if (sinceLastPush <= helper.pushIntervalHours * 3600000L) {
            AppMethodBeat.o(60710);
            return;
        };
        val helper2 = LocalPushUtil.getHelper();
        // With a cap of 3 and 3 pushes today, the request stops here.
        if (helper2.maxDailyPushCount <= LocalPushUtil.getTodayPushCount()) {
            AppMethodBeat.o(60710);
            return
        };
        val context = appContext;
        // Without a stored application context, nothing is sent and no request time is stored;
        // only onReceive sets the context.
        if (context != null) {
            AppStateManager.getInstance().requestLocalPush(PushRequestCallback(context, requestCase));
            // Stored when the request is sent, before any response arrives, so even a failed
            // request holds off the next trigger for requestIntervalHours.
            ClickDateStore.getPrefs().putLong("local_push_request_time", System.currentTimeMillis());
            LogRecorder.d(Log.DEBUG, "LocalPushReceiver", "localPush request time = ${ClickDateStore.getPrefs().getLong("local_push_request_time", 0L)}");
            val reporter = lazy(TrackerFactoryLoader);
            reporter.value?.setEventName("local_push_send");
            reporter.value?.addParam("case", requestCase);
            reporter.value?.report();
        };
        AppMethodBeat.o(60710);
    }
}
