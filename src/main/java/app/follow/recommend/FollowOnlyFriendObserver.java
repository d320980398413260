/*
 * An event-bus listener that takes a user id string from the payload and removes that user from
 * its FollowOnlyFriendFragment.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.FollowOnlyFriendFragment;

import common.core.event.EventBus;

public final class FollowOnlyFriendObserver<T> implements EventBus.ChangeListener {
    public final FollowOnlyFriendFragment fragment;

    public FollowOnlyFriendObserver(FollowOnlyFriendFragment followOnlyFriendFragment) {
        this.fragment = followOnlyFriendFragment;
    }

    @Override
    public void onChanged(java.lang.Object obj) {
        AppMethodBeat.i(40333);
        // The payload must be a String or null; any other type throws ClassCastException here.
        java.lang.String str = (java.lang.String) obj;
        AppMethodBeat.i(40336);
        // The removal itself lives in the fragment's static helper; this listener only forwards
        // the id unchanged.
        FollowOnlyFriendFragment.removeUserFromFragment(this.fragment, str);
        AppMethodBeat.o(40336);
        AppMethodBeat.o(40333);
    }
}
