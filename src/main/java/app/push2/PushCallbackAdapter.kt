/*
 * Bridges OPPO push SDK callbacks to the app's RegisterCallback. A registration result updates the
 * shared PushManager.token before the callback is told, and an unregistration clears it. Push
 * status, notification status and push time callbacks are ignored, and errors are only logged.
 */
package app.push2

import com.heytap.msp.push.callback.ICallBackResultService
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder

class PushCallbackAdapter(private val mCallback: PushManager.RegisterCallback) :
    ICallBackResultService {
    override fun onGetPushStatus(code: Int, status: Int) {
    }

    override fun onGetNotificationStatus(code: Int, status: Int) {
    }

    override fun onRegister(code: Int, token: String?) {
        AppMethodBeat.i(60350);
        // A null token is stored as an empty string, so the callback always receives a non-null
        // regId.
        val regId = token ?: ""
        AppMethodBeat.i(60938);
        PushManager.token = regId
        AppMethodBeat.o(60938);
        LogRecorder.d(4, TAG, "onRegister regId== $token");
        mCallback.onRegister(code, PushManager.token)
        AppMethodBeat.o(60350);
    }

    override fun onUnRegister(code: Int) {
        AppMethodBeat.i(60356);
        AppMethodBeat.i(60938);
        // The token is cleared before notifying, so the callback never sees a stale token.
        PushManager.token = ""
        AppMethodBeat.o(60938);
        LogRecorder.d(4, TAG, "onUnRegister");
        mCallback.onUnRegister(code)
        AppMethodBeat.o(60356);
    }

    override fun onSetPushTime(code: Int, time: String?) {
    }

    override fun onError(code: Int, errorMsg: String?) {
        AppMethodBeat.i(60377);
        LogRecorder.d(6, TAG, "onError()->p0=$code,p1=$errorMsg");
        AppMethodBeat.o(60377);
    }

    companion object {
        private const val TAG = "PushManager"
    }
}
