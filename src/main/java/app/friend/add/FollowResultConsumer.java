/*
 * Handles the server's reply to a follow request from the add-friend list. A code of exactly 1
 * counts as success: the click is tracked as successful, the button is set to state 0 and the
 * user's followStatus to 0. Any other code, including null, tracks a failure and sets the button
 * to state 1, the same result as the error consumer.
 */
package app.friend.add;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.FollowUtils;
import app.follow.UserInfo;
import app.main.follow.friend.ui.AddFriendAdapter;
import app.trend.list.ListView;

import com.alnevia.view.FollowButton;

public final class FollowResultConsumer<T> implements io.reactivex.functions.Consumer<FollowUtils.FollowResult> {
    public final AddFriendPresenter friend;
    public final UserInfo fansInfo;
    public final AddFriendAdapter adapter;
    public final FollowButton followButton;

    public FollowResultConsumer(AddFriendPresenter addFriendPresenter, UserInfo userInfo, AddFriendAdapter addFriendAdapter, FollowButton followButton) {
        this.friend = addFriendPresenter;
        this.fansInfo = userInfo;
        this.adapter = addFriendAdapter;
        this.followButton = followButton;
    }

    @Override // g1.a.x.Consumer
    public void accept(FollowUtils.FollowResult followResult) {
        AppMethodBeat.i(42790);
        FollowUtils.FollowResult result = followResult;
        AppMethodBeat.i(42793);
        // When the presenter's item is null, nothing runs at all, not even the tracking call.
        if (((ListView) this.friend.item) != null) {
            Integer num = result.code;
            // Null and every non-1 code share the failure branch; for example, code 2 sets the
            // button to 1 and leaves followStatus unchanged.
            if (num == null || num.intValue() != 1) {
                AddFriendPresenter.trackFollowClick(this.friend, this.fansInfo, 1, false);
                this.adapter.setFollowState(this.followButton, 1);
            } else {
                AddFriendPresenter.trackFollowClick(this.friend, this.fansInfo, 1, true);
                this.adapter.setFollowState(this.followButton, 0);
                this.fansInfo.followStatus = 0;
            }
        }
        AppMethodBeat.o(42793);
        AppMethodBeat.o(42790);
    }
}
