/*
 * Callback interface declaring three no-argument events: confirm, show and dismiss.
 */
package app.share;

public interface ShareDialogListener {

    void onConfirm();

    void onShow();

    void onDismiss();

}
