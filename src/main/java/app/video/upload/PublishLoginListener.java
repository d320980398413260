/*
 * Login callback for the publish screen. After a successful login it checks the "publish"
 * permission and starts the video upload only if that check passes. A failed login is only logged,
 * along with its account type.
 */
package app.video.upload;

import app.account.AccountInfo;
import app.account.login.LoginListener;
import app.permission.PermissionUtils;
import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoPublishActivity;

import miui.common.log.LogRecorder;

public final class PublishLoginListener implements LoginListener {
    public final VideoPublishActivity activity;

    public PublishLoginListener(VideoPublishActivity videoPublishActivity) {
        this.activity = videoPublishActivity;
    }

    @Override // app.account.login.LoginListener
    public void onSuccess(int i, AccountInfo accountInfo) {
        AppMethodBeat.i(34038);
        // If checkPermission returns false, this callback does not start the upload.
        if (PermissionUtils.checkPermission(this.activity, "publish", 2, 11, null, 16)) {
            VideoPublishActivity.access$uploadVideo(this.activity);
        }
        AppMethodBeat.o(34038);
    }

    @Override // app.account.login.LoginListener
    public void onFailure(int i) {
        // The int argument of onFailure is written to the log as the account type.
        LogRecorder.d(6, "VideoPublishActivity", TraceHelper.concatStringIntTraced(34042, "login error accountType: ", i));
        AppMethodBeat.o(34042);
    }
}
