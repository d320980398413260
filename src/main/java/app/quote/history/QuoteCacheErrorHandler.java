package app.quote.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.loader.AbsLoader;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import miui.common.log.LogRecorder;

/**
 * Handles a failed cache read for the quote list. It logs the error under the "fromCache" tag and
 * then starts a network request through QuoteListLoader.requestQuoteList with the same callback,
 * so the caller can still get a result. The new request's disposable goes into the loader's
 * CompositeDisposable, which ties its lifetime to the loader.
 */
public final class QuoteCacheErrorHandler<T> implements Consumer {
    public final QuoteListLoader loader;
    public final QuoteListLoader.Callback callback;

    public QuoteCacheErrorHandler(QuoteListLoader loader, QuoteListLoader.Callback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(35496);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(35502);
        LogRecorder.e(6, "QuoteListLoader", "fromCache", th);
        AbsLoader absLoader = loader;
        QuoteListLoader.Companion companion = QuoteListLoader.Companion;
        AppMethodBeat.i(35500);
        CompositeDisposable disposables = absLoader.disposables;
        AppMethodBeat.o(35500);
        // The failure is not reported to the callback here; the callback only hears from the new
        // request it is passed to.
        disposables.add(QuoteListLoader.requestQuoteList(loader, callback));
        AppMethodBeat.o(35502);
        AppMethodBeat.o(35496);
    }
}
