/*
 * Links a login prompt back to an alteno dialog. A successful login continues straight into the
 * dialog's shooting flow through jumpToShoot. A failed login is only logged under the dialog's
 * tag, and the dialog stays as it is.
 */
package app.alteno.dialog

import app.account.AccountInfo
import account.login.LoginCallback
import miui.common.log.LogRecorder

class AltenoLoginCallback(private val dialog: BaseAltenoDialog) : LoginCallback {
    override fun onSuccess(accountType: Int, accountInfo: AccountInfo) {
        dialog.jumpToShoot()
    }

    override fun onError(accountType: Int) {
        LogRecorder.d(
            6,
            dialog.tag,
            "checkLogin()-> onLoginError()-> accountType=$accountType"
        )
    }
}
