/*
 * Handles the state callbacks of a contact data-sync prompt: showing and hiding are each tracked
 * as a contact setting click, and showing also turns on user info collection on the server.
 * openCollectUserInfo first checks the network. It then sends a GET with switch set to 1 in the
 * activity's lifecycle scope and parses the JSON status flag. It reports the outcome and, only
 * when status is true, stores the flag locally and starts a contact sync on the activity. The
 * AppMethodBeat i and o calls are paired trace markers that wrap each method and block.
 */
package app.me.listeners

import androidx.lifecycle.lifecycleScope
import app.account.AccountManager2
import app.report.ReportEvent
import app.config.crypto.GetRequest
import app.settings.SettingsTracker
import app.ui.listener.StateListener
import app.user.settings.UserInfoPrefs
import app.util.CoroutineUtils
import app.util.NetworkCheckUtil
import app.core.util.request
import app.report.SensorsDataWrapper
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.ContactActivity
import app.result.Result
import org.json.JSONObject

class AllowDataSyncListener(private val activity: ContactActivity) : StateListener {

    override fun onShow() {
        AppMethodBeat.i(54691)
        SettingsTracker.trackContactSettingClick("allow_data_sync")
        openCollectUserInfo()
        AppMethodBeat.o(54691)
    }

    override fun onHide() {
        AppMethodBeat.i(54698)
        SettingsTracker.trackContactSettingClick("close_back")
        AppMethodBeat.o(54698)
    }

    override fun onError() {
        AppMethodBeat.i(54704)
        AppMethodBeat.o(54704)
    }

    private fun openCollectUserInfo() {
        AppMethodBeat.i(55010)
        AppMethodBeat.i(54962)
        // Without a network the request is skipped and only a toast is shown; both open trace
        // markers are closed before returning so the pairs stay balanced.
        if (!NetworkCheckUtil.hasNetwork()) {
            CoroutineUtils.showToastRes(R.string.no_network)
            AppMethodBeat.o(54962)
            AppMethodBeat.o(55010)
            return
        }

        val lifecycleScope = activity.lifecycleScope
        CoroutineUtils.launchInScope(lifecycleScope) {
            val params: MutableMap<String, String> = LinkedHashMap()
            params["rId"] = AccountManager2.getInstance().getUserIcon()
            params["switch"] = "1"

            val request = GetRequest(
                "/puri/v1/user/info/switch",
                params
            ) { response ->
                var result = false
                AppMethodBeat.i(54631)
                AppMethodBeat.i(54628)
                val body = response.body
                // The lambda turns the raw response into a Boolean: a null or empty body gives
                // false, otherwise the JSON status field, which optBoolean reads as false when it
                // is missing or not a boolean.
                if (body != null && body.isNotEmpty()) {
                    result = JSONObject(body).optBoolean("status")
                }
                AppMethodBeat.o(54628)
                AppMethodBeat.o(54631)
                result
            }
            val result = request.request()
            if (result is Result.Success) {
                // Any data other than true is reported as fail, and the event is sent for every
                // successful request whatever the status.
                val syncResult = if (result.data == true) "success" else "fail"
                // Report the "personal_info_sync" event for the contact setting
                AppMethodBeat.i(40472)
                AppMethodBeat.i(35036)
                val eventParams = HashMap<String, String>()
                AppMethodBeat.o(35036)
                AppMethodBeat.i(35042)
                eventParams["channel"] = "contact_setting"
                AppMethodBeat.o(35042)
                AppMethodBeat.i(35042)
                eventParams["type"] = "contact"
                AppMethodBeat.o(35042)
                AppMethodBeat.i(35042)
                eventParams["result"] = syncResult
                AppMethodBeat.o(35042)
                AppMethodBeat.i(35051)
                val reportFlag = SensorsDataWrapper.getInstance().reportEnabled
                AppMethodBeat.o(35051)
                AppMethodBeat.i(35087)
                val event = ReportEvent(
                    "personal_info_sync", eventParams, null, null, null, null, null, null,
                    false, false, true, reportFlag, false, false
                )
                event.instant = false
                AppMethodBeat.o(35087)
                event.report()
                AppMethodBeat.o(40472)
                // Local prefs and the contact sync change only when the server confirmed the
                // switch; a Failure result leaves them untouched.
                if (result.data == true) {
                    UserInfoPrefs.setUserInfo(1)
                    AppMethodBeat.i(55003)
                    activity.syncContact()
                    AppMethodBeat.o(55003)
                }
            } else if (result is Result.Failure) {
            }
        }
        AppMethodBeat.o(54962)
        AppMethodBeat.o(55010)
    }
}
