/*
 * Handles a thrown error for the same kind of request as FollowToggleConsumer. It tracks the
 * attempt with the value 0 as failed and resets the FollowButton to state 0, leaving followStatus
 * unchanged.
 */
package app.fans.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.follow.UserInfo;
import app.main.follow.friend.adapter.FriendListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class UnfollowErrorConsumer implements p.a.x.d {
    public final AddFriendPresenter owner;
    public final UserInfo user;
    public final FriendListAdapter adapter;
    public final FollowButton view;

    public UnfollowErrorConsumer(AddFriendPresenter addFriendPresenter, UserInfo userInfo, FriendListAdapter friendListAdapter, FollowButton followButton) {
        this.owner = addFriendPresenter;
        this.user = userInfo;
        this.adapter = friendListAdapter;
        this.view = followButton;
    }

    @Override
    public final void accept(Object obj) {
        AddFriendPresenter addFriendPresenter = this.owner;
        UserInfo userInfo = this.user;
        FriendListAdapter friendListAdapter = this.adapter;
        FollowButton followButton = this.view;
        Throwable throwable = (Throwable) obj;
        AppMethodBeat.i(51822);
        // Each captured value is checked first, failing fast with an exception if it is null.
        Intrinsics.checkNotNullParameter(addFriendPresenter, "this$0");
        Intrinsics.checkNotNullParameter(userInfo, "$it");
        Intrinsics.checkNotNullParameter(friendListAdapter, "$adapter");
        Intrinsics.checkNotNullParameter(followButton, "$view");
        // No refreshView check guards these calls, so they run for every error, even where the
        // result handler would have done nothing.
        addFriendPresenter.trackItemExposure(userInfo, 0, false);
        friendListAdapter.updateFollowButton(followButton, 0);
        AppMethodBeat.o(51822);
    }
}
