/*
 * Forwards a stream error as is to the ResultCallback's onError.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class ErrorDispatchConsumer<T> implements Consumer {
    public final CommentApi.ResultCallback callback;

    public ErrorDispatchConsumer(CommentApi.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39767);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(39771);
        CommentApi.ResultCallback resultCallback = this.callback;
        // Nothing is reported when no callback was given.
        if (resultCallback != null) {
            resultCallback.onError(th);
        }
        AppMethodBeat.o(39771);
        AppMethodBeat.o(39767);
    }
}
