/*
 * Delivers a loaded list of recommended users to onUsersLoaded of the RecommendUserCallback given
 * at construction.
 */
package app.topic.discover.data.load;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListResultConsumer implements io.reactivex.functions.Consumer {
    public final RecommendUserFetcher.RecommendUserCallback callback;

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(40328);
        RecommendUserFetcher.RecommendUserCallback recommendUserCallback = this.callback;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(recommendUserCallback, "$callback");
        // A null list is dropped silently, so the callback receives neither onUsersLoaded nor
        // onError.
        if (list == null) {
            AppMethodBeat.o(40328);
            return;
        }
        recommendUserCallback.onUsersLoaded(list);
        AppMethodBeat.o(40328);
    }

    public ListResultConsumer(RecommendUserFetcher.RecommendUserCallback recommendUserCallback) {
        this.callback = recommendUserCallback;
    }
}
