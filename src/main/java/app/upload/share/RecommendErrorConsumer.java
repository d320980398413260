/*
 * Error step for the recommendation request: it wraps the received Throwable in an ApiError of
 * type UNKNOWN and passes it to the callback's onError.
 */
package app.upload.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareRecommendLoader;

import sdk.core.network.ErrorType;
import sdk.core.network.error.ApiError;

public final class RecommendErrorConsumer implements p.a.x.d {
    public final ShareRecommendLoader.RecommendCallback callback;

    public RecommendErrorConsumer(ShareRecommendLoader.RecommendCallback recommendCallback) {
        this.callback = recommendCallback;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(43175);
        ShareRecommendLoader.RecommendCallback recommendCallback = this.callback;
        Throwable th = (Throwable) obj;
        // A null callback is allowed, and the error is then dropped without any report.
        if (recommendCallback != null) {
            recommendCallback.onError(new ApiError(th, ErrorType.UNKNOWN));
        }
        AppMethodBeat.o(43175);
    }
}
