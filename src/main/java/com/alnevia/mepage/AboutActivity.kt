/*
 * The About screen sends its rows, the toolbar back button and the app icon to one onClick. It
 * shows the app name and version, and shows the personal settings row only when a user_info value
 * is stored. A "version_name" extra puts a red dot and that text on the check-upgrade row. The
 * upgrade checker is built on the first check tap and then gets the activity's resume, request-101
 * results and destroy. Its answer comes back through UpgradeResultCallback. Five quick taps on the
 * icon open a developer mode password dialog.
 */
package com.alnevia.mepage

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.abtest.AbTestDelegate
import app.abtest.DevelopModeConfig
import app.ui.binding.AboutBinding
import app.upgrade.GpUpgradeManagerWrapper
import app.upgrade.UpgradeCallback
import app.user.settings.UserInfoPrefs
import app.download.task.AppUtils
import app.util.CoroutineUtils
import app.util.DeveloperModeListener
import app.util.DeveloperModeViewBinder
import app.util.UrlUtils
import app.util.UserConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.dialog.CommonDialogFragment
import com.alnevia.view.swipeback.BaseSwipeBackActivity
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

@Route(path = "/app/my/about")
@Suppress("SameParameterValue")
class AboutActivity : BaseSwipeBackActivity(), View.OnClickListener {

    /**
     * Null until the first check tap, so the safe calls in onResume, onActivityResult and
     * onDestroy do nothing before then.
     */
    private var upgradeChecker: GpUpgradeManagerWrapper? = null
    /**
     * Holds the tap count and last tap time across taps. It is also passed to the dialog listener.
     */
    private val devTapCounter by lazy { UserConfig() }
    /**
     * Set in initLayout. onCreate reads it after super.onCreate, so initLayout must have run by
     * then, or the lateinit read throws.
     */
    private lateinit var mBinding: AboutBinding

    override fun initLayout() {
        setStatusBarDarkMode(true)
        mBinding = AboutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(mBinding) {
            btnTerms.setOnClickListener(this@AboutActivity)
            btnPrivacy.setOnClickListener(this@AboutActivity)
            btnUserReport.setOnClickListener(this@AboutActivity)
            (toolbar.ivBack as? View)?.setOnClickListener(this@AboutActivity)
            mBinding.tvVersion.text = resources.getString(R.string.application_name) + " V2.38.17.2236"
            (toolbar.tvToolbarTitle as? TextView)?.text = resources.getString(R.string.about)
            ivIcon.setOnClickListener(this@AboutActivity)
            btnCheckUpgrade.setOnClickListener(this@AboutActivity)
            btnPersonalSettings.run {
                setOnClickListener(this@AboutActivity)
                // -1 is the default when the key is missing, so the row shows only when a value is
                // stored.
                visibility = if (UserInfoPrefs.getPrefs().getInt("user_info", -1) != -1) View.VISIBLE else View.GONE
            }

            initAutoUpgrade()
        }
    }

