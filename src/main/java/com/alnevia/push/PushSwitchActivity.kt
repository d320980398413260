/*
 * Shows a screen of seven notification toggles, seeds them from local preferences, then replaces
 * them with the server's values that initSwitch loads, reloading again whenever the account_change
 * channel fires. A user toggle goes through changeSwitchState, which posts the new state to the
 * server and then, through setSwitchState, either keeps and persists it or flips the switch back.
 * After the listeners are attached, programmatic isChecked writes go through setSwitchState, which
 * raises the shared suppressListener flag so the listener callback they trigger is swallowed
 * rather than sent to the server again. On back, the final states are reported as one tracking
 * event.
 */
package com.alnevia.push

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account.AccountManager2 as SessionHolder
import app.abtest.RemoteConfigHelper
import app.core.databinding.ActivityNotificationSwitchBinding
import app.config.crypto.GetRequest
import app.config.crypto.PostRequest
import app.status.PrefsHelper
import app.push2.SwitchBean
import app.report.ReportEvent as TrackEvent
import app.follow.anim.FollowThemeHelper
import app.settings.SettingsTracker
import app.util.StorageUtils
import app.util.NetworkCheckUtil
import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.alnevia.BaseSwipeBackToolbarActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import common.core.event.EventBus
import app.model.ApiResponse as HttpResponse
import app.util4.JsonUtils
import app.result.Result
import miui.common.log.LogRecorder
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/my/pushswith")
class PushSwitchActivity : BaseSwipeBackToolbarActivity() {

    /**
     * Raised by setSwitchState just before it writes isChecked; the next changeSwitchState call
     * consumes it and returns, so one programmatic change is not treated as a user toggle. Callers
     * clear it afterwards, because a write that does not change the value fires no callback and
     * would otherwise leave it raised.
     */
    private var suppressListener: Boolean = false
    /**
     * onCreate reads this right after super.onCreate, so it relies on getCustomView2 having run by
     * then; otherwise the lateinit access throws.
     */
    private lateinit var mBinding: ActivityNotificationSwitchBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds only the load started by initSwitch; the update coroutine in changeSwitchState is
     * launched without being stored here.
     */
    private var switchJob: Job? = null

