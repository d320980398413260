/*
 * Rx map step that turns a raw ApiResponse into a pair of the parsed CollageBean and the
 * response's cacheTime, using the loader's shared parser and the loader's request url.
 */
package app.collage.list2;

import app.model.ApiResponse;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CollageListMapper<T, R> implements Function<ApiResponse, Pair<? extends CollageBean, ? extends Long>> {
    public final VideoGarviRoListLoader loader;

    public CollageListMapper(VideoGarviRoListLoader loader) {
        this.loader = loader;
    }

    @Override // io.reactivex.functions.Function
    public Pair<? extends CollageBean, ? extends Long> apply(ApiResponse apiResponse) {
        AppMethodBeat.i(36820);
        ApiResponse apiResponse2 = apiResponse;
        AppMethodBeat.i(36826);
        // The response and its data string must both be non-null; the Intrinsics checks throw at
        // once instead of passing null into the parser.
        Intrinsics.checkNotNullParameter(apiResponse2, "r");
        VideoGarviRoListLoader.Parser parser = VideoGarviRoListLoader.parser;
        String requestUrl = this.loader.requestUrl;
        String data = apiResponse2.data;
        Intrinsics.checkNotNullExpressionValue(data, "r.data");
        // cacheTime travels beside the bean so the success consumer can pass it on, and
        // LoaderCallback uses it to decide on a fresh load.
        Pair<? extends CollageBean, ? extends Long> pair = new Pair<>(parser.parse(requestUrl, data), apiResponse2.cacheTime);
        AppMethodBeat.o(36826);
        AppMethodBeat.o(36820);
        return pair;
    }
}
