/*
 * Success handler that passes a parsed CommentGifInfo to callback.onSuccess and then calls
 * loadGifs with its stored parameters, refresh flag and callback.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class ResultConsumer<T> implements Consumer {
    public final CommentGifLoader.GifLoadCallback callback;
    public final CommentGifLoader loader;
    public final Map params;
    public final boolean refresh;

    public ResultConsumer(CommentGifLoader commentGifLoader, CommentGifLoader.GifLoadCallback gifLoadCallback, Map map, boolean refresh) {
        this.loader = commentGifLoader;
        this.callback = gifLoadCallback;
        this.params = map;
        this.refresh = refresh;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39730);
        CommentGifInfo commentGifInfo = (CommentGifInfo) obj;
        AppMethodBeat.i(39733);
        CommentGifLoader.GifLoadCallback gifLoadCallback = this.callback;
        k1.w.c.k.d(commentGifInfo, "it");
        // onSuccess runs first, so the callback sees this page before the follow-up request is
        // made.
        gifLoadCallback.onSuccess(commentGifInfo);
        AppMethodBeat.i(39785);
        // Per loadGifs, the result of this follow-up request goes to onRefresh and its failure to
        // onError, not back to onSuccess.
        this.loader.loadGifs(this.params, this.refresh, this.callback);
        AppMethodBeat.o(39785);
        AppMethodBeat.o(39733);
        AppMethodBeat.o(39730);
    }
}
