/*
 * Holds a VideoUploadTask and a cover path as a DraftObserver; nothing beyond the constructor is
 * declared.
 */
package app.video.upload;

import app.draft.VideoDraftManager.DraftObserver;

public final class CoverSelectedListener implements DraftObserver {
    public final VideoUploadTask task;
    public final String path;

    public CoverSelectedListener(VideoUploadTask task, String path) {
        this.task = task;
        this.path = path;
    }
}
