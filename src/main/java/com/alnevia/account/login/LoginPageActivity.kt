/*
 * Runs the login screen and routes each sign-in choice to AccountManager2.login. If a phone number
 * was saved earlier, onCreate shows a single quick-login view for it and moves the privacy row
 * under the logo. Otherwise it builds a default button layout whose phone button depends on a
 * remote A/B style. Every choice passes through onPlatformClick, which checks the network for
 * types 1 and 2, then checkTermsAndLogin, which asks for terms acceptance, and then loginWithType.
 * Intent extras read in onCreate feed the analytics calls in the click handlers and the follow
 * report sent in onDestroy.
 */
package com.alnevia.account.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.abtest.AbTestDelegate
import app.abtest.RemoteConfigHelper
import app.account.AccountManager2
import account.login.phone.LoginAccountStore
import account.login.phone.LoginAnalytics
import account.login.phone.LoginPageTabClickListener
import account.login.phone.LoginStatusObserver
import account.login.phone.LoginSuccessObserver
import app.core.account.login.OtherNumberClickAction
import account.login.phone.PrivacyDialogFragment
import account.login.phone.PrivacyLinkClickHandler
import app.core.account.login.QuickLoginClickAction
import account.login.phone.QuickLoginHideRunnable
import app.core.databinding.PageLoginBinding
import app.follow.FollowReporter
import app.privacy.PrivacyUtils
import app.report.ReportRequest
import app.core.report.ReportSettings
import app.util.NetworkCheckUtil
import app.core.util.ToastUtils
import common.core.event.EventBus
import app.util4.DisplayUtils
import com.funnypuri.client.R
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.news.NoDoubleClickListener
import nav.common.route.page.link.DeepLinkRouter

/**
 * Receives platform clicks from CustomLoginLayout and view clicks from the buttons it registers
 * itself, and both land in onPlatformClick.
 */
class LoginPageActivity : BaseSwipeBackToolbarActivity(), CustomLoginLayout.PlatformClickListener, View.OnClickListener {

    private var source: String? = ""
    private var loginTips: String? = ""
    private var followUserName: String? = ""
    private var followUserId: String? = ""
    private var followFrom: String? = ""
    /**
     * Defaults to 0 when the intent has no "follow_status" extra and is only forwarded to
     * FollowReporter in onDestroy.
     */
    private var followStatus = 0
    /**
     * Blocks the follow-button report in onDestroy while true.
     */
    private var skipTrack = false
    private lateinit var binding: PageLoginBinding

    companion object {
        /**
         * Used to look up an attached privacy dialog so that a second one is not stacked on top of
         * it.
         */
        private var privacyDialogTag = "PrivacyDialog"
    }

