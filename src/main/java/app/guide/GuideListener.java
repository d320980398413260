/*
 * Callbacks a guide's owner gets when the guide is shown and when it is dismissed.
 */
package app.guide;

public interface GuideListener {
    void onShow();

    void onDismiss();
}
