/*
 * Failure step for a recommendation load. It turns any Throwable into an ApiError tagged
 * ErrorType.UNKNOWN for the callback's onError, without looking at the kind of error.
 */
package app.upload.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareRecommendLoader;

import sdk.core.network.ErrorType;
import sdk.core.network.error.ApiError;

public final class RecommendFailureConsumer implements p.a.x.d {
    public final ShareRecommendLoader.RecommendCallback callback;

    public RecommendFailureConsumer(ShareRecommendLoader.RecommendCallback recommendCallback) {
        this.callback = recommendCallback;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(43186);
        ShareRecommendLoader.RecommendCallback recommendCallback = this.callback;
        Throwable th = (Throwable) obj;
        // With no callback nothing is reported. The cast of obj happens first, though, so a
        // non-Throwable input still fails.
        if (recommendCallback != null) {
            recommendCallback.onError(new ApiError(th, ErrorType.UNKNOWN));
        }
        AppMethodBeat.o(43186);
    }
}
