/*
 * Forwards each parsed search page to the captured load listener's onSuccess; the LoadError it
 * receives is the type SearchResultParser returns, carrying page counts and the list of display
 * items.
 */
package app.search;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.SearchLoader;

import app.search.load.LoadError;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultConsumer implements Consumer<LoadError> {
    public final SearchLoader.LoadListener $callback;

    public SearchResultConsumer(SearchLoader.LoadListener loadListener) {
        this.$callback = loadListener;
    }

    @Override
    public final void accept(LoadError loadError) {
        AppMethodBeat.i(53499);
        Intrinsics.checkNotNullParameter(this.$callback, "$callback");
        LoadError loadError2 = loadError;
        SearchLoader.LoadListener loadListener = this.$callback;
        // Throws if the emitted value is null, so onSuccess never gets null.
        Intrinsics.checkNotNullExpressionValue(loadError2, "it");
        loadListener.onSuccess(loadError2);
        AppMethodBeat.o(53499);
    }
}
