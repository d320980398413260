/*
 * Runnable that, when run, calls E0(0) on the RecyclerView of the FollowingFragment given at
 * construction; the owner is null-checked first, so a null owner throws before the call.
 */
package app.home.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class FollowOnlyFriendScrollTask implements Runnable {
    public final FollowingFragment owner;

    @Override // java.lang.Runnable
    public final void run() {
        FollowingFragment.Factory factory = FollowingFragment.factory;
        AppMethodBeat.i(49691);
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        this.owner.getRecyclerView().E0(0);
        AppMethodBeat.o(49691);
    }

    public FollowOnlyFriendScrollTask(FollowingFragment followingFragment) {
        this.owner = followingFragment;
    }
}
