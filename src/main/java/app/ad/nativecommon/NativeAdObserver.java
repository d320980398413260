/*
 * Ignores each emitted value and on every change asks its NativeAdLoadManager to schedule an ad
 * request, the same step NativeAdLoadCallback takes on a start event.
 */
package app.ad.nativecommon;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class NativeAdObserver<T> implements Observer<Object> {
    public final NativeAdLoadManager manager;

    public NativeAdObserver(NativeAdLoadManager nativeAdLoadManager) {
        this.manager = nativeAdLoadManager;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(32696);
        NativeAdLoadManager.scheduleAdRequest(this.manager);
        AppMethodBeat.o(32696);
    }
}
