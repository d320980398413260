/*
 * Wraps a DownloadAndSaveFragment as a VideoDownloader.DownloadListener, and ShareDownloadTask
 * casts the downloader's listener back to this type to reach the fragment.
 */
package app.download.share;

import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

public class DownloadFragmentRef implements VideoDownloader.DownloadListener {

    public final DownloadAndSaveFragment fragment;

    public DownloadFragmentRef(DownloadAndSaveFragment downloadAndSaveFragment) {
        this.fragment = downloadAndSaveFragment;
    }
}
