/*
 * Keeps the friend list in step with follow changes made elsewhere. The fragment subscribes this
 * observer to the follow_action channel, and each incoming user is matched against the row the
 * presenter last recorded as clicked. Only that one row can change, and only when its userId
 * equals the event's userId. Null users and every other event are ignored.
 */
package app.friend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import common.core.event.EventBus;
import app.follow.UserInfo;
import app.friend.add.AddFriendPresenter;
import app.trend.list.ListView;

import kotlin.jvm.internal.Intrinsics;

public final class FriendChangeObserver<T> implements androidx.lifecycle.Observer {
    public final FriendListFragment owner;

    public FriendChangeObserver(FriendListFragment friendListFragment) {
        this.owner = friendListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(42911);
        UserInfo userInfo = (UserInfo) obj;
        AppMethodBeat.i(42916);
        if (userInfo != null) {
            AddFriendPresenter presenter = this.owner.presenter;
            AppMethodBeat.i(42852);
            // A clicked position at or past the end of dataList stops here, before dataList.get
            // could throw.
            if (presenter.getClickedPosition() >= presenter.dataList.size()) {
                AppMethodBeat.o(42852);
            } else {
                ListView<UserInfo> view = (ListView) presenter.item;
                if (view != null) {
                    // The view is redrawn only when the ids match, so an event for another user
                    // leaves the list untouched.
                    if (Intrinsics.areEqual(presenter.dataList.get(presenter.getClickedPosition()).userId, userInfo.userId)) {
                        presenter.dataList.get(presenter.getClickedPosition()).followStatus = userInfo.followStatus;
                        view.notifyItemChanged(presenter.getClickedPosition());
                    }
                }
                AppMethodBeat.o(42852);
            }
        }
        AppMethodBeat.o(42916);
        AppMethodBeat.o(42911);
    }
}
