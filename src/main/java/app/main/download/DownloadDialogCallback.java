package app.main.download;

import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

/**
 * Handed to the dialog's download listener when that listener does the work itself: its progress
 * shows in the dialog, and the dialog closes when it is done.
 */
public final class DownloadDialogCallback implements DownloadAndSaveFragment.DownloadCallback {
    public final DownloadAndSaveFragment fragment;

    public DownloadDialogCallback(DownloadAndSaveFragment fragment) {
        this.fragment = fragment;
    }

    public void onProgress(int percent) {
        fragment.updateProgress(Math.max(0, Math.min(100, percent)));
    }

    public void onDone() {
        fragment.updateProgress(100);
        fragment.dismissSafely();
    }
}
