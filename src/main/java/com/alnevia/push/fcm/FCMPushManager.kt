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
import app.network.request.RemoteRequest
import lib.base.trace.Tracker
import miui.common.log.LogRecorder

object FCMPushManager {
    private const val TAG = "NewsPushManager-FCM"
    private const val PREF_FCM_REG_TOKEN = "pref_fcm_reg_token"
    private const val KEY_PUSH_TOKEN_DATE = "key_push_token_date"
    private const val KEY_PUSH_TOPIC_DATE = "key_push_topic_date"

    @Volatile
    private var uploadEnabled = true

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
            // Adjust gets the token on every register, even when it is unchanged and not uploaded.
            Adjust.setPushToken(token, NewsApplication.getAppContext())
        }
    }

    fun uploadToken(token: String, force: Boolean = false) {
        if (!TextUtils.isEmpty(UserUtils.getAnonymousId())) {
            uploadTokenInternal(token, force)
        } else {
            // Without an anonymous id, the upload waits for the user-info callback.
            UserUtils.withUserInfo { _, _ -> uploadTokenInternal(token, force) }
        }
    }

    private fun uploadTokenInternal(token: String, force: Boolean) {
        if (uploadEnabled) {
            if (!force) {
                val lastToken = PrefsHelper.getString(PREF_FCM_REG_TOKEN, "")
                val tokenDate = PrefsHelper.getString(KEY_PUSH_TOKEN_DATE, "")
                // Skip only when this exact token was already stored today; a new day or a changed
                // token sends again.
                if (TextUtils.equals(lastToken, token) && TextUtils.equals(tokenDate, DateUtils2.getTodayDate())) {
                    return
                }
            }

            // Cleared before sending, and this object never sets it true again, so after the first
            // send every later call, forced or not, ends at the warning log.
            uploadEnabled = false

            requestUploadToken(token, true)
            return
        }
        LogRecorder.d(Log.WARN, TAG, "can not uploadToken force=$force")
    }

    fun requestUploadToken(token: String, force: Boolean) {
        val uploadTrace = Tracker.Session()
        uploadTrace.begin("fcm_token_upload_request")
        uploadTrace.end()

        // Throws ClassCastException if the returned map is not a HashMap.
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
        if (!TextUtils.isEmpty(opushToken)) {
            params["opushToken"] = opushToken
        }

        val request = RemoteRequest(2)
        request.setParams(params)
        request.url = "/puri/push/v1/fcm/upload"
        request.processEnabled = true
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Token and date are saved only after the server accepts the upload, so a
                    // failed request saves nothing and the same-day check will not treat that
                    // token as sent.
                    PrefsHelper.putString(PREF_FCM_REG_TOKEN, token)
                    PrefsHelper.putString(KEY_PUSH_TOKEN_DATE, DateUtils2.getTodayDate())
                }, { error ->
                    LogRecorder.d(Log.WARN, TAG, "uploadToken failed force=$force, $error")
                })
    }

    @JvmStatic
    fun reportPushInfoPerDay() {
        val current = DateUtils2.getTodayDate()
        // Both helpers use the date read once above, so they agree even across midnight.
        fun reportTokenPerDayInternal() {
            // A null default means that, before any successful upload, the dates differ and the
            // token is fetched and sent.
            val last = PrefsHelper.getString(KEY_PUSH_TOKEN_DATE, null)
            if (!TextUtils.equals(last, current)) {
                AppCoroutineScopes.ioScope().launch {
                    val token = NewsPushManager.getToken()
                    if (!TextUtils.isEmpty(token)) {
                        uploadToken(token!!)
                    }
                }
            }
        }

        fun setTopicPerDay() {
            val oldDate = PrefsHelper.getString(KEY_PUSH_TOPIC_DATE, null)
            if (!TextUtils.equals(oldDate, current)) {
                // On the first run there is no old date, so the code only subscribes to today's
                // topic; otherwise the old topic is dropped first.
                if (!TextUtils.isEmpty(oldDate)) {
                    NewsPushManager.unsetTopic(oldDate, true)
                }
                NewsPushManager.setTopic(current, true)
                PrefsHelper.putString(KEY_PUSH_TOPIC_DATE, current)
            }
        }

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
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    @JvmStatic
    fun registerTokenWithUserId() {
        AppCoroutineScopes.ioScope().launch {
            val token = NewsPushManager.getToken()
            if (!TextUtils.isEmpty(token)) {
                // The force flag skips the same-day check, so the token is sent even if it already
                // went out today.
                uploadToken(token!!, true)
            }
        }
    }
}
