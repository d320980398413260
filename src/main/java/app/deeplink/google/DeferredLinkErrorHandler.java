/*
 * Receives errors from the deferred deeplink query and only logs them under the GoogleDeferredLink
 * tag; it changes no GoogleDeepLink state, so deferredLinkValid keeps whatever value it had.
 */
package app.deeplink.google;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

import io.reactivex.functions.Consumer;

public final class DeferredLinkErrorHandler implements Consumer {
    public static final DeferredLinkErrorHandler instance = new DeferredLinkErrorHandler();

    @Override // p.a.x.Consumer
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        GoogleDeepLink googleDeepLink = GoogleDeepLink.INSTANCE;
        AppMethodBeat.i(48619);
        LogRecorder.d(6, "GoogleDeferredLink", "startQuery " + throwable);
        AppMethodBeat.o(48619);
    }
}
