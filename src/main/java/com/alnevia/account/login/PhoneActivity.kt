/*
 * Runs the phone-number login screen, where users enter an Indian number and sign in with an SMS
 * verification code. onCreate reads the routing extras, wires the input and click listeners, and
 * sends a page impression report. The send or resend link validates the number. For type 1 it
 * first posts a user-info check; for other types it requests a code directly, and a successful
 * request starts a 60-second resend countdown. The login button posts the number and the code to
 * the verify endpoint. loginState 2 on the login button and on the resend link marks a request in
 * flight, and each user action and outcome is logged through LoginAnalytics.
 */
package com.alnevia.account.login

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.util3.AppUtils
import app.account.ApiRequester
import app.account.FailureCallback
import app.account.JsonStatusHandler
import app.account.JsonStatusReplyHandler
import app.account.ProtocolErrorHandler
import app.account.ProtocolErrorReplyHandler
import app.account.StatusSuccessCallback
import account.login.phone.AccountErrorHandler
import account.login.phone.LoginAnalytics
import account.login.phone.LoginSuccessHandler
import account.login.phone.PhoneFieldTouchListener
import account.login.phone.PhoneFocusChangeListener
import account.login.phone.PhoneFocusRunnable
import account.login.phone.PhoneInputWatcher
import account.login.phone.PhoneVerifyResultHandler
import account.login.phone.ResendCountDownTimer
import account.login.phone.SendCodeResultHandler
import account.login.phone.VerifyCodeInputWatcher
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.util.CoroutineUtils
import app.util.NetworkCheckUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.news.NoDoubleClickListener
import java.util.HashMap
import java.util.HashSet
import kotlinx.android.synthetic.main.activity_login_phone.*
import miui.common.log.LogRecorder

class PhoneActivity : BaseSwipeBackToolbarActivity(), View.OnClickListener {

    @JvmField
    var type: Int = 0
    var countDownTimer: CountDownTimer? = null
    /**
     * When true, resend clicks show the verify_to_limit toast and log code "101002" instead of
     * sending a request.
     */
    var verifyLimited = false
    private var sendCount = 0
    /**
     * Set to true by startCountDownTimer and not reset anywhere in this class.
     */
    var timerRunning = false
    /**
     * Created on first use at the end of each resend click. It records the text in the phone field
     * on every such click, including numbers that failed the length check.
     */
    private var sentPhoneNums: HashSet<String>? = null

    @JvmField
    var source = ""
    /**
     * One listener instance is shared by the content layout, the phone layout and both input
     * fields.
     */
    private val touchListener: View.OnTouchListener = PhoneFieldTouchListener(this)

    override fun onBackPressed() {
        super.onBackPressed()
        LoginAnalytics.logClickLoginPhone(type, source, "cancel")
    }

