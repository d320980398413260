/*
 * On a swipe refresh, tells the fragment whether the last recorded refresh is stale, using the
 * time that LoginStateObserver stores after a reported load.
 */
package app.me.listeners;

import android.os.SystemClock;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.me.listeners.refresh.RefreshTimeHolder;

public final class MeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MePageFragment homeFragment;

    public MeRefreshListener(MePageFragment mePageFragment) {
        this.homeFragment = mePageFragment;
    }

    @Override
    public final void onRefresh() {
        int i = MePageFragment.defaultTab;
        AppMethodBeat.i(55016);
        RefreshTimeHolder holder = RefreshTimeHolder.INSTANCE;
        AppMethodBeat.i(54763);
        // true when the last refresh is more than 10 seconds old
        boolean expired = SystemClock.elapsedRealtime() - RefreshTimeHolder.lastRefreshTime > 10000L;
        AppMethodBeat.o(54763);
        this.homeFragment.onVisibilityChanged(expired);
        AppMethodBeat.o(55016);
    }
}
