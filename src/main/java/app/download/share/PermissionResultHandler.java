/*
 * Reacts to the user's choice in a permission dialog by requesting storage permissions for the
 * download-and-save fragment. The request is made only when a request was planned and the choice
 * was not a cancel. It passes 2 to getStoragePermissions and uses request code 21.
 */
package app.download.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;
import com.alnevia.permission.PermissionDialog;

import app.permission.FragmentPermission;
import app.permission.PermissionUtils;

public final class PermissionResultHandler implements PermissionDialog.ResultCallback {
    public final DownloadAndSaveFragment fragment;
    public final boolean shouldRequest;

    public PermissionResultHandler(DownloadAndSaveFragment downloadAndSaveFragment, boolean shouldRequest) {
        this.fragment = downloadAndSaveFragment;
        this.shouldRequest = shouldRequest;
    }

    @Override // com.alnevia.permission.PermissionDialog.ConfirmListener
    public final void onChoiceMade(boolean isCancel) {
        DownloadAndSaveFragment downloadAndSaveFragment = this.fragment;
        boolean shouldRequest = this.shouldRequest;
        AppMethodBeat.i(29420);
        // A cancel, or shouldRequest false, skips the request and leaves the fragment as it is.
        if (shouldRequest && !isCancel) {
            FragmentPermission.requestPermissionsIfNeeded(downloadAndSaveFragment, PermissionUtils.getStoragePermissions(2), 21);
        }
        AppMethodBeat.o(29420);
    }
}
