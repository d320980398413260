/*
 * Shows six push-notification switches, each tied to a key and a numeric type, and keeps them in
 * step with the server. onCreate sets each switch from A.a, called with its key and true, and
 * wires its listener to onSwitchChanged. It then requests the server status, and requests it again
 * when the account changes to a logged-in one. A user toggle goes through onSwitchChanged, which
 * sends an update whose consumers call applySwitchResult to keep the switch or turn it back.
 * Because applySwitchResult itself calls setChecked, suppressCallback makes the listener ignore
 * that change. On back, the final states are reported as an event.
 */
package com.mi.globalTrendNews.push

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import b.b.a.A

import com.base.network.request.util.RequestUtils
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity
import com.mi.globalTrendNews.account.AccountInfo
import com.mi.globalTrendNews.account.TrendNewsAccountManager
import com.mi.globalTrendNews.config.AppSwitch
import com.mi.globalTrendNews.report.LoginManager
import com.mi.globalTrendNews.report.ReportEvent
import com.mi.globalTrendNews.utils.NetworkUtils
import com.mi.globalTrendNews.view.preference.SettingItemPushSwitch

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import net.client.model.HttpResponse
import net.client.request.builder.RemoteRequest

import java.lang.ref.WeakReference

import org.json.JSONObject

class PushSwitchActivity : BaseSwipeBackToolbarActivity(), TrendNewsAccountManager.OnAccountChangedListener {
    /**
     * Holds the status request so cancelRequest can dispose of it before a new one starts and in
     * onDestroy.
     */
    var requestDisposable: Disposable? = null

    // Set before a switch is changed in code, so that its listener skips the next callback.
    var suppressCallback = false
    /**
     * Switch types used by onSwitchChanged and applySwitchResult are like 1, share 2, download 3,
     * follow 4, follow_update 5 and comment 7; type 6 is not used here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleResource(R.string.notification)
        setToolbarColor(R.color.toolbar_bg_color)
        setBackNavigationEnabled(true)
        applyStatusBarStyle(true)
        setTitleColor(R.color.toolbar_title_color)
        (findViewById<View>(R.id.switch_share) as SettingItemPushSwitch).setChecked(
                A.a(
                        "pref_push_switch_share",
                        true
                )
        )
        (findViewById<View>(R.id.switch_share) as SettingItemPushSwitch).setOnCheckedChangeListener { compoundButton, checked -> onSwitchChanged(this@PushSwitchActivity, 2, checked) }
        (findViewById<View>(R.id.switch_like) as SettingItemPushSwitch).setChecked(
                A.a(
                        "pref_push_switch_like",
                        true
                )
        )
        (findViewById<View>(R.id.switch_like) as SettingItemPushSwitch).setOnCheckedChangeListener { compoundButton, checked -> onSwitchChanged(this@PushSwitchActivity, 1, checked) }
        (findViewById<View>(R.id.switch_comment) as SettingItemPushSwitch).setChecked(
                A.a(
                        "pref_push_switch_comment",
                        true
                )
        )
        (findViewById<View>(R.id.switch_comment) as SettingItemPushSwitch).setOnCheckedChangeListener { compoundButton, checked -> onSwitchChanged(this@PushSwitchActivity, 7, checked) }
        (findViewById<View>(R.id.switch_download) as SettingItemPushSwitch).setChecked(
                A.a(
                        "pref_push_switch_download",
                        true
                )
        )
        (findViewById<View>(R.id.switch_download) as SettingItemPushSwitch).setOnCheckedChangeListener { compoundButton, checked -> onSwitchChanged(this@PushSwitchActivity, 3, checked) }
        (findViewById<View>(R.id.switch_follow) as SettingItemPushSwitch).setChecked(
                A.a("pref_push_switch_follow", true)
        )
        (findViewById<View>(R.id.switch_follow) as SettingItemPushSwitch).setOnCheckedChangeListener { compoundButton, checked -> onSwitchChanged(this@PushSwitchActivity, 4, checked) }
        (findViewById<View>(R.id.switch_follow_update) as SettingItemPushSwitch).setChecked(
                A.a(
                        "pref_push_switch_follow_update",
                        true
                )
        )
        (findViewById<View>(R.id.switch_follow_update) as SettingItemPushSwitch).setOnCheckedChangeListener { compoundButton, checked -> onSwitchChanged(this@PushSwitchActivity, 5, checked) }
        requestSwitchStatus()
        // Registered here and removed in onDestroy, so a login while this screen is open triggers
        // a fresh status request.
        TrendNewsAccountManager.getInstance().listeners.add(this)
    }

    /**
     * Disposes only a live request; with nothing pending, or with the request already disposed, it
     * does nothing.
     */
    fun cancelRequest() {
        if (requestDisposable != null && !requestDisposable!!.isDisposed) {
            requestDisposable!!.dispose()
        }
    }

