/*
 * Applies the result of a request that moves a user's follow state to 0 in AddFriendPresenter's
 * list, updating both the user record and the given FollowButton through the adapter. All of this
 * work, including the tracking call, is skipped when the presenter has no refreshView.
 * FollowErrorConsumer performs the same failure steps when an error is thrown instead.
 */
package app.fans.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.follow.UserInfo;
import app.follow.FollowUtils.FollowResult;
import app.main.follow.friend.adapter.FriendListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FansToggleConsumer implements p.a.x.d {
    public final AddFriendPresenter owner;
    public final UserInfo user;
    public final FriendListAdapter adapter;
    public final FollowButton view;

    public FansToggleConsumer(AddFriendPresenter addFriendPresenter, UserInfo userInfo, FriendListAdapter friendListAdapter, FollowButton followButton) {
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
        FollowResult followResult = (FollowResult) obj;
        AppMethodBeat.i(51831);
        Intrinsics.checkNotNullParameter(addFriendPresenter, "this$0");
        Intrinsics.checkNotNullParameter(userInfo, "$fansInfo");
        Intrinsics.checkNotNullParameter(friendListAdapter, "$adapter");
        Intrinsics.checkNotNullParameter(followButton, "$view");
        // When refreshView is null the result is dropped entirely, with no tracking and no button
        // change.
        if (addFriendPresenter.refreshView != null) {
            Integer num = followResult.code;
            // a code of 1 means the request succeeded
            if (num == null || num.intValue() != 1) {
                addFriendPresenter.trackItemExposure(userInfo, 1, false);
                // Failure puts the button back to state 1 and leaves followStatus as it was; a
                // null code lands here too.
                friendListAdapter.updateFollowButton(followButton, 1);
            } else {
                addFriendPresenter.trackItemExposure(userInfo, 1, true);
                friendListAdapter.updateFollowButton(followButton, 0);
                // followStatus is set to match the state the button was just given.
                userInfo.followStatus = 0;
            }
        }
        AppMethodBeat.o(51831);
    }
}
