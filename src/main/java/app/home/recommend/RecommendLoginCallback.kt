/*
 * Handles a login result for the recommend list presenter. Success asks the presenter to show the
 * update dialog with the stored source; failure only logs the account type.
 */
package app.home.recommend

import android.util.Log
import app.account.AccountInfo
import account.login.LoginCallback
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder

class RecommendLoginCallback constructor(
    val presenter: HomeRecommendListPresenter,
    val source: String?
) : LoginCallback {
    public override fun onSuccess(accountType: Int, accountInfo: AccountInfo) {
        AppMethodBeat.i(49317);
        // A null source is passed on as an empty string.
        presenter.showUpdateDialog(source ?: "")
        AppMethodBeat.o(49317);
    }

    public override fun onError(accountType: Int) {
        AppMethodBeat.i(49319);
        LogRecorder.d(
            Log.ERROR,
            "LoginUtils",
            "checkLogin->source=collage_list, onLoginError->accountType=$accountType"
        )
        AppMethodBeat.o(49319);
    }

}
