/*
 * Turns any failure from the recommendation request into a NetworkException tagged
 * ErrorCode.UNKNOWN and passes it to the callback's onError. If the callback is null, the failure
 * is silently dropped.
 */
package com.alnevia.video.upload.effects.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ErrorCode;
import net.gardanex.NetworkException;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    public final ShareRecommendLoader.RecommendCallback callback;

    public ErrorConsumer(ShareRecommendLoader.RecommendCallback recommendCallback) {
        this.callback = recommendCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(34115);
        // RxJava hands the error consumer a Throwable, so this cast holds for errors from the
        // subscribe call in ShareRecommendLoader.
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(34117);
        ShareRecommendLoader.RecommendCallback recommendCallback = this.callback;
        if (recommendCallback != null) {
            recommendCallback.onError(new NetworkException(th, ErrorCode.UNKNOWN));
        }
        AppMethodBeat.o(34117);
        AppMethodBeat.o(34115);
    }
}
