/*
 * Applies the FollowResult of a follow action started on a search result: the click is reported
 * for the "search" page with an outcome flag, and the clicked view's follow state is updated
 * through the adapter.
 */
package app.search;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.data.user.FansInfo;
import app.follow.FollowReporter;
import app.follow.FollowUtils.FollowResult;

import app.search.adapter.SearchAdapter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTrackSuccessConsumer implements Consumer<FollowResult> {
    public final SearchAdapter $adapter;
    public final boolean $isFollow;
    public final FansInfo $video;
    public final View $view;

    public SearchTrackSuccessConsumer(boolean z2, FansInfo fansInfo, SearchAdapter searchAdapter, View view) {
        this.$isFollow = z2;
        this.$video = fansInfo;
        this.$adapter = searchAdapter;
        this.$view = view;
    }

    @Override
    public final void accept(FollowResult followResult) {
        AppMethodBeat.i(53592);
        Intrinsics.checkNotNullParameter(this.$adapter, "$adapter");
        Intrinsics.checkNotNullParameter(this.$view, "$view");
        FollowResult followResult2 = followResult;
        Integer num = followResult2.code;
        // Only a result code of exactly 1 counts as success; a null code or any other value
        // reports false and sets the view state to 0.
        if (num == null || num.intValue() != 1) {
            FollowReporter.reportFollowButtonClick$default(FollowReporter.instance, "search", 0, this.$isFollow, false, this.$video.userId, this.$video.requestId, 0, 64);
            this.$adapter.updateFollowState(this.$view, 0);
        } else {
            FollowReporter.reportFollowButtonClick$default(FollowReporter.instance, "search", 0, this.$isFollow, true, this.$video.userId, this.$video.requestId, 0, 64);
            this.$adapter.updateFollowState(this.$view, 1);
            // On success the state is also written to the FansInfo itself, so the model agrees
            // with the updated view.
            this.$video.followState = 1;
        }
        AppMethodBeat.o(53592);
    }
}
