/*
 * Applies a changed UserInfo to the fans-list entry at the presenter's current position. If that
 * entry has the same userId, its followStatus is replaced and the fragment's adapter redraws only
 * that row. A null UserInfo, or a presenter with no view, changes nothing.
 */
package app.fans;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;
import app.trend.list.BaseRefreshFragment;
import app.trend.list.ListView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FollowStatusObserver<T> implements m1.a.e.a.c {
    public final FollowListFragment listFragment;

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(41899);
        UserInfo userInfo = (UserInfo) o;
        AppMethodBeat.i(41904);
        if (userInfo != null) {
            FollowListPresenter presenter = (FollowListPresenter) this.listFragment.presenter;
            // Throws NullPointerException if the fragment has no presenter yet.
            Objects.requireNonNull(presenter);
            AppMethodBeat.i(41961);
            Intrinsics.checkNotNullParameter(userInfo, "userInfo");
            // A position at or past the list end, such as 5 in a list of 5, is ignored. The later
            // userId match also stops a status from being written onto a different user's entry.
            if (presenter.position >= presenter.dataList.size()) {
                AppMethodBeat.o(41961);
            } else {
                ListView<FansInfo> listView = (ListView) presenter.view;
                if (listView != null) {
                    BaseRefreshFragment fragment = (FollowListFragment) listView;
                    if (Intrinsics.areEqual(presenter.dataList.get(presenter.position).userId, userInfo.userId)) {
                        presenter.dataList.get(presenter.position).followStatus = userInfo.followStatus;
                        fragment.requireAdapter().notifyItemChanged(presenter.position);
                    }
                }
                AppMethodBeat.o(41961);
            }
        }

        AppMethodBeat.o(41904);
        AppMethodBeat.o(41899);
    }

    public FollowStatusObserver(FollowListFragment listFragment) {
        super();
        this.listFragment = listFragment;
    }
}
