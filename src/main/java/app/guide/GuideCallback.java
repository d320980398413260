/*
 * GuideView calls onDismiss after it removes its mask view.
 */
package app.guide;

public interface GuideCallback {
    void onClose();

    void onDismiss();
}
