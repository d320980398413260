/*
 * A Runnable that jumps its FollowOnlyFriendFragment's recycler view to the first item when run.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.FollowOnlyFriendFragment;

public final class ScrollToTopRunnable implements java.lang.Runnable {
    public final FollowOnlyFriendFragment fragment;

    public ScrollToTopRunnable(FollowOnlyFriendFragment followOnlyFriendFragment) {
        this.fragment = followOnlyFriendFragment;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(40555);
        // scrollToPosition jumps straight to position 0 without a smooth scroll.
        this.fragment.getMRecyclerView().scrollToPosition(0);
        AppMethodBeat.o(40555);
    }
}
