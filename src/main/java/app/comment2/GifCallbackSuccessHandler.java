/*
 * Passes a parsed CommentGifInfo to the GifLoadCallback's onResult, along with the isRefresh flag
 * captured at construction. The callback therefore receives the same flag its request was made
 * with.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class GifCallbackSuccessHandler implements Consumer {
    public final CommentGifLoader.GifLoadCallback callback;
    public final boolean isRefresh;

    public GifCallbackSuccessHandler(CommentGifLoader.GifLoadCallback gifLoadCallback, boolean z) {
        this.callback = gifLoadCallback;
        this.isRefresh = z;
    }

    @Override
    public final void accept(Object it) {
        AppMethodBeat.i(48828);
        this.callback.onResult((CommentGifInfo) it, this.isRefresh);
        AppMethodBeat.o(48828);
    }
}
