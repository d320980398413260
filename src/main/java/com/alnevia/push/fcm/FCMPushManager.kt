/*
 * Sends the device's FCM token to the push server and keeps daily push state. register and
 * registerTokenWithUserId fetch the token and hand it to uploadToken, which defers to
 * UploadTokenLambda while no anonymous id exists. Otherwise uploadTokenInternal skips an unforced
 * same-token same-day repeat, closes canUploadToken, and lets requestToken post the token on the
 * io scheduler with results observed on the main thread. reportPushInfoPerDay compares stored
 * dates with today to resend the token and move the day topic.
 */
package com.alnevia.push.fcm

import android.text.TextUtils
import android.util.Log
import app.account.AccountManager2
import app.status.PrefsHelper
import app.push2.PushManager as NewsPushManager
import app.util.DateUtils2
import app.util.UserUtils
import app.util2.CommonUtils
import com.adjust.sdk.Adjust
import com.alnevia.NewsApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.coroutine.CoroutineProvider as AppCoroutineScopes
import app.push.fcm.reportTokenCoroutine
import app.network.request.RemoteRequest
import lib.base.trace.Tracker
import miui.common.log.LogRecorder

object FCMPushManager {
    private const val TAG = "NewsPushManager-FCM"
    private const val PREF_FCM_REG_TOKEN = "pref_fcm_reg_token"
    private const val KEY_PUSH_TOKEN_DATE = "key_push_token_date"
    private const val KEY_PUSH_TOPIC_DATE = "key_push_topic_date"

    /** Closed while an upload is out; the upload's result consumers open it again. */
    @Volatile
    internal var canUploadToken = true

    /**
     * An empty or null token from getToken ends the call with no upload and nothing passed to
     * Adjust.
     */
    suspend fun register() {
        LogRecorder.d(Log.INFO, TAG, "register fcm")
        val token = NewsPushManager.getToken()
        if (!TextUtils.isEmpty(token)) {
            LogRecorder.d(Log.INFO, TAG, "directly register fcm success token == $token")
            // Only upload when the token differs from the one stored last time
            val lastToken = PrefsHelper.getString(PREF_FCM_REG_TOKEN, "")
            if (!TextUtils.isEmpty(token) && !TextUtils.equals(token, lastToken)) {
                uploadToken(token!!)
            }
            // Runs for every non-empty token, even when the upload above was skipped because the
            // token matched the stored one.
            Adjust.setPushToken(token, NewsApplication.getAppContext())
        }
    }

    /**
     * force only bypasses the same-day check in uploadTokenInternal; a closed canUploadToken flag
     * still stops the upload.
     */
    fun uploadToken(token: String, force: Boolean = false) {
        if (!TextUtils.isEmpty(UserUtils.getAnonymousId())) {
            uploadTokenInternal(token, force)
        } else {
            UserUtils.withUserInfo(UploadTokenLambda(token, force))
        }
    }

    internal fun uploadTokenInternal(token: String, force: Boolean) {
        if (canUploadToken) {
            if (!force) {
                val lastToken = PrefsHelper.getString(PREF_FCM_REG_TOKEN, "")
                val tokenDate = PrefsHelper.getString(KEY_PUSH_TOKEN_DATE, "")
                // Example: the stored token equals token and the stored date equals today, so an
                // unforced call returns here with the flag still open. A new token or a new day
                // falls through to the upload.
                if (TextUtils.equals(lastToken, token) && TextUtils.equals(tokenDate, DateUtils2.getTodayDate())) {
                    return
                }
            }

            // Cleared before sending, so calls that arrive while this upload runs end at the
            // warning log.
            canUploadToken = false

            requestToken(token, true)
            return
        }
        LogRecorder.d(Log.WARN, TAG, "can not uploadToken force=$force")
    }

    fun requestToken(token: String, force: Boolean) {
        val uploadTrace = Tracker.Session()
        uploadTrace.begin("fcm_token_upload_request")
        uploadTrace.end()

        val params = CommonUtils.buildCommonParams() as HashMap<String, String>
        val userSession = AccountManager2.getInstance()
        params["userId"] = userSession.getUserId()
        params["token"] = token
        params["rId"] = userSession.getUserIcon()

        // Fall back to the persisted opush token when none is held in memory
        var opushToken = NewsPushManager.token
        if (TextUtils.isEmpty(opushToken)) {
            opushToken = PrefsHelper.getString("pref_opush_token", "")
        }
        // opushToken is sent only when non-empty, while the success consumer below receives it as
        // an empty string when it is null.
        if (!TextUtils.isEmpty(opushToken)) {
            params["opushToken"] = opushToken
        }

        val request = RemoteRequest(2)
        request.setParams(params)
        request.url = "/puri/push/v1/fcm/upload"
        request.processEnabled = true
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TokenUploadConsumer(token, opushToken.orEmpty(), force), TokenUploadErrorConsumer(force, token))
    }

    @JvmStatic
    fun reportPushInfoPerDay() {
        // Captured once, so the token check and the topic update compare against the same day.
        val current = DateUtils2.getTodayDate()
        fun reportTokenPerDayInternal() {
            // A null default means that, before the first day's report, the dates differ and the
            // token is fetched and sent; the coroutine stores the day once it has sent.
            val last = PrefsHelper.getString(KEY_PUSH_TOKEN_DATE, null)
            if (!TextUtils.equals(last, current)) {
                AppCoroutineScopes.ioScope().launch { reportTokenCoroutine(current) }
            }
        }

        fun setTopicPerDay() {
            val oldDate = PrefsHelper.getString(KEY_PUSH_TOPIC_DATE, null)
            if (!TextUtils.equals(oldDate, current)) {
                // Example: with yesterday stored, yesterday's topic is unset, today's is set, and
                // today is stored. With no stored date, today's topic is only set.
                if (!TextUtils.isEmpty(oldDate)) {
                    NewsPushManager.unsetTopic(oldDate, true)
                }
                NewsPushManager.setTopic(current, true)
                PrefsHelper.putString(KEY_PUSH_TOPIC_DATE, current)
            }
        }

        // The token report only launches a coroutine, so the topic update runs without waiting for
        // it.
        reportTokenPerDayInternal()
        setTopicPerDay()

    }

    @JvmStatic
    fun unRegisterToken() {
        val params = CommonUtils.buildCommonParams() as HashMap<String, String>
        params["userId"] = AccountManager2.getInstance().getUserId()
        val request = RemoteRequest(2)
        request.setParams(params)
        request.url = "/puri/push/v1/fcm/remove"
        request.processEnabled = true
        // No consumers are passed to subscribe, so this method does nothing with the removal's
        // result.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    @JvmStatic
    fun registerTokenWithUserId() {
        // The upload is forced, so an unchanged token is sent again on the same day unless
        // canUploadToken is closed.
        AppCoroutineScopes.ioScope().launch {
            val token = NewsPushManager.getToken()
            if (!TextUtils.isEmpty(token)) {
                uploadToken(token!!, true)
            }
        }
    }
}
