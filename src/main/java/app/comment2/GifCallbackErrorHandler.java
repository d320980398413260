/*
 * Handles an error from a GIF load. It logs the throwable under the "CommentGifLoader" tag, then
 * reports it to the GifLoadCallback wrapped in an ApiError. There is no null check, so the
 * callback must be set.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import lib.api.error.ApiError;

import miui.common.log.LogRecorder;

public final class GifCallbackErrorHandler implements Consumer {
    public final CommentGifLoader.GifLoadCallback callback;

    public GifCallbackErrorHandler(CommentGifLoader.GifLoadCallback gifLoadCallback) {
        this.callback = gifLoadCallback;
    }

    @Override
    public final void accept(Object it) {
        CommentGifLoader.GifLoadCallback gifLoadCallback = this.callback;
        Throwable throwable = (Throwable) it;
        AppMethodBeat.i(48832);
        // The log comes before the callback, so the error is recorded even if onError throws.
        LogRecorder.e(6, "CommentGifLoader", "refresh err", throwable);
        gifLoadCallback.onError(new ApiError(throwable));
        AppMethodBeat.o(48832);
    }
}
