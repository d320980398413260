/*
 * Screen where the user enters the code sent to their phone, for login or binding. onCreate
 * injects the number, country code, type and source, and wires listeners. It starts a resend
 * countdown if the last code for this number was requested less than 60 seconds ago, then reports
 * an imp_verification_code impression. Next checks for a 4-character code and posts phone and code
 * to the verify-check endpoint. Resend restarts a 60-second countdown, disables the resend text
 * and requests a new code. The companion's static getters and setter expose the views, countdown
 * value and timer to code outside the class.
 */
package com.mi.globalTrendNews.account

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.network.client.base.request.RequestUtils
import app.trend.news.account.ApiClient
import app.trend.news.account.CodeCountDownTimer
import app.trend.news.account.ReportTracker
import app.trend.news.account.ResendCodeFailure
import app.trend.news.account.ResendCodeSuccess
import app.trend.news.account.VerifyCodeCallback
import app.trend.news.account.VerifyCodeError
import app.trend.news.account.VerifyCodeFailure
import app.trend.news.account.VerifyCodeSuccess
import app.trend.news.account.VerifyDelayedFocus
import app.trend.news.account.VerifyFocusListener
import app.trend.news.account.VerifyInputCompleteListener
import app.trend.news.account.VerifyTouchListener
import app.trend.news.config.AppSwitch
import app.trend.news.core.LoginManager
import app.trend.news.core.ReportEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity
import com.mi.globalTrendNews.view.SecurityCodeView
import lib.common.log.Logger
import lib.common.prefs.PreferenceHelper

class VerifyActivity : BaseSwipeBackToolbarActivity() {
    @JvmField
    var codeInput: SecurityCodeView? = null

    @JvmField
    var nextButton: Button? = null

    @JvmField
    var resendText: TextView? = null

    /**
     * This class never writes this field directly; it changes only through the companion's
     * setCountdown.
     */
    @JvmField
    var countdown: Int = 0

    /**
     * At most one timer exists at a time: startCountDown cancels the old one before replacing it,
     * and onDestroy cancels the last one.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null

    /**
     * The number without its country code; the two are joined with no separator for requests.
     */
    @JvmField
    var phoneNumber: String? = ""

    @JvmField
    var countryCode: String? = ""

    @JvmField
    var type: Int = 0

    @JvmField
    var source: String? = ""

    override val contentLayoutId: Int
        get() = R.layout.activity_verification_code

