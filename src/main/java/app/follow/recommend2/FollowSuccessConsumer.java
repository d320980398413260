/*
 * Applies a request result to one card. A result code of exactly 1 marks the card with
 * followStatus 0 and lowers its follower count by one. Any other code, including a null code,
 * leaves the card untouched. Both paths report through trackLastCardExposure with 1 and pass true
 * only for code 1. Both paths also rebind the card's row.
 */
package app.follow.recommend2;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.following.FollowingRecommendView;

import app.follow.FollowUtils;
import app.follow.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FollowSuccessConsumer implements p.a.x.d {
    public final UserInfo card;
    public final boolean isFollowing;
    public final int position;
    public final FollowingRecommendView view;

    public FollowSuccessConsumer(FollowingRecommendView followingRecommendView, UserInfo userInfo, boolean z, int i) {
        this.view = followingRecommendView;
        this.card = userInfo;
        this.isFollowing = z;
        this.position = i;
    }

    @Override
    public final void accept(Object obj) {
        FollowingRecommendView followingRecommendView = this.view;
        UserInfo userInfo = this.card;
        boolean z = this.isFollowing;
        int i = this.position;
        FollowUtils.FollowResult followResult = (FollowUtils.FollowResult) obj;
        int i2 = FollowingRecommendView.DEFAULT_STYLE;
        AppMethodBeat.i(52168);
        Intrinsics.checkNotNullParameter(followingRecommendView, "this$0");
        Integer num = followResult.code;
        // A null code takes the same path as a non-1 code, and checking for null first avoids
        // unboxing it.
        if (num == null || num.intValue() != 1) {
            followingRecommendView.trackLastCardExposure(userInfo, 1, z, false);
            RecyclerView.Adapter adapter = followingRecommendView.adapter;
            if (adapter != null) {
                adapter.notifyItemChanged(i);
            }
        } else {
            followingRecommendView.trackLastCardExposure(userInfo, 1, z, true);
            userInfo.followStatus = 0;
            // Example: a count of 10 becomes 9, and the rebind on the following lines shows the
            // new value.
            userInfo.followerCount--;
            RecyclerView.Adapter adapter2 = followingRecommendView.adapter;
            if (adapter2 != null) {
                adapter2.notifyItemChanged(i);
            }
        }
        AppMethodBeat.o(52168);
    }
}
