/*
 * Runnable posted by BaseDialogFragment.showAsync that shows a dialog fragment on a given fragment
 * manager and tag. It skips the show when the fragment is already visible or added, when its
 * manager state is saved, or when no manager was given.
 */
package app.dialog;

import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import miui.common.log.LogRecorder;

public final class DialogShowTask implements Runnable {
    public final BaseDialogFragment fragment;
    public final FragmentManager fragmentManager;
    public final String tag;

    public DialogShowTask(BaseDialogFragment baseDialogFragment, FragmentManager fragmentManager, String tag) {
        this.fragment = baseDialogFragment;
        this.fragmentManager = fragmentManager;
        this.tag = tag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseDialogFragment baseDialogFragment = this.fragment;
        FragmentManager fragmentManager = this.fragmentManager;
        String tag = this.tag;
        // Fails fast with a NullPointerException if no fragment was supplied.
        Objects.requireNonNull(baseDialogFragment);
        // Show only once, and never after the fragment state has been saved
        if (fragmentManager != null && !baseDialogFragment.isVisible() && !baseDialogFragment.isAdded() && !baseDialogFragment.isStateSaved()) {
            try {
                // showNow commits synchronously, so isAdded is true once it returns, and a second
                // posted task for the same fragment is skipped.
                baseDialogFragment.showNow(fragmentManager, tag);
            } catch (Exception e) {
                // Any failure while showing is logged and not rethrown, so a failed show just
                // leaves the dialog hidden.
                LogRecorder.e(6, "BaseDialogFragment", "showDialog", e);
            }
        }
    }
}
