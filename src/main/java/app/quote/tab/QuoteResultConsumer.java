/*
 * Forwards each quote list it receives to the callback's onUpdated, doing nothing else with it.
 */
package app.quote.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;

import io.reactivex.functions.Consumer;

public final class QuoteResultConsumer implements Consumer {

    public final QuoteListLoader.LoadCallback callback;

    public QuoteResultConsumer(QuoteListLoader.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        QuoteListLoader.LoadCallback loadCallback = this.callback;
        QuoteListData quoteListData = (QuoteListData) obj;
        AppMethodBeat.i(44502);
        loadCallback.onUpdated(quoteListData);
        AppMethodBeat.o(44502);
    }
}
