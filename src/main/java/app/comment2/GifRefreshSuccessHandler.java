/*
 * After a successful GIF refresh it delivers the parsed CommentGifInfo through onSuccess. It then
 * calls loadGifs with the params, isRefresh flag and callback captured at construction.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class GifRefreshSuccessHandler implements Consumer {
    public final CommentGifLoader.GifLoadCallback callback;
    public final CommentGifLoader loader;
    public final Map params;
    public final boolean isRefresh;

    public GifRefreshSuccessHandler(CommentGifLoader.GifLoadCallback gifLoadCallback, CommentGifLoader commentGifLoader, Map map, boolean z) {
        this.callback = gifLoadCallback;
        this.loader = commentGifLoader;
        this.params = map;
        this.isRefresh = z;
    }

    @Override
    public final void accept(Object it) {
        CommentGifLoader.GifLoadCallback gifLoadCallback = this.callback;
        CommentGifLoader commentGifLoader = this.loader;
        Map map = this.params;
        boolean z = this.isRefresh;
        AppMethodBeat.i(48838);
        // onSuccess runs before loadGifs, so the callback sees the refreshed info before any
        // result of the follow-up load.
        gifLoadCallback.onSuccess((CommentGifInfo) it);
        commentGifLoader.loadGifs(map, z, gifLoadCallback);
        AppMethodBeat.o(48838);
    }
}
