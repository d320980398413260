/*
 * Keeps one row of the add-friend list in step with follow changes from the event bus. For a
 * non-null UserInfo, it reads the position stored on the presenter. When the item there has the
 * same user id, it copies the follow state into that item and tells the list view to redraw that
 * position.
 */
package friend.dialog;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import app.follow.UserInfo;
import app.fans.follow.AddFriendPresenter;
import app.video.mvp.view.DataListView;
import app.video.ui.base.BaseMvpFragment;
import kotlin.jvm.internal.Intrinsics;
import common.core.event.EventBus;

public final class FriendListUpdateObserver implements EventBus.ChangeListener {
    public final FriendListFragment adapter;

    public FriendListUpdateObserver(FriendListFragment friendListFragment) {
        this.adapter = friendListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseMvpFragment friendListFragment = this.adapter;
        UserInfo userInfo = (UserInfo) obj;
        FriendListFragment.Companion companion = FriendListFragment.Companion;
        AppMethodBeat.i(51845);
        Intrinsics.checkNotNullParameter(friendListFragment, "this$0");
        // Unlike UserInfoChangeObserver, this does not check whether the list is empty; the bounds
        // test below covers that case, since position 0 is not below a size of 0.
        if (userInfo != null) {
            AddFriendPresenter addFriendPresenter = (AddFriendPresenter) friendListFragment.presenter;
            Objects.requireNonNull(addFriendPresenter);
            AppMethodBeat.i(51783);
            Intrinsics.checkNotNullParameter(userInfo, "userInfo");
            if (addFriendPresenter.position >= addFriendPresenter.items.size()) {
                AppMethodBeat.o(51783);
            } else {
                DataListView<UserInfo> listView = (DataListView) addFriendPresenter.view;
                if (listView != null) {
                    FriendListFragment listFragment = (FriendListFragment) listView;
                    // The item at position is dereferenced directly, so list entries are taken to
                    // be non-null here.
                    if (Intrinsics.areEqual(((UserInfo) addFriendPresenter.items.get(addFriendPresenter.position)).userId, userInfo.userId)) {
                        ((UserInfo) addFriendPresenter.items.get(addFriendPresenter.position)).followState = userInfo.followState;
                        listView.notifyItemChanged2(addFriendPresenter.position);
                    }
                }
                AppMethodBeat.o(51783);
            }
        }
        AppMethodBeat.o(51845);
    }
}
