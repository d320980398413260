/*
 * Turns any error from the comment-list request into an ApiError with ErrorCode.UNKNOWN and passes
 * it to the CommentListCallback's onError. Unlike the AuthCallback handlers, it calls the callback
 * without a null check, so the callback must be set.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import app.model.ErrorCode;
import lib.common.net.error.ApiError;

public final class AdapterErrorHandler implements Consumer {
    public final CommentDataLoader.CommentListCallback callback;

    public AdapterErrorHandler(CommentDataLoader.CommentListCallback commentListCallback) {
        this.callback = commentListCallback;
    }

    @Override
    public final void accept(Object it) {
        CommentDataLoader.CommentListCallback commentListCallback = this.callback;
        AppMethodBeat.i(48851);
        commentListCallback.onError(new ApiError((Throwable) it, ErrorCode.UNKNOWN));
        AppMethodBeat.o(48851);
    }
}
