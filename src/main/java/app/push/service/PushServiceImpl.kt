/*
 * Supplies the push library with app-side data: tokens, remote limits and settings, account type,
 * foreground state and the activity opened from notifications. setCallback posts a request to the
 * local-push endpoint with common params and a JSON body, then hands the outcome to the
 * PushCallback through the two nested consumers. Success passes the response data plus whether the
 * push switch state is 1; errors pass through unchanged.
 */
package app.push.service

import android.app.Activity
import app.util2.CommonUtils
import app.main.AppLifecycleCallbacks
import app.account.AccountManager2
import app.cloudconfig.KvPrefs
import app.cloudconfig.LanguagePrefs
import app.abtest2.RemoteConfig
import app.adjust.AdjustWrapper
import push.config.PushAccountInfo
import push.config.PushLimitConfig
import push.local.PushCallback
import app.push.clickdate.NotificationUtil
import app.push.api.PushConfig
import app.util.UserUtils
import app.network.request.RemoteRequest
import app.util.randomHexId
import app.model.ApiResponse
import com.adjust.sdk.Adjust
import com.alnevia.push.PushTransitionActivity
import com.alnevia.push.fcm.FCMPushManager
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class PushServiceImpl : PushConfig {
    /**
     * Evaluated on first use in generateRequestBody and kept afterwards, so later changes to the
     * remote config do not change whether active is sent.
     */
    private val localPushEnabled = lazy { getSettings().isActive() }

    override fun setRegId(token: String) {
        FCMPushManager.uploadToken(token)
        AdjustWrapper.setPushToken(token)
    }

    override fun getRegId(): String {
        return KvPrefs.getString("current_account_nickname", "")
    }

    override fun getLimitConfig(): PushLimitConfig =
        RemoteConfig.getPushLimitConfig()

    override fun getSettings(): push.config.PushConfig =
        RemoteConfig.getLocalPushConfig()

    override fun getLabel(): String =
        AccountManager2.getInstance().getSignature() ?: ""

    override fun getAccountInfo(): PushAccountInfo =
        AccountManager2.getInstance().let {
            // The secondary token sets the flags: "PGC" sets the first, "UGC" the second, and any
            // other value or null sets neither.
            val type = it.getSecondaryToken()
            PushAccountInfo("PGC" == type, "UGC" == type, it.account?.level)
        }

    override fun getActivityClass(): Class<out Activity> =
        PushTransitionActivity::class.java

    override fun isEnabled(): Boolean {
        return UserUtils.isSameDayAsOpen()
    }

    override fun isActive(): Boolean {
        return AppLifecycleCallbacks.appInForeground
    }

    override fun setCallback(callback: PushCallback) {
        val request = RemoteRequest(2).apply {// 拼装数据
            url = "/puri/push/v1/local"
            processEnabled = false
            decodeEnabled = true
            setParams(CommonUtils.buildCommonParams())
            setJsonParams(generateRequestBody())
        }
        val scheduler = Schedulers.io()
        // Subscribing and observing both on the IO scheduler means callback methods run on a
        // background thread.
        val observable = request.subscribeOn(scheduler).observeOn(scheduler)
        observable.subscribe(PushResponseHandler<ApiResponse>(callback), PushErrorHandler<Throwable>(callback))
    }

    private fun generateRequestBody(): JSONObject {
        val body = JSONObject()
        try {
            body.put("r", "IN")
            body.put("l", LanguagePrefs.getPrimaryVideoLanguage())
            body.put("uuid", UserUtils.getAnonymousId())
            body.put("gaid", UserUtils.getGaidWithSuffix())
            body.put("traceId", randomHexId())
            body.put("rId", AccountManager2.getInstance().getUserIcon())
            // Without active local push settings the active key is left out of the body entirely.
            if (localPushEnabled.value) {
                body.put("active", isActive())
            }
        } catch (e: JSONException) {
            LogRecorder.e(6, "PushServiceImpl", "generateRequestBody", e)
        }
        return body
    }

    class PushResponseHandler<T>(private val callback: PushCallback) : Consumer<T> {
        override fun accept(t: T) {
            val body = (t as ApiResponse).data
            // Any pushSwitchState other than 1, such as 0, is reported as false.
            callback.onResult(body, NotificationUtil.pushSwitchState == 1)
        }
    }

    class PushErrorHandler<T>(private val callback: PushCallback) : Consumer<T> {
        override fun accept(t: T) {
            val exception = t as Throwable
            callback.onError(exception)
        }
    }
}
