/*
 * Removes a recommended user from the discover follow adapter, then refreshes the rank section of
 * the discover header. If the adapter has a follow callback, that callback is used as the home
 * discover fragment. Its header control animates the rank layout when an animation helper exists,
 * then reloads the rank. With no callback or no header control, only the removal happens.
 */
package app.topic.discover.listeners;

import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeDiscoverFragment;
import com.alnevia.topic.DiscoverHeaderControl;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;

import app.util.ViewAnimHelper;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendRankRefreshRunnable implements Runnable {
    public final app.discover.follow.TopicRecommendUserAdapter adapter;
    public final TopicRecommendUserInfo item;

    public RecommendRankRefreshRunnable(app.discover.follow.TopicRecommendUserAdapter recommendUserAdapter, TopicRecommendUserInfo topicRecommendUserInfo) {
        this.adapter = recommendUserAdapter;
        this.item = topicRecommendUserInfo;
    }

    @Override
    public final void run() {
        app.discover.follow.TopicRecommendUserAdapter recommendUserAdapter = this.adapter;
        TopicRecommendUserInfo topicRecommendUserInfo = this.item;
        AppMethodBeat.i(40021);
        Intrinsics.checkNotNullParameter(recommendUserAdapter, "this$0");
        Intrinsics.checkNotNullParameter(topicRecommendUserInfo, "$item");
        // indexOf matches by equals and returns -1 when the item is already gone, so a repeated
        // run removes nothing. With duplicates, only the first one is removed.
        int indexOf = recommendUserAdapter.data.indexOf(topicRecommendUserInfo);
        if (indexOf >= 0) {
            recommendUserAdapter.remove(indexOf);
        }
        app.discover.follow.TopicRecommendUserAdapter.FollowCallback discoverCallback = recommendUserAdapter.followCallback;
        if (discoverCallback != null) {
            // The callback must be a HomeDiscoverFragment, or this cast throws ClassCastException.
            HomeDiscoverFragment fragment = (HomeDiscoverFragment) discoverCallback;
            AppMethodBeat.i(35285);
            DiscoverHeaderControl headerControl = fragment.headerControl;
            if (headerControl != null) {
                AppMethodBeat.i(40430);
                ViewAnimHelper viewAnimHelper = ViewAnimHelper.Companion.getInstance();
                if (viewAnimHelper != null) {
                    LinearLayout ranklayout = headerControl.rankLayout;
                    // The rank layout is a late-initialised property of the header control; if it
                    // was never set, the run stops here before refreshRank.
                    if (ranklayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ranklayout");
                        throw null;
                    }
                    viewAnimHelper.animateLayout(ranklayout);
                }
                // This runs whether or not the animation helper was available, so the rank still
                // refreshes without the layout animation.
                headerControl.refreshRank();
                AppMethodBeat.o(40430);
            }
            AppMethodBeat.o(35285);
        }
        AppMethodBeat.o(40021);
    }
}
