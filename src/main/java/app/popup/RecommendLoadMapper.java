/*
 * Maps an ApiResponse from the recommendation request to a Pair of parsed beans and the response's
 * cacheTime, for use in an RxJava map step. The parser gets the request path together with the raw
 * data string, and the beans list it returns becomes the first element.
 */
package app.popup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import app.model.ApiResponse;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendLoadMapper<T, R> implements Function {
    public static final RecommendLoadMapper INSTANCE;

    static {
        AppMethodBeat.i(34101);
        INSTANCE = new RecommendLoadMapper<>();
        AppMethodBeat.o(34101);
    }

    @Override // g1.a.x.Function
    public Object apply(Object obj) {
        AppMethodBeat.i(34090);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(34096);
        // Both the response and its data must be non-null; the Kotlin checks throw otherwise.
        Intrinsics.checkNotNullParameter(apiResponse, "r");
        VideoGarviRoListLoader.Parser parser = VideoGarviRoListLoader.parser;
        String str = apiResponse.data;
        Intrinsics.checkNotNullExpressionValue(str, "r.data");
        List items = parser.parse("/puri/v1/resource/collage/recommend", str).beans;
        // cacheTime is passed on unchanged, even when null. RecommendResultConsumer unboxes it, so
        // it needs a non-null value by that point.
        Long l = apiResponse.cacheTime;
        Pair pair = new Pair<>(items, l);
        AppMethodBeat.o(34096);
        AppMethodBeat.o(34090);
        return pair;
    }
}
