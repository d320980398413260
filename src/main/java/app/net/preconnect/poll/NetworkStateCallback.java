/*
 * On each network-state event while the AsyncConnect is active, this listener drives that
 * connection's handler. It acts only after the NetCheckThrottle's startup window has passed. It
 * then sends message 2 at once and restarts a delayed message 3. Events that arrive while the
 * connection is inactive or during the window are dropped.
 */
package app.net.preconnect.poll;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.network.preconnect.asyncpoll.AsyncConnect;

import app.common.net.preconnect.poll.check.NetCheckThrottle;
import app.common.net.state.listener.ConnectionEventListener;

public final class NetworkStateCallback implements ConnectionEventListener {
    public final AsyncConnect connect;
    public final NetCheckThrottle netChecker;

    public NetworkStateCallback(AsyncConnect asyncConnect, NetCheckThrottle netCheckThrottle) {
        this.connect = asyncConnect;
        this.netChecker = netCheckThrottle;
    }

    @Override
    public final void onNetworkState(int i) {
        AsyncConnect asyncConnect = this.connect;
        NetCheckThrottle netCheckThrottle = this.netChecker;
        AppMethodBeat.i(29531);
        // An inactive connection ignores the event entirely.
        if (asyncConnect.active) {
            AppMethodBeat.i(29523);
            // Ready once more than 5 seconds have passed since the checker started; stays ready afterwards.
            boolean ready = true;
            if (netCheckThrottle.ready) {
                AppMethodBeat.o(29523);
            } else {
                // For example, with startTime 10000, an event at 14000 gives 4000, which does not
                // exceed 5000, so nothing is sent; an event at 15001 gives 5001 and latches ready.
                if (SystemClock.elapsedRealtime() - netCheckThrottle.startTime <= 5000L) {
                    ready = false;
                }
                netCheckThrottle.ready = ready;
                AppMethodBeat.o(29523);
            }
            if (ready) {
                asyncConnect.getHandler().sendEmptyMessage(2);
                // Removing any pending message 3 before reposting means a burst of events leaves
                // one message 3, due 3000 ms after the last event.
                asyncConnect.getHandler().removeMessages(3);
                asyncConnect.getHandler().sendEmptyMessageDelayed(3, 3000L);
            }
        }
        AppMethodBeat.o(29531);
    }
}
