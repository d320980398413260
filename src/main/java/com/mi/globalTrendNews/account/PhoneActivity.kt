/*
 * Phone-number entry screen for login (type 0) or account binding (type 1), limited to numbers
 * with the +91 prefix. onCreate injects router extras, wires views and listener objects, and
 * reports an imp_phone_number impression. Next requires ten characters, then either posts the
 * number to a user-check endpoint (bind) or calls requestVerifyCode. requestVerifyCode opens the
 * verify page at once if a code for the same number was requested less than 60 seconds ago, and
 * otherwise asks the server to send one. A RESULT_OK from the verify page under request code 9003
 * is passed back to the caller and closes this screen.
 */
package com.mi.globalTrendNews.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.network.client.base.request.RequestUtils
import app.trend.news.account.ApiClient
import app.trend.news.account.PhoneCheckCallback
import app.trend.news.account.PhoneCheckErrorCallback
import app.trend.news.account.PhoneCheckFailure
import app.trend.news.account.PhoneCheckSuccess
import app.trend.news.account.PhoneDelayedFocus
import app.trend.news.account.PhoneFocusListener
import app.trend.news.account.PhoneSendCodeFailure
import app.trend.news.account.PhoneSendCodeSuccess
import app.trend.news.account.PhoneTextWatcher
import app.trend.news.account.PhoneTouchListener
import app.trend.news.account.ReportTracker
import app.trend.news.config.AppSwitch
import app.trend.news.core.LoginManager
import app.trend.news.core.ReportEvent
import app.trend.news.util.PermissionUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity
import com.mi.globalTrendNews.news.NoDoubleClickListener
import lib.common.log.Logger
import lib.common.prefs.PreferenceHelper

class PhoneActivity : BaseSwipeBackToolbarActivity(), View.OnClickListener {
    @JvmField
    var phoneInput: EditText? = null

    @JvmField
    var clearButton: ImageView? = null

    @JvmField
    var nextButton: Button? = null

    /**
     * 0 means login and 1 means bind; any other value is reported as "known". The ARouter injector
     * fills it from extra_type.
     */
    @JvmField
    var type: Int = 0

    /**
     * Caller tag from the source extra, passed on to every event and to the verify page; it is
     * null when the extra is absent.
     */
    @JvmField
    var source: String? = ""

    override val contentLayoutId: Int
        get() = R.layout.activity_login_phone

