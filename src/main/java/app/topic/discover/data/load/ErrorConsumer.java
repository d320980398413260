/*
 * Passes any throwable it receives, unchanged, to onError of the RecommendUserCallback given at
 * construction.
 */
package app.topic.discover.data.load;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {
    public final RecommendUserFetcher.RecommendUserCallback callback;

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(40333);
        RecommendUserFetcher.RecommendUserCallback recommendUserCallback = this.callback;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(recommendUserCallback, "$callback");
        // A null callback has already failed the Kotlin check above before this call is reached.
        recommendUserCallback.onError(th);
        AppMethodBeat.o(40333);
    }

    public ErrorConsumer(RecommendUserFetcher.RecommendUserCallback recommendUserCallback) {
        this.callback = recommendUserCallback;
    }
}
