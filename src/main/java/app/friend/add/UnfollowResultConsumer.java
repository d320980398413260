package app.friend.add;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.FollowUtils;
import app.follow.UserInfo;
import app.main.follow.friend.ui.AddFriendAdapter;
import app.trend.list.ListView;

import com.alnevia.view.FollowButton;

/**
 * Handles the server's reply to an unfollow request from the add-friend list. A code of exactly 1
 * tracks success and sets both the button state and the user's followStatus to 1. Any other code,
 * including null, tracks a failure and puts the button back to 0, the same result as the unfollow
 * error consumer.
 */
public final class UnfollowResultConsumer<T> implements io.reactivex.functions.Consumer<FollowUtils.FollowResult> {
    public final AddFriendPresenter friend;
    public final UserInfo fansInfo;
    public final AddFriendAdapter adapter;
    public final FollowButton followButton;

    public UnfollowResultConsumer(AddFriendPresenter addFriendPresenter, UserInfo userInfo, AddFriendAdapter addFriendAdapter, FollowButton followButton) {
        this.friend = addFriendPresenter;
        this.fansInfo = userInfo;
        this.adapter = addFriendAdapter;
        this.followButton = followButton;
    }

    @Override // g1.a.x.Consumer
    public void accept(FollowUtils.FollowResult followResult) {
        AppMethodBeat.i(42783);
        FollowUtils.FollowResult result = followResult;
        AppMethodBeat.i(42787);
        // When the presenter's item is null, the reply is dropped with no tracking and no change
        // to the button.
        if (((ListView) this.friend.item) != null) {
            Integer num = result.code;
            // For example, code 0 and a null code both take the failure branch.
            if (num == null || num.intValue() != 1) {
                AddFriendPresenter.trackFollowClick(this.friend, this.fansInfo, 0, false);
                this.adapter.setFollowState(this.followButton, 0);
            } else {
                AddFriendPresenter.trackFollowClick(this.friend, this.fansInfo, 0, true);
                this.adapter.setFollowState(this.followButton, 1);
                this.fansInfo.followStatus = 1;
            }
        }
        AppMethodBeat.o(42787);
        AppMethodBeat.o(42783);
    }
}
