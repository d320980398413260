/*
 * Handles the login result for publishing: a failure is only logged, and a success publishes the
 * video only when requestStoragePermission returns true.
 */
package app.video.upload

import app.account.AccountInfo
import account.login.LoginCallback
import app.permission.PermissionUtils
import com.alnevia.video.upload.VideoPublishActivity
import miui.common.log.LogRecorder

class PublishLoginCallback(private val activity: VideoPublishActivity) : LoginCallback {
    override fun onError(accountType: Int) {
        LogRecorder.d(
            6,
            "VideoPublishActivity",
            "login error accountType: $accountType"
        )
    }

    override fun onSuccess(accountType: Int, info: AccountInfo) {
        // When this returns false, nothing is published here.
        if (PermissionUtils.requestStoragePermission(activity, "publish", 2, 11)) {
            activity.publishVideo()
        }
    }
}
