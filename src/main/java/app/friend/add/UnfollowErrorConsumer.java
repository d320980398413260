package app.friend.add;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;
import app.main.follow.friend.ui.AddFriendAdapter;

import com.alnevia.view.FollowButton;

/**
 * Handles an error from an unfollow request on the add-friend list: the click is tracked with 0
 * and false, and the button is put back into state 0 through the adapter. It matches the follow
 * error consumer with 0 in place of 1 and never changes the user's stored followStatus.
 */
public final class UnfollowErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final AddFriendPresenter friend;
    public final UserInfo fansInfo;
    public final AddFriendAdapter adapter;
    public final FollowButton followButton;

    public UnfollowErrorConsumer(AddFriendPresenter addFriendPresenter, UserInfo userInfo, AddFriendAdapter addFriendAdapter, FollowButton followButton) {
        this.friend = addFriendPresenter;
        this.fansInfo = userInfo;
        this.adapter = addFriendAdapter;
        this.followButton = followButton;
    }

    @Override // g1.a.x.Consumer
    public void accept(Throwable th) {
        AppMethodBeat.i(42795);
        Throwable it = th;
        AppMethodBeat.i(42799);
        AddFriendPresenter.trackFollowClick(this.friend, this.fansInfo, 0, false);
        this.adapter.setFollowState(this.followButton, 0);
        AppMethodBeat.o(42799);
        AppMethodBeat.o(42795);
    }
}
