/*
 * Privacy settings screen with two recommendation switches and a contacts entry, where each switch
 * change is confirmed by the server before it is stored locally. The dialog's confirm listener and
 * other helpers built with this activity call changeSwitchState. That method checks network and
 * login, sends the request in lifecycleScope, and hands the parsed answer to handleSwitchResult.
 * handleSwitchResult writes prefs, sets the switch to its final state and refreshes touch handling
 * through updateTouchIntercept. skipNextChange is shared across these calls and swallows one
 * change after the code sets a switch itself.
 */
package com.alnevia.mepage

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.view.dialog.CommonBottomDialogFragment
import com.alnevia.view.preference.SettingItemPushSwitch
import com.alnevia.view.preference.SettingItemWithSubTitleView
import app.settings.SettingsTracker
import app.user.settings.UserInfoPrefs
import app.account.AccountManager2
import app.util.NetworkCheckUtil
import app.core.util.request
import app.util.CoroutineUtils.showToast
import app.me.listeners.ContactNavigateListener
import app.me.listeners.initSwitch
import app.me.listeners.PrivacyRecommendMeListener
import app.me.listeners.PrivacyRecommendOtherListener
import app.me.listeners.PrivacyTouchOffListener
import app.me.listeners.PrivacyTouchOnListener
import app.me.listeners.PrivacySwitchRunnable
import app.me.listeners.PushSwitchRunnable
import app.config.crypto.GetRequest
import app.push.util.ClickDateStore
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.result.Result
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder

