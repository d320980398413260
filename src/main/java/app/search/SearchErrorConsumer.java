/*
 * Turns any error from a search load into an ApiError of type UNKNOWN and hands it to the captured
 * load listener's onFailure, so the listener sees one error type whatever the original Throwable
 * was.
 */
package app.search;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.SearchLoader;

import lib.net.ErrorType;
import lib.net.error.ApiError;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SearchErrorConsumer implements Consumer<Throwable> {
    public final SearchLoader.LoadListener $callback;

    public SearchErrorConsumer(SearchLoader.LoadListener loadListener) {
        this.$callback = loadListener;
    }

    @Override
    public final void accept(Throwable th) {
        AppMethodBeat.i(53505);
        Intrinsics.checkNotNullParameter(this.$callback, "$callback");
        this.$callback.onFailure(new ApiError(th, ErrorType.UNKNOWN));
        AppMethodBeat.o(53505);
    }
}
