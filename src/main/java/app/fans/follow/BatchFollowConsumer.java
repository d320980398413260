/*
 * Handles the result of one follow request made from a batch selection list held by
 * FollowOnlyFriendPresenter. The constructor captures the presenter, the user whose follow state
 * changes, the list item to drop, its adapter position and a completion callback, and accept then
 * reads the result code. On success it updates the user's counts, removes the item from both the
 * presenter's data list and its refresh view, and decrements the presenter's selectedCount, which
 * every pending batch request shares. On failure it only reports. Either way, the row at the
 * captured position is asked to redraw.
 */
package app.fans.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;
import app.follow.FollowUtils.FollowResult;
import app.ui.refresh.RefreshView;
import kotlin.jvm.internal.Intrinsics;

public final class BatchFollowConsumer implements p.a.x.d {
    public final FollowOnlyFriendPresenter owner;
    public final UserInfo user;
    public final boolean isFollow;
    public final UserInfo item;
    public final int position;
    public final t.w.b.a callback;

    public BatchFollowConsumer(FollowOnlyFriendPresenter followOnlyFriendPresenter, UserInfo userInfo, boolean isFollow, UserInfo itemInfo, int position, t.w.b.a callback) {
        this.owner = followOnlyFriendPresenter;
        this.user = userInfo;
        this.isFollow = isFollow;
        this.item = itemInfo;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        FollowOnlyFriendPresenter followOnlyFriendPresenter = this.owner;
        UserInfo userInfo = this.user;
        boolean isFollow = this.isFollow;
        UserInfo itemInfo = this.item;
        int position = this.position;
        t.w.b.a callback = this.callback;
        FollowResult followResult = (FollowResult) obj;
        AppMethodBeat.i(51769);
        // These checks fail fast with an exception if the presenter, the item or the callback is
        // null.
        Intrinsics.checkNotNullParameter(followOnlyFriendPresenter, "this$0");
        Intrinsics.checkNotNullParameter(itemInfo, "$it");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Integer num = followResult.code;
        // a code of 1 means the request succeeded
        if (num == null || num.intValue() != 1) {
            // A null code also takes this branch, so null and any value other than 1 count as
            // failure and leave the user and the list untouched.
            followOnlyFriendPresenter.reportFollow(userInfo, isFollow, false);
        } else {
            followOnlyFriendPresenter.reportFollow(userInfo, isFollow, true);
            userInfo.followStatus = 1;
            userInfo.followerCount++;
            // With 3 selected, for example, the third success brings selectedCount to 0 and
            // triggers the post below. The test is exact equality, so it fires only on the success
            // that lands on 0.
            followOnlyFriendPresenter.selectedCount--;
            // The data list and the view are changed together so the backing list and the
            // displayed rows keep the same length.
            followOnlyFriendPresenter.data.remove(itemInfo);
            RefreshView<UserInfo> refreshView = followOnlyFriendPresenter.refreshView;
            if (refreshView != null) {
                refreshView.remove(position);
            }
            // once nothing is left to follow, tell the following screen to refresh
            if (followOnlyFriendPresenter.selectedCount == 0) {
                v.a.e.a.a().b("update_following_ui").postValue(1);
            }
            // The callback runs after all bookkeeping, so it sees the updated counts and the
            // shortened list.
            callback.invoke();
        }
        // This runs for both outcomes, so a failed request still redraws its row.
        RefreshView<UserInfo> refreshView2 = followOnlyFriendPresenter.refreshView;
        if (refreshView2 != null) {
            refreshView2.notifyItemChanged2(position);
        }
        AppMethodBeat.o(51769);
    }
}
