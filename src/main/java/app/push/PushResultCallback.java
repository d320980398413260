/*
 * Bridges the push service's result interface to a PushCallback. Register and unregister results
 * update the shared PushManagerKt.regId before they are forwarded, so the wrapped callback always
 * receives the stored id.
 */
package app.push;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts the push service's result callbacks to a PushCallback. Only register,
 * unregister and error do anything.
 */
public final class PushResultCallback implements ICallBackResultService {
    /**
     * Called on every register and unregister result; a null callback would throw at the first
     * one.
     */
    public final PushCallback callback;

    public PushResultCallback(PushCallback pushCallback) {
        this.callback = pushCallback;
    }

    @Override
    public void onError(int code, String message) {
        AppMethodBeat.i(47686);
        // Errors are only logged; the wrapped callback is not told about them.
        LogRecorder.d(6, "PushManager", "onError()->p0=" + code + ",p1=" + message);
        AppMethodBeat.o(47686);
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
    }

    @Override
    public void onGetPushStatus(int code, int status) {
    }

    @Override
    public void onRegister(int code, String str) {
        AppMethodBeat.i(47672);
        String regId = str;
        // A null id becomes an empty string, so the stored and forwarded id is never null, as
        // PushRegisterCallback requires. The log line still shows the raw value.
        if (regId == null) {
            regId = "";
        }
        AppMethodBeat.i(48220);
        Intrinsics.checkNotNullParameter(regId, "<set-?>");
        PushManagerKt.regId = regId;
        AppMethodBeat.o(48220);
        LogRecorder.d(4, "PushManager", "onRegister regId== " + str);
        this.callback.onRegister(code, PushManagerKt.regId);
        AppMethodBeat.o(47672);
    }

    @Override
    public void onSetPushTime(int code, String message) {
    }

    @Override
    public void onUnRegister(int code) {
        AppMethodBeat.i(47677);
        AppMethodBeat.i(48220);
        Intrinsics.checkNotNullParameter("", "<set-?>");
        // Unregistering clears the stored id to empty before the callback runs.
        PushManagerKt.regId = "";
        AppMethodBeat.o(48220);
        LogRecorder.d(4, "PushManager", "onUnRegister");
        this.callback.onUnRegister(code);
        AppMethodBeat.o(47677);
    }
}
