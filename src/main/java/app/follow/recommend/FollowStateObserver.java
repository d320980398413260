/*
 * Switches FollowTabFragment's child page in response to an integer state event. Value 2 shows the
 * following page and value 6 shows the friends-only page, and both then clear the follow video
 * cache. Value 1 shows the video page without clearing it. A null or any other value, or a
 * fragment not yet added, changes nothing.
 */
package app.follow.recommend;

import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.FollowOnlyFriendFragment;

import app.ui.widget.FragmentSwitcher;
import kotlin.jvm.internal.Intrinsics;

public final class FollowStateObserver<T> implements common.core.event.EventBus.ChangeListener {
    public final FollowTabFragment fragment;

    public FollowStateObserver(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(40334);
        Integer num = (Integer) o;
        FollowTabFragment followTabFragment = this.fragment;
        AppMethodBeat.i(40337);
        // The child fragment transaction below needs an attached fragment, so events that arrive
        // before attach or after removal are dropped.
        if (this.fragment.isAdded()) {
            if (num != null && num.intValue() == 2) {
                AppMethodBeat.i(40656);
                followTabFragment.showFollowingFragment();
                AppMethodBeat.o(40656);
                FollowTabFragment.clearFollowVideoCache(followTabFragment);
            } else if (num != null && num.intValue() == 6) {
                AppMethodBeat.i(40662);
                AppMethodBeat.i(40602);
                // Switch the container to the friends-only page unless it is already the current one
                TabFragment currentFragment = followTabFragment.currentPage;
                // A repeated 6 event does nothing here, because currentPage already equals the
                // friends fragment set on the first switch.
                if (currentFragment != null && Intrinsics.areEqual(currentFragment, followTabFragment.onlyFriendFragment)) {
                    AppMethodBeat.o(40602);
                } else {
                    // The friends-only fragment is created once and reused on later switches.
                    if (followTabFragment.onlyFriendFragment == null) {
                        followTabFragment.onlyFriendFragment = new FollowOnlyFriendFragment();
                    }
                    FragmentSwitcher fragmentSwitcher = FragmentSwitcher.INSTANCE;
                    FragmentManager childFragmentManager = followTabFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    fragmentSwitcher.switchFragment(childFragmentManager, R.id.fragment_container,
                            followTabFragment.onlyFriendFragment, followTabFragment.currentFragment, "following_friend");
                    FollowOnlyFriendFragment onlyFriendFragment = followTabFragment.onlyFriendFragment;
                    // currentPage and currentFragment both point at the friends page, so the
                    // equality check above and the next switchFragment call see the same current
                    // page. The video and following fragment references are cleared.
                    followTabFragment.currentPage = onlyFriendFragment;
                    followTabFragment.currentFragment = onlyFriendFragment;
                    followTabFragment.videoFragment = null;
                    followTabFragment.followingFragment = null;
                    AppMethodBeat.o(40602);
                }
                AppMethodBeat.o(40662);
                FollowTabFragment.clearFollowVideoCache(followTabFragment);
            } else if (num != null && num.intValue() == 1) {
                AppMethodBeat.i(40596);
                // Unlike the other two branches, this one leaves the follow video cache intact.
                followTabFragment.showVideoFragment(false);
                AppMethodBeat.o(40596);
            }
        }
        AppMethodBeat.o(40337);
        AppMethodBeat.o(40334);
    }
}
