/*
 * Opens the profile of a tapped recommendation card and reports the click, with a debounce window
 * shared through the view's lastLoadTime field. The tapped position is first checked against the
 * adapter's current item count, and a missing adapter or item list counts as zero items. Within
 * the window, a click does nothing except move the window forward.
 */
package app.follow.recommend2;

import android.os.SystemClock;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.following.FollowingRecommendView;

import app.follow.FollowReporter;
import app.follow.UserInfo;

import com.alnevia.view.adapter.BaseQuickAdapter;

import app.common.DeepLinkRouter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FollowingCardClickListener implements BaseQuickAdapter.ItemClickListener {
    public final FollowingRecommendView recommendView;

    public FollowingCardClickListener(FollowingRecommendView followingRecommendView) {
        this.recommendView = followingRecommendView;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int i) {
        FollowingRecommendView followingRecommendView = this.recommendView;
        int i2 = FollowingRecommendView.DEFAULT_STYLE;
        AppMethodBeat.i(52150);
        Intrinsics.checkNotNullParameter(followingRecommendView, "this$0");

        BaseQuickAdapter adapter = followingRecommendView.adapter;
        List items;
        int size;
        if (adapter != null && (items = adapter.items) != null) {
            size = items.size();
        } else {
            size = 0;
        }

        // A position at or past the end, for example 5 when the list holds 5 items, skips
        // everything, including the timestamp update below.
        if (size > i) {
            long elapsedRealtime = SystemClock.elapsedRealtime();

            // Clicks within 300 ms of the previous one are ignored
            if (elapsedRealtime - followingRecommendView.lastLoadTime > 300) {
                BaseQuickAdapter currentAdapter = followingRecommendView.adapter;
                if (currentAdapter != null) {
                    List currentItems = currentAdapter.items;
                    if (currentItems != null) {
                        UserInfo userInfo = (UserInfo) currentItems.get(i);
                        if (userInfo != null) {
                            DeepLinkRouter.openProfile(userInfo.userId, userInfo.nickname, userInfo.avatar, "creator_card", userInfo.traceId);
                            FollowReporter.reportCardInfo$default(FollowReporter.instance, i, userInfo.followStatus, "personalpage", userInfo.nickname, "last_feed", 0, null, 96);
                        }
                    }
                }
            }
            // The timestamp is stamped on every in-range click, including ignored ones. So taps
            // arriving every 200 ms stay ignored until there is a gap longer than 300 ms.
            followingRecommendView.lastLoadTime = elapsedRealtime;
        }
        AppMethodBeat.o(52150);
    }
}
