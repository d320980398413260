/*
 * Declares five callbacks: close, dismiss, two that each pass a string with a file, and a result
 * carrying two flags.
 */
package app.download.callback;

import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

import java.io.File;

public interface DownloadCallback {
    void onClose();

    void onDismiss();

    void onFileReady(String str, File file);

    void onFileSaved(String str, File file);

    void onResult(DownloadAndSaveFragment.Callback callback, boolean flag, String str, boolean otherFlag);
}
