/*
 * Receives the outcome of a local-push request for one trigger. A result string is logged and
 * passed, with the trigger and the cache flag, to a LocalPushShowTask. That task runs on the IO
 * coroutine scope with a LocalNotificationHelper built from the stored context. An error is
 * reported as a local-push failure tagged with the trigger, and then logged.
 */
package com.alnevia.push.localpush;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import push.local.PushCallback;
import app.push.notification.LocalNotificationHelper;
import app.push.notification.LocalPushShowTask;
import app.push.report.PushReportHelper;
import app.util.AppUtilsKt;

import app.coroutine.CoroutineProvider;

import miui.common.log.LogRecorder;

public final class PushResponseCallback implements PushCallback {
    public final Context context;
    public final String trigger;

    public PushResponseCallback(Context context, String trigger) {
        this.context = context;
        this.trigger = trigger;
    }

    @Override
    public void onResult(String data, boolean isCache) {
        AppMethodBeat.i(47963);
        LogRecorder.d(4, "LocalPushReceiver", "localPush rsp=" + data);
        LocalNotificationHelper notificationHelper = new LocalNotificationHelper(this.context);
        String trigger = this.trigger;
        AppMethodBeat.i(47873);
        // The show work is launched on the IO scope, so onResult returns without waiting for it.
        AppUtilsKt.launch(CoroutineProvider.INSTANCE.getIoScope(), null, null,
                new LocalPushShowTask(notificationHelper, data, trigger, isCache), 3);
        AppMethodBeat.o(47873);
        AppMethodBeat.o(47963);
    }

    @Override
    public void onError(Throwable th2) {
        AppMethodBeat.i(47965);
        // String concatenation turns a null exception message into "rsp error:null".
        PushReportHelper.reportLocalPushFail("", this.trigger, "", "rsp error:" + th2.getMessage());
        LogRecorder.e(6, "LocalPushReceiver", "requestPush rsp err", th2);
        AppMethodBeat.o(47965);
    }
}