    fun requestSwitchStatus() {
        // Cancels any earlier status request so that its reply cannot reach its consumer after
        // this one starts.
        cancelRequest()
        val hashMap: MutableMap<String, String> = RequestUtils.getBasicParams()
        hashMap["userId"] = TrendNewsAccountManager.getInstance().getUserId()
        // Sends the current userId to the switch status endpoint; SwitchStatusConsumer, given this
        // activity, and SwitchStatusErrorConsumer are handed to the chain.
        requestDisposable = RemoteRequest(1)
                .apply {
                    params = hashMap
                    url = "/puri/message/v1/switch"
                    needAuth = true
                }
                .subscribeOn(e.b.h.b_2.a())
                .a(e.b.a.a.b_2.a())
                .a(SwitchStatusConsumer(this), SwitchStatusErrorConsumer)
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy keeps a pending status reply from reaching the finished
        // screen.
        cancelRequest()
        TrendNewsAccountManager.getInstance().listeners.remove(this)
        super.onDestroy()
    }

    override fun onAccountChanged(accountInfo: AccountInfo?) {
        // Only a change that leaves the user logged in refreshes the status; a logout leaves the
        // switches as they are.
        if (TrendNewsAccountManager.getInstance().isLoggedIn()) {
            requestSwitchStatus()
        }
    }

    override fun onBackPressed() {
        // The report is built after super.onBackPressed and reads the switches as they stand at
        // that point.
        super.onBackPressed()
        val like: String = if ((findViewById<View>(R.id.switch_like) as SettingItemPushSwitch).isChecked()) "on" else "off"
        val comment: String = if ((findViewById<View>(R.id.switch_comment) as SettingItemPushSwitch).isChecked()) "on" else "off"
        val share: String = if ((findViewById<View>(R.id.switch_share) as SettingItemPushSwitch).isChecked()) "on" else "off"
        val download: String = if ((findViewById<View>(R.id.switch_download) as SettingItemPushSwitch).isChecked()) "on" else "off"
        val follow: String = if ((findViewById<View>(R.id.switch_follow) as SettingItemPushSwitch).isChecked()) "on" else "off"
        val following: String = if ((findViewById<View>(R.id.switch_follow_update) as SettingItemPushSwitch).isChecked()) "on" else "off"
        // Each switch maps to "on" or "off"; the follow_update switch is reported under the key
        // following.
        val propMap = HashMap<String, String>()
        propMap["like"] = like
        propMap["comment"] = comment
        propMap["share"] = share
        propMap["download"] = download
        propMap["follow"] = follow
        propMap["following"] = following
        // True only when AppSwitch is enabled and LoginManager has login info; it is passed as one
        // of ReportEvent's flags.
        val isNewsExposure = AppSwitch.isEnabled() && LoginManager.getLoginInfo() != null
        ReportEvent(
                "notification_switch",
                propMap,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                true,
                isNewsExposure,
                false,
                false,
                null
        ).report()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_notification_switch
    }

