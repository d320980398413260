/*
 * Uploads the push token at most once per signValue: the last uploaded value is kept in KvPrefs
 * under key_push_token_date, so a repeat call with the same value skips the upload.
 */
package app.push.fcm

import android.text.TextUtils
import app.cloudconfig.KvPrefs
import app.push.getToken
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.push.fcm.FCMPushManager

/**
 * @param signValue 日期标识，用来判断本地是否已置标识
 * */
internal suspend fun reportTokenCoroutine(signValue: String) {
    AppMethodBeat.i(30486)
    val token = getToken()
    if (!TextUtils.isEmpty(token)) {
        val currentValue = KvPrefs.getString("key_push_token_date", null)
        if (!TextUtils.equals(currentValue, signValue)) {
            FCMPushManager.uploadToken(token!!)
            // Saved only after uploadToken returns, so an exception there leaves the old value in
            // place and the next call uploads again.
            KvPrefs.putString("key_push_token_date", signValue)
        }
    }
    AppMethodBeat.o(30486)
}
