/*
 * Receives the result of starting the mediation SDK for a NativeCommonAdLoader and reports a
 * successful start to that loader's callback under its ad type.
 */
package app.ads.mediation;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.InitCallback;

import app.startup.events.TrackEventListener;

import miui.common.log.LogRecorder;

public final class NativeCommonInitCallback implements InitCallback {
    public final NativeCommonAdLoader loader;

    public NativeCommonInitCallback(NativeCommonAdLoader nativeCommonAdLoader) {
        this.loader = nativeCommonAdLoader;
    }

    @Override
    public void onSuccess() {
        AppMethodBeat.i(51097);
        LogRecorder.d(6, "NativeCommonAd", "initAd, onSuccess");
        TrackEventListener callback = this.loader.callback;
        // With no callback, a success is only logged.
        if (callback != null) {
            callback.onEventStart(this.loader.adType);
        }
        AppMethodBeat.o(51097);
    }

    @Override
    public void onError(com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error error) {
        AppMethodBeat.i(51099);
        // A null error is logged with null code and message; errors are not reported to the
        // callback.
        LogRecorder.d(6, "NativeCommonAd", "initAd, onError, code:" + (error != null ? Integer.valueOf(error.getErrorCode()) : null) + ", msg:" + (error != null ? error.getErrorMessage() : null));
        AppMethodBeat.o(51099);
    }
}
