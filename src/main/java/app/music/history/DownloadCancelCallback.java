package app.music.history;

import com.alnevia.downloadAndSave.DownloadProcessWithCancelFragment;

/**
 * Keeps the music resource it was created for.
 */
public final class DownloadCancelCallback implements DownloadProcessWithCancelFragment.Callback {
    public final MusicResourceInfo $musicResourceInfo;

    public DownloadCancelCallback(MusicResourceInfo musicResourceInfo) {
        this.$musicResourceInfo = musicResourceInfo;
    }
}
