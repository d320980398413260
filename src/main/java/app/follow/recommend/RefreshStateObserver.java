/*
 * Any change event, whatever its payload, makes FollowTabFragment reload its follow tab by calling
 * loadFollowTab with false. The observer keeps no state beyond the fragment reference.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RefreshStateObserver<T> implements common.core.event.EventBus.ChangeListener {
    public final FollowTabFragment fragment;

    public RefreshStateObserver(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(40350);
        AppMethodBeat.i(40352);
        AppMethodBeat.i(40586);
        this.fragment.loadFollowTab(false);
        AppMethodBeat.o(40586);
        AppMethodBeat.o(40352);
        AppMethodBeat.o(40350);
    }
}
