/*
 * Observer that turns an Integer command into a child-page switch on the owning
 * FollowingFragment2. Command 2 shows the following-user tab, 6 shows the friend-only page, and 1
 * calls showVideoFeedTab(false); the first two also record a follow exposure. Any other value,
 * null included, does nothing, and no command is handled while the fragment is not added.
 */
package app.home.fragment;

import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.FollowOnlyFriendFragment;

import app.follow.anim.FragmentSwitcher;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class FollowingTabCommandObserver implements Observer {

    public final FollowingFragment2 owner;

    @Override // v.a.e.a.c
    public final void onChanged(Object obj) {
        FollowingFragment2 followingFragment2 = this.owner;
        Integer num = (Integer) obj;
        FollowingFragment2.Companion companion = FollowingFragment2.Companion;
        AppMethodBeat.i(49619);
        Intrinsics.checkNotNullParameter(followingFragment2, "this$0");
        // The isAdded guard keeps getChildFragmentManager below from being called on a fragment
        // with no host, where it throws IllegalStateException.
        if (followingFragment2.isAdded()) {
            if (num == null || num.intValue() != 2) {
                if (num == null || num.intValue() != 6) {
                    if (num != null && num.intValue() == 1) {
                        AppMethodBeat.i(49543);
                        followingFragment2.showVideoFeedTab(false);
                        AppMethodBeat.o(49543);
                    }
                } else {
                    AppMethodBeat.i(49553);
                    FollowingContract followingContract = followingFragment2.currentChild;
                    // The switch is skipped when the friend-only fragment is already the current
                    // child, so a repeated command 6 only records the exposure again.
                    if (followingContract == null || !Intrinsics.areEqual(followingContract, followingFragment2.onlyFriendFragment)) {
                        // The friend-only fragment is created once and reused on later switches.
                        if (followingFragment2.onlyFriendFragment == null) {
                            followingFragment2.onlyFriendFragment = new FollowOnlyFriendFragment();
                        }
                        FragmentSwitcher fragmentSwitcher = FragmentSwitcher.instance;
                        FragmentManager childFragmentManager =
                                followingFragment2.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        fragmentSwitcher.switchFragment(childFragmentManager, R.id.fragment_container, followingFragment2.onlyFriendFragment,
                                followingFragment2.currentFragment, "following_friend");
                        FollowOnlyFriendFragment followOnlyFriendFragment = followingFragment2.onlyFriendFragment;
                        followingFragment2.currentChild = followOnlyFriendFragment;
                        followingFragment2.currentFragment = followOnlyFriendFragment;
                        // Once the friend-only page has become both current child and current
                        // fragment, the user and video fragment fields are cleared.
                        followingFragment2.userFragment = null;
                        followingFragment2.videoFragment = null;
                    }
                    AppMethodBeat.o(49553);
                    followingFragment2.trackFollowExposure();
                }
            } else {
                followingFragment2.showFollowingUserTab();
                followingFragment2.trackFollowExposure();
            }
        }
        AppMethodBeat.o(49619);
    }

    public FollowingTabCommandObserver(FollowingFragment2 followingFragment2) {
        this.owner = followingFragment2;
    }
}
