/*
 * RxJava error consumer passed to the deferred-link query request. It casts the received object to
 * Throwable and only logs it, so GoogleLinkState.initialized stays true and fetchDeferredLink will
 * not schedule the query again in this process.
 */
package app.googlelink;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class DeferredLinkErrorHandler<T> implements Consumer {
    public static final DeferredLinkErrorHandler INSTANCE;

    static {
        AppMethodBeat.i(39504);
        INSTANCE = new DeferredLinkErrorHandler<>();
        AppMethodBeat.o(39504);
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39492);
        Throwable throwable = (Throwable) obj;
        AppMethodBeat.i(39498);
        LogRecorder.d(6, "GoogleDeferredLink", "startQuery " + throwable);
        AppMethodBeat.o(39498);
        AppMethodBeat.o(39492);
    }
}
