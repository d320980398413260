/*
 * Handles a tap on a child view in the FollowingRecommendView's list. It checks the position
 * against the adapter's data and drops taps that come within 300 ms of the previous in-range tap.
 * For an accepted tap it opens the tapped user's account page and reports a creator click. The
 * view's lastShowTime is the state it reads and writes to throttle taps.
 */
package app.feed.following;

import android.os.SystemClock;
import android.view.View;

import app.download.task.AppUtils;
import app.follow.StatsReporter;
import app.follow.UserInfo;
import com.alnevia.view.adapter.BaseQuickAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;
import com.alnevia.view.following.FollowingRecommendView;

import java.util.List;

public final class FollowingClickListener implements BaseQuickAdapter.OnItemChildClickListener2 {
    public final FollowingRecommendView view;

    public FollowingClickListener(FollowingRecommendView followingRecommendView) {
        this.view = followingRecommendView;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<Object, BaseQuickViewHolder> baseQuickAdapter, View view, int i) {
        List list;
        AppMethodBeat.i(43154);
        BaseQuickAdapter baseQuickAdapter2 = this.view.adapter;
        // Size falls back to 0 when the adapter or its data is null, so the check below rejects
        // every position. A position at or past the end, such as 3 in a three-item list, is
        // dropped as well.
        int size = (baseQuickAdapter2 == null || (list = baseQuickAdapter2.data) == null) ? 0 : list.size();
        if (size > i) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            FollowingRecommendView followingRecommendView = this.view;
            // Ignore clicks that follow the previous one within 300 ms
            if (elapsedRealtime - followingRecommendView.lastShowTime > 300) {
                BaseQuickAdapter baseQuickAdapter3 = followingRecommendView.adapter;
                if (baseQuickAdapter3 != null) {
                    List data = baseQuickAdapter3.data;
                    if (data != null) {
                        UserInfo userInfo = (UserInfo) data.get(i);
                        // A null entry at this position skips both navigation and reporting, but
                        // the timestamp below is still updated.
                        if (userInfo != null) {
                            AppUtils.navigateToAccountPageWithFriendType(userInfo.userId, userInfo.nickname, userInfo.icon, "creator_card", userInfo.friendType);
                            // The reported position is the tapped index i, and the follow status
                            // comes from the same UserInfo used for navigation.
                            StatsReporter.reportCreatorClick(StatsReporter.INSTANCE, i, userInfo.followStatus, "personalpage", userInfo.nickname, "last_feed", 0, null, 96);
                        }
                    }
                }
            }
            // The timestamp moves on every in-range tap, including a throttled one. Taps spaced
            // less than 300 ms apart therefore keep being ignored until a gap longer than 300 ms
            // occurs.
            this.view.lastShowTime = elapsedRealtime;
        }
        AppMethodBeat.o(43154);
    }
}
