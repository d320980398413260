/*
 * Wraps any error from the sorted comment-list request in a NetworkException with
 * ErrorCode.UNKNOWN and hands it to the CommentListListener's onError. The listener is called
 * without a null check, so it must not be null.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import app.model.ErrorCode;
import net.gardanex.NetworkException;

public final class CommentListErrorHandler implements Consumer {
    public final CommentSortConfig.CommentListListener callback;

    public CommentListErrorHandler(CommentSortConfig.CommentListListener commentListListener) {
        this.callback = commentListListener;
    }

    @Override
    public final void accept(Object t) {
        AppMethodBeat.i(48819);
        this.callback.onError(new NetworkException((Throwable) t, ErrorCode.UNKNOWN));
        AppMethodBeat.o(48819);
    }
}
