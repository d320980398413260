/*
 * Reloads the owner's native download ad for the "download" placement each time the observed
 * LiveData emits.
 */
package app.ad.slide;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ad.tracking.DownloadAdManager;
import app.ads.mediation.NativeDownloadAdLoader;

public final class LiveDataObserver<T> implements Observer<Object> {
    public final DownloadAdManager owner;

    public LiveDataObserver(DownloadAdManager cardHolder) {
        this.owner = cardHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(32808);
        DownloadAdManager cardHolder = this.owner;
        NativeDownloadAdLoader nativeDownloadAdLoader = cardHolder.nativeAdLoader;
        if (nativeDownloadAdLoader != null) {
            nativeDownloadAdLoader.load(cardHolder.activity, "download");
        }
        AppMethodBeat.o(32808);
    }
}
