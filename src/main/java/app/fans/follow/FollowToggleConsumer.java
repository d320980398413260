/*
 * Applies the result of a request that moves a user's follow state to 1 in AddFriendPresenter's
 * list. It mirrors FansToggleConsumer with the states swapped, and it tracks with the value 0
 * instead of 1. The user record and the FollowButton change only on success, and nothing happens
 * at all when the presenter has no refreshView. UnfollowErrorConsumer performs the same failure
 * steps when an error is thrown instead.
 */
package app.fans.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.follow.UserInfo;
import app.follow.FollowUtils.FollowResult;
import app.main.follow.friend.adapter.FriendListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FollowToggleConsumer implements p.a.x.d {
    public final AddFriendPresenter owner;
    public final UserInfo user;
    public final FriendListAdapter adapter;
    public final FollowButton view;

    public FollowToggleConsumer(AddFriendPresenter addFriendPresenter, UserInfo userInfo, FriendListAdapter friendListAdapter, FollowButton followButton) {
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
        AppMethodBeat.i(51814);
        Intrinsics.checkNotNullParameter(addFriendPresenter, "this$0");
        Intrinsics.checkNotNullParameter(userInfo, "$it");
        Intrinsics.checkNotNullParameter(friendListAdapter, "$adapter");
        Intrinsics.checkNotNullParameter(followButton, "$view");
        // A null refreshView drops the result, skipping the tracking call as well as the button
        // update.
        if (addFriendPresenter.refreshView != null) {
            Integer num = followResult.code;
            // a code of 1 means the request succeeded
            if (num == null || num.intValue() != 1) {
                addFriendPresenter.trackItemExposure(userInfo, 0, false);
                // Failure puts the button back to state 0. For example, a code of null or 2 ends
                // here and leaves followStatus untouched.
                friendListAdapter.updateFollowButton(followButton, 0);
            } else {
                addFriendPresenter.trackItemExposure(userInfo, 0, true);
                friendListAdapter.updateFollowButton(followButton, 1);
                userInfo.followStatus = 1;
            }
        }
        AppMethodBeat.o(51814);
    }
}
