/*
 * Adds the given poll DNS as an observer of the whole process lifecycle; startAsyncPoll posts it
 * to the main thread to run there.
 */
package app.dns.poll;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.priromex.doh.asyncpoll.AsyncPollDns;

public final class PollLifecycleRegistrar implements Runnable {
    public final AsyncPollDns dns;

    public PollLifecycleRegistrar(AsyncPollDns dns) {
        this.dns = dns;
    }

    @Override public final void run() {
        LifecycleOwner it = ProcessLifecycleOwner.get();
        it.getLifecycle().addObserver(this.dns);
    }
}
