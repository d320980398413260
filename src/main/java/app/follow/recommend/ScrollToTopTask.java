/*
 * A Runnable that jumps the recycler view of its FollowingUserFragment back to position 0.
 */
package app.follow.recommend;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ScrollToTopTask implements java.lang.Runnable {
    public final FollowingUserFragment fragment;

    public ScrollToTopTask(FollowingUserFragment followingUserFragment) {
        this.fragment = followingUserFragment;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(40607);
        RecyclerView requireRecyclerView = this.fragment.requireRecyclerView();
        // When the fragment yields no recycler view, the run does nothing.
        if (requireRecyclerView != null) {
            // The move to position 0 is immediate, with no smooth scrolling.
            requireRecyclerView.scrollToPosition(0);
        }
        AppMethodBeat.o(40607);
    }
}