    /**
     * binding is assigned only here, so every later use of binding depends on this having run
     * first.
     */
    override fun getCustomView2(): View {
        binding = PageLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_page_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 隐藏标题栏
        supportActionBar?.hide()
        source = intent.getStringExtra("source")
        loginTips = intent.getStringExtra("login_tips")
        followUserId = intent.getStringExtra("follow_user_id")
        followUserName = intent.getStringExtra("follow_user_name")
        followFrom = intent.getStringExtra("follow_from")
        followStatus = intent.getIntExtra("follow_status", 0)
        binding.ivClose.setOnClickListener(this)
        binding.ivSetting.setOnClickListener(this)
        binding.privacyLayout.setOnClickListener(this)
        binding.pageLoginLayout.setOnViewClickListener(this)
        val phone = LoginAccountStore.getPreferences().getString("phone", null)
        // Both a null and an empty stored phone lead to the default layout, so the quick-login
        // path only ever sees a non-empty number.
        val showQuickLogin = !phone.isNullOrEmpty()
        // The tips text shows only in the default layout, and its content is set further down in
        // that branch.
        binding.tvLoginTips.visibility = if (!showQuickLogin) View.VISIBLE else View.GONE
        binding.layoutQuickloginOtherPlatform.visibility =
            if (showQuickLogin) View.VISIBLE else View.GONE
        binding.layoutQuickloginLine.visibility = if (showQuickLogin) View.VISIBLE else View.GONE
        if (showQuickLogin) {
            if (phone != null) {
                val quickLoginLayout = binding.pageLoginLayout
                // 上次登录方式为 4 时展示"上次登录"标记
                val isLastLogin = LoginAccountStore.getPreferences().getInt("type", -1) == 4
                // Clears the layout's default content so that the quick-login view is its only
                // child.
                quickLoginLayout.removeAllViews()
                val quickLoginView = QuickLoginView(quickLoginLayout.context)
                quickLoginView.setNum(phone)
                quickLoginView.mBinding.viewLastLogin.visibility =
                    if (!isLastLogin) View.INVISIBLE else View.VISIBLE
                if (isLastLogin) {
                    // Hides the "last login" badge 3000 ms after the screen opens, and only when
                    // it was shown.
                    quickLoginView.mBinding.viewLastLogin.postDelayed(QuickLoginHideRunnable(quickLoginView), 3000L)
                }
                // Both listeners are wrapped in NoDoubleClickListener, and each action gets the
                // container layout rather than the view.
                quickLoginView.setQuickLoginListener(NoDoubleClickListener(QuickLoginClickAction(quickLoginLayout)))
                quickLoginView.setOtherNumListener(NoDoubleClickListener(OtherNumberClickAction(quickLoginLayout)))
                quickLoginLayout.addView(quickLoginView)
            }
            val layoutParams = binding.privacyLayout.layoutParams
            // If the params are not RelativeLayout params, the rules below are skipped but the
            // 20dp top padding is still applied.
            val relativeLayoutParams = if (layoutParams is RelativeLayout.LayoutParams) {
                layoutParams
            } else {
                null
            }
            relativeLayoutParams?.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            // Moves the privacy row from the bottom of the parent to just under the logo.
            relativeLayoutParams?.addRule(RelativeLayout.BELOW, R.id.layout_logo)
            binding.privacyLayout.setPadding(
                binding.privacyLayout.paddingLeft,
                DisplayUtils.dp2px(20f),
                binding.privacyLayout.paddingRight,
                binding.privacyLayout.paddingBottom
            )

            binding.imageQuickloginFacebook.setOnClickListener(this)
            binding.imageQuickloginGoogle.setOnClickListener(this)
        } else {
            val loginStyle by AbTestDelegate(
                true,
                RemoteConfigHelper.LoginStyleConfig::class.java
            )
            // Style 1 picks the light phone icon and style 2 the dark one. Any other value,
            // including 0, keeps the phone button inside the three-button layout and hides
            // tvPhone.
            val isLightPhoneStyle = loginStyle.getStyle() == 1
            val isDarkPhoneStyle = loginStyle.getStyle() == 2

            // 登录方式: 1 Facebook, 2 Google, 3 手机号
            if (!isLightPhoneStyle && !isDarkPhoneStyle) {
                binding.pageLoginLayout.setDefaultLoginUi(1, 3, 2)
                binding.tvPhone.visibility = View.GONE
            } else {
                binding.pageLoginLayout.setDefaultLoginUi(1, 2)
                binding.tvPhone.visibility = View.VISIBLE
                binding.tvPhone.setImageResource(if (isLightPhoneStyle) R.drawable.page_login_phone_light else R.drawable.page_login_phone_dark)
                // tvPhone's click reaches onPlatformClick(3) through onClick.
                binding.tvPhone.setOnClickListener(this)
            }
            // A null or empty "login_tips" extra falls back to the common login description
            // string.
            binding.tvLoginTips.text =
                if (loginTips.isNullOrEmpty()) getString(R.string.login_desc_common_white) else loginTips
        }
        // Lets the clickable privacy spans that PrivacyUtils sets on tvLoginProtocol respond to
        // taps.
        binding.tvLoginProtocol.movementMethod = LinkTouchMovementMethod()
        val clickHandler = PrivacyLinkClickHandler(this)
        PrivacyUtils.setClickableLinks(
            this,
            binding.tvLoginProtocol,
            privacyLinkHandler = clickHandler
        )
        // Both observers are tied to this activity's lifecycle.
        EventBus.getInstance().channel<Any>("login_status").observe(this, LoginStatusObserver(this))
        EventBus.getInstance().channel<Any>("account_change").observe(this, LoginSuccessObserver(this))
        // login展现上报
        val source1 = source
        val name = followUserName
        val params = HashMap<String, String?>()
        // The publisher name is attached only when the screen was opened from a follow button.
        if (source1 == "follow_button") {
            params["article_publisher"] = name
        }
        params["source"] = source1
        params["type"] = "page"
        val request = ReportRequest(
            "imp_login", params, null, null, null, null, null, null,
            false, false, true, ReportSettings.getInstance().reportImmediately, false, false
        )
        // Caching is turned off before the "imp_login" impression is sent.
        request.cacheable = false
        request.send()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports only when a "follow_from" extra was passed and skipTrack is false, always with
        // hasFollowedBefore true and isError false.
        if (!skipTrack && !followFrom.isNullOrEmpty()) {
            followFrom?.let {
                FollowReporter.reportFollowButtonClick(
                    it,
                    followStatus,
                    hasFollowedBefore = true,
                    isError = false,
                    userId = followUserId,
                    userName = followUserName
                )
            }
        }

        // Runs on every destroy, whatever way the login ended, and releases the shared session
        // before clearing its loginCallback.
        val session = AccountManager2.getInstance()
        session.release()
        session.loginCallback = null
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so that this close animation is used for every finish call,
        // including the ones from onClick and onActivityResult.
        overridePendingTransition(R.anim.dialog_anim_in, R.anim.dialog_anim_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the settings page opened from iv_setting. On RESULT_OK this screen
        // passes OK back to its caller and closes, and any other result leaves it open.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            // All other request codes go to AccountManager2, which opened the third-party sign-in
            // screens.
            AccountManager2.getInstance().handleActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val source = source
        val name = followUserName
        // The "outside" click is logged after the back press has already been handled.
        LoginAnalytics.logClickLogin("outside", source,"page", name)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.image_quicklogin_facebook -> {
                onPlatformClick(1)
            }
            R.id.image_quicklogin_google -> {
                onPlatformClick(2)
            }
            R.id.privacy_layout -> {
                // Tapping anywhere on the privacy row toggles the checkbox, and only checking it,
                // not unchecking it, is logged.
                binding.privacyCheckBox.isChecked = !binding.privacyCheckBox.isChecked
                if (binding.privacyCheckBox.isChecked) {
                    val source = source
                    val name = followUserName
                    LoginAnalytics.logClickLogin("terms_box", source, "page",  name)
                }
            }

            R.id.iv_close -> {
                val source = source
                val name = followUserName
                LoginAnalytics.logClickLogin("exit", source, "page", name)
                finish()
            }
            R.id.iv_setting -> {
                // 以 requestCode 1 打开设置页
                DeepLinkRouter.openSettings(this, 1, 0)
                val source = source
                val name = followUserName
                LoginAnalytics.logClickLogin("settings", source, "page", name)
            }
            R.id.tv_phone -> {
                onPlatformClick(3)
            }
        }
    }

