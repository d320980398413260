/*
 * Handles an error from the follow action started on a search result. It reports the follow button
 * click for the "search" page with status 1 and a false outcome flag, using the user's id and
 * request id. It then sets the adapter's follow state for the clicked view to 1.
 */
package app.search;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.data.user.FansInfo;
import app.follow.FollowReporter;

import app.search.adapter.SearchAdapter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTrackErrorConsumer implements Consumer<Throwable> {
    public final SearchAdapter $adapter;
    public final boolean $isFollow;
    public final FansInfo $video;
    public final View $view;

    public SearchTrackErrorConsumer(boolean z2, FansInfo fansInfo, SearchAdapter searchAdapter, View view) {
        this.$isFollow = z2;
        this.$video = fansInfo;
        this.$adapter = searchAdapter;
        this.$view = view;
    }

    @Override
    public final void accept(Throwable th) {
        AppMethodBeat.i(53589);
        Intrinsics.checkNotNullParameter(this.$adapter, "$adapter");
        Intrinsics.checkNotNullParameter(this.$view, "$view");
        FollowReporter.reportFollowButtonClick$default(FollowReporter.instance, "search", 1, this.$isFollow, false, this.$video.userId, this.$video.requestId, 0, 64);
        this.$adapter.updateFollowState(this.$view, 1);
        AppMethodBeat.o(53589);
    }
}
