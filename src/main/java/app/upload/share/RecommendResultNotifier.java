/*
 * Forwards a loaded recommendation result to RecommendCallback.onSuccess, with c() cast to List
 * and d() converted to long. Nothing happens when the callback is null.
 */
package app.upload.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareRecommendLoader;

import java.util.List;

public final class RecommendResultNotifier implements p.a.x.d {
    public final ShareRecommendLoader.RecommendCallback callback;

    public RecommendResultNotifier(ShareRecommendLoader.RecommendCallback recommendCallback) {
        this.callback = recommendCallback;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(43168);
        ShareRecommendLoader.RecommendCallback recommendCallback = this.callback;
        // The cast to t.i runs before the null check, so an input of the wrong type throws even
        // when there is no callback.
        t.i pair = (t.i) obj;
        if (recommendCallback != null) {
            recommendCallback.onSuccess((List) pair.c(), ((Number) pair.d()).longValue());
        }
        AppMethodBeat.o(43168);
    }
}
