/*
 * Converts a raw ApiResponse into a Pair of the parsed bean list and the response's cacheTime,
 * which SuccessConsumer later unpacks. It keeps no state, so the single INSTANCE is shared by
 * every request.
 */
package com.alnevia.video.upload.effects.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import app.model.ApiResponse;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseMapper<T, R> implements Function {
    public static final ResponseMapper INSTANCE;

    static {
        AppMethodBeat.i(34154);
        INSTANCE = new ResponseMapper();
        AppMethodBeat.o(34154);
    }

    @Override
    public Object apply(Object obj) {
        AppMethodBeat.i(34143);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(34145);
        // A null response or null data throws here. Because this runs inside map, RxJava routes
        // that exception to ErrorConsumer.
        Intrinsics.checkNotNullParameter(apiResponse, "r");
        VideoGarviRoListLoader.Parser companion = VideoGarviRoListLoader.parser;
        String str = apiResponse.data;
        Intrinsics.checkNotNullExpressionValue(str, "r.data");
        // The path given to parse is the same string ShareRecommendLoader uses as the request url.
        // The Pair's second value is the boxed cacheTime.
        Pair keyValuePair = new Pair(companion.parse("/puri/v1/resource/collage/recommend", str).beans, apiResponse.cacheTime);
        AppMethodBeat.o(34145);
        AppMethodBeat.o(34143);
        return keyValuePair;
    }
}
