/*
 * Decides, after a permission dialog is dismissed, whether the download dialog should be closed as
 * well.
 */
package app.download.coroutines;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;
import com.alnevia.permission.PermissionDialog;

public final class PermissionChoiceCallback implements PermissionDialog.DismissListener {
    public final DownloadAndSaveFragment fragment;
    public final boolean requiresPermission;

    public PermissionChoiceCallback(DownloadAndSaveFragment fragment, boolean requiresPermission) {
        this.fragment = fragment;
        this.requiresPermission = requiresPermission;
    }

    @Override // com.alnevia.permission.PermissionDialog.DismissListener
    public final void onPermissionDismissed(int dismissType) {
        AppMethodBeat.i(39463);
        // The dialog stays open in only one case: requiresPermission is true and dismissType is 1.
        // For example, requiresPermission false closes it for any dismissType.
        if (!requiresPermission || dismissType != 1) {
            fragment.dismissSafely();
        }
        AppMethodBeat.o(39463);
    }
}
