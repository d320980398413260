/*
 * Runnable that holds a dialog fragment, a fragment manager and a tag, and shows the dialog when
 * it runs, logging any exception instead of throwing it.
 */
package app.dialog;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

import miui.common.log.LogRecorder;

public final class ShowDialogTask implements Runnable {

    public final BaseDialogFragment dialog;
    public final FragmentManager manager;
    public final String tag;

    public ShowDialogTask(BaseDialogFragment dialog, FragmentManager manager, String tag) {
        this.dialog = dialog;
        this.manager = manager;
        this.tag = tag;
    }

    @Override
    public final void run() {
        BaseDialogFragment dialog = this.dialog;
        FragmentManager manager = this.manager;
        String tag = this.tag;
        // Shows only when a manager exists and the dialog is not visible, not yet added and has no
        // saved state, so it is not shown twice or after state was saved.
        if (manager != null && !dialog.isVisible() && !dialog.isAdded() && !dialog.isStateSaved()) {
            try {
                dialog.showNow(manager, tag);
            } catch (Exception ex) {
                LogRecorder.e(Log.ERROR, "BaseDialogFragment", "showDialog", ex);
            }
        }
    }
}
