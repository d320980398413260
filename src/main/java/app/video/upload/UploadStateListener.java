/*
 * Declares a listener for an upload's begin, end and reset, plus an activity check.
 */
package app.video.upload;

public interface UploadStateListener {
    boolean isActive();

    void onBegin();

    void onEnd();

    void onReset();
}
