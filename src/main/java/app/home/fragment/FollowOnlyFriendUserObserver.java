/*
 * Observer that applies a changed UserInfo to the owning FollowingFragment's RecommendUserAdapter
 * and may flag a pending follow update. Null values and follows from sources 1, 2 and 5 are
 * ignored. Otherwise the adapter data is scanned for the first entry with the same userId, which
 * takes the new follow status and count and has its row redrawn. Whether or not a row matched,
 * pendingFollowUpdate is then set for followStatus 1 from a source other than 3, unless the
 * presenter reports a following friend.
 */
package app.home.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;
import app.follow.recommend.RecommendUserAdapter;
import app.follow.recommend.RecommendUserPresenter;
import t.s.f;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import java.util.Collection;

public final class FollowOnlyFriendUserObserver implements Observer {

    public final FollowingFragment owner;

    @Override // v.a.e.a.c
    public final void onChanged(Object obj) {
        FollowingFragment followingFragment = this.owner;
        UserInfo userInfo = (UserInfo) obj;
        FollowingFragment.Factory factory = FollowingFragment.factory;
        AppMethodBeat.i(49680);
        Intrinsics.checkNotNullParameter(followingFragment, "this$0");
        if (userInfo != null) {
            int i3 = userInfo.followFrom;
            // Follows from sources 1, 2 and 5 are ignored entirely.
            if (!(i3 == 1 || i3 == 2 || i3 == 5)) {
                RecommendUserAdapter recommendUserAdapter = (RecommendUserAdapter) followingFragment.getAdapter();
                RecommendUserPresenter recommendUserPresenter = (RecommendUserPresenter) followingFragment.presenter;
                // z is false when there is no presenter, so a missing presenter never blocks the
                // flag set below.
                boolean z = recommendUserPresenter == null ? false : recommendUserPresenter.hasFollowingFriend(true);
                Collection list = recommendUserAdapter.x;
                Intrinsics.checkNotNullExpressionValue(list, "adapter.data");
                // The labeled block lets the loop stop at the first matching user. The match
                // branch issues its own closing AppMethodBeat.o before breaking, so each
                // AppMethodBeat.i here is paired with exactly one o on either path.
                notifyUser:
                if (!list.isEmpty()) {
                    AppMethodBeat.i(51989);
                    Intrinsics.checkNotNullParameter(userInfo, "notifyUserInfo");
                    Collection collection = recommendUserAdapter.x;
                    Intrinsics.checkNotNullExpressionValue(collection, "mData");
                    if (!collection.isEmpty()) {
                        int i4 = 0;
                        for (Object item : recommendUserAdapter.x) {
                            int i5 = i4 + 1;
                            if (i4 < 0) {
                                f.N();
                                throw null;
                            }
                            UserInfo itemUser = (UserInfo) item;
                            if (Intrinsics.areEqual(itemUser == null ? null : itemUser.userId, userInfo.userId)) {
                                itemUser.followStatus = userInfo.followStatus;
                                int i6 = userInfo.count;
                                // An update count of 0 means increment, so a stored 4 becomes 5;
                                // any other count replaces the stored one, so an update carrying 7
                                // sets 7.
                                if (i6 == 0) {
                                    itemUser.count++;
                                } else {
                                    itemUser.count = i6;
                                }
                                // The notified position is the list index plus w(), so a match at
                                // index 2 redraws position w() + 2.
                                recommendUserAdapter.notifyItemChanged(recommendUserAdapter.w() + i4);
                                AppMethodBeat.o(51989);
                                break notifyUser;
                            }
                            i4 = i5;
                        }
                    }
                    AppMethodBeat.o(51989);
                }
                // This runs whether or not a row matched, so the flag can be set even when the
                // user is not in the adapter's list.
                if (userInfo.followFrom != 3 && userInfo.followStatus == 1 && !z) {
                    followingFragment.pendingFollowUpdate = true;
                }
            }
        }
        AppMethodBeat.o(49680);
    }

    public FollowOnlyFriendUserObserver(FollowingFragment followingFragment) {
        this.owner = followingFragment;
    }
}
