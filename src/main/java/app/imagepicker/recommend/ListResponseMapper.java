/*
 * The Rx mapping step for page loads. It parses the "list" array in the response's data JSON into
 * ImageItems with the shared parser and pairs the list with the response's cacheTime. A null data
 * string fails the not-null check, and malformed JSON throws JSONException, which Rx routes to the
 * error consumer.
 */
package app.imagepicker.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.json.JSONException;

import app.model.ApiResponse;

public final class ListResponseMapper<T, R> implements io.reactivex.functions.Function {
    public static final ListResponseMapper INSTANCE;

    @Override
    public Object apply(Object response) throws JSONException {
        AppMethodBeat.i(43717);
        ApiResponse r = (ApiResponse) response;
        AppMethodBeat.i(43721);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(r, "r");
        ImageRecommendApi.ResponseParser parser = ImageRecommendApi.PARSER;
        String data = r.data;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(data, "r.data");
        List list = parser.parseImageList(data);
        // cacheTime is boxed into the Pair's second slot, which the result consumer reads back as
        // a Number.
        kotlin.Pair result = new kotlin.Pair<>(list, r.cacheTime);
        AppMethodBeat.o(43721);
        AppMethodBeat.o(43717);
        return result;
    }

    static {
        AppMethodBeat.i(43726);
        INSTANCE = new ListResponseMapper();
        AppMethodBeat.o(43726);
    }
}
