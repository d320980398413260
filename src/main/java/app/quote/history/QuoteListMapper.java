/*
 * Serves as a stateless RxJava mapping function, shared through INSTANCE, that turns an
 * ApiResponse into QuoteData by passing its data field to QuoteListLoader's parseQuoteList. A null
 * response fails the not-null check before any parsing.
 */
package app.quote.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;

import app.model.ApiResponse;

public final class QuoteListMapper<T, R> implements io.reactivex.functions.Function {
    public static final QuoteListMapper INSTANCE;

    static {
        AppMethodBeat.i(35309);
        INSTANCE = new QuoteListMapper<>();
        AppMethodBeat.o(35309);
    }

    @Override
    public Object apply(Object obj) {
        AppMethodBeat.i(35300);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(35304);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiResponse, "r");
        QuoteData parseQuoteList = QuoteListLoader.Companion.parseQuoteList(QuoteListLoader.Companion, apiResponse.data);
        AppMethodBeat.o(35304);
        AppMethodBeat.o(35300);
        return parseQuoteList;
    }
}
