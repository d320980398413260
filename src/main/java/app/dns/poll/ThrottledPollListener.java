package app.dns.poll;

import android.os.SystemClock;

import app.timing2.ElapsedTimestamp;
import dns.provider.network.NetworkTypeListener;

import com.priromex.doh.asyncpoll.AsyncPollDns;

public final class ThrottledPollListener implements NetworkTypeListener {

    public final AsyncPollDns dns;
    public final ElapsedTimestamp state;

    public ThrottledPollListener(AsyncPollDns dns, ElapsedTimestamp state) {
        this.dns = dns;
        this.state = state;
    }

    /**
     * Changes are ignored in the background and within 5 s of the timestamp; after that, each
     * change restarts polling.
     */
    @Override
    public void onNetworkTypeChanged(int networkType) {
        if (dns.isInForeground) {
            // Once more than 5 s have passed since the timestamp, the flag stays set
            if (!state.elapsed) {
                state.elapsed = SystemClock.elapsedRealtime() - state.timestamp > 5000L;
            }
            if (!state.elapsed) {
                return;
            }
        } else {
            return;
        }
        // Stop polling now and check again after 3 s whether to restart it
        AsyncPollDns.peekHandler(dns).sendEmptyMessage(2);
        // Dropping a queued 3 first means repeated changes leave only the latest 3 s restart
        // check.
        AsyncPollDns.peekHandler(dns).removeMessages(3);
        AsyncPollDns.peekHandler(dns).sendEmptyMessageDelayed(3, 3000L);
    }
}
