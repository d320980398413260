/*
 * Hands any error from the stream straight to the ResultCallback.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class ErrorNotifyConsumer<T> implements Consumer {
    public final CommentApi.ResultCallback callback;

    public ErrorNotifyConsumer(CommentApi.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39829);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(39832);
        CommentApi.ResultCallback resultCallback = this.callback;
        // With a null callback the error goes nowhere.
        if (resultCallback != null) {
            resultCallback.onError(th);
        }
        AppMethodBeat.o(39832);
        AppMethodBeat.o(39829);
    }
}
