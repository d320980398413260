/*
 * Applies a follow request result to one card and runs a callback supplied by the caller when the
 * request succeeds. Only a result code of exactly 1 counts as success. On success the card gets
 * followStatus 1, its follower count rises by one, its row is rebound and the callback is invoked.
 * Any other code, null included, only reports through trackLastCardExposure with false and rebinds
 * the row, so the card keeps its old state.
 */
package app.follow.recommend2;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.following.FollowingRecommendView;

import app.follow.FollowUtils;
import app.follow.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FollowToggleConsumer implements p.a.x.d {
    public final t.w.b.a callback;
    public final UserInfo card;
    public final boolean isFollowing;
    public final int position;
    public final FollowingRecommendView view;

    public FollowToggleConsumer(FollowingRecommendView followingRecommendView, UserInfo userInfo, boolean z, int i, t.w.b.a initializer) {
        this.view = followingRecommendView;
        this.card = userInfo;
        this.isFollowing = z;
        this.position = i;
        this.callback = initializer;
    }

    @Override
    public final void accept(Object obj) {
        FollowingRecommendView followingRecommendView = this.view;
        UserInfo userInfo = this.card;
        boolean z = this.isFollowing;
        int i = this.position;
        t.w.b.a initializer = this.callback;
        FollowUtils.FollowResult followResult = (FollowUtils.FollowResult) obj;
        int i2 = FollowingRecommendView.DEFAULT_STYLE;
        AppMethodBeat.i(52158);
        Intrinsics.checkNotNullParameter(followingRecommendView, "this$0");
        // The callback is required, and a null one fails here before any tracking or change to the
        // card happens.
        Intrinsics.checkNotNullParameter(initializer, "$callback");
        Integer num = followResult.code;
        if (num == null || num.intValue() != 1) {
            followingRecommendView.trackLastCardExposure(userInfo, 0, z, false);
            RecyclerView.Adapter adapter = followingRecommendView.adapter;
            if (adapter != null) {
                adapter.notifyItemChanged(i);
            }
        } else {
            followingRecommendView.trackLastCardExposure(userInfo, 0, z, true);
            userInfo.followStatus = 1;
            userInfo.followerCount++;
            RecyclerView.Adapter adapter2 = followingRecommendView.adapter;
            if (adapter2 != null) {
                adapter2.notifyItemChanged(i);
            }
            // This runs after the card's fields are changed and the refresh is requested, so the
            // callback sees the card already updated.
            initializer.invoke();
        }
        AppMethodBeat.o(52158);
    }
}
