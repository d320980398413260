/*
 * Swipe-to-refresh callback that passes the host fragment whether more than ten seconds have
 * passed since the last recorded profile refresh time.
 */
package app.account.profile;

import android.os.SystemClock;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.profile.ProfileConstants;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final BaseAccountFragment host;

    public RefreshListener(BaseAccountFragment host) {
        this.host = host;
    }

    @Override
    public final void onRefresh() {
        AppMethodBeat.i(46044);
        BaseAccountFragment fragment = this.host;
        AppMethodBeat.i(45798);
        // Refreshing is only worth it when the last one was more than ten seconds ago
        boolean expired = SystemClock.elapsedRealtime() - ProfileConstants.lastTime > 10000L;
        AppMethodBeat.o(45798);
        // If lastTime is 12,000 ms behind elapsedRealtime, true is passed; at exactly 10,000 ms
        // the strict comparison gives false.
        fragment.onVisibleChanged(expired);
        AppMethodBeat.o(46044);
    }
}