    override fun onDestroy() {
        // Stops any running resend countdown so its ticks do not reach views after the activity is
        // gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run after super.onCreate and before type and source are read below, otherwise the
        // impression report would carry the defaults 0 and "".
        ARouter.getInstance().inject(this)
        setToolbarColor(R.color.phone_bg)
        setNavigationEnabled(true)
        setTitleColor(R.color.toolbar_title_color)
        val contentView = findViewById<ViewGroup>(R.id.layout_content)
        val layoutPhone = findViewById<ViewGroup>(R.id.layout_phone)
        contentView.setOnTouchListener(touchListener)
        layoutPhone.setOnTouchListener(touchListener)
        global_roaming.setOnClickListener(NoDoubleClickListener(this))
        btn_login.setOnClickListener(NoDoubleClickListener(this))
        btn_clear.setOnClickListener(NoDoubleClickListener(this))
        tv_resend.setOnClickListener(NoDoubleClickListener(this))
        img_vc_clear.setOnClickListener(NoDoubleClickListener(this))
        phone_num.addTextChangedListener(PhoneInputWatcher(this))
        phone_num.onFocusChangeListener = PhoneFocusChangeListener(this)
        et_verify_code?.addTextChangedListener(VerifyCodeInputWatcher(this))
        phone_num.setOnTouchListener(touchListener)
        et_verify_code.setOnTouchListener(touchListener)
        // Runs PhoneFocusRunnable 200 ms after setup, once the field has been posted to its view.
        phone_num.postDelayed(PhoneFocusRunnable(this), 200)
        global_roaming.text = getString(R.string.india_global_roaming)
        // impression event of the phone login page
        val commonParams = HashMap<String, String>()
        // type is the injected value here, so the impression reflects the route that opened the
        // screen.
        val typeName = LoginAnalytics.getTypeName(type)
        val eventParams = HashMap<String, String>()
        eventParams["type"] = typeName
        eventParams["source"] = source
        val sensorsEnabled = SensorsDataWrapper.getInstance().enabled
        val report = ReportRequest(
            "imp_login_phone", commonParams, null, null, null, eventParams, null, null,
            false, false, true, sensorsEnabled, false, false
        )
        // This impression event is sent once and is not retried.
        report.retry = false
        report.send()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.global_roaming -> {
                // Only the Indian code is supported, so this entry just shows a toast and logs the
                // tap.
                CoroutineUtils.showToastRes(R.string.service_only_india)
                LoginAnalytics.logClickLoginPhone(
                    type, source, "area_code"
                )
                return
            }

            R.id.btn_login -> {
                // button state 2 means a request is in progress, 1 means idle
                if (btn_login.loginState == 2) return
                // The button is marked busy before the network check, so the no-network branch
                // must restore state 1 and hide the mask itself.
                btn_login.loginState = 2
                mask.visibility = View.VISIBLE
                val phoneNumber: String = phone_num.text.toString()
                val verifyCode: String = et_verify_code.text.toString()
                if (!NetworkCheckUtil.hasNetwork()) {
                    mask.visibility = View.GONE
                    btn_login.loginState = 1
                    val error = getString(R.string.no_network)
                    showError(error, "-105", "login")
                } else {
                    // The code is prefixed with no space, for example "9876543210" becomes
                    // "+919876543210". The user-info check below uses "+91 9876543210" instead.
                    val zpn = "+91" + phoneNumber
                    val failureCallback = PhoneVerifyResultHandler(this, phoneNumber)
                    val successCallback = LoginSuccessHandler(this, "+91", phoneNumber)
                    val payload: MutableMap<String, String> =
                        AppUtils.getBasicParams()
                    payload["phone"] = zpn
                    payload["code"] = verifyCode
                    ApiRequester.post(
                        "/puri/v2/phone/verify/check",
                        payload,
                        JsonStatusReplyHandler(
                            successCallback, failureCallback
                        ), ProtocolErrorReplyHandler(failureCallback)
                    )
                }
                // Logged whether or not the network was available.
                LoginAnalytics.logClickLoginPhone(type, source, "login")
            }

            R.id.img_vc_clear -> {
                et_verify_code.setText("")
                return
            }

            R.id.btn_clear -> {
                phone_num.setText("")
                return
            }

            R.id.tv_resend -> {
                if (tv_resend.loginState == 2
                ) return
                var actionKey: String = "send"
                val phoneNumber = phone_num.text.toString()
                // The action becomes "re_send" only when the link currently shows the resend
                // label, so the first tap logs "send".
                if (tv_resend.text.toString() == getString(R.string.resend)) {
                    actionKey = "re_send"
                }
                LogRecorder.d(
                    Log.INFO, "PhoneActivity", "phoneNumber.length=" + phoneNumber.length +
                            ", mType=" + type
                )
                // Checks the character count only; the input is not checked for digits here. Any
                // length other than 10 shows phone_error and sends no request.
                if (phoneNumber.length != 10) {
                    CoroutineUtils.showToastRes(R.string.phone_error)
                    LoginAnalytics.logClickLoginPhone(type, source, actionKey)
                } else {
                    // Type 1 skips the direct code request. It posts the number to the user-info
                    // check, and SendCodeResultHandler decides what happens next.
                    if (type == 1) {
                        if (!NetworkCheckUtil.hasNetwork()) {
                            val error = getString(R.string.no_network)
                            showError(error, "-105", actionKey)
                        } else {
                            // Marked busy only after the network check passes, so the no-network
                            // path leaves the link clickable.
                            tv_resend.loginState = 2
                            val zpn = "+91 $phoneNumber"
                            val failureCallback = AccountErrorHandler(this)
                            val payload: MutableMap<String, String> =
                                AppUtils.getBasicParams()
                            payload["phone"] = zpn
                            val successCallback =
                                SendCodeResultHandler(this, actionKey, phoneNumber)
                            ApiRequester.post(
                                "/puri/v1/user/info/check",
                                payload,
                                StatusSuccessCallback(successCallback), FailureCallback(failureCallback)
                            )
                            // In this branch the tap is logged only when the request was sent. The
                            // no-network case is recorded by showError as a failed result.
                            LoginAnalytics.logClickLoginPhone(type, source, actionKey)
                        }
                    } else {
                        // For types other than 1, the rate-limit flag is checked before any
                        // network call.
                        if (verifyLimited) {
                            val error = getString(R.string.verify_to_limit)
                            showError(
                                error,
                                "101002",
                                actionKey
                            )
                        } else {
                            requestVerificationCode(phoneNumber, actionKey)
                            LoginAnalytics.logClickLoginPhone(
                                type, source, actionKey
                            )
                        }
                    }
                }
                if (sentPhoneNums == null) {
                    sentPhoneNums = HashSet()
                }
                sentPhoneNums?.add(phone_num.text.toString())
            }
        }
    }

    private fun requestVerificationCode(phoneNumber: String, actionKey: String) {
        if (!NetworkCheckUtil.hasNetwork()) {
            val error = getString(R.string.no_network)
            showError(error, "-105", actionKey)
            return
        }
        // The only caller is the non-type-1 branch of onClick, so in practice the link is always
        // marked busy here.
        if (type != 1) {
            tv_resend.loginState = 2
        }
        val zpn = "+91$phoneNumber"
        // On success the link is released and the 60-second countdown starts. Focus moves to the
        // code field and a success result is logged with an empty code.
        val successCallback = {
            tv_resend.loginState = 1
            startCountDownTimer()
            et_verify_code.requestFocus()
            LoginAnalytics.logPhoneLoginResult(
                type,
                source,
                actionKey,
                "success",
                ""
            )
        }
        // For status -103, the generic send-error text is shown and statusDetail is logged as the
        // result code. For any other status, statusDetail is shown, or the generic text if it is
        // empty, and the numeric status is logged. For example, status 500 with a null detail
        // shows verification_code_send_error and logs "500".
        val failureCallback = { statusCode: Int, statusDetail: String? ->
            tv_resend.loginState = 1
            if (statusCode == -103) {
                showError(
                    getString(R.string.verification_code_send_error),
                    statusDetail,
                    actionKey
                )
            } else {
                showError(
                    if (statusDetail.isNullOrEmpty()) {
                        getString(R.string.verification_code_send_error)
                    } else statusDetail,
                    statusCode.toString(),
                    actionKey
                )
            }
            LogRecorder.d(
                Log.WARN,
                "PhoneActivity",
                "requestVerificationCode statusDetail=$statusCode"
            )
        }
        val payload: MutableMap<String, String> = AppUtils.getBasicParams()
        payload["phone"] = zpn
        ApiRequester.request(
            1,
            "/puri/v2/phone/verify/send",
            payload,
            JsonStatusHandler(
                successCallback, failureCallback
            ), ProtocolErrorHandler(failureCallback)
        )
    }

    /**
     * Cancels any previous timer first, so repeated sends never leave two countdowns driving the
     * resend link.
     */
    private fun startCountDownTimer() {
        countDownTimer?.cancel()
        timerRunning = true
        val timer = ResendCountDownTimer(60000L, this)
        countDownTimer = timer
        timer.start()
    }

    /**
     * Returns the server message unchanged, or the verify_error_retry text when it is null or
     * empty.
     */
    fun verifyErrorMessage(message: String?): String {
        return if (message.isNullOrEmpty()) {
            getString(R.string.verify_error_retry)
        } else message
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_login_phone
    }

    /**
     * Every failure shows the message as a toast and records a "fail" result with the given code
     * under the current type and source.
     */
    private fun showError(error: String?, code: String?, actionKey: String) {
        CoroutineUtils.showToast(error)
        LoginAnalytics.logPhoneLoginResult(
            type, source, actionKey, "fail", code
        )
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
