/*
 * Handles the server's reply to a follow request on the friends-only list. On code 1 it sets
 * targetFans to followed, raises its fan count, lowers the presenter's selectedCount, removes
 * fansInfo from dataList and the list view, and invokes onSuccess. On any other code it only
 * tracks the failure. In both cases the row at position is then notified as changed.
 */
package app.friend.add;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.FollowUtils;
import app.follow.UserInfo;
import app.trend.list.ListView;

import kotlin.jvm.functions.Function0;

public final class FollowSuccessConsumer<T> implements io.reactivex.functions.Consumer<FollowUtils.FollowResult> {
    public final UserInfo fansInfo;
    public final OnlyFriendPresenter parent;
    public final int position;
    public final UserInfo targetFans;
    public final boolean isFollow;
    public final Function0 onSuccess;

    public FollowSuccessConsumer(UserInfo userInfo, OnlyFriendPresenter onlyFriendPresenter, int i, UserInfo userInfo2, boolean z2, Function0 function0) {
        this.fansInfo = userInfo;
        this.parent = onlyFriendPresenter;
        this.position = i;
        this.targetFans = userInfo2;
        this.isFollow = z2;
        this.onSuccess = function0;
    }

    @Override // g1.a.x.Consumer
    public void accept(FollowUtils.FollowResult followResult) {
        AppMethodBeat.i(42761);
        FollowUtils.FollowResult it = followResult;
        AppMethodBeat.i(42766);
        Integer num = it.code;
        // A null code is handled the same way as any code other than 1.
        if (num == null || num.intValue() != 1) {
            OnlyFriendPresenter.trackFollowClick(this.parent, this.targetFans, this.isFollow, false);
        } else {
            OnlyFriendPresenter.trackFollowClick(this.parent, this.targetFans, this.isFollow, true);
            this.targetFans.followStatus = 1;
            this.targetFans.fansCount++;
            OnlyFriendPresenter onlyFriendPresenter = this.parent;
            // selectedCount and dataList are presenter state shared by every pending reply, and
            // each success lowers the count by one: with 3 selected, the third success brings it
            // to 0.
            onlyFriendPresenter.selectedCount--;
            onlyFriendPresenter.dataList.remove(this.fansInfo);
            ListView listView = (ListView) this.parent.listView;
            if (listView != null) {
                listView.remove(this.position);
            }
            // Only the reply that brings the count to exactly 0 posts 1 under the key
            // "update_following_ui", so this happens once per batch.
            if (this.parent.selectedCount == 0) {
                m1.a.e.a.a().b("update_following_ui").postValue(1);
            }
            this.onSuccess.invoke();
        }
        // Runs on both branches and uses the same position, after the row has been removed on
        // success.
        ListView listView2 = (ListView) this.parent.listView;
        if (listView2 != null) {
            listView2.notifyItemChanged(this.position);
        }
        AppMethodBeat.o(42766);
        AppMethodBeat.o(42761);
    }
}
