/*
 * Lifecycle observer that ignores the emitted value and makes its owning native ad manager request
 * ads each time the observed data changes.
 */
package app.ad.nativead;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ReloadObserver implements Observer {
    public final NativeAdManager2 owner;

    public ReloadObserver(NativeAdManager2 nativeAdManager2) {
        this.owner = nativeAdManager2;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(41646);
        this.owner.requestAds();
        AppMethodBeat.o(41646);
    }
}
