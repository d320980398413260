/*
 * Decides how a loaded quote list is delivered, based on a pair holding the list data and a
 * Boolean. When the Boolean is false, or checkData is set and the list has no data, the list goes
 * to onUpdated and loading stops there. Otherwise the list goes to onLoaded first, and then a
 * refresh with the same callback is started and handed to the loader's disposables.
 */
package app.quote.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;

import io.reactivex.functions.Consumer;

import t.Pair;

public final class QuoteLoadConsumer implements Consumer {

    public final boolean checkData;
    public final QuoteListLoader.LoadCallback callback;
    public final QuoteListLoader loader;

    public QuoteLoadConsumer(boolean checkData, QuoteListLoader.LoadCallback callback, QuoteListLoader loader) {
        this.checkData = checkData;
        this.callback = callback;
        this.loader = loader;
    }

    @Override
    public final void accept(Object obj) {
        boolean checkData = this.checkData;
        QuoteListLoader.LoadCallback loadCallback = this.callback;
        QuoteListLoader quoteListLoader = this.loader;
        Pair pair = (Pair) obj;
        AppMethodBeat.i(44514);
        // With checkData false, an empty list still takes the onLoaded-and-refresh path as long as
        // the Boolean is true.
        if (!((Boolean) pair.d()).booleanValue() || (checkData && !((QuoteListData) pair.c()).hasData())) {
            loadCallback.onUpdated((QuoteListData) pair.c());
        } else {
            loadCallback.onLoaded((QuoteListData) pair.c());
            quoteListLoader.disposables.b(quoteListLoader.refresh(loadCallback));
        }
        AppMethodBeat.o(44514);
    }
}
