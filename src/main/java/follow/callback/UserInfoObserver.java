/*
 * LiveData Observer that copies an updated follow status from a UserInfo into the list row at the
 * presenter's stored position. A null value is ignored, the position must be below the data size,
 * and the presenter's target must be non-null. The target is then used as a FollowOrFansFragment
 * whose adapter redraws that single row. The row changes only when its userId equals the incoming
 * one.
 */
package follow.callback;

import app.fans.FansAdapter;
import app.fans.FansInfo;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;
import app.ui.refresh.RefreshView;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import java.util.Objects;

public final class UserInfoObserver implements Observer {
    public final FollowOrFansFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        AppMethodBeat.i(50837);
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        if (userInfo != null) {
            FollowListPresenter followListPresenter = this.fragment.presenter;
            // Throws NullPointerException if the fragment has no presenter yet.
            Objects.requireNonNull(followListPresenter);
            AppMethodBeat.i(50896);
            Intrinsics.checkNotNullParameter(userInfo, "userInfo");
            // Example: with 3 items, a position of 3 or more returns at once, so a stale position
            // never indexes past the list.
            if (followListPresenter.getPosition() >= followListPresenter.getData().size()) {
                AppMethodBeat.o(50896);
            } else {
                RefreshView<FansInfo> refreshView = (RefreshView) followListPresenter.target;
                if (refreshView != null) {
                    FollowOrFansFragment listView = (FollowOrFansFragment) refreshView;
                    // Only the item that was clicked is refreshed, and only if it is the same user
                    if (Intrinsics.areEqual(followListPresenter.getData().get(followListPresenter.getPosition()).userId, userInfo.userId)) {
                        followListPresenter.getData().get(followListPresenter.getPosition()).followStatus = userInfo.followStatus;
                        listView.getAdapter().notifyItemChanged(followListPresenter.getPosition());
                    }
                }
                AppMethodBeat.o(50896);
            }
        }
        AppMethodBeat.o(50837);
    }

    public UserInfoObserver(FollowOrFansFragment followOrFansFragment) {
        this.fragment = followOrFansFragment;
    }
}
