/*
 * Builds a settings screen with one switch whose starting state comes from UserInfoPrefs. While
 * the switch is checked, its sliding button intercepts touches and hands them to a
 * DeleteAccountTouchListener; while unchecked, that interception is cleared. updateCollectUserInfo
 * starts a coroutine that sends the new switch value to the server. The value is saved only when
 * the reply's "status" is true; otherwise the switch is set back to the opposite state. Every path
 * ends by re-running updateTouchIntercept, so touch handling matches the switch's final state.
 */
package com.alnevia.mepage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account.AccountManager2
import app.config.crypto.GetRequest
import app.me.listeners.DeleteAccountTouchListener
import app.me.listeners.PersonalSwitchListener
import app.result.Result
import app.user.settings.UserInfoPrefs
import app.core.util.request as sendRequest
import kotlinx.coroutines.launch as launchScoped
import com.alibaba.android.arouter.facade.annotation.Route
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.view.preference.SettingItemPushSwitch
import org.json.JSONObject

@Route(path = "/app/setting/personal_settings")
class PersonalSettingsActivity : BaseSwipeBackToolbarActivity() {

    private var collectSwitch: SettingItemPushSwitch? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_personal_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(54505);
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.personal_setting)
        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setTitleColor(R.color.toolbar_title_color)

        AppMethodBeat.i(54511)
        collectSwitch = (findViewById<View>(R.id.switch_user_info_collect) as SettingItemPushSwitch).apply {
            setOnCheckedChangeListener(PersonalSwitchListener(this@PersonalSettingsActivity))
        }
        // This must run before updateTouchIntercept, which reads isChecked to decide whether
        // touches are intercepted.
        collectSwitch?.setChecked(UserInfoPrefs.hasUserInfo())
        updateTouchIntercept()
        AppMethodBeat.o(54511)
        AppMethodBeat.o(54505)
    }

    // While the switch is on, touches on it are intercepted and handled by a dedicated listener
    private fun updateTouchIntercept() {
        AppMethodBeat.i(54519)
        collectSwitch?.let {
            if (it.isChecked) {
                it.slidingBtn?.setInterceptTouch(true)
                it.slidingBtn?.setOnTouchListener(DeleteAccountTouchListener(this))
            } else {
                it.slidingBtn?.setInterceptTouch(false)
                it.slidingBtn?.setOnTouchListener(null)
            }
        }
        AppMethodBeat.o(54519)
    }

    /**
     * The coroutine runs in lifecycleScope, so the request is cancelled if the activity is
     * destroyed before it finishes.
     */
    fun updateCollectUserInfo(switchValue: Int) {
        AppMethodBeat.i(54527)
        lifecycleScope.launchScoped {
            userInfoSwitchTask(switchValue)
        }
        AppMethodBeat.o(54527)
    }

    private suspend fun userInfoSwitchTask(switchValue: Int) {
        AppMethodBeat.i(54967)
        val params = mutableMapOf<String, String>().apply {
            put("rId", AccountManager2.getInstance().getUserIcon())
            put("switch", switchValue.toString())
            put("type", "0")
        }
        val request = GetRequest("/puri/v1/user/info/switch", params) {
            AppMethodBeat.i(54489);
            // A null or empty body counts as a rejected change. A body without a "status" key also
            // yields false through optBoolean.
            val result = if (it.body.isNullOrEmpty()) {
                false
            } else {
                JSONObject(it.body).optBoolean("status")
            }
            AppMethodBeat.o(54489);
            result
        }
        // For example, switchValue 1 with status true saves 1 and checks the switch. With status
        // false, or a failed request, the switch is unchecked instead, because 1 != 1 is false;
        // for switchValue 0 these cases check it.
        when (val response = request.sendRequest()) {
            is Result.Success -> {
                if (response.data == true) {
                    UserInfoPrefs.setUserInfo(switchValue)
                    collectSwitch?.setChecked(switchValue == 1)
                } else {
                    collectSwitch?.setChecked(switchValue != 1)
                }
            }
            is Result.Failure -> {
                collectSwitch?.setChecked(switchValue != 1)
            }
        }
        // This runs after every outcome, once the switch holds its final state.
        updateTouchIntercept()
        AppMethodBeat.o(54967)
    }

    companion object {
        const val defaultSwitchValue = 0
    }

}
