/*
 * Ends a failed quote-list refresh by logging the error under "doRefresh" and calling onLoadFailed
 * on the callback, with no retry, unlike the cache-error path, which starts a new request.
 */
package app.quote.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;

import io.reactivex.functions.Consumer;
import miui.common.log.LogRecorder;

public final class QuoteRefreshErrorHandler<T> implements Consumer {
    public final QuoteListLoader.Callback callback;

    public QuoteRefreshErrorHandler(QuoteListLoader.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(35453);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(35458);
        LogRecorder.e(6, "QuoteListLoader", "doRefresh", th);
        // This is the only signal the callback gets for this failure.
        this.callback.onLoadFailed();
        AppMethodBeat.o(35458);
        AppMethodBeat.o(35453);
    }
}
