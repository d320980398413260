/*
 * Sends the info-collection switch state to the server, then sets the settings toggle to match the
 * outcome and refreshes the sliding button.
 */
package app.account.profile

import app.account.AccountManager2
import app.cache.result.CacheResult
import app.crypto.ParamRequest
import app.user.profile.UserInfoPrefs
import app.util.awaitDefault
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.PersonalSettingsActivity

suspend fun PersonalSettingsActivity.updateCollectUserInfo(status: Int) {
    AppMethodBeat.i(46058)
    val params = mutableMapOf<String, String>()
    params["rId"] = AccountManager2.getInstance().getUserIcon()
    params["switch"] = status.toString()
    params["type"] = "0"
    val result = awaitDefault(
        ParamRequest(
            url = "/puri/v1/user/info/switch",
            paramsDirect = params,
            responseParser = CollectInfoStatusParser
        )
    )
    when (result) {
        is CacheResult.Success -> {
            // A confirmed true stores the status locally and leaves the toggle checked only when
            // status is 1.
            if (result.data == true) {
                UserInfoPrefs.setUserInfo(status)
                userInfoCollectSwitch?.isChecked = status == 1
            } else {
                // A false reply or a failure reverts the toggle: status 1 leaves it unchecked, and
                // any other value leaves it checked.
                userInfoCollectSwitch?.isChecked = status != 1
            }
        }
        is CacheResult.Failure -> {
            userInfoCollectSwitch?.isChecked = status != 1
        }
    }
    // Runs on every outcome, after the toggle has settled.
    refreshSlidingButtonState()
    AppMethodBeat.o(46058)
}
