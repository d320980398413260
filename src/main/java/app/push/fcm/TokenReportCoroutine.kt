/*
 * Uploads the push token to FCMPushManager once for each sign value, keeping the last uploaded
 * sign value under key_push_token_date.
 */
package app.push.fcm

import android.text.TextUtils
import app.push2.PushManager
import app.status.PrefsHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.push.fcm.FCMPushManager

class TokenReportCoroutine (private val signValue:String){

    // Uploads the push token only when it was not yet reported for this sign value.
    public suspend fun run(){
        AppMethodBeat.i(40532)
        val token = PushManager.getToken()
        // With nothing stored, the null default never equals a non-null signValue, so the first
        // run with a token uploads.
        if (!TextUtils.isEmpty(token) && TextUtils.equals(
                PrefsHelper.getString(
                    "key_push_token_date",
                    null as String?
                ), signValue).not()
        ) {
            FCMPushManager.uploadToken(token!!)
            // The key is written only after uploadToken returns, so an exception there leaves it
            // unchanged for a later run.
            PrefsHelper.putString("key_push_token_date", signValue)
        }
        AppMethodBeat.o(40532)
    }
}
