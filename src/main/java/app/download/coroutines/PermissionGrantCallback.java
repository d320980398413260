/*
 * Handles the choice made in a permission dialog. When retry is enabled and the user did not
 * grant, it asks again for the storage permissions through the fragment.
 */
package app.download.coroutines;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;
import com.alnevia.permission.PermissionDialog;

import app.permission.FragmentPermissions;
import app.permission.PermissionUtils;

public final class PermissionGrantCallback implements PermissionDialog.ResultCallback {
    public final DownloadAndSaveFragment fragment;
    public final boolean retryOnDeny;

    public PermissionGrantCallback(DownloadAndSaveFragment fragment, boolean retryOnDeny) {
        this.fragment = fragment;
        this.retryOnDeny = retryOnDeny;
    }

    @Override // com.alnevia.permission.PermissionDialog.ResultCallback
    public final void onChoiceMade(boolean granted) {
        AppMethodBeat.i(39470);
        // A grant, or retryOnDeny set to false, does nothing. Each denial with retry on issues a
        // fresh request with request code 21, so repeated denials repeat the request.
        if (retryOnDeny && !granted) {
            FragmentPermissions.requestFragmentPermissions(fragment, PermissionUtils.getStoragePermissions(2), 21);
        }
        AppMethodBeat.o(39470);
    }
}