    companion object {
        @JvmStatic
        fun getNextButton(activity: VerifyActivity): Button? {
            return activity.nextButton
        }

        @JvmStatic
        fun getCodeInput(activity: VerifyActivity): SecurityCodeView? {
            return activity.codeInput
        }

        @JvmStatic
        fun getCountdown(activity: VerifyActivity): Int {
            return activity.countdown
        }

        @JvmStatic
        fun getResendText(activity: VerifyActivity): TextView? {
            return activity.resendText
        }

        @JvmStatic
        fun getCountDownTimer(activity: VerifyActivity): CountDownTimer? {
            return activity.countDownTimer
        }

        @JvmStatic
        fun setCountdown(activity: VerifyActivity, countdown: Int) {
            activity.countdown = countdown
        }

        @JvmStatic
        fun verifyCodeFor(activity: VerifyActivity, countryCode: String?, phoneNumber: String?, verifyCode: String?) {
            activity.verifyCode(countryCode, phoneNumber, verifyCode)
        }

        @JvmStatic
        fun resendCodeFor(activity: VerifyActivity, countryCode: String?, phoneNumber: String?) {
            // Resend is disabled before the request goes out, so taps on the disabled text are
            // ignored while it runs.
            activity.startCountDown(60000)
            activity.resendText?.isEnabled = false
            // The strings are joined directly, so country code "+91" becomes a prefix with no
            // space. This matches the throttle key format.
            val fullPhoneNumber = countryCode + phoneNumber
            val callback = ResendCodeSuccess(activity, fullPhoneNumber)
            val errorCallback = ResendCodeFailure(activity)
            ApiClient.sendVerificationCode(fullPhoneNumber, callback, errorCallback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setToolbarColor(R.color.white)
        setBackNavigationEnabled(true)
        applyStatusBarStyle(true)
        setTitleColor(R.color.toolbar_title_color)

        codeInput = findViewById(R.id.edit_verification_code) as SecurityCodeView?
        nextButton = findViewById(R.id.btn_next) as Button?
        resendText = findViewById(R.id.text_resend) as TextView?
        val phoneNum = findViewById<TextView>(R.id.text_phone_num)
        val layoutContent = findViewById<ViewGroup>(R.id.layout_content)
        val layoutVerify = findViewById<ViewGroup>(R.id.layout_verify)

        val popKeyboardListener = VerifyTouchListener(this)
        layoutContent.setOnTouchListener(popKeyboardListener)
        layoutVerify.setOnTouchListener(popKeyboardListener)

        // The display puts a space between code and number, unlike the joined string used for
        // requests.
        phoneNum.text = "$countryCode $phoneNumber"
        val buttonClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                when (v.id) {
                    R.id.btn_next -> {
                        ReportTracker.reportVerifyClick(type, source, "next")
                        // A null editContent ends the click silently, with no event and no toast.
                        val code = codeInput?.editContent
                        if (code != null) {
                            // Exactly 4 characters are required; any other length reports a fail
                            // with reason phone_unqualified and returns before any request.
                            if (code.length != 4) {
                                ReportTracker.reportVerifyResult(type, source, "fail", "phone_unqualified")
                                Logger.error("VerifyActivity", "verifyCode too short, length=" + code.length)
                                Toast.makeText(this@VerifyActivity, R.string.verification_code_error, Toast.LENGTH_SHORT).show()
                                return
                            }

                            verifyCodeFor(this@VerifyActivity, countryCode, phoneNumber, code)
                        }
                    }
                    R.id.text_resend -> {
                        resendCodeFor(this@VerifyActivity, countryCode, phoneNumber)
                        ReportTracker.reportVerifyClick(type, source, "resend")
                    }
                }
            }
        }
        nextButton?.setOnClickListener(buttonClickListener)
        resendText?.setOnClickListener(buttonClickListener)

        codeInput?.onFocusChangeListener = VerifyFocusListener(this)
        codeInput?.postDelayed(VerifyDelayedFocus(this), 200L)

        codeInput?.setInputCompleteListener(VerifyInputCompleteListener(this))

        // Next starts disabled; nothing in this class enables it again.
        nextButton?.isEnabled = false

        val prefs = PreferenceHelper.getPreferences(this)
        val lastPhone = prefs.getString("pref_verification_code_phone", "")
        val lastRequestTime = prefs.getLong("pref_verification_code_request_time", 0L)
        // The key is countryCode + phoneNumber. Example: a code requested 15 s ago gives 15000
        // elapsed, so the countdown starts at 45000 ms. A different number gives 60000 and no
        // countdown.
        val timeUntilRetry = if (TextUtils.equals(lastPhone, countryCode + phoneNumber)) System.currentTimeMillis() - lastRequestTime else 60000L

        // A negative elapsed time, such as a stored time in the future, is clamped to 0, so the
        // countdown never exceeds 60000 ms.
        val timeUntilRetryCropped = if (timeUntilRetry >= 0) timeUntilRetry else 0
        if (timeUntilRetryCropped < 60000) {
            startCountDown(60000L - timeUntilRetryCropped)
        }

        val params = HashMap<String, String?>()
        params["type"] = when (type) {
            0 -> "login"
            1 -> "bind"
            else -> "known"
        }
        params["source"] = source
        val account = AppSwitch.isEnabled() && LoginManager.getCurrentAccount() != null
        ReportEvent("imp_verification_code", params, null, null, null, null, null, null, false, false, true, account, false, false, null).send()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops further timer ticks from touching this
        // activity's views.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Shows a verifying toast, then posts phone and code. VerifyCodeCallback receives both the
     * success and the error holder, while VerifyCodeFailure receives only the error holder.
     */
    fun verifyCode(countryCode: String?, phoneNumber: String?, verifyCode: String?) {
        Toast.makeText(this, R.string.verifing, Toast.LENGTH_SHORT).show()

        val fullPhoneNumber = countryCode + phoneNumber
        val callback = VerifyCodeSuccess(this, countryCode, phoneNumber)
        val errorCallback = VerifyCodeError(this)

        val params = RequestUtils.getBasicParams()
        params["phone"] = fullPhoneNumber
        // verifyCode may be null here when the method is called directly rather than through the
        // length-checked click path.
        params["code"] = verifyCode

        ApiClient.post("/puri/v1/phone/verify/check", params, VerifyCodeCallback(callback, errorCallback), VerifyCodeFailure(errorCallback))
    }

    /**
     * Cancelling first means a resend during a running countdown replaces the old timer instead of
     * leaving two running.
     */
    fun startCountDown(initialCount: Long) {
        countDownTimer?.cancel()
        countDownTimer = CodeCountDownTimer(this, initialCount, initialCount, 1000)
        countDownTimer?.start()
    }
}
