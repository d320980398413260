package app.home.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.FollowOnlyFriendFragment;

import app.follow.UserInfo;
import app.fans.follow.FollowOnlyFriendPresenter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

/**
 * Reacts to a user's follow-state change by dropping that user's items from the friend list.
 */
public final class FollowOnlyFriendStateObserver implements Observer {

    public final FollowOnlyFriendFragment owner;

    @Override // Observer
    public final void onChanged(Object obj) {
        FollowOnlyFriendFragment followOnlyFriendFragment = this.owner;
        UserInfo userInfo = (UserInfo) obj;
        int i2 = FollowOnlyFriendFragment.DEFAULT_INDEX;
        AppMethodBeat.i(49447);
        Intrinsics.checkNotNullParameter(followOnlyFriendFragment, "this$0");
        if (userInfo != null) {
            int followFrom = userInfo.followFrom;
            // Follows from sources 1, 2 and 5 leave the list untouched.
            if (!(followFrom == 1 || followFrom == 2 || followFrom == 5)) {
                FollowOnlyFriendPresenter followOnlyFriendPresenter =
                        followOnlyFriendFragment.presenter;
                // noPendingFollow is true when there is no presenter or when it reports no pending follow.
                boolean noPendingFollow = !(followOnlyFriendPresenter != null
                        && followOnlyFriendPresenter.hasPendingFollow(true));
                int followSource = userInfo.followFrom;
                // Only a followed user (status 1) whose follow source is not 3, with nothing pending,
                // sets pendingFollowUpdate.
                if (!(followSource == 3) && userInfo.followStatus == 1 && noPendingFollow) {
                    followOnlyFriendFragment.pendingFollowUpdate = true;
                }
                followOnlyFriendFragment.removeItemsByUserId(userInfo.userId);
            }
        }
        AppMethodBeat.o(49447);
    }

    public FollowOnlyFriendStateObserver(FollowOnlyFriendFragment followOnlyFriendFragment) {
        this.owner = followOnlyFriendFragment;
    }
}
