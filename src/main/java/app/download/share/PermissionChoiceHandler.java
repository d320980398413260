/*
 * Decides whether a permission dialog's dismissal should also close the download-and-save
 * fragment. The fragment stays open only when a request was planned and the dismiss code is 1. Any
 * other combination closes it with dismissSafely.
 */
package app.download.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;
import com.alnevia.permission.PermissionDialog;

public final class PermissionChoiceHandler implements PermissionDialog.DismissListener {
    public final DownloadAndSaveFragment fragment;
    public final boolean shouldRequest;

    public PermissionChoiceHandler(DownloadAndSaveFragment downloadAndSaveFragment, boolean z) {
        this.fragment = downloadAndSaveFragment;
        this.shouldRequest = z;
    }

    @Override // com.alnevia.permission.PermissionDialog.DismissListener
    public final void onPermissionDismissed(int i) {
        DownloadAndSaveFragment downloadAndSaveFragment = this.fragment;
        AppMethodBeat.i(29415);
        // Example: shouldRequest false with code 1 still closes the fragment.
        if (!this.shouldRequest || i != 1) {
            downloadAndSaveFragment.dismissSafely();
        }
        AppMethodBeat.o(29415);
    }
}
