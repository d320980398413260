/*
 * Handles the outcome of a login on behalf of AltenoUnDemoDialog: an error is only logged with its
 * account type, while success navigates to the inform page from the host dialog's activity and
 * then dismisses the host.
 */
package app.alteno.dialog

import com.tencent.matrix.trace.core.AppMethodBeat
import app.account.AccountInfo
import account.login.LoginCallback
import app.router.DeepLinkRouter
import miui.common.log.LogRecorder

class AltenoUnDemoLoginListener(private val host: AltenoUnDemoDialog) : LoginCallback {

    override fun onError(accountType: Int) {
        AppMethodBeat.i(47462);
        LogRecorder.d(6, "AltenoUnDemoDialog",
                "checkLogin()-> onLoginError()-> accountType=$accountType")
        AppMethodBeat.o(47462);
    }

    override fun onSuccess(accountType: Int, accountInfo: AccountInfo) {
        AppMethodBeat.i(47455);
        DeepLinkRouter.navigate(host.getActivity(), null, "alteno_inform_page")
        host.dismissSafely()
        AppMethodBeat.o(47455);
    }
}
