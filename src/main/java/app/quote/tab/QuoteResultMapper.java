/*
 * Parses the data of an HTTP response into a quote list, ignoring the response code. The shared
 * INSTANCE holds no state.
 */
package app.quote.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;

import common.core.http.HttpResponse;

import io.reactivex.functions.Function;

public final class QuoteResultMapper implements Function {
    public static final QuoteResultMapper INSTANCE = new QuoteResultMapper();

    @Override
    public final Object apply(Object obj) {
        HttpResponse httpResponse = (HttpResponse) obj;
        AppMethodBeat.i(44497);
        QuoteListData quoteListData = QuoteListLoader.Companion.parseQuotes(QuoteListLoader.companion, httpResponse.data);
        AppMethodBeat.o(44497);
        return quoteListData;
    }
}
