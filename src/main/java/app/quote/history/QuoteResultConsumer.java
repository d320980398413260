/*
 * Takes the (quote data, expired) Pair produced by QuoteResultMapper and decides whether the
 * cached quotes are final or need a network refresh. When onlyIfEmpty is set, an expired cache is
 * refreshed only if its data is empty; otherwise it is delivered as cache.
 */
package app.quote.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.loader.AbsLoader;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public final class QuoteResultConsumer<T> implements Consumer {
    public final QuoteListLoader loader;
    public final boolean onlyIfEmpty;
    public final QuoteListLoader.Callback callback;

    public QuoteResultConsumer(QuoteListLoader loader, boolean onlyIfEmpty, QuoteListLoader.Callback callback) {
        this.loader = loader;
        this.onlyIfEmpty = onlyIfEmpty;
        this.callback = callback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(35467);
        kotlin.Pair pair = (kotlin.Pair) obj;
        AppMethodBeat.i(35474);
        // expired cache: deliver it as loaded data and request a refresh
        if ((Boolean) pair.getSecond() && (!onlyIfEmpty || ((QuoteData) pair.getFirst()).isEmpty())) {
            // Example: expired, onlyIfEmpty true and 5 quotes goes to onCacheSuccess with no
            // request, while the same case with 0 quotes calls onLoadSuccess and then requests. A
            // cache that has not expired always goes to onCacheSuccess.
            this.callback.onLoadSuccess((QuoteData) pair.getFirst());
            AbsLoader absLoader = loader;
            QuoteListLoader.Companion companion = QuoteListLoader.Companion;
            AppMethodBeat.i(35500);
            CompositeDisposable disposables = absLoader.disposables;
            AppMethodBeat.o(35500);
            // The request's disposable joins the loader's CompositeDisposable, just as in the
            // cache-error handler.
            disposables.add(QuoteListLoader.requestQuoteList(loader, this.callback));
        } else {
            this.callback.onCacheSuccess((QuoteData) pair.getFirst());
        }
        AppMethodBeat.o(35474);
        AppMethodBeat.o(35467);
    }
}
