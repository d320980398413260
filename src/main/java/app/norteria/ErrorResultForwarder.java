/*
 * A Consumer that casts each value it receives to Throwable and passes it to the LoadCallback's
 * onError, dropping it when the callback is null. SuccessResultForwarder does the same for
 * results.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ErrorResultForwarder implements io.reactivex.functions.Consumer {
    public final LoadCallback callback;

    public ErrorResultForwarder(LoadCallback loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public void accept(Object o) throws Exception {
        AppMethodBeat.i(32642);
        Throwable error = (Throwable) o;
        AppMethodBeat.i(32639);
        LoadCallback loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onError(error);
        }
        AppMethodBeat.o(32639);
        AppMethodBeat.o(32642);
    }
}
