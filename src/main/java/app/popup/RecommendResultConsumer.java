/*
 * Passes a successful RxJava result to a recommendation callback: accept unpacks the Pair built by
 * RecommendLoadMapper into the bean list and a long timestamp, then calls onSuccess.
 */
package app.popup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareRecommendLoader;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.Pair;

public final class RecommendResultConsumer<T> implements Consumer {
    public final ShareRecommendLoader.RecommendCallback callback;

    public RecommendResultConsumer(ShareRecommendLoader.RecommendCallback recommendCallback) {
        this.callback = recommendCallback;
    }

    @Override // g1.a.x.Consumer
    public void accept(Object obj) {
        AppMethodBeat.i(34144);
        Pair pair = (Pair) obj;
        AppMethodBeat.i(34150);
        // With a null callback, the result is dropped.
        if (this.callback != null) {
            // The second element is unboxed through Number, so it must not be null. The first
            // element is passed on as it is, null included.
            this.callback.onSuccess((List) pair.getFirst(), ((Number) pair.getSecond()).longValue());
        }
        AppMethodBeat.o(34150);
        AppMethodBeat.o(34144);
    }
}
