/*
 * Reacts to push registration results. Both registration and unregistration refresh
 * RefreshCountCache. A registration also re-uploads the stored FCM token unless the saved OPPO
 * token matches the new regId.
 */
package app.push2

import android.text.TextUtils
import app.report.RefreshCountCache
import app.status.PrefsHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.push.fcm.FCMPushManager

class TokenRegisterListener : PushManager.RegisterCallback {
    override fun onRegister(code: Int, regId: String) {
        AppMethodBeat.i(40524);
        RefreshCountCache.getInstance().update();
        AppMethodBeat.i(40566);
        val oppush = PrefsHelper.getString("pref_opush_token", "");
        // Example: a saved OPPO token that is empty, or a saved abc with a regId of xyz, triggers
        // the upload; a saved abc with a regId of abc does not.
        if (TextUtils.isEmpty(oppush) || !TextUtils.equals(regId, oppush)) {
            val fcmToken = PrefsHelper.getString("pref_fcm_reg_token", "");
            FCMPushManager.uploadToken(fcmToken, true);
        }
        AppMethodBeat.o(40566);
        AppMethodBeat.o(40524);
    }

    override fun onUnRegister(code: Int) {
        AppMethodBeat.i(40527);
        RefreshCountCache.getInstance().update();
        AppMethodBeat.o(40527);
    }
}