    override fun onPlatformClick(loginType: Int) {
        // Only Facebook (1) and Google (2) need the network check. For example, onPlatformClick(2)
        // while offline shows a toast, logs ("google", "fail", "-105") and stops there.
        if (loginType != 1 && loginType != 2) {
            checkTermsAndLogin(loginType)
        } else {
            val typeName = getLoginTypeName(loginType)
            // 第三方登录前检查网络
            val hasNetwork = if (!NetworkCheckUtil.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.no_network)
                LoginAnalytics.logLoginResult(typeName, "fail", "-105")
                false
            } else {
                true
            }
            if (hasNetwork) {
                checkTermsAndLogin(loginType)
            }
        }
    }

    /**
     * If the privacy dialog is already attached, nothing is shown and no login starts, but the
     * click is still logged below. If the terms are unchecked, the dialog is shown and
     * LoginPageTabClickListener receives loginType. If they are checked, login starts right away.
     */
    private fun checkTermsAndLogin(loginType: Int) {
        val privacyDialogFragment =
            supportFragmentManager.findFragmentByTag(privacyDialogTag)
        if (privacyDialogFragment?.isAdded != true) {
            if (!binding.privacyCheckBox.isChecked) {
                val dialog = PrivacyDialogFragment()
                dialog.listener = LoginPageTabClickListener(this, loginType)
                // 隐私条款弹窗展现上报
                val params = HashMap<String, String?>()
                val request = ReportRequest(
                    "imp_terms_window", params, null, null, null, null, null, null,
                    false, false, true, ReportSettings.getInstance().reportImmediately, false, false
                )
                request.cacheable = false
                request.send()
                dialog.showAsync(supportFragmentManager, privacyDialogTag)
            } else {
                loginWithType(loginType)
            }
        }
        // An unknown type maps to "", which becomes null here, so no click event is logged for it.
        val typeKey = getLoginTypeName(loginType).ifEmpty { null }
        if (typeKey != null) {
            val source = source
            val name = followUserName
            LoginAnalytics.logClickLogin(typeKey, source, "page", name)
        }
    }

    private fun loginWithType(loginType: Int) {
        val source = source
        // Maps page types to account-manager types: 1 goes to 2 and 2 goes to 1, both with the
        // source, while 3, 4 and 5 all go to 4. Only type 4 passes the saved phone, and any other
        // value does nothing.
        when (loginType) {
            3 -> {
                AccountManager2.getInstance().login(this, 4, null, null)
            }
            4 -> {
                // 使用上次保存的手机号登录
                val phone = LoginAccountStore.getPreferences().getString("phone", null)
                AccountManager2.getInstance().login(this, 4, null, phone)
            }
            5 -> {
                AccountManager2.getInstance().login(this, 4, null, null)
            }
            1 -> {
                AccountManager2.getInstance().login(this, 2, source, null)
            }
            2 -> {
                AccountManager2.getInstance().login(this, 1, source, null)
            }
        }
    }

    /**
     * Returns the analytics name for a login type, and an unknown type gives "".
     */
    private fun getLoginTypeName(loginType: Int): String {
        return when (loginType) {
            1 -> {
                "facebook"
            }
            2 -> {
                "google"
            }
            3, 4, 5 -> {
                "phone"
            }
            else -> ""
        }

    }
}
