/*
 * Runnable that first ends the host fragment's refresh and then reports a failed refresh of the
 * host's user profile with reason "limit".
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LimitedRefreshTask implements Runnable {

    public final BaseAccountFragment host;

    public LimitedRefreshTask(BaseAccountFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(45477);
        BaseAccountFragment.access$finishRefresh(host);
        ProfileTracker.INSTANCE.refreshProfile(host.userId, false, "limit");
        AppMethodBeat.o(45477);
    }
}
