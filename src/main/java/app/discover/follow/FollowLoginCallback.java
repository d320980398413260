/*
 * Login listener for a follow tapped while signed out. On success it retries the follow through
 * the adapter, flagged as after login. On failure it sets the button back to not following.
 */
package app.discover.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;
import com.alnevia.view.FollowButton;

import app.account.AccountInfo;
import app.account.login.LoginListener;

public final class FollowLoginCallback implements LoginListener {
    public final TopicRecommendUserAdapter adapter;
    public final FollowButton followButton;
    public final String topicKey;
    public final TopicRecommendUserInfo userInfo;

    public FollowLoginCallback(TopicRecommendUserAdapter topicRecommendUserAdapter, String str, TopicRecommendUserInfo topicRecommendUserInfo, FollowButton followButton2) {
        this.adapter = topicRecommendUserAdapter;
        this.topicKey = str;
        this.userInfo = topicRecommendUserInfo;
        this.followButton = followButton2;
    }

    @Override
    public void onFailure(int i) {
        AppMethodBeat.i(29860);
        // No follow was made, so the button shows the not-following state.
        this.followButton.setFollowing(false);
        AppMethodBeat.o(29860);
    }

    @Override
    public void onSuccess(int i, AccountInfo accountInfo) {
        AppMethodBeat.i(29856);
        AppMethodBeat.i(29948);
        // Passing true makes followUser's success or failure action reattach the discover
        // fragment's presenter. This field is passed as the userId argument.
        this.adapter.followUser(this.topicKey, this.userInfo, this.followButton, true);
        AppMethodBeat.o(29948);
        AppMethodBeat.o(29856);
    }
}
