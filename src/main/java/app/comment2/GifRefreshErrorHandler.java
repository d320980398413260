/*
 * Handles an error from the GIF refresh request. It logs the throwable, then calls loadGifs on the
 * loader with the same params, isRefresh flag and callback it captured. The callback gets no error
 * from this handler; what it receives depends on the follow-up loadGifs request.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.Map;

import miui.common.log.LogRecorder;

public final class GifRefreshErrorHandler implements Consumer {
    public final CommentGifLoader loader;
    public final Map params;
    public final boolean isRefresh;
    public final CommentGifLoader.GifLoadCallback callback;

    public GifRefreshErrorHandler(CommentGifLoader commentGifLoader, Map map, boolean z, CommentGifLoader.GifLoadCallback gifLoadCallback) {
        this.loader = commentGifLoader;
        this.params = map;
        this.isRefresh = z;
        this.callback = gifLoadCallback;
    }

    @Override
    public final void accept(Object it) {
        CommentGifLoader commentGifLoader = this.loader;
        Map map = this.params;
        boolean z = this.isRefresh;
        CommentGifLoader.GifLoadCallback gifLoadCallback = this.callback;
        AppMethodBeat.i(48844);
        LogRecorder.e(6, "CommentGifLoader", "loadData refresh", (Throwable) it);
        // GifRefreshSuccessHandler makes this same call after a successful refresh, so loadGifs
        // runs whether the refresh succeeded or failed.
        commentGifLoader.loadGifs(map, z, gifLoadCallback);
        AppMethodBeat.o(48844);
    }
}
