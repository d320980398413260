/*
 * Reacts to a follow change that carries a UserInfo. For any follow source other than 1, 2 and 5,
 * it removes the user from its FollowOnlyFriendFragment. Before removing, it may flag that
 * fragment's following list for a refresh.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.FollowOnlyFriendFragment;

import app.follow.UserInfo;
import app.friend.add.OnlyFriendPresenter;
import common.core.event.EventBus;

public final class FollowRefreshObserver<T> implements EventBus.ChangeListener {
    public final FollowOnlyFriendFragment fragment;

    public FollowRefreshObserver(FollowOnlyFriendFragment followOnlyFriendFragment) {
        this.fragment = followOnlyFriendFragment;
    }

    @Override
    public void onChanged(java.lang.Object obj) {
        AppMethodBeat.i(40355);
        UserInfo userInfo = (UserInfo) obj;
        AppMethodBeat.i(40361);
        // A null payload does nothing.
        if (userInfo != null) {
            int followFrom = userInfo.followFrom;
            if (followFrom != 1 && followFrom != 2 && followFrom != 5) {
                OnlyFriendPresenter presenter = (OnlyFriendPresenter) this.fragment.presenter;
                // i is 0 when the presenter reports hasFollowedUser(true), and 1 when it does not
                // or when there is no presenter.
                int i = presenter != null && presenter.hasFollowedUser(true) ? 0 : 1;
                // The flag is set only when the source is not 3, followStatus is 1 and i is 1.
                // Example: followFrom 4, status 1 and a null presenter sets it; followFrom 3 never
                // does.
                if (userInfo.followFrom != 3 && userInfo.followStatus == 1 && i != 0) {
                    this.fragment.needsFollowingRefresh = true;
                }
                // The removal runs for every source outside 1, 2 and 5, whether or not the flag
                // was set.
                FollowOnlyFriendFragment.removeUserFromFragment(this.fragment, userInfo.userId);
            }
        }
        AppMethodBeat.o(40361);
        AppMethodBeat.o(40355);
    }
}
