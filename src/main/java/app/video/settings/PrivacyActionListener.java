/*
 * Callback for privacy dialog items: a click, an enabled toggle, or a reset, each passing the
 * dialog.
 */
package app.video.settings;

import app.dialog.BaseDialogFragment;

public interface PrivacyActionListener {

    void onItemClick(BaseDialogFragment dialog);
    void onItemToggle(boolean enabled, BaseDialogFragment dialog);
    void onItemReset(BaseDialogFragment dialog);
}