    companion object {
        fun setSuppressCallback(activity: PushSwitchActivity, suppressCallback: Boolean) {
            activity.suppressCallback = suppressCallback
        }

        fun onSwitchChanged(activity: PushSwitchActivity, switchType: Int, checked: Boolean) {
            // A programmatic setChecked from applySwitchResult lands here; the flag is consumed
            // once and cleared, so the next real toggle is handled.
            if (activity.suppressCallback) {
                activity.suppressCallback = false
                return
            }
            // Offline example: turning like on gives applySwitchResult(activity, 1, false, true),
            // which sets suppressCallback and turns the switch back off; that change re-enters
            // here and is skipped.
            if (!NetworkUtils.isConnected()) {
                Toast.makeText(activity, R.string.no_network, Toast.LENGTH_SHORT).show()
                applySwitchResult(activity, switchType, false, checked)
                return
            }
            // When logged out, the switch stays as toggled here, and the handling is posted
            // through a Handler to LoginRequiredRunnable with the type and new state.
            if (!TrendNewsAccountManager.getInstance().isLoggedIn()) {
                Handler().post(LoginRequiredRunnable(activity, switchType, checked))
                return
            }
            // This disposes the pending status request, not an earlier update, since update
            // requests are not stored in requestDisposable.
            activity.cancelRequest()
            val hashMap: MutableMap<String, String> = RequestUtils.getBasicParams()
            // type is the switch number, and status is the new state as "true" or "false".
            hashMap["type"] = (switchType.toString())
            hashMap["status"] = (checked.toString())
            hashMap["userId"] = TrendNewsAccountManager.getInstance().getUserId()
            // The success and error consumers both get the requested state, which they pass on as
            // revert.
            RemoteRequest(2)
                    .apply {
                        params = hashMap
                        url = "/puri/message/v1/switch/update"
                        needAuth = true
                    }
                    .subscribeOn(e.b.h.b_2.a())
                    .a(e.b.a.a.b_2.a())
                    .a(SwitchResultConsumer(activity, switchType, checked),
                            SwitchErrorConsumer(activity, switchType, checked))
        }

        /**
         * For callers outside a network reply: with networkError false, a successful result clears
         * suppressCallback instead of setting it.
         */
        fun applySwitchResult(activity: PushSwitchActivity, switchType: Int, status: Boolean, revert: Boolean) {
            applySwitchResult(activity, switchType, status, revert, false)
        }

        // On success the new value is saved and shown; otherwise the switch is turned back.
        fun applySwitchResult(activity: PushSwitchActivity, switchType: Int, status: Boolean, revert: Boolean, networkError: Boolean) {
            // Each case follows one pattern. With status true, suppressCallback takes
            // networkError, A.b gets the switch's key and revert, and the switch shows revert.
            // With status false, suppressCallback is set and the switch shows !revert. Example: a
            // successful reply for turning comment on gives type 7, status true and revert true,
            // so the switch stays on. An unknown type changes nothing.
            when (switchType) {
                1 -> if (status) {
                    activity.suppressCallback = networkError
                    A.b("pref_push_switch_like", revert)
                    (activity.findViewById<View>(R.id.switch_like) as SettingItemPushSwitch).setChecked(revert)
                } else {
                    // Set so that the listener ignores the turn-back below instead of sending the
                    // opposite update.
                    activity.suppressCallback = true
                    (activity.findViewById<View>(R.id.switch_like) as SettingItemPushSwitch).setChecked(!revert)
                }
                2 -> if (status) {
                    activity.suppressCallback = networkError
                    A.b("pref_push_switch_share", revert)
                    (activity.findViewById<View>(R.id.switch_share) as SettingItemPushSwitch).setChecked(revert)
                } else {
                    activity.suppressCallback = true
                    (activity.findViewById<View>(R.id.switch_share) as SettingItemPushSwitch).setChecked(!revert)
                }
                3 -> if (status) {
                    activity.suppressCallback = networkError
                    A.b("pref_push_switch_download", revert)
                    (activity.findViewById<View>(R.id.switch_download) as SettingItemPushSwitch).setChecked(revert)
                } else {
                    activity.suppressCallback = true
                    (activity.findViewById<View>(R.id.switch_download) as SettingItemPushSwitch).setChecked(!revert)
                }
                4 -> if (status) {
                    activity.suppressCallback = networkError
                    A.b("pref_push_switch_follow", revert)
                    (activity.findViewById<View>(R.id.switch_follow) as SettingItemPushSwitch).setChecked(revert)
                } else {
                    activity.suppressCallback = true
                    (activity.findViewById<View>(R.id.switch_follow) as SettingItemPushSwitch).setChecked(!revert)
                }
                5 -> if (status) {
                    activity.suppressCallback = networkError
                    A.b("pref_push_switch_follow_update", revert)
                    (activity.findViewById<View>(R.id.switch_follow_update) as SettingItemPushSwitch).setChecked(revert)
                } else {
                    activity.suppressCallback = true
                    (activity.findViewById<View>(R.id.switch_follow_update) as SettingItemPushSwitch).setChecked(!revert)
                }
                7 -> if (status) {
                    activity.suppressCallback = networkError
                    A.b("pref_push_switch_comment", revert)
                    (activity.findViewById<View>(R.id.switch_comment) as SettingItemPushSwitch).setChecked(revert)
                } else {
                    activity.suppressCallback = true
                    (activity.findViewById<View>(R.id.switch_comment) as SettingItemPushSwitch).setChecked(!revert)
                }
            }
        }
    }

