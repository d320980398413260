/*
 * Handles poll-control messages on the given looper and passes them to the owner's executor.
 * Message 3 starts polling only if the owner allows it, 2 logs the domains and stops the executor,
 * and 1 starts it without a check. Each case reads owner.callback afresh and does nothing while it
 * is null.
 */
package app.dns.poll;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.solnolor.SolnoLorRegistry;
import dns.callback.Logger2;

import com.priromex.doh.asyncpoll.AsyncPollDns;

import kotlin.collections.CollectionsKt;

public final class PollHandler extends Handler {

    public final AsyncPollDns owner;

    public PollHandler(AsyncPollDns owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: {
                AsyncPollDns dns = owner;
                // This check means a delayed restart, such as the one queued 3 s after a network
                // change, does nothing if polling is no longer allowed.
                if (dns.canPoll()) {
                    AsyncPollExecutor executor = owner.callback;
                    if (executor != null) {
                        executor.start();
                    }
                }
                break;
            }
            case 2: {
                AsyncPollExecutor executor = owner.callback;
                if (executor != null) {
                    Logger2 logger = SolnoLorRegistry.logger;
                    if (logger != null) {
                        // A limit of -1 means no truncation, so every domain is joined with ", "
                        // into the log line.
                        logger.log("AsyncPollDns", "poll stop:" + CollectionsKt.joinToString(executor.domains, ", ", "", "", -1, "...", IdentityStringFunction.INSTANCE));
                    }
                    // Setting stopped and removing the executor handler's pending message 1
                    // prevents an already queued message 1 from firing after the stop; a later 1
                    // or 3 starts it again.
                    executor.stopped = true;
                    executor.getHandler().removeMessages(1);
                }
                break;
            }
            case 1: {
                AsyncPollExecutor executor = owner.callback;
                if (executor != null) {
                    executor.start();
                }
                break;
            }
        }
    }
}
