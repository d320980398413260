/*
 * Closes the download-and-save fragment each time the observed value changes; the value itself is
 * not used.
 */
package app.download.share;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

import app.deeplink.data.DeeplinkVideoData;

public final class SaveStateObserver implements Observer {
    public final DownloadAndSaveFragment fragment;

    public SaveStateObserver(DownloadAndSaveFragment downloadAndSaveFragment) {
        this.fragment = downloadAndSaveFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        DownloadAndSaveFragment downloadAndSaveFragment = this.fragment;
        // A value of another type throws ClassCastException before the dismiss; a null value
        // passes the cast and still closes the fragment.
        DeeplinkVideoData deeplinkVideoData = (DeeplinkVideoData) obj;
        AppMethodBeat.i(29424);
        downloadAndSaveFragment.dismissSafely();
        AppMethodBeat.o(29424);
    }
}
