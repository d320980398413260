package app.download.share;

import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

/**
 * Posted by ShareDownloadTask once the file is downloaded: closes the download dialog, whether or
 * not the file was then shared or set as wallpaper.
 */
public class DownloadDoneTask implements Runnable {
    public final DownloadAndSaveFragment fragment;

    public DownloadDoneTask(DownloadAndSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissSafely();
    }
}
