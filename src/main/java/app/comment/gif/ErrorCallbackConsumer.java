/*
 * Passes any stream error unchanged to the ResultCallback.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class ErrorCallbackConsumer<T> implements Consumer {
    public final CommentApi.ResultCallback callback;

    public ErrorCallbackConsumer(CommentApi.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39876);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(39877);
        CommentApi.ResultCallback resultCallback = this.callback;
        // A null callback means the error is dropped.
        if (resultCallback != null) {
            resultCallback.onError(th);
        }
        AppMethodBeat.o(39877);
        AppMethodBeat.o(39876);
    }
}
