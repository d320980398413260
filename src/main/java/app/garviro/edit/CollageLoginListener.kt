/*
 * Login callback for the collage editor. A successful login starts publishing on the fragment,
 * posted one second later through the main handler on API 21 and 22 and started at once on other
 * versions. A failed login only logs the account type.
 */
package app.garviro.edit

import android.os.Build
import app.account.AccountInfo
import account.login.LoginCallback
import app.util.MainHandler
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment
import miui.common.log.LogRecorder

class CollageLoginListener(private val fragment: VideoGarviRoEditFragment) : LoginCallback {

    override fun onSuccess(accountType: Int, accountInfo: AccountInfo) {
        AppMethodBeat.i(45380);
        val sdk = Build.VERSION.SDK_INT
        // on API 21/22 publishing is started after a short delay
        if (sdk == 21 || sdk == 22) {
            MainHandler.postDelayed(StartPublishRunnable(fragment), 1000L)
        } else {
            fragment.startPublish()
        }
        AppMethodBeat.o(45380);
    }

    override fun onError(accountType: Int) {
        AppMethodBeat.i(45383);
        // Nothing on the fragment changes here, so no publish starts after a failed login.
        LogRecorder.d(6, "VideoImageCombineEdit", "VideoGarviRoEditFragment->checkLoginWithUploadVideo->onError->accountType=$accountType")
        AppMethodBeat.o(45383);
    }

}
