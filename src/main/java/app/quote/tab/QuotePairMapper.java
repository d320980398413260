/*
 * Turns an HTTP response into a pair of the parsed quote list and whether the response code counts
 * as success. The success flag is worked out from the code alone, separately from parsing the
 * data. The shared instance holds no state, so one object serves every stream.
 */
package app.quote.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;

import app.util.CoroutineUtils;

import common.core.http.HttpResponse;

import io.reactivex.functions.Function;

import kotlin.Pair;

public final class QuotePairMapper implements Function {
    public static final QuotePairMapper INSTANCE = new QuotePairMapper();

    @Override
    public final Object apply(Object obj) {
        HttpResponse httpResponse = (HttpResponse) obj;
        AppMethodBeat.i(44507);
        Pair pair = new Pair<>(QuoteListLoader.Companion.parseQuotes(QuoteListLoader.companion, httpResponse.data), CoroutineUtils.isSuccess(httpResponse.code));
        AppMethodBeat.o(44507);
        return pair;
    }
}
