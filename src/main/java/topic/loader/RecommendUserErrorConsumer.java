/*
 * RxJava error consumer that casts the received value to Throwable and passes it unchanged to the
 * stored callback's onError.
 */
package topic.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class RecommendUserErrorConsumer<T> implements Consumer {
    public final RecommendUserLoader.RecommendUserCallback callback;

    public RecommendUserErrorConsumer(RecommendUserLoader.RecommendUserCallback recommendUserCallback) {
        this.callback = recommendUserCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(30184);
        // A value that is not a Throwable fails this cast with ClassCastException.
        Throwable th2 = (Throwable) obj;
        AppMethodBeat.i(30185);
        RecommendUserLoader.RecommendUserCallback recommendUserCallback = this.callback;
        recommendUserCallback.onError(th2);
        AppMethodBeat.o(30185);
        AppMethodBeat.o(30184);
    }
}
