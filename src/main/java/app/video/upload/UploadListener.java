/*
 * Implements DraftCallback without overriding anything. It only holds a VideoUploadTask and a
 * path.
 */
package app.video.upload;

import app.draft.VideoDraftManager;

public final class UploadListener implements VideoDraftManager.DraftCallback {

    public final VideoUploadTask uploadTask;
    public final String path;

    public UploadListener(VideoUploadTask videoUploadTask, String path) {
        this.uploadTask = videoUploadTask;
        this.path = path;
    }
}
