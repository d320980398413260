/*
 * Observer that rebuilds the owning FollowingFragment2's tabs through setupTab(false) on every
 * AccountInfo emission. The account is cast but not read, so any change, null included, triggers
 * the same rebuild, while a value of another type fails the cast.
 */
package app.home.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class FollowingTabStateObserver implements Observer {

    public final FollowingFragment2 owner;

    @Override // v.a.e.a.c
    public final void onChanged(Object obj) {
        FollowingFragment2 followingFragment2 = this.owner;
        AccountInfo accountInfo = (AccountInfo) obj;
        FollowingFragment2.Companion companion = FollowingFragment2.Companion;
        AppMethodBeat.i(49625);
        Intrinsics.checkNotNullParameter(followingFragment2, "this$0");
        AppMethodBeat.i(49534);
        followingFragment2.setupTab(false);
        AppMethodBeat.o(49534);
        AppMethodBeat.o(49625);
    }

    public FollowingTabStateObserver(FollowingFragment2 followingFragment2) {
        this.owner = followingFragment2;
    }
}
