/*
 * Adapts an RxJava error consumer to the collage list callback. Each error is wrapped in a
 * NetworkException tagged ErrorCode.UNKNOWN and passed to onError.
 */
package app.collage.list2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import app.model.ErrorCode;
import net.gardanex.NetworkException;

public final class ErrorConsumer<T> implements Consumer {
    public final CollageListContract.Callback listener;

    public ErrorConsumer(CollageListContract.Callback callback) {
        this.listener = callback;
    }

    @Override
    public final void accept(Object error) {
        AppMethodBeat.i(36985);
        // The cast is unchecked, so an argument that is not a Throwable fails with
        // ClassCastException.
        Throwable throwable = (Throwable) error;
        AppMethodBeat.i(36989);
        this.listener.onError(new NetworkException(throwable, ErrorCode.UNKNOWN));
        AppMethodBeat.o(36989);
        AppMethodBeat.o(36985);
    }
}
