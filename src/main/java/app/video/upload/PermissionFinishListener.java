/*
 * Closes the VideoSelectActivity when the permission dialog is confirmed; isShow is ignored, so
 * every confirm finishes the screen.
 */
package app.video.upload;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.permission.PermissionDialog;
import com.alnevia.video.upload.VideoSelectActivity;

public final class PermissionFinishListener implements PermissionDialog.ConfirmListener {
    public final VideoSelectActivity activity;

    public PermissionFinishListener(VideoSelectActivity activity) {
        this.activity = activity;
    }

    @Override // com.alnevia.permission.PermissionDialog.ConfirmListener
    public final void onConfirm(boolean isShow) {
        Activity activity = this.activity;
        AppMethodBeat.i(24062);
        // finish() is the only action taken; no result is set first.
        activity.finish();
        AppMethodBeat.o(24062);
    }
}
