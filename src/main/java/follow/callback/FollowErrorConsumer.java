/*
 * RxJava Consumer of errors that restores a follow button. For any Throwable it reports a
 * "followes_list" event with 1 as the second argument and both flags false, then sets the button
 * back to state 1 through the adapter. This matches the failure branch of FollowToggleConsumer and
 * leaves fansInfo.followStatus unchanged.
 */
package follow.callback;

import app.fans.FansAdapter;
import app.fans.FansInfo;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.follow.FollowReporter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FollowErrorConsumer implements Consumer<Throwable> {
    public final FansInfo fansInfo;
    public final FansAdapter adapter;
    public final FollowButton view;

    public FollowErrorConsumer(FansInfo fansInfo, FansAdapter followAdapter, FollowButton followButton) {
        this.fansInfo = fansInfo;
        this.adapter = followAdapter;
        this.view = followButton;
    }

    @Override
    public final void accept(Throwable obj) {
        AppMethodBeat.i(50914);
        Throwable th = obj;
        // Each check throws if its captured value is null. Unlike the result consumers, no
        // presenter target check runs before the button changes.
        Intrinsics.checkNotNullParameter(this.fansInfo, "$fansInfo");
        Intrinsics.checkNotNullParameter(this.adapter, "$adapter");
        Intrinsics.checkNotNullParameter(this.view, "$view");
        FollowReporter followReporter = FollowReporter.INSTANCE;
        FollowReporter.reportFollow(followReporter, "followes_list", 1, false, false, this.fansInfo.nickName, this.fansInfo.userId, 0, 64);
        this.adapter.updateFollowState(this.view, 1);
        AppMethodBeat.o(50914);
    }
}
