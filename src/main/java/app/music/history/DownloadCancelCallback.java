/*
 * Links the cancel action of a download progress fragment to MusicDownloadManager, cancelling the
 * download of the one MusicResourceInfo captured at construction.
 */
package app.music.history;

import com.alnevia.downloadAndSave.DownloadProcessWithCancelFragment;

import app.music.edit.MusicDownloadManager;

public final class DownloadCancelCallback implements DownloadProcessWithCancelFragment.OnCancelListener {
    /**
     * The resource whose download a cancel stops; it is fixed for the life of this callback.
     */
    public final MusicResourceInfo $musicResourceInfo;

    public DownloadCancelCallback(MusicResourceInfo musicResourceInfo) {
        this.$musicResourceInfo = musicResourceInfo;
    }

    @Override
    public void onCancel() {
        // The cancel button stops the pending download of this resource.
        MusicDownloadManager.getInstance().cancelDownload($musicResourceInfo);
    }
}
