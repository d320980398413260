/*
 * Runs a refresh of one TopicRecommendUserInfo in a TopicRecommendUserAdapter, with the mode
 * choosing how far it reaches. Both modes call refreshUserInfo with the stored info. Mode 0 then,
 * if the adapter has a followCallback, treats it as a HomeDiscoverFragment, and if that fragment
 * has a headerControl, animates its ranklayout and refreshes the header. Other modes throw a
 * NullPointerException.
 */
package unnamed;

import app.discover.follow.TopicRecommendUserAdapter;
import app.util.ViewCollapseAnimator;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeDiscoverFragment;
import com.alnevia.topic.DiscoverHeaderControl;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;

public final class TopicRecommendRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object userInfo;

    public TopicRecommendRunnable(int i, Object obj, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.userInfo = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(29892);
                ((TopicRecommendUserAdapter) this.owner).refreshUserInfo((TopicRecommendUserInfo) this.userInfo);
                AppMethodBeat.o(29892);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(29881);
        ((TopicRecommendUserAdapter) this.owner).refreshUserInfo((TopicRecommendUserInfo) this.userInfo);
        TopicRecommendUserAdapter.FollowCallback followCallback = ((TopicRecommendUserAdapter) this.owner).followCallback;
        if (followCallback != null) {
            // The cast assumes followCallback is a HomeDiscoverFragment; any other FollowCallback
            // implementation throws a ClassCastException here.
            HomeDiscoverFragment homeDiscoverFragment = (HomeDiscoverFragment) followCallback;
            AppMethodBeat.i(25078);
            DiscoverHeaderControl headerControl = homeDiscoverFragment.headerControl;
            if (headerControl != null) {
                AppMethodBeat.i(30324);
                ViewCollapseAnimator viewCollapseAnimator = ViewCollapseAnimator.Companion.getInstance();
                // A null animator from getInstance skips the animation, but refreshHeader still
                // runs.
                if (viewCollapseAnimator != null) {
                    viewCollapseAnimator.animate(headerControl.ranklayout);
                }
                headerControl.refreshHeader();
                AppMethodBeat.o(30324);
            }
            AppMethodBeat.o(25078);
        }
        AppMethodBeat.o(29881);
    }
}
