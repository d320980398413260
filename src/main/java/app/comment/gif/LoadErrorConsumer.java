/*
 * Error handler that logs a load failure and then calls loadGifs again with the parameters, cache
 * flag and callback it was built with. Each call of accept starts exactly one more request.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.Map;

import miui.common.log.LogRecorder;

public final class LoadErrorConsumer<T> implements Consumer {
    public final CommentGifLoader.GifLoadCallback callback;
    public final CommentGifLoader loader;
    public final Map params;
    public final boolean refresh;

    public LoadErrorConsumer(CommentGifLoader commentGifLoader, Map map, boolean refresh, CommentGifLoader.GifLoadCallback gifLoadCallback) {
        this.loader = commentGifLoader;
        this.params = map;
        this.refresh = refresh;
        this.callback = gifLoadCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39934);
        Throwable throwable = (Throwable) obj;
        AppMethodBeat.i(39935);
        LogRecorder.e(6, "CommentGifLoader", "loadData refresh", throwable);
        AppMethodBeat.i(39785);
        // The repeated call uses loadGifs' own handlers, so a failure of that request reaches
        // callback.onError rather than this consumer.
        this.loader.loadGifs(this.params, this.refresh, this.callback);
        AppMethodBeat.o(39785);
        AppMethodBeat.o(39935);
        AppMethodBeat.o(39934);
    }
}
