/*
 * Handles a finished account bind: it shows a success toast, saves the bind info for the current
 * account, and then leaves the screen.
 */
package account.bind

import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import app.account.AccountManager2
import app.util.CoroutineUtils
import app.util.UrlUtils

class BindSuccessCallback(
        private val info: AccountBindInfo,
        private val activity: YoutubeAccountBindActivity
) : (String, String) -> Unit {
    override fun invoke(toastDesc: String, toastZpoint: String) {
        AppMethodBeat.i(51401)
        AppMethodBeat.i(51399)
        CoroutineUtils.showToastRes(R.string.account_bind_success)
        // The save runs before any navigation and is keyed by info.type, so the binding is stored
        // whichever way the screen exits.
        AccountManager2.saveAccount(AccountManager2.getInstance().account, info.type, info)
        // Only the exact source "h5" opens the level entry route; every other source, null
        // included, finishes the activity.
        if ("h5" == activity.source) {
            UrlUtils.openUrl("/levelEntry", "")
        } else {
            activity.finish()
        }
        AppMethodBeat.o(51399)
        AppMethodBeat.o(51401)
    }
}
