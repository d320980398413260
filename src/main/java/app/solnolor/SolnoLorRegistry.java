/*
 * Holds process-wide settings in static fields and builds the DNS components from them on first
 * use through Kotlin lazies. Each lazy reads its static inputs once and caches the result, so the
 * context, monitor, status provider and host priorities must be set before their matching getter
 * is first called. The resolver lazy pulls in the host registry and the poll DNS. startAsyncPoll
 * configures the shared poll DNS and hands lifecycle registration to the main thread.
 */
package app.solnolor;

import kotlin.LazyKt;

import android.content.Context;


import dns.callback.DnsEventCallback;
import dns.callback.Logger2;
import dns.callback.TaskLauncher;
import dns.config.RequestPhase;
import app.factory.Factory;

import com.priromex.doh.asyncpoll.AsyncPollDns;

import app.dns.poll.AsyncPollExecutor;
import app.dns.poll.PollLifecycleRegistrar;
import app.executor.MainThread;
import dns.config.AsyncPollDnsConfig;

import java.util.Arrays;

import java.util.Map;

import kotlin.Lazy;

import okhttp3.Dns;

public final class SolnoLorRegistry {

    public static String[] dnsServers;
    public static DnsEventCallback config;
    public static TaskLauncher monitor;
    public static Logger2 logger;

    public static Context appContext;
    public static long timeoutMillis = 10;

    public static Factory<RequestPhase> statusProvider;

    public static Map<String, Integer> hostPriorities;

    public static final Lazy contextLazy = LazyKt.lazy(ContextProvider.INSTANCE);
    public final Context getContext() { return (Context) contextLazy.getValue(); }

    public static final Lazy monitorLazy = LazyKt.lazy(MonitorFactory.INSTANCE);
    public final TaskLauncher getMonitor() { return (TaskLauncher) monitorLazy.getValue(); }

    public static final Lazy statusLazy = LazyKt.lazy(StatusFactory.INSTANCE);
    public final RequestPhase getStatus() { return (RequestPhase) statusLazy.getValue(); }
    /**
     * This is false when the cached phase is NONE, which is the fallback when no provider is set
     * or the provider returns null.
     */
    public final boolean hasStatus() { return getStatus() != RequestPhase.NONE; }

    public static final Lazy statsLazy = LazyKt.lazy(StatsFactory.INSTANCE);

    public static final Lazy dnsLazy = LazyKt.lazy(DnsFactory.INSTANCE);
    public final AsyncPollDns getDns() { return (AsyncPollDns) dnsLazy.getValue(); }

    public static final Lazy pollerLazy = LazyKt.lazy(PollerFactory.INSTANCE);
    /**
     * Building the resolver also creates the shared AsyncPollDns through getDns, if it does not
     * exist yet.
     */
    public final Dns getPoller() { return (HttpDnsResolver) pollerLazy.getValue(); }

    /**
     * Polls the domains' DNS records while the app is in the foreground (the shared AsyncPollDns,
     * following the process lifecycle, with an executor over its hosts); no domains, no polls.
     */
    public final void startAsyncPoll(String[] domains, AsyncPollDnsConfig asyncConfig) {
        AsyncPollDns dns = getDns();
        dns.config = asyncConfig;
        // The domains join whatever hosts are already present, so after a second call the new
        // executor covers the earlier domains too, since it gets this same collection.
        dns.hosts.addAll(Arrays.asList(domains));
        // A fresh executor replaces any earlier callback, and its error interval comes from
        // pollErrSecond.
        dns.callback = new AsyncPollExecutor(dns.hosts, asyncConfig.pollErrSecond);
        // Polling is enabled only if hosts is non-empty after the add; for example, an empty array
        // on a first call leaves it disabled.
        dns.enabled = !dns.hosts.isEmpty();
        // The androidx lifecycle expects observers to be added on the main thread, so registration
        // is posted rather than done inline.
        MainThread.post(new PollLifecycleRegistrar(dns));
    }

    public static final SolnoLorRegistry INSTANCE;

    static {
        SolnoLorRegistry registry = new SolnoLorRegistry();
        INSTANCE = registry;
    }

}
