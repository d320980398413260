/*
 * Adds page-load progress reporting to FileChooserChromeClient, sending each WebView progress
 * value, from 0 to 100, to the same listener that handles file choosing.
 */
package app.jsbridge.handlers;

import android.webkit.WebView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ProgressWebChromeClient extends FileChooserChromeClient {
    /**
     * Holds the same listener as the base class's listener field.
     */
    public FileChooserListener listener2;

    public ProgressWebChromeClient(String initialUrl, FileChooserListener chooserListener) {
        super(initialUrl, chooserListener);
        this.listener2 = chooserListener;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView view, int newProgress) {
        AppMethodBeat.i(41435);
        FileChooserListener fileChooserListener = this.listener2;
        if (fileChooserListener != null) {
            fileChooserListener.onProgress(newProgress);
        }
        AppMethodBeat.o(41435);
    }
}
