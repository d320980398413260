/*
 * Handles an error from a follow request made from the add-friend list: it records the click as
 * failed and puts the row's follow button back into state 1 through the adapter. All four
 * references are captured at construction, so each consumer is bound to one presenter, one user,
 * one adapter and one button.
 */
package app.friend.add;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;
import app.main.follow.friend.ui.AddFriendAdapter;

import com.alnevia.view.FollowButton;

public final class FollowErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final AddFriendPresenter friend;
    public final UserInfo fansInfo;
    public final AddFriendAdapter adapter;
    public final FollowButton followButton;

    public FollowErrorConsumer(AddFriendPresenter addFriendPresenter, UserInfo userInfo, AddFriendAdapter addFriendAdapter, FollowButton followButton) {
        this.friend = addFriendPresenter;
        this.fansInfo = userInfo;
        this.adapter = addFriendAdapter;
        this.followButton = followButton;
    }

    @Override // g1.a.x.Consumer
    public void accept(Throwable th) {
        AppMethodBeat.i(42753);
        Throwable it = th;
        AppMethodBeat.i(42755);
        AddFriendPresenter.trackFollowClick(this.friend, this.fansInfo, 1, false);
        this.adapter.setFollowState(this.followButton, 1);
        AppMethodBeat.o(42755);
        AppMethodBeat.o(42753);
    }
}
