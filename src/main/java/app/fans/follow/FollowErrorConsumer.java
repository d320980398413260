package app.fans.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.follow.UserInfo;
import app.main.follow.friend.adapter.FriendListAdapter;
import t.w.c.k_2;

/**
 * Error handler matching the failure branch of FansToggleConsumer. It tracks with tag 1 and puts
 * the button back to state 1.
 */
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
        k_2.e(addFriendPresenter, "this$0");
        k_2.e(userInfo, "$fansInfo");
        k_2.e(friendListAdapter, "$adapter");
        k_2.e(followButton, "$view");
        // Unlike the result handler, this runs whether or not refreshView is attached.
        // followStatus is left unchanged.
        addFriendPresenter.trackItemExposure(userInfo, 1, false);
        friendListAdapter.updateFollowButton(followButton, 1);
        AppMethodBeat.o(51837);
    }
}
