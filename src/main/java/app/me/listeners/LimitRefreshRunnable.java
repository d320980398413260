/*
 * Stops the fragment's refresh indicator, then asks ProfileTracker to refresh the profile for the
 * fragment's userId, passing false and the source "limit".
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import app.account.profile.ProfileTracker;

public final class LimitRefreshRunnable implements Runnable {
    public final MePageFragment homeFragment;

    public LimitRefreshRunnable(MePageFragment mePageFragment) {
        this.homeFragment = mePageFragment;
    }

    @Override
    public final void run() {
        int i = MePageFragment.defaultTab;
        AppMethodBeat.i(55019);
        // The indicator stops before the profile request is made, so it does not wait on that
        // request.
        this.homeFragment.stopRefreshing();
        ProfileTracker.INSTANCE.refreshProfile(this.homeFragment.userId, false, "limit");
        AppMethodBeat.o(55019);
    }
}