    /**
     * Handles the update reply. status is true only when the JSON body's msg field equals
     * "success"; anything else, including a null response or an unparsable body, turns the switch
     * back.
     */
    class SwitchResultConsumer(activity: PushSwitchActivity, switchType: Int, allow: Boolean) : Consumer<Any?> {
        val switchType: Int
        val revert: Boolean
        /**
         * Weak, so a pending request does not keep a closed activity alive; once the reference is
         * cleared, the reply is dropped.
         */
        val activityRef: WeakReference<PushSwitchActivity>
        @Throws(Exception::class)
        override fun accept(value: Any?) {
            val response = value as HttpResponse?
            val activity = activityRef.get()
            if (activity != null) {
                if (response != null) {
                    val responseBody: String = response.data
                    var status = false
                    try {
                        status = TextUtils.equals("success", JSONObject(responseBody).optString("msg"))
                    } catch (e: Exception) {
                        // An unparsable response counts as a failure.
                    }
                    applySwitchResult(activity, switchType, status, revert, true)
                    // Cleared after applySwitchResult, which sets the flag on success. If the
                    // setChecked there causes no listener call because the state is unchanged, the
                    // flag would otherwise swallow the user's next toggle.
                    activity.suppressCallback = false
                } else {
                    // A null response counts as a failure, the same as an error.
                    applySwitchResult(activity, switchType, false, revert, true)
                }
            }
        }

        init {
            activityRef = WeakReference(activity)
            this.switchType = switchType
            // allow is the state the user chose, and it is kept as revert.
            revert = allow
        }
    }

    /**
     * Every error from the update request turns the switch back to its state before the toggle.
     */
    class SwitchErrorConsumer(activity: PushSwitchActivity, val switchType: Int, val revert: Boolean) : Consumer<Any?> {
        val activityRef: WeakReference<PushSwitchActivity>
        override fun accept(value: Any?) {
            val throwable = value as Throwable
            val activity = activityRef.get()
            if (activity != null) {
                applySwitchResult(activity, switchType, false, revert, true)
            }
        }

        init {
            activityRef = WeakReference(activity)
        }
    }
}
