/*
 * Lifecycle observer that, on every change, asks the owner for its native ad provider and loads a
 * native ad into the owner's activity, ignoring the emitted value.
 */
package app.ad.tracking;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ads.mediation.NativeAdProvider;

public final class RefreshObserver implements Observer {
    public final DownloadAdManager owner;

    public RefreshObserver(DownloadAdManager downloadAdManager) {
        this.owner = downloadAdManager;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(41457);
        NativeAdProvider nativeAdProvider = this.owner.getNativeAdManager();
        // If the owner has no provider, this change loads nothing.
        if (nativeAdProvider != null) {
            nativeAdProvider.loadNativeAd(this.owner.getMActivity());
        }
        AppMethodBeat.o(41457);
    }
}
