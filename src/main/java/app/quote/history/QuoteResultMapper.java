/*
 * A stateless RxJava Function, shared through INSTANCE, that turns an ApiResponse into a Pair of
 * parsed quote data and an expiry flag, which is the input QuoteResultConsumer reads.
 */
package app.quote.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;

import app.model.ApiResponse;
import app.util.AppUtilsKt;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class QuoteResultMapper<T, R> implements Function {
    public static final QuoteResultMapper INSTANCE;

    static {
        AppMethodBeat.i(35386);
        INSTANCE = new QuoteResultMapper<>();
        AppMethodBeat.o(35386);
    }

    @Override
    public Object apply(Object obj) {
        AppMethodBeat.i(35380);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(35384);
        // A null response fails here under the parameter name "r" before any parsing. Expiry is
        // judged only from the response's cacheTime, not from the parsed data.
        Intrinsics.checkNotNullParameter(apiResponse, "r");
        // parsed data paired with whether the cached response has expired
        kotlin.Pair pair = new kotlin.Pair<>(QuoteListLoader.Companion.parseQuoteList(QuoteListLoader.Companion, apiResponse.data), Boolean.valueOf(AppUtilsKt.isExpired(apiResponse.cacheTime)));
        AppMethodBeat.o(35384);
        AppMethodBeat.o(35380);
        return pair;
    }
}