    companion object {
        @JvmStatic
        fun requestVerifyCodeFor(activity: PhoneActivity, phoneNumber: String) {
            activity.requestVerifyCode(phoneNumber)
        }

        @JvmStatic
        fun refreshInputStateFor(activity: PhoneActivity) {
            activity.updateNextButtonState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before type and source are read below, because the injector fills them
        // from the intent.
        ARouter.getInstance().inject(this)
        setToolbarColor(R.color.white)
        setBackNavigationEnabled(true)
        applyStatusBarStyle(true)
        setTitleColor(R.color.toolbar_title_color)

        val globalRoaming = findViewById<TextView>(R.id.global_roaming)
        nextButton = findViewById(R.id.btn_next) as Button?
        phoneInput = findViewById(R.id.phone_num) as EditText?
        clearButton = findViewById(R.id.btn_clear) as ImageView?
        val layoutContent = findViewById<ViewGroup>(R.id.layout_content)
        val layoutPhone = findViewById<ViewGroup>(R.id.layout_phone)

        // All three clicks reach onClick through NoDoubleClickListener wrappers around this
        // activity.
        globalRoaming.setOnClickListener(NoDoubleClickListener(this))
        nextButton?.setOnClickListener(NoDoubleClickListener(this))
        clearButton?.setOnClickListener(NoDoubleClickListener(this))

        val popKeyboardListener = PhoneTouchListener(this)
        layoutContent.setOnTouchListener(popKeyboardListener)
        layoutPhone.setOnTouchListener(popKeyboardListener)

        phoneInput?.addTextChangedListener(PhoneTextWatcher(this))
        phoneInput?.onFocusChangeListener = PhoneFocusListener(this)
        phoneInput?.postDelayed(PhoneDelayedFocus(this), 200L)

        // Runs once so the clear and Next buttons match the input before any typing.
        updateNextButtonState()
        globalRoaming.setText(R.string.india_global_roaming)

        val params = HashMap<String, String?>()
        params["type"] = when (type) {
            0 -> "login"
            1 -> "bind"
            else -> "known"
        }
        params["source"] = source
        val account = AppSwitch.isEnabled() && LoginManager.getCurrentAccount() != null
        ReportEvent("imp_phone_number", params, null, null, null, null, null, null, false, false, true, account, false, false, null).send()
    }

    fun getPhoneInput(): EditText? {
        return phoneInput
    }

    fun updateNextButtonState() {
        val phoneNumber = phoneInput?.text.toString()
        val isPhoneNonEmpty = phoneNumber.isNotEmpty()
        // INVISIBLE, not GONE, keeps the clear button's space in the layout while it is hidden.
        clearButton?.visibility = if (isPhoneNonEmpty) View.VISIBLE else View.INVISIBLE
        nextButton?.isEnabled = isPhoneNonEmpty
    }

    /**
     * Throttles code requests per number using two preferences that this method only reads.
     * Example: the same +91 number requested 20 s ago gives 20000 < 60000, so the verify page
     * opens and no new code is sent. A different stored number, or a request 60 s or more ago,
     * sends a new code.
     */
    fun requestVerifyCode(phoneNumber: String) {
        val prefs = PreferenceHelper.getPreferences(this)
        val lastPhone = prefs.getString("pref_verification_code_phone", "")
        val lastRequestTime = prefs.getLong("pref_verification_code_request_time", 0L)
        // Despite its name, this holds the time elapsed since the last request; a different stored
        // number counts as 60000, meaning old enough to resend.
        val timeUntilRetry = if (lastPhone == "+91$phoneNumber") System.currentTimeMillis() - lastRequestTime else 60000L
        if (timeUntilRetry < 60000) {
            // 9003 is the request code that onActivityResult matches; the number is passed without
            // its prefix, and "+91" is passed separately.
            PermissionUtils.openVerifyPage(this, source, 9003, type, phoneNumber, "+91")
        } else {
            val fullPhoneNumber = "+91" + phoneNumber
            val callback = PhoneSendCodeSuccess(this, phoneNumber)
            val errorCallback = PhoneSendCodeFailure(this)
            ApiClient.sendVerificationCode(fullPhoneNumber, callback, errorCallback)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the verify page is forwarded; any other result leaves this
        // screen open.
        if (resultCode == RESULT_OK && 9003 == requestCode) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.global_roaming -> {
                Toast.makeText(this, R.string.service_only_india, Toast.LENGTH_SHORT).show()
                ReportTracker.reportPhoneClick(type, source, "area_code")
            }
            R.id.btn_next -> {
                ReportTracker.reportPhoneClick(type, source, "next")
                val phoneNumber = phoneInput?.text.toString()
                Logger.info("PhoneActivity", "phoneNumber.length=" + phoneNumber.length + ", mType=" + type)
                // The check counts characters, so any 10-character text passes. Bind (type 1) asks
                // the server about the number first; every other type goes straight to
                // requestVerifyCode.
                if (phoneNumber.length != 10) Toast.makeText(this, R.string.phone_error, Toast.LENGTH_SHORT).show() else if (type == 1) {
                    // The check request puts a space after +91, unlike the unspaced "+91" prefix
                    // used to send codes and to key the throttle.
                    val checkedPhoneNumber = "+91 $phoneNumber"
                    val callback = PhoneCheckCallback(phoneNumber, this)
                    val errorCallback = PhoneCheckErrorCallback(this)
                    val params = RequestUtils.getBasicParams()
                    params["phone"] = checkedPhoneNumber
                    ApiClient.post("/puri/v1/user/info/check", params, PhoneCheckSuccess(callback), PhoneCheckFailure(errorCallback))
                } else requestVerifyCode(phoneNumber)
            }
            // Setting empty text fires the attached PhoneTextWatcher like any other edit.
            R.id.btn_clear -> phoneInput?.setText("")
        }
    }
}
