/*
 * Handles an error raised by a batch follow request for FollowOnlyFriendPresenter. It reports the
 * attempt as failed and redraws the row at the captured position. Unlike the success path of
 * BatchFollowConsumer, it leaves the user, the presenter's data list and selectedCount unchanged.
 */
package app.fans.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;
import app.ui.refresh.RefreshView;
import kotlin.jvm.internal.Intrinsics;

public final class BatchFollowErrorConsumer implements p.a.x.d {
    public final FollowOnlyFriendPresenter owner;
    public final UserInfo user;
    public final boolean isFollow;
    public final int position;

    public BatchFollowErrorConsumer(FollowOnlyFriendPresenter followOnlyFriendPresenter, UserInfo userInfo, boolean isFollow, int position) {
        this.owner = followOnlyFriendPresenter;
        this.user = userInfo;
        this.isFollow = isFollow;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        FollowOnlyFriendPresenter followOnlyFriendPresenter = this.owner;
        UserInfo userInfo = this.user;
        boolean isFollow = this.isFollow;
        int position = this.position;
        Throwable throwable = (Throwable) obj;
        AppMethodBeat.i(51773);
        Intrinsics.checkNotNullParameter(followOnlyFriendPresenter, "this$0");
        // The throwable is not inspected, so every error is reported the same way, with the
        // success flag false.
        followOnlyFriendPresenter.reportFollow(userInfo, isFollow, false);
        RefreshView<UserInfo> refreshView = followOnlyFriendPresenter.refreshView;
        if (refreshView != null) {
            refreshView.notifyItemChanged2(position);
        }
        AppMethodBeat.o(51773);
    }
}