    override fun getCustomView2(): View? {
        mBinding = ActivityNotificationSwitchBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * Turns the body of the switch query into a SwitchBean; null or empty data yields null, which
     * initSwitch treats as nothing to apply.
     */
    object SwitchQueryParser : (HttpResponse) -> SwitchBean? {
        override fun invoke(response: HttpResponse): SwitchBean? {
            val switchBean: SwitchBean?
            switchBean = if (!TextUtils.isEmpty((response.data))) {
                JsonUtils.fromJson(response.data, SwitchBean::class.java)
            } else {
                null
            }
            return switchBean
        }
    }

    /**
     * True only when the body is JSON whose msg is exactly "success"; for example {"msg":"fail"}
     * or a body that is not JSON both give false, which makes changeSwitchState flip the switch
     * back.
     */
    object SwitchUpdateParser : (HttpResponse) -> Boolean {
        override fun invoke(response: HttpResponse): Boolean {
            return try {
                TextUtils.equals("success", JSONObject(response.data).optString("msg"))
            } catch (e: Exception) {
                false
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed runs first, so the states are read after the base class has handled
        // back; the binding is still readable at this point.
        val likeStatus = mBinding.likeSwitch.isChecked
        val commentStatus = mBinding.commentSwitch.isChecked
        val shareStatus = mBinding.shareSwitch.isChecked
        val downloadStatus = mBinding.downloadSwitch.isChecked
        val followStatus = mBinding.followSwitch.isChecked
        val followingStatus = mBinding.followUpdateSwitch.isChecked
        val duetStatus = mBinding.duetSwitch.isChecked
        val event = TrackEvent.Builder()
        event.eventName = "notification_switch"
        event.append("like", SettingsTracker.switchText(likeStatus))
        event.append("comment", SettingsTracker.switchText(commentStatus))
        event.append("share", SettingsTracker.switchText(shareStatus))
        event.append("download", SettingsTracker.switchText(downloadStatus))
        event.append("follow", SettingsTracker.switchText(followStatus))
        event.append("following", SettingsTracker.switchText(followingStatus))
        event.append("duet_status", SettingsTracker.switchText(duetStatus))
        event.immediate()
        event.build().report()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.notification)
        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setTitleColor(R.color.toolbar_title_color)

        // Before any listener exists these writes show the stored preference, defaulting to on,
        // and trigger no server call; each listener passes the same type code that setSwitchState
        // maps back to this switch.
        mBinding.shareSwitch.isChecked = PrefsHelper.getBoolean("pref_push_switch_share", true)
        mBinding.shareSwitch.setOnCheckedChangeListener { _, isChecked -> changeSwitchState(2, isChecked) }
        mBinding.likeSwitch.isChecked = PrefsHelper.getBoolean("pref_push_switch_like", true)
        mBinding.likeSwitch.setOnCheckedChangeListener { _, isChecked -> changeSwitchState(1, isChecked) }
        mBinding.commentSwitch.isChecked = PrefsHelper.getBoolean("pref_push_switch_comment", true)
        mBinding.commentSwitch.setOnCheckedChangeListener { _, isChecked -> changeSwitchState(7, isChecked) }
        mBinding.downloadSwitch.isChecked = PrefsHelper.getBoolean("pref_push_switch_download", true)
        mBinding.downloadSwitch.setOnCheckedChangeListener { _, isChecked -> changeSwitchState(3, isChecked) }
        mBinding.followSwitch.isChecked = PrefsHelper.getBoolean("pref_push_switch_follow", true)
        mBinding.followSwitch.setOnCheckedChangeListener { _, isChecked -> changeSwitchState(4, isChecked) }
        mBinding.followUpdateSwitch.isChecked = PrefsHelper.getBoolean("pref_push_switch_follow_update", true)
        mBinding.followUpdateSwitch.setOnCheckedChangeListener { _, isChecked -> changeSwitchState(5, isChecked) }
        // A low-end device hides the duet row unless the config forces it; for example
        // isForceShow=false on a low-end device gives false, while isForceShow=true falls through
        // to isShowDuet.
        val showDuet = if (!RemoteConfigHelper.getDuetConfig().isForceShow && StorageUtils.isLowEndDevice(this)) {
            false
        } else {
            RemoteConfigHelper.getDuetConfig().isShowDuet
        }
        mBinding.duetSwitch.visibility = if (showDuet) View.VISIBLE else View.GONE
        // The duet state and listener are set even when the row is GONE, so initSwitch still
        // updates and persists it.
        mBinding.duetSwitch.isChecked = PrefsHelper.getBoolean("pref_push_switch_duet", true)
        mBinding.duetSwitch.setOnCheckedChangeListener { _, isChecked -> changeSwitchState(8, isChecked) }
        // Called after all listeners are attached, so its writes rely on suppressListener to avoid
        // echoing back to the server.
        initSwitch()

        // Tint the switches with the configured theme color
        if (with(FollowThemeHelper) { RemoteConfigHelper.getUiColorConfig().style.isStyleOneOrTwo() }) {
            val colorC = Color.parseColor(RemoteConfigHelper.getUiColorConfig().color)
            mBinding.shareSwitch.slidingBtn.setColor(colorC)
            mBinding.likeSwitch.slidingBtn.setColor(colorC)
            mBinding.commentSwitch.slidingBtn.setColor(colorC)
            mBinding.downloadSwitch.slidingBtn.setColor(colorC)
            mBinding.followSwitch.slidingBtn.setColor(colorC)
            mBinding.followUpdateSwitch.slidingBtn.setColor(colorC)
            mBinding.duetSwitch.slidingBtn.setColor(colorC)
        }

        // Each emission on the channel reloads all switches for the current account.
        EventBus.getInstance().getChannel("account_change").observe(this) { initSwitch() }
    }

    /**
     * Receives the switch's new checked value as state; the switch has already moved, so every
     * failure path restores it by calling setSwitchState with enable false.
     */
    fun changeSwitchState(type: Int, state: Boolean) {
        // Skip the callback caused by a state set from code
        if (suppressListener) {
            suppressListener = false
            return
        }
        if (!NetworkCheckUtil.hasNetwork()) {
            CoroutineUtils.showToastRes(R.string.no_network)
            // Posted rather than run directly, so the revert happens after the current
            // checked-change callback has returned.
            Handler().post { setSwitchState(type, false, state, true) }
        } else if (!SessionHolder.getInstance().isLoggedIn()) {
            // Without a session the toggle is reverted silently, with no toast.
            Handler().post { setSwitchState(type, false, state, true) }
        } else {
            // Stops a pending server load so an older snapshot does not land after this toggle and
            // overwrite it.
            switchJob?.cancel()
            lifecycleScope.launch {
                val params = mutableMapOf<String, String>().apply {
                    put("type", "$type")
                    // Sent as the text "true" or "false".
                    put("status", "$state")
                    put("userId", SessionHolder.getInstance().userId)
                }
                val request = PostRequest("/puri/message/v1/switch/update", params, SwitchUpdateParser)
                when (val result = request.loadRemote(false)) {
                    is Result.Success -> {
                        // The parser result decides whether the new state is kept: true persists
                        // it and keeps the switch, while false, or null mapped to false, flips the
                        // switch back, just as a network failure does.
                        val shouldRestoreSwitch: Boolean = result.data ?: false
                        setSwitchState(type, shouldRestoreSwitch, state, true)
                        // Clears the flag in case the write above left the value unchanged and no
                        // callback consumed it.
                        suppressListener = false
                    }
                    is Result.Failure -> {
                        setSwitchState(type, false, state, true)
                    }
                }
            }
        }
    }

    /**
     * Loads the server's view of all seven switches for the current userId, cancelling any earlier
     * load so only the latest one applies.
     */
    private fun initSwitch() {
        switchJob?.cancel()
        switchJob = lifecycleScope.launch {
            val params = mutableMapOf<String, String>().apply {
                put("userId", SessionHolder.getInstance().userId)
            }
            val request = GetRequest("/puri/message/v1/switch", params, SwitchQueryParser)
            when (val result = request.loadRemote(false)) {
                is Result.Success -> {
                    result.data?.run {
                        // Each call persists the server value and sets the switch with the flag
                        // raised, so these writes never reach changeSwitchState as toggles.
                        setSwitchState(2, true, share, true)
                        setSwitchState(1, true, like, true)
                        setSwitchState(7, true, comment, true)
                        setSwitchState(3, true, download, true)
                        setSwitchState(4, true, follow, true)
                        setSwitchState(5, true, followUpdate, true)
                        setSwitchState(8, true, duet, true)
                        // The flag may still be up if the last write did not change its switch, so
                        // it is cleared here.
                        suppressListener = false
                    }
                }
                is Result.Failure -> {
                    // On failure the switches keep whatever the preferences or an earlier load
                    // gave them.
                    LogRecorder.log(Log.ERROR, "PushSwitchActivity", "load switch state error ${result.error}")
                }
            }
        }
    }

    /** Reloads the switches from the server; the account observers call it. */
    fun refreshSwitches() = initSwitch()

    /**
     * Another name for initSwitch, with the same cancellation and reload.
     */
    fun loadSwitchState() = initSwitch()

    /** setSwitchState under the names that the toggle tasks and the update coroutine call. */
    fun updateSwitch(type: Int, enable: Boolean, state: Boolean, suppressListener: Boolean) =
        setSwitchState(type, enable, state, suppressListener)

    /**
     * Passes its arguments through unchanged, like updateSwitch.
     */
    fun applySwitchState(type: Int, enable: Boolean, state: Boolean, suppressListener: Boolean) =
        setSwitchState(type, enable, state, suppressListener)

    /**
     * Maps a type code to its switch: 1 like, 2 share, 3 download, 4 follow, 5 follow update, 7
     * comment, 8 duet; any other code does nothing. With enable true it stores state in
     * preferences and shows it; with enable false it shows !state and leaves preferences alone.
     * For example, if a user turns like off and the server refuses, the call (1, false, false,
     * true) raises the flag and sets the switch back on, swallowing the resulting callback.
     */
    private fun setSwitchState(type: Int, enable: Boolean, state: Boolean, suppressListener: Boolean) {
        when (type) {
            1 -> {
                // 点赞
                if (enable) {
                    this@PushSwitchActivity.suppressListener = suppressListener
                    PrefsHelper.putBoolean("pref_push_switch_like", state)
                    mBinding.likeSwitch.isChecked = state
                } else {
                    this@PushSwitchActivity.suppressListener = true
                    mBinding.likeSwitch.isChecked = !state
                }
            }
            7 -> {
                // 评论
                if (enable) {
                    this@PushSwitchActivity.suppressListener = suppressListener
                    PrefsHelper.putBoolean("pref_push_switch_comment", state)
                    mBinding.commentSwitch.isChecked = state
                } else {
                    this@PushSwitchActivity.suppressListener = true
                    mBinding.commentSwitch.isChecked = !state
                }
            }
            2 -> {
                // 分享
                if (enable) {
                    this@PushSwitchActivity.suppressListener = suppressListener
                    PrefsHelper.putBoolean("pref_push_switch_share", state)
                    mBinding.shareSwitch.isChecked = state
                } else {
                    this@PushSwitchActivity.suppressListener = true
                    mBinding.shareSwitch.isChecked = !state
                }
            }
            3 -> {
                // 下载
                if (enable) {
                    this@PushSwitchActivity.suppressListener = suppressListener
                    PrefsHelper.putBoolean("pref_push_switch_download", state)
                    mBinding.downloadSwitch.isChecked = state
                } else {
                    this@PushSwitchActivity.suppressListener = true
                    mBinding.downloadSwitch.isChecked = !state
                }
            }
            4 -> {
                // 关注
                if (enable) {
                    this@PushSwitchActivity.suppressListener = suppressListener
                    PrefsHelper.putBoolean("pref_push_switch_follow", state)
                    mBinding.followSwitch.isChecked = state
                } else {
                    this@PushSwitchActivity.suppressListener = true
                    mBinding.followSwitch.isChecked = !state
                }
            }
            5 -> {
                // 关注更新
                if (enable) {
                    this@PushSwitchActivity.suppressListener = suppressListener
                    PrefsHelper.putBoolean("pref_push_switch_follow_update", state)
                    mBinding.followUpdateSwitch.isChecked = state
                } else {
                    this@PushSwitchActivity.suppressListener = true
                    mBinding.followUpdateSwitch.isChecked = !state
                }
            }
            8 -> {
                // Duet
                if (enable) {
                    this@PushSwitchActivity.suppressListener = suppressListener
                    PrefsHelper.putBoolean("pref_push_switch_duet", state)
                    mBinding.duetSwitch.isChecked = state
                } else {
                    this@PushSwitchActivity.suppressListener = true
                    mBinding.duetSwitch.isChecked = !state
                }
            }
            else -> {

            }
        }
    }
}

/** The switch rows of this screen are SwitchCompat views; the slider is the switch itself. */
private val androidx.appcompat.widget.SwitchCompat.slidingBtn: androidx.appcompat.widget.SwitchCompat
    get() = this

/** Colours the thumb and track of the checked state, as SlidingButton.setThemeColor does. */
private fun androidx.appcompat.widget.SwitchCompat.setColor(color: Int) {
    // The checked state comes first and the empty set matches any state, so unchecked switches
    // take the second colour of each list.
    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
    // The unchecked thumb keeps the current tint's default colour, or the fixed fallback when
    // there is no tint list.
    thumbTintList = android.content.res.ColorStateList(states, intArrayOf(color, thumbTintList?.defaultColor ?: 0xFFF1F1F1.toInt()))
    // The checked track keeps the RGB of color with alpha forced to 0x80; for example 0xFF2196F3
    // becomes 0x802196F3.
    trackTintList = android.content.res.ColorStateList(states, intArrayOf((color and 0x00FFFFFF) or 0x80000000.toInt(), trackTintList?.defaultColor ?: 0x42000000))
}
