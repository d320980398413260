/*
 * Declares callbacks for upload lifecycle events, from prepare and verify through pause, resume,
 * cancel and finish.
 */
package app.video.upload;

public interface UploadEventListener {
    void onCancel();

    void onFinish();

    void onHide();

    void onPause();

    void onPrepare();

    void onResume();

    void onShow();

    void onUpdate();

    void onVerify();
}
