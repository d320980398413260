/*
 * Success step for a recommendation load: it unpacks the incoming t.i and passes its list and its
 * numeric value, as a long, to the callback's onSuccess.
 */
package app.upload.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareRecommendLoader;

import java.util.List;

public final class RecommendResultConsumer implements p.a.x.d {
    public final ShareRecommendLoader.RecommendCallback callback;

    public RecommendResultConsumer(ShareRecommendLoader.RecommendCallback recommendCallback) {
        this.callback = recommendCallback;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(43183);
        ShareRecommendLoader.RecommendCallback recommendCallback = this.callback;
        t.i pair = (t.i) obj;
        if (recommendCallback != null) {
            // d() is read through Number, so any boxed numeric type converts to long here.
            recommendCallback.onSuccess((List) pair.c(), ((Number) pair.d()).longValue());
        }
        AppMethodBeat.o(43183);
    }
}
