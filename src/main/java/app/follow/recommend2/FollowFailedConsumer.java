/*
 * Handles a Throwable for one recommendation card by reporting the card through the view's
 * trackLastCardExposure with 1 and false, then asking the view's adapter to rebind that card's row
 * so it shows the card's unchanged state. The card, the follow flag and the row position are fixed
 * at construction and read on each accept.
 */
package app.follow.recommend2;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.following.FollowingRecommendView;

import app.follow.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FollowFailedConsumer implements p.a.x.d {
    public final UserInfo card;
    public final boolean isFollowing;
    public final int position;
    public final FollowingRecommendView view;

    public FollowFailedConsumer(FollowingRecommendView followingRecommendView, UserInfo userInfo, boolean z, int i) {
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
        Throwable th = (Throwable) obj;
        int i2 = FollowingRecommendView.DEFAULT_STYLE;
        AppMethodBeat.i(52171);
        Intrinsics.checkNotNullParameter(followingRecommendView, "this$0");
        followingRecommendView.trackLastCardExposure(userInfo, 1, z, false);
        RecyclerView.Adapter adapter = followingRecommendView.adapter;
        // The adapter may not be set yet; in that case only the tracking call above happens and no
        // row is refreshed.
        if (adapter != null) {
            adapter.notifyItemChanged(i);
        }
        AppMethodBeat.o(52171);
    }
}
