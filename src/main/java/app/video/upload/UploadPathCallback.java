/*
 * Draft listener that only stores an upload task and a path; it declares no methods besides its
 * constructor.
 */
package app.video.upload;

import app.draft.VideoDraftManager;

public final class UploadPathCallback implements VideoDraftManager.DraftListener {
    public final VideoUploadTask uploadTask;
    public final String path;

    public UploadPathCallback(VideoUploadTask videoUploadTask, String str) {
        this.uploadTask = videoUploadTask;
        this.path = str;
    }
}
