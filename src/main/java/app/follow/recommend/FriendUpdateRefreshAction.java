/*
 * A zero-argument Kotlin lambda that FriendUpdateObserver passes to the friend-update popup.
 * Invoking it asks the observer's HomeVideoFragment to select the friend-update tab, then returns
 * Unit.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeVideoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FriendUpdateRefreshAction extends Lambda implements Function0 {
    public final FriendUpdateObserver observer;

    public FriendUpdateRefreshAction(FriendUpdateObserver friendUpdateObserver) {
        // Arity 0 matches Function0 and the no-argument invoke below.
        super(0);
        this.observer = friendUpdateObserver;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(40359);
        AppMethodBeat.i(40363);
        HomeVideoFragment homeVideoFragment = this.observer.fragment;
        AppMethodBeat.i(40777);
        homeVideoFragment.selectFriendUpdateTab();
        AppMethodBeat.o(40777);
        AppMethodBeat.o(40363);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(40359);
        return unit;
    }
}
