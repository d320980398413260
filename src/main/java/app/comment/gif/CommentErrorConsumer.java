/*
 * Wraps any error from the comment-loading stream in a NetworkException with ErrorCode.UNKNOWN and
 * hands it to the CommentCallback.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;
import app.model.ErrorCode;
import net.gardanex.NetworkException;

public final class CommentErrorConsumer<T> implements Consumer {
    public final CommentRequest.CommentCallback callback;

    public CommentErrorConsumer(CommentRequest.CommentCallback commentCallback) {
        this.callback = commentCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39898);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(39899);
        // The callback is required here: it is called without the null check that the
        // ResultCallback consumers make.
        this.callback.onError(new NetworkException(th, ErrorCode.UNKNOWN));
        AppMethodBeat.o(39899);
        AppMethodBeat.o(39898);
    }
}
