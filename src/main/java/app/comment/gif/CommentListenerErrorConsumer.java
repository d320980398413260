package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ErrorCode;
import net.gardanex.NetworkException;

/**
 * Error handler. Every Throwable, whatever its type, reaches onError wrapped in a NetworkException
 * tagged ErrorCode.UNKNOWN.
 */
public final class CommentListenerErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final CommentListener.CommentListenerCallback listener;

    public CommentListenerErrorConsumer(CommentListener.CommentListenerCallback commentListenerCallback) {
        this.listener = commentListenerCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(41319);
        Throwable throwable = (Throwable) obj;
        AppMethodBeat.i(41323);
        NetworkException networkException = new NetworkException(throwable, ErrorCode.UNKNOWN);
        this.listener.onError(networkException);
        AppMethodBeat.o(41323);
        AppMethodBeat.o(41319);
    }
}
