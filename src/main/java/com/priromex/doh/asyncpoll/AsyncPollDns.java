/*
 * Reacts to app start and stop lifecycle events by posting delayed messages to a handler on the
 * main looper. On start it marks the app foreground and queues message 1 after the configured
 * start delay. On stop it marks it background and queues message 2 after the configured stop
 * delay, clearing any pending 1 or 2 first each time. Nothing is queued unless a config is set and
 * enabled is true. The annotated callbacks run only after the instance is added as an observer to
 * a Lifecycle.
 */
package com.priromex.doh.asyncpoll;

import kotlin.LazyKt;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.solnolor.SolnoLorRegistry;
import dns.config.AsyncPollDnsConfig;
import dns.callback.Logger2;
import dns.provider.NetworkStatusManager;
import dns.provider.network.NetworkMonitor;
import app.dns.poll.AsyncPollExecutor;
import app.dns.poll.PollHandler;
import app.trace.util.TraceHelper;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AsyncPollDns implements LifecycleObserver {
    public static final int INITIAL_STATE;
    public AsyncPollExecutor callback;
    public AsyncPollDnsConfig config;
    /**
     * Together with a non-null config, this gates every scheduling call; when false, lifecycle
     * events only update the foreground flag and log.
     */
    public boolean enabled;
    /**
     * Set true on ON_START and false on ON_STOP, and read by canPoll.
     */
    public boolean foreground;
    public final Set<String> hosts = TraceHelper.newHashSet(48359);
    /**
     * Holds the PollHandler, which is created on the first getValue call, so the main looper
     * lookup waits until scheduling or peekHandler first needs it.
     */
    public final Lazy mainHandler;

    static {
        INITIAL_STATE = 0;
        AppMethodBeat.i(48363);
        AppMethodBeat.o(48363);
    }

    public AsyncPollDns() {
        // Creates the polling handler on the main looper on first use
        final class MainHandlerInitializer extends Lambda<PollHandler> implements Function0<PollHandler> {
            MainHandlerInitializer() {
                super(0);
            }

            @Override
            public PollHandler invoke() {
                AppMethodBeat.i(48291);
                AppMethodBeat.i(48294);
                // The handler is given this instance along with the main looper.
                PollHandler pollHandler = new PollHandler(AsyncPollDns.this, Looper.getMainLooper());
                AppMethodBeat.o(48294);
                AppMethodBeat.o(48291);
                return pollHandler;
            }
        }
        this.mainHandler = LazyKt.lazy(new MainHandlerInitializer());
        AppMethodBeat.o(48359);
    }

    /**
     * Static accessor returning the same lazily built handler; it creates that handler if no
     * earlier call has.
     */
    public static final Handler peekHandler(AsyncPollDns asyncPollDns) {
        AppMethodBeat.i(48371);
        Handler handler = asyncPollDns.getHandler();
        AppMethodBeat.o(48371);
        return handler;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private final void onAppBackground() {
        AppMethodBeat.i(48349);
        this.foreground = false;
        Logger2 logger = SolnoLorRegistry.logger;
        if (logger != null) {
            logger.info("AsyncPollDns", "background");
        }
        AppMethodBeat.i(48340);
        AsyncPollDnsConfig asyncPollDnsConfig = this.config;
        if (asyncPollDnsConfig != null && this.enabled) {
            // Clearing both message kinds before posting leaves at most one of this class's own
            // messages pending, so a stop cancels a start poll that has not been delivered yet.
            getHandler().removeMessages(1);
            getHandler().removeMessages(2);
            // The delay is configured in seconds; for example, a pollDelayStop of 30 becomes 30000
            // ms before message 2 fires.
            getHandler().sendEmptyMessageDelayed(2, TimeUnit.SECONDS.toMillis(asyncPollDnsConfig.pollDelayStop));
        }
        AppMethodBeat.o(48340);
        AppMethodBeat.o(48349);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private final void onAppForeground() {
        AppMethodBeat.i(48347);
        this.foreground = true;
        Logger2 logger = SolnoLorRegistry.logger;
        if (logger != null) {
            logger.info("AsyncPollDns", "foreground");
        }
        // Uses the same cancel-and-repost logic, so a quick stop followed by a start replaces the
        // pending message 2 with message 1.
        schedulePoll();
        AppMethodBeat.o(48347);
    }

    public final Handler getHandler() {
        AppMethodBeat.i(48314);
        // The cast holds because the lazy initializer always returns a PollHandler.
        Handler handler = (Handler) this.mainHandler.getValue();
        AppMethodBeat.o(48314);
        return handler;
    }

    // Polling is allowed only while in the foreground with the network monitor reporting a connection
    public final boolean canPoll() {
        AppMethodBeat.i(48357);
        boolean foreground = this.foreground;
        boolean result = false;
        if (foreground) {
            NetworkStatusManager manager = NetworkStatusManager.Companion.getInstance();
            AppMethodBeat.i(48414);
            NetworkMonitor monitor = manager.monitor;
            // A missing monitor counts as disconnected, so canPoll returns false until one is set.
            boolean connected = monitor != null ? monitor.isConnected() : false;
            AppMethodBeat.o(48414);
            if (connected) {
                result = true;
            }
        }
        AppMethodBeat.o(48357);
        return result;
    }

    public final void schedulePoll() {
        AppMethodBeat.i(48335);
        AsyncPollDnsConfig asyncPollDnsConfig = this.config;
        if (asyncPollDnsConfig != null && this.enabled) {
            getHandler().removeMessages(1);
            getHandler().removeMessages(2);
            // For example, a pollDelayStart of 5 posts message 1 after 5000 ms; a null config or a
            // false enabled posts nothing and leaves pending messages untouched.
            getHandler().sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(asyncPollDnsConfig.pollDelayStart));
        }
        AppMethodBeat.o(48335);
    }
}
