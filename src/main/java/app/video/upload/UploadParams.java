/*
 * Holds an upload task and a URL for a draft-manager callback; the code here only stores the two
 * values.
 */
package app.video.upload;

import app.draft.VideoDraftManager.DraftCallback;

public final class UploadParams implements DraftCallback {
    public final VideoUploadTask task;
    public final String url;

    public UploadParams(VideoUploadTask videoUploadTask, String url) {
        this.task = videoUploadTask;
        this.url = url;
    }
}
