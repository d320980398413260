/*
 * Handles the result of a follow request made from search results. It reads the result code and
 * reports the outcome to FollowReporter under the "search" page, passing the captured following
 * flag and the item's source and user id. It then sets the follow state of the row on the given
 * view. Only a success also writes the new state back into the FansInfo item.
 */
package app.search;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.video.feed.model.FansInfo;
import app.follow.FollowReporter;
import app.follow.FollowUtils.FollowResult;
import app.video.search.adapter.SearchResultAdapter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FollowResultConsumer implements Consumer {
    public final boolean following;
    public final FansInfo item;
    public final SearchResultAdapter adapter;
    public final View view;

    public FollowResultConsumer(boolean following, FansInfo fansInfo, SearchResultAdapter adapter, View view) {
        this.following = following;
        this.item = fansInfo;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        boolean following = this.following;
        FansInfo fansInfo = this.item;
        SearchResultAdapter adapter = this.adapter;
        View view = this.view;
        FollowResult followResult = (FollowResult) obj;
        AppMethodBeat.i(53586);
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullParameter(view, "$view");
        Integer code = followResult.code;
        // A null code counts as a failure, the same as any value other than 1; on this path
        // item.followState is left as it was.
        if (code == null || code.intValue() != 1) {
            FollowReporter.reportFollow$default(FollowReporter.instance, "search", 1, following, false, fansInfo.source, fansInfo.userId, 0, 64);
            adapter.setFollowState(view, 1);
        } else {
            FollowReporter.reportFollow$default(FollowReporter.instance, "search", 1, following, true, fansInfo.source, fansInfo.userId, 0, 64);
            adapter.setFollowState(view, 0);
            fansInfo.followState = 0;
        }
        AppMethodBeat.o(53586);
    }
}
