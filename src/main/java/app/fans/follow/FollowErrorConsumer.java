/*
 * Handles a thrown error for the same kind of request as FansToggleConsumer. It tracks the attempt
 * with the value 1 as failed and resets the FollowButton to state 1, leaving the user's
 * followStatus unchanged.
 */
package app.fans.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.follow.UserInfo;
import app.main.follow.friend.adapter.FriendListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FollowErrorConsumer implements p.a.x.d {
    public final AddFriendPresenter owner;
    public final UserInfo user;
    public final FriendListAdapter adapter;
    public final FollowButton view;

    public FollowErrorConsumer(AddFriendPresenter addFriendPresenter, UserInfo userInfo, FriendListAdapter friendListAdapter, FollowButton followButton) {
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
        AppMethodBeat.i(51837);
        // Each of the four captured values is checked first, failing fast with an exception if it
        // is null.
        Intrinsics.checkNotNullParameter(addFriendPresenter, "this$0");
        Intrinsics.checkNotNullParameter(userInfo, "$fansInfo");
        Intrinsics.checkNotNullParameter(friendListAdapter, "$adapter");
        Intrinsics.checkNotNullParameter(followButton, "$view");
        // Unlike FansToggleConsumer, no refreshView check guards these calls, so the tracking and
        // the button reset run for every error.
        addFriendPresenter.trackItemExposure(userInfo, 1, false);
        friendListAdapter.updateFollowButton(followButton, 1);
        AppMethodBeat.o(51837);
    }
}