    /**
     * Despite its name, this sets the check-upgrade row's title: true gives the idle label, false
     * the checking label.
     */
    private fun updateToolbarTitle(checked: Boolean) {
        if (checked) {
            mBinding.btnCheckUpgrade.setTitle(R.string.check_upgrade)
        } else {
            mBinding.btnCheckUpgrade.setTitle(R.string.checking_upgrade)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 101 goes to the checker. Every result still goes to super.
        if(requestCode == 101) {
            upgradeChecker?.onUpdateResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initAutoUpgrade() {
        with(mBinding) {
            // The auto-upgrade row is hidden. Its spacer is INVISIBLE, so it still takes up space.
            btnAutoUpgrade.visibility = View.GONE
            viewMargin.visibility = View.INVISIBLE
            val versionName = intent.getStringExtra("version_name")
            // A null or empty version_name clears the red dot; otherwise the row shows the version
            // as its description.
            if (versionName != null && versionName.isNotEmpty()) {
                with(btnCheckUpgrade) {
                    setShowDescRedDot(true)
                    setDesc(versionName)
                }
            } else {
                mBinding.btnCheckUpgrade.setShowDescRedDot(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        upgradeChecker?.releaseUpdateManager()
    }

    override fun onResume() {
        super.onResume()
        upgradeChecker?.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_auto_upgrade -> {
                // Asks a fixed store package to handle a search intent. If nothing can handle it,
                // the exception is printed instead of crashing.
                val xiaoMiStoreIntent = Intent(Intent.ACTION_SEARCH)
                xiaoMiStoreIntent.setPackage("com.xiaomi.discover")
                try {
                    startActivity(xiaoMiStoreIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.btn_check_upgrade -> {
                // Clears the dot and shows the checking label before the check. The idle label
                // comes back only when UpgradeResultCallback.onResult runs.
                mBinding.btnCheckUpgrade.setShowRedDot(false)
                updateToolbarTitle(false)
                // Reuses one checker for repeated taps, so later taps call checkUpdate on the same
                // instance.
                if (upgradeChecker == null) {
                    upgradeChecker = GpUpgradeManagerWrapper(this, UpgradeResultCallback(this))
                }
                upgradeChecker?.checkUpdate("inapp_setting")
            }
            R.id.btn_terms -> { //用户协议
                AppUtils.navigateToWebNoShare(UrlUtils.buildUrl("/terms", ""), "", true, true)
            }
            R.id.btn_privacy -> { //隐私政策
                AppUtils.navigateToWebNoShare(UrlUtils.buildUrl("/privacy/preassemble", ""), "", true, true)
            }
            R.id.btn_personal_settings -> { //个人设置
                ARouter.getInstance().build("/app/setting/personal_settings").navigation()
            }
            R.id.btn_user_report -> {
                UrlUtils.openUrl("/report", "about")
            }
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_icon -> {
                // five taps, each within 300 ms of the previous one, open the developer mode dialog
                if (devTapCounter.lastTapTime == 0L || SystemClock.elapsedRealtime() - devTapCounter.lastTapTime < 300L) {
                    // Taps at 0, 200, 450, 700 and 900 ms count 1 to 5 and trigger. A gap of 300
                    // ms or more resets the count to 1. A lastTapTime of 0 means the first tap
                    // always counts.
                    devTapCounter.tapCount++
                } else {
                    devTapCounter.tapCount = 1
                }
                // Stored after the comparison, so each gap is measured from the previous tap.
                devTapCounter.lastTapTime = SystemClock.elapsedRealtime()
                val triggered = devTapCounter.tapCount >= 5
                if (triggered) {
                    // Resets both fields so the next burst starts again from a count of 0 with no
                    // previous time.
                    devTapCounter.tapCount = 0
                    devTapCounter.lastTapTime = 0L
                }
                if (triggered) {
                    // Read on each trigger. When the remote hash is empty, the built-in hash is
                    // used, and hasRemoteHash is passed to the view binder.
                    val developModeConfig by AbTestDelegate(true, DevelopModeConfig::class.java)
                    val hasRemoteHash = developModeConfig.passwordHash.isNotEmpty()
                    val passwordHash = if (hasRemoteHash) developModeConfig.passwordHash else "ead89ef289f52f843107fdcaec0154e636671666"
                    // One holder is shared by the content binder and the button listener, so both
                    // refer to the same EditText slot.
                    val passwordInputRef = Ref.ObjectRef<EditText>()
                    val positiveBtn = getString(R.string.continue_editing_confirm)
                    val negativeBtn = getString(R.string.continue_editing_cancel)
                    val dialog = CommonDialogFragment()
                    val args = Bundle()
                    // Title, message and extra button are null; the password input comes from the
                    // custom layout.
                    args.putString("title", null)
                    args.putString("message", null)
                    args.putString("positive", positiveBtn)
                    args.putString("negative", negativeBtn)
                    args.putString("more", null)
                    args.putInt("customLayout", R.layout.develop_mode_pwd_input)
                    args.putBoolean("rightTopClose", false)
                    dialog.arguments = args
                    dialog.gravity = Gravity.CENTER
                    // A tap outside the dialog does not dismiss it, so only the buttons close it.
                    dialog.cancelOnTouchOutside = false
                    dialog.buttonListener = DeveloperModeListener(passwordInputRef, passwordHash, devTapCounter, this)
                    dialog.contentListener = DeveloperModeViewBinder(passwordInputRef, hasRemoteHash)
                    dialog.showAsync(supportFragmentManager, "BaseDialogFragment")
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    class UpgradeResultCallback(aboutActivity: AboutActivity) : UpgradeCallback {

        /**
         * A weak reference, so a pending check does not keep a finished activity alive. If the
         * activity is gone, the result is dropped.
         */
        private val activityRef = WeakReference<AboutActivity>(aboutActivity)

        override fun onResult(available: Boolean) {
            val activity = activityRef.get()
            if (activity != null) {
                // Sets the idle title for both outcomes. A toast appears only when no upgrade is
                // available.
                activity.updateToolbarTitle(true)
                if (!available) {
                    CoroutineUtils.showToastRes(R.string.upgrade_no_available)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
