/*
 * Recovers from a failed cache read of the quote list by logging the error and starting a network
 * refresh with the same callback. The returned refresh result is handed to the loader's
 * disposables, so it is tied to the loader's lifetime.
 */
package app.quote.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;

import miui.common.log.LogRecorder;

import io.reactivex.functions.Consumer;

public final class CacheErrorConsumer implements Consumer {

    public final QuoteListLoader loader;
    public final QuoteListLoader.LoadCallback callback;

    public CacheErrorConsumer(QuoteListLoader loader, QuoteListLoader.LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        QuoteListLoader quoteListLoader = this.loader;
        QuoteListLoader.LoadCallback loadCallback = this.callback;
        Throwable throwable = (Throwable) obj;
        AppMethodBeat.i(44517);
        // The tag and "fromCache" label keep this failure apart from the "doRefresh" failures
        // logged elsewhere.
        LogRecorder.e(6, "QuoteListLoader", "fromCache", throwable);
        quoteListLoader.disposables.b(quoteListLoader.refresh(loadCallback));
        AppMethodBeat.o(44517);
    }
}
