/*
 * Serves as an RxJava consumer that hands each QuoteData it receives to a QuoteListLoader callback
 * as a cache success. Any other item type fails the cast with ClassCastException, and a null item
 * fails the not-null check before the callback is reached.
 */
package app.quote.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;

public final class QuoteListConsumer<T> implements io.reactivex.functions.Consumer {
    public final QuoteListLoader.Callback callback;

    public QuoteListConsumer(QuoteListLoader.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(35369);
        QuoteData quoteData = (QuoteData) obj;
        AppMethodBeat.i(35372);
        QuoteListLoader.Callback loaderCallback = this.callback;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quoteData, "it");
        loaderCallback.onCacheSuccess(quoteData);
        AppMethodBeat.o(35372);
        AppMethodBeat.o(35369);
    }
}
