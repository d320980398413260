/*
 * Turns the contact info switch on at the server and reports the outcome to the settings tracker.
 * When the server confirms, it records the switch locally and starts contact sync.
 */
package app.account.profile

import app.account.AccountManager2
import app.cache.result.CacheResult
import app.crypto.ParamRequest
import app.settings.ui.SettingsTracker
import app.user.profile.UserInfoPrefs
import app.util.awaitDefault
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.ContactActivity

suspend fun ContactActivity.openCollectUserInfo() {
    AppMethodBeat.i(45538)
    val params = mutableMapOf<String, String>()
    params["rId"] = AccountManager2.getInstance().getUserIcon()
    // Always requests on, and unlike the other switch calls it sends no type parameter.
    params["switch"] = 1.toString()
    val result = awaitDefault(
        ParamRequest(
            url = "/puri/v1/user/info/switch",
            paramsDirect = params,
            responseParser = ContactStatusParser
        )
    )
    when (result) {
        is CacheResult.Success -> {
            SettingsTracker.trackContactSynch(
                "contact",
                "contact_setting",
                if (result.data == true) "success" else "fail"
            )
            // Sync runs only after the server confirms, so a false reply or a failure leaves local
            // state and contacts untouched.
            if (result.data == true) {
                UserInfoPrefs.setUserInfo(1)
                syncContacts()
            }
        }
        is CacheResult.Failure -> {
        }
    }
    AppMethodBeat.o(45538)
}
