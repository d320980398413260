/*
 * Routes a stream error to the callback's onError as a NetworkException: a NetworkException is
 * passed on as is, and any other Throwable is converted by AppUtilsKt.toHttpError. A null callback
 * drops the error.
 */
package app.data.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

import net.gardanex.NetworkException;

public class ErrorConsumer implements io.reactivex.functions.Consumer {
    public final BaseDataLoader.Callback callback;

    /**
     * The loader argument is not stored; only the callback is kept.
     */
    public ErrorConsumer(BaseDataLoader baseDataLoader, BaseDataLoader.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object obj) throws Exception {
        AppMethodBeat.i(24588);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(24587);
        BaseDataLoader.Callback callback = this.callback;
        if (callback != null) {
            if (th instanceof NetworkException) {
                callback.onError((NetworkException) th);
            } else {
                callback.onError(AppUtilsKt.toHttpError(th));
            }
        }
        AppMethodBeat.o(24587);
        AppMethodBeat.o(24588);
    }
}
