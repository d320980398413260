/*
 * Resumes a deep-link route after login. On success it forwards the stored path, uri, source and
 * enterWay to DeepLinkHelper.routeToPath; on error it only logs the account type.
 */
package app.deeplink

import android.app.Activity
import android.net.Uri
import app.account.AccountInfo
import account.login.LoginCallback
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import java.lang.ref.WeakReference

class LoginDeepLinkCallback(
    private val activityRef: WeakReference<Activity>,
    private val path: String,
    private val uri: Uri?,
    private val source: String?,
    private val enterWay: Int
) : LoginCallback {
    override fun onSuccess(accountType: Int, accountInfo: AccountInfo) {
        AppMethodBeat.i(48475)
        val activity = activityRef.get()
        // The activity is held weakly, so if it was collected before login finished, the route is
        // dropped without notice.
        if (activity != null) {
            DeepLinkHelper.INSTANCE.routeToPath(activity, path, uri, source, enterWay)
        }
        AppMethodBeat.o(48475)
    }

    override fun onError(accountType: Int) {
        AppMethodBeat.i(48480)
        LogRecorder.d(
            6, "LoginUtils",
            "checkLoginCollage()->DeepLink->onLoginError()-> accountType=$accountType"
        )
        AppMethodBeat.o(48480)
    }
}