@Route(path = "/app/page/privacy")
class PrivacyActivity : BaseSwipeBackToolbarActivity() {
    private val TAG = "PrivacyActivity"
    /**
     * The views are looked up in initViews and stay null until then; every use goes through ?., so
     * earlier calls do nothing.
     */
    internal var switchMeToOthers: SettingItemPushSwitch? = null
    internal var switchOthersToMe: SettingItemPushSwitch? = null
    private var btnContact: SettingItemWithSubTitleView? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_privacy_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(54857)
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.privacy)
        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setTitleColor(R.color.toolbar_title_color)
        initViews()
        AppMethodBeat.o(54857)
    }

    private fun initViews() {
        AppMethodBeat.i(54866)
        // These casts throw if the ids point to views of another type.
        switchMeToOthers = findViewById<View>(R.id.switch_me_to_others) as SettingItemPushSwitch
        switchOthersToMe = findViewById<View>(R.id.switch_others_to_me) as SettingItemPushSwitch
        btnContact = findViewById<View>(R.id.btn_contact) as SettingItemWithSubTitleView
        switchMeToOthers?.setSubTitle(R.string.privacy_sub_title_relation)
        btnContact?.setSubTitle(R.string.find_friend_contact)
        // Defaults to on when the key was never written; handleSwitchResult writes this key after
        // a successful change.
        switchMeToOthers?.setChecked(UserInfoPrefs.getPrefs().getBoolean("rec_me_to_others", true))
        switchMeToOthers?.setOnCheckedChangeListener(
            PrivacyRecommendMeListener(
                this
            )
        )
        switchOthersToMe?.setChecked(UserInfoPrefs.isRecOthersToMeEnabled())
        switchOthersToMe?.setOnCheckedChangeListener(
            PrivacyRecommendOtherListener(
                this
            )
        )
        // Runs after both setChecked calls, so touch handling matches the loaded states.
        updateTouchIntercept()
        btnContact?.setOnClickListener(ContactNavigateListener.INSTANCE)
        AppMethodBeat.o(54866)
        // Runs in the activity's lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { initSwitch() }
        val params = HashMap<String, String>()
        // Page impression event with an empty parameter map, sent once per initViews call.
        val report = ReportRequest(
            "imp_privacy_page", params, null, null, null, null, null, null,
            false, false, true, SensorsDataWrapper.getInstance().enabled, false, false
        )
        report.silent = false
        report.send()
    }

    // Set when a switch is reverted in code, so that the change it triggers is ignored once
    private var skipNextChange = false
    fun changeSwitchState(switchType: String, status: Boolean) {
        // With no network nothing is sent; a runnable carrying the same type and status is posted
        // to the main looper, and skipNextChange is left unchanged.
        if (!NetworkCheckUtil.hasNetwork()) {
            showToast(R.string.no_network)
            Handler(Looper.getMainLooper()).post(
                PrivacySwitchRunnable(
                    this,
                    switchType,
                    status
                )
            )
            return
        }
        // This check comes after the network check, so a pending skip survives an offline attempt
        // and is used up by the next online change.
        if (skipNextChange) {
            skipNextChange = false
            return
        }
        // A logged-out user gets no request; the runnable is posted on the current thread's looper
        // instead.
        if (!AccountManager2.getInstance().isLoggedIn()) {
            Handler().post(
                PushSwitchRunnable(
                    this,
                    switchType,
                    status
                )
            )
            return
        }
        lifecycleScope.launch {
            val params = LinkedHashMap<String, String>()
            params["rId"] = AccountManager2.getInstance().getUserIcon()
            // For example, turning type "2" off sends switch "0" with type "2".
            params["switch"] = if (status) "1" else "0"
            params["type"] = switchType
            LogRecorder.d(6, TAG, "changeSwitchState params $params")
            val request = GetRequest("/puri/v1/user/info/switch", params, SwitchStatusParser)
            val result = request.request()

            when (result) {
                is Result.Success -> {
                    val success = result.data
                    // Null data counts as a refusal. A refusal passes skipNext true, and an
                    // accepted change passes false so the following change is handled normally.
                    val isSuccess = success ?: false
                    handleSwitchResult(
                        switchType,
                        isSuccess,
                        status,
                        !isSuccess
                    )
                }

                is Result.Failure -> {
                    // Request failures are handled like a refusal, which reverts the switch.
                    handleSwitchResult(switchType, false, status, true)
                }
            }
        }
    }

    /**
     * A checked switch has its button intercept touches and sends them to a listener that holds
     * this activity; an unchecked switch drops both the interception and the listener.
     */
    private fun updateTouchIntercept() {
        AppMethodBeat.i(54877)
        if (switchMeToOthers?.isChecked() == true) {
            switchMeToOthers?.slidingBtn?.setInterceptTouch(true)
            switchMeToOthers?.slidingBtn?.setOnTouchListener(
                PrivacyTouchOnListener(
                    this
                )
            )
        } else {
            switchMeToOthers?.slidingBtn?.setInterceptTouch(false)
            switchMeToOthers?.slidingBtn?.setOnTouchListener(null)
        }
        if (switchOthersToMe?.isChecked() == true) {
            switchOthersToMe?.slidingBtn?.setInterceptTouch(true)
            switchOthersToMe?.slidingBtn?.setOnTouchListener(
                PrivacyTouchOffListener(
                    this
                )
            )
        } else {
            switchOthersToMe?.slidingBtn?.setInterceptTouch(false)
            switchOthersToMe?.slidingBtn?.setOnTouchListener(null)
        }
        AppMethodBeat.o(54877)
    }

    /**
     * Applies a server answer: on success it stores and shows the requested state, and on refusal
     * it shows the opposite state. Other types change nothing except touch handling. For example,
     * type "1" with checked false and isSuccess false sets skipNextChange and re-checks the
     * switch, so the change caused by that re-check is ignored once.
     */
    fun handleSwitchResult(
        switchType: String,
        isSuccess: Boolean,
        checked: Boolean,
        skipNext: Boolean
    ) {
        if (switchType == "1") {
            if (isSuccess) {
                skipNextChange = skipNext
                UserInfoPrefs.getPrefs().putBoolean("rec_me_to_others", checked)
                switchMeToOthers?.setChecked(checked)
            } else {
                skipNextChange = true
                switchMeToOthers?.setChecked(!checked)
            }
        } else if (switchType == "2") {
            if (isSuccess) {
                skipNextChange = skipNext
                UserInfoPrefs.getPrefs().putBoolean("rec_others_to_me", checked)
                // Type "2" is written to two stores, while type "1" is written to one.
                ClickDateStore.prefs()
                    .putBoolean("push_rec_others_to_me", checked)
                switchOthersToMe?.setChecked(checked)
            } else {
                skipNextChange = true
                switchOthersToMe?.setChecked(!checked)
            }
        }
        // Runs for every type, so touch handling follows the state that was just set.
        updateTouchIntercept()
    }

    fun showRecommendDialog(meToOthers: Boolean) {
        // Starts false and is shared by both dialog listeners, so DismissListener can tell whether
        // ConfirmDialogListener ran before the dialog closed.
        val confirmed = Ref.BooleanRef()
        SettingsTracker.trackPrivacyPageClick(if (meToOthers) "recommend_me" else "recommend_other")
        // The title, description and icon are chosen by meToOthers, and the click is logged before
        // the dialog is built.
        val alertDialog = CommonBottomDialogFragment.newInstance(
            getString(if (meToOthers) R.string.me_to_others else R.string.others_to_me),
            getString(if (meToOthers) R.string.me_to_others_dialog_desc else R.string.others_to_me_dialog_desc),
            getString(R.string.bottom_dialog_cancel),
            getString(R.string.bottom_dialog_ok),
            if (meToOthers) R.drawable.icon_me_to_others else R.drawable.icon_others_to_me
        )
        alertDialog.setListener(ConfirmDialogListener(confirmed, this, meToOthers))
        alertDialog.dismissListener3 = DismissListener(confirmed, meToOthers)
        alertDialog.showAsync(
            supportFragmentManager,
            "BaseDialogFragment"
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus changes are also passed to the method tracer.
        AppMethodBeat.at(this, hasFocus)
    }
}
