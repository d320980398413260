/*
 * Unpacks the Pair produced by ResponseMapper into onSuccess as the bean list and cacheTime. If
 * the callback is null, the result is dropped.
 */
package com.alnevia.video.upload.effects.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Pair;

public final class SuccessConsumer<T> implements Consumer {
    public final ShareRecommendLoader.RecommendCallback callback;

    public SuccessConsumer(ShareRecommendLoader.RecommendCallback recommendCallback) {
        this.callback = recommendCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(34080);
        Pair keyValuePair = (Pair) obj;
        AppMethodBeat.i(34085);
        ShareRecommendLoader.RecommendCallback recommendCallback = this.callback;
        if (recommendCallback != null) {
            // The second value arrives boxed, so it is read as a Number and converted with
            // longValue. These casts only hold for Pairs built by ResponseMapper.
            recommendCallback.onSuccess((List) keyValuePair.getFirst(), ((Number) keyValuePair.getSecond()).longValue());
        }
        AppMethodBeat.o(34085);
        AppMethodBeat.o(34080);
    }
}
