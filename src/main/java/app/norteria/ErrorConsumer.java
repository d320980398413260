/*
 * RxJava consumer that casts the emitted value to Throwable and forwards it to the
 * RequestCallback's onError; with a null callback the error is dropped.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer {
    public final RequestCallback callback;

    public ErrorConsumer(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void accept(Object o) throws Exception {
        AppMethodBeat.i(22543);
        Throwable th = (Throwable) o;
        AppMethodBeat.i(22536);
        RequestCallback callback = this.callback;
        if (callback != null) {
            callback.onError(th);
        }
        AppMethodBeat.o(22536);
        AppMethodBeat.o(22543);
    }
}
