/*
 * Scrolls the owning FollowOnlyFriendFragment's RecyclerView back to position 0 when run. The
 * fragment is captured at construction and is null-checked before use, so a null owner makes run
 * throw instead of scrolling.
 */
package app.home.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.FollowOnlyFriendFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FollowOnlyFriendRefreshTask implements Runnable {
    public final FollowOnlyFriendFragment owner;

    @Override // java.lang.Runnable
    public final void run() {
        int i = FollowOnlyFriendFragment.DEFAULT_INDEX;
        AppMethodBeat.i(49454);
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        this.owner.getMRecyclerView().scrollToPosition(0);
        AppMethodBeat.o(49454);
    }

    public FollowOnlyFriendRefreshTask(FollowOnlyFriendFragment followOnlyFriendFragment) {
        this.owner = followOnlyFriendFragment;
    }
}
