/*
 * Implements the push module's PushService with app data: account details, remote push config,
 * foreground state and token registration. uploadPushData builds a JSON body from the language,
 * ids and a trace id, and adds the foreground flag when the local_push config is active. It then
 * sends the body to the local push endpoint and routes the outcome to handlers built around the
 * caller's callback. The local_push check is held in a wrapped property set up between the class's
 * two init blocks, while the other getters read their sources at call time.
 */
package app.push

import android.app.Activity
import android.util.Log
import com.adjust.sdk.Adjust
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.push.PushTransitionActivity
import com.alnevia.push.fcm.FCMPushManager
import app.lifecycle.ActivityTracker
import app.account.AccountManager2
import app.util.CoroutineUtils
import app.util.UserUtils
import app.util3.AppUtils
import app.status.PrefsHelper
import app.status.LanguageSettings
import app.abtest.RemoteConfigHelper
import app.push2.core.service.PushService
import push.local.PushCallback
import push.config.PushAccountInfo
import push.config.PushConfig
import push.config.PushLimitConfig
import app.network.request.RemoteRequest
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject
import support.common.util.base.core.helper.CollectionUtils

class PushServiceImpl : PushService {
    companion object {
        init {
            AppMethodBeat.i(54144)
            AppMethodBeat.o(54144)
        }
    }

    override fun getTransitionActivity(): Class<out Activity> {
        return PushTransitionActivity::class.java
    }

    override fun uploadPushData(callback: PushCallback) {
        AppMethodBeat.i(54106)
        // Common params go as request params, while the JSON body built below is attached only
        // after its try block has finished.
        val requestBuilder = RemoteRequest(2)
        requestBuilder.url = "/puri/push/v1/local"
        requestBuilder.processEnabled = false
        requestBuilder.decodeEnabled = true
        requestBuilder.params(AppUtils.getCommonParams())
        AppMethodBeat.i(54110)
        val generateRequestBody = JSONObject().apply {
            try {
                // The region is fixed to IN whatever the device locale; only the language comes
                // from settings.
                put("r", "IN")
                put("l", LanguageSettings.getLanguage())
                put("uuid", UserUtils.getAnonymousId())
                put("gaid", UserUtils.getGaidWithSuffix())
                put("traceId", CoroutineUtils.newTraceId())
                // rId carries the value of getUserIcon from the account session.
                put("rId", AccountManager2.getInstance().getUserIcon())
                AppMethodBeat.i(54071)
                val reportActive = localPushEnabled
                AppMethodBeat.o(54071)
                // The active key is left out entirely when local push is not active, rather than
                // sent as false. For example, an active config with the app in the background
                // gives active=false, while an inactive config gives no key.
                if (reportActive) {
                    put("active", isActiveUser())
                }
            } catch (e: JSONException) {
                // A JSONException stops the remaining puts but is only logged, so the request
                // still goes out with the fields added before the failure.
                LogRecorder.e(Log.ERROR, "PushServiceImpl", "generateRequestBody", e)
            }
        }
        AppMethodBeat.o(54110)
        requestBuilder.jsonParams(generateRequestBody)
        // Run the request on the scheduler and hand the result to the callback
        val scheduler = p.a.a0.a.c
        val observable = requestBuilder.buildObservable(scheduler).s(scheduler).m(scheduler)
        p.a.y.e.d.d(observable)
            .n(SuccessHandler(callback), ErrorHandler(callback), p.a.y.b.a.c, p.a.y.b.a.d)
        AppMethodBeat.o(54106)
    }

    override fun getNickname(): String {
        AppMethodBeat.i(54092)
        AppMethodBeat.i(36178)
        // Falls back to an empty string when no nickname is stored under current_account_nickname.
        val nickname = PrefsHelper.getString("current_account_nickname", "")
        AppMethodBeat.o(36178)
        AppMethodBeat.o(54092)
        return nickname
    }

    override fun getPushCountLimit(): PushLimitConfig {
        AppMethodBeat.i(54087)
        AppMethodBeat.i(40924)
        // Read from remote config on each call; nothing here keeps the result.
        val limitConfig = RemoteConfigHelper.configStore.get("push_count_limit", PushLimitConfig::class.java)
        AppMethodBeat.o(40924)
        AppMethodBeat.o(54087)
        return limitConfig
    }

    override fun getLocalPushConfig(): PushConfig {
        AppMethodBeat.i(54083)
        AppMethodBeat.i(40950)
        // Besides direct callers, localPushEnabled reads this config for its active flag.
        val localPush = RemoteConfigHelper.configStore.get("local_push", PushConfig::class.java)
        AppMethodBeat.o(40950)
        AppMethodBeat.o(54083)
        return localPush
    }

    override fun isActiveUser(): Boolean {
        AppMethodBeat.i(54114)
        AppMethodBeat.i(40484)
        // Reports whether the app is in the foreground at the moment of the call; uploadPushData
        // sends this value as the active flag.
        val inForeground = ActivityTracker.inForeground
        AppMethodBeat.o(40484)
        AppMethodBeat.o(54114)
        return inForeground
    }

    override fun getContentTypeInfo(): PushAccountInfo {
        AppMethodBeat.i(54127)
        val session = AccountManager2.getInstance()
        val type = session.getContentType()
        // Example: content type PGC gives (true, false, accountType) and UGC gives (false, true,
        // accountType). A null or any other type gives both false, and a null accountInfo passes
        // null as the account type.
        val info = PushAccountInfo(type == "PGC", type == "UGC", session.accountInfo?.accountType)
        AppMethodBeat.o(54127)
        return info
    }

    init {
        AppMethodBeat.i(54066)
    }

    // Decides whether the request body carries the "active" flag
    private val localPushEnabled by CollectionUtils.createLazy {
        AppMethodBeat.i(54082)
        AppMethodBeat.i(54076)
        // This wrapper is built during construction between the two init blocks, so the trace
        // section opened in the first block closes after it; uploadPushData reads it to decide on
        // the active key.
        val active = getLocalPushConfig().isActive()
        AppMethodBeat.o(54076)
        AppMethodBeat.o(54082)
        active
    }

    init {
        AppMethodBeat.o(54066)
    }

    override fun getUserId(): String {
        AppMethodBeat.i(54123)
        val userId = AccountManager2.getInstance().getUserId()
        // A null user id becomes an empty string, so callers always get a non-null value.
        val result = userId ?: ""
        AppMethodBeat.o(54123)
        return result
    }

    override fun isCanPush(): Boolean {
        AppMethodBeat.i(54118)
        // The result is exactly UserUtils.isNewUser(), so an existing user gets false.
        val newUser = UserUtils.isNewUser()
        AppMethodBeat.o(54118)
        return newUser
    }

    override fun registerToken(token: String) {
        AppMethodBeat.i(54078)
        // The token goes first to the app's FCM upload and then to Adjust with the application
        // context.
        FCMPushManager.uploadToken(token)
        AppMethodBeat.i(48582)
        Adjust.setPushToken(token, NewsApplication.context)
        AppMethodBeat.o(48582)
        AppMethodBeat.o(54078)
    }

}
