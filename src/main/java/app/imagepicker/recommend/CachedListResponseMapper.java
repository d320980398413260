/*
 * A stateless RxJava map step that parses a response body into image items for
 * CachedListResultConsumer, which takes the pair apart again.
 */
package app.imagepicker.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.json.JSONException;

import app.model.ApiResponse;

/**
 * Same mapping as ListResponseMapper: the parsed ImageItem list paired with cacheTime. A malformed
 * body throws JSONException.
 */
public final class CachedListResponseMapper<T, R> implements io.reactivex.functions.Function {
    public static final CachedListResponseMapper INSTANCE;

    @Override
    public Object apply(Object response) throws JSONException {
        AppMethodBeat.i(43730);
        ApiResponse r = (ApiResponse) response;
        AppMethodBeat.i(43734);
        // A null response or a null data field fails here with a NullPointerException, before any
        // parsing starts.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(r, "r");
        ImageRecommendApi.ResponseParser parser = ImageRecommendApi.PARSER;
        String data = r.data;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(data, "r.data");
        List list = parser.parseImageList(data);
        // cacheTime is boxed into the pair, which is why the consumer reads it back through
        // Number.
        kotlin.Pair result = new kotlin.Pair<>(list, r.cacheTime);
        AppMethodBeat.o(43734);
        AppMethodBeat.o(43730);
        return result;
    }

    static {
        AppMethodBeat.i(43739);
        // Since it holds no state, one shared instance serves every subscription.
        INSTANCE = new CachedListResponseMapper();
        AppMethodBeat.o(43739);
    }
}
