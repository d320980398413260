/*
 * Routes each stream error, unwrapped, to the ResultCallback.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class ErrorReportConsumer<T> implements Consumer {
    public final CommentApi.ResultCallback callback;

    public ErrorReportConsumer(CommentApi.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39805);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(39809);
        CommentApi.ResultCallback resultCallback = this.callback;
        // Skipped when the callback is null.
        if (resultCallback != null) {
            resultCallback.onError(th);
        }
        AppMethodBeat.o(39809);
        AppMethodBeat.o(39805);
    }
}
