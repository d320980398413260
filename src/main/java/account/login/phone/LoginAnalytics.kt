/*
 * Builds and sends the login module's tracking events. Most methods fill a map, read the
 * reporter's reportEnabled flag, pass both to the positional ReportRequest constructor, clear
 * silent and call report(). logPhoneLoginResult uses the builder instead. The terms-window and
 * login-click events carry their fields in the params slot. The third-party and phone events leave
 * params empty and put their fields in the extras slot. Numeric codes become names through
 * platformName and loginTypeName before sending.
 */
package account.login.phone

import app.report.ReportRequest
import app.report.SensorsDataWrapper

/**
 * 登录模块埋点上报工具
 */
internal object LoginAnalytics {

    @JvmStatic
    fun logClickTermsWindow(position: String) {
        val params = hashMapOf<String, Any?>(
            "position" to position
        )
        // The reporter's reportEnabled value goes into the constructor slot named debugMode here.
        val debugMode = SensorsDataWrapper.getInstance().reportEnabled
        val event = ReportRequest(
            "click_terms_window", params, null, null, null, null, null, null,
            false, false, true, debugMode, false, false
        )
        event.silent = false
        event.report()
    }

    @JvmStatic
    fun logClickLogin(position: String?, source: String?, type: String?, publisher: String?) {
        val params = hashMapOf<String, Any?>(
            "source" to source,
            "position" to position,
            "type" to type
        )
        // The publisher key is added only for follow-button clicks, so other sources omit the key
        // instead of sending null.
        if (source == "follow_button") {
            params["article_publisher"] = publisher
        }
        val sensorParams = HashMap<String, Any?>()
        if (params.isNotEmpty()) {
            sensorParams.putAll(params)
        }
        val debugMode = SensorsDataWrapper.getInstance().reportEnabled
        // This is the only positional event that passes true as the thirteenth constructor
        // argument; all the others pass false there.
        val event = ReportRequest(
            "click_login_my", sensorParams, null, null, null, null, null, null,
            false, false, true, debugMode, true, false
        )
        event.silent = false
        event.report()
    }

    @JvmStatic
    fun logThirdLoginResult(platform: Int, result: String, reason: String?) {
        val params = HashMap<String, Any?>()
        // An unlisted platform code reports an empty type. For example, 3 maps to "".
        val type = platformName(platform)
        val extras = hashMapOf<String, Any?>(
            "type" to type,
            "result" to result,
            "reason" to reason
        )
        val debugMode = SensorsDataWrapper.getInstance().reportEnabled
        val event = ReportRequest(
            "third_login_result", params, null, null, null, extras, null, null,
            false, false, true, debugMode, false, false
        )
        event.silent = false
        event.report()
    }

    /**
     * Sends the same "third_login_result" event as logThirdLoginResult, for callers that already
     * hold the type name rather than a platform code.
     */
    @JvmStatic
    fun logThirdLoginResultByType(type: String, result: String, reason: String?) {
        val params = HashMap<String, Any?>()
        val extras = hashMapOf<String, Any?>(
            "type" to type,
            "result" to result,
            "reason" to reason
        )
        val debugMode = SensorsDataWrapper.getInstance().reportEnabled
        val event = ReportRequest(
            "third_login_result", params, null, null, null, extras, null, null,
            false, false, true, debugMode, false, false
        )
        event.silent = false
        event.report()
    }

    fun logClickLoginPhone(loginType: Int, source: String?, position: String?) {
        val params = HashMap<String, Any?>()
        val extras = hashMapOf<String, Any?>(
            "type" to loginTypeName(loginType),
            "source" to source,
            "position" to position
        )
        val debugMode = SensorsDataWrapper.getInstance().reportEnabled
        val event = ReportRequest(
            "click_login_phone", params, null, null, null, extras, null, null,
            false, false, true, debugMode, false, false
        )
        event.silent = false
        event.report()
    }

    fun logPhoneLoginResult(
        loginType: Int,
        source: String?,
        position: String?,
        result: String?,
        reason: String?
    ) {
        // The builder sets forceReport and sends through reportIfEnabled(), so this method never
        // reads reportEnabled itself.
        ReportRequest.Builder().apply {
            eventName = "phone_login_result"
            addObjectExtra("type", loginTypeName(loginType))
            addObjectExtra("source", source)
            addObjectExtra("position", position)
            addObjectExtra("result", result)
            addObjectExtra("reason", reason)
            forceReport = true
        }.build().reportIfEnabled()
    }

    /** 第三方登录方式编号 -> 类型名称 **/
    @JvmStatic
    fun platformName(type: Int): String = when (type) {
        // The codes skip 3, so any code other than 1, 2 or 4 yields "".
        1 -> "google"
        2 -> "facebook"
        4 -> "phone"
        else -> ""
    }

    /** 手机登录类型编号 -> 类型名称 **/
    fun loginTypeName(loginType: Int): String = when (loginType) {
        // Any other code, such as 2 or -1, is reported as "known".
        0 -> "login"
        1 -> "bind"
        else -> "known"
    }
}
