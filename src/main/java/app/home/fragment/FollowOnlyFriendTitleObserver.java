/*
 * Observer that passes each emitted user id straight to the owning FollowOnlyFriendFragment's
 * removeItemsByUserId, so that fragment decides what is removed.
 */
package app.home.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.FollowOnlyFriendFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class FollowOnlyFriendTitleObserver implements Observer {

    public final FollowOnlyFriendFragment owner;

    @Override // Observer
    public final void onChanged(Object obj) {
        FollowOnlyFriendFragment followOnlyFriendFragment = this.owner;
        // A non-String value fails this cast with ClassCastException, while a null value is passed
        // through to removeItemsByUserId unchanged.
        String userId = (String) obj;
        int i2 = FollowOnlyFriendFragment.DEFAULT_INDEX;
        AppMethodBeat.i(49450);
        Intrinsics.checkNotNullParameter(followOnlyFriendFragment, "this$0");
        followOnlyFriendFragment.removeItemsByUserId(userId);
        AppMethodBeat.o(49450);
    }

    public FollowOnlyFriendTitleObserver(FollowOnlyFriendFragment followOnlyFriendFragment) {
        this.owner = followOnlyFriendFragment;
    }
}
