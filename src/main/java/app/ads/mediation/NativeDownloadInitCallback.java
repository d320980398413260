/*
 * Receives the result of starting the mediation SDK for a NativeDownloadAdLoader and reports a
 * successful start to that loader's callback under its "native-dl" ad type.
 */
package app.ads.mediation;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.InitCallback;

import miui.common.log.LogRecorder;

public final class NativeDownloadInitCallback implements InitCallback {
    public final NativeDownloadAdLoader loader;

    public NativeDownloadInitCallback(NativeDownloadAdLoader nativeDownloadAdLoader) {
        this.loader = nativeDownloadAdLoader;
    }

    @Override
    public void onSuccess() {
        AppMethodBeat.i(51092);
        LogRecorder.d(6, "NativeAd", "initAd, onSuccess");
        // Without a callback, the success is only logged.
        if (this.loader.callback != null) {
            this.loader.callback.onEventStart(this.loader.adType);
        }
        AppMethodBeat.o(51092);
    }

    @Override
    public void onError(com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error error) {
        AppMethodBeat.i(51095);
        // Errors are only logged; a null error gives null code and message in the log.
        LogRecorder.d(6, "NativeAd", "initAd, onError, code:" + (error != null ? Integer.valueOf(error.getErrorCode()) : null) + ", msg:" + (error != null ? error.getErrorMessage() : null));
        AppMethodBeat.o(51095);
    }
}
