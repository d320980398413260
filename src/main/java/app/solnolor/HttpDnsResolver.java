/*
 * Resolves hostnames for OkHttp by routing each lookup. Hosts listed in neither fastDns nor
 * asyncPollDns go straight to the system resolver. Every other host goes through resolve, which
 * tries a valid HttpDnsCache record first. On a cache miss it uses the system resolver for a host
 * that is not fast, and otherwise runs a blocking lookup coordinated through the shared
 * DnsResolver. lookup reports start and result to the listener and logger in SolnoLorRegistry,
 * trims address lists per ipLimits, and turns a missing result into UnknownHostException.
 */
package app.solnolor;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.priromex.doh.asyncpoll.AsyncPollDns;

import app.dns.DnsHostRegistry;
import app.dns.DnsLookupTask;
import app.dns.LatchCountdownAction;
import app.dns.ResultCallback;
import app.dns.callback.CallbackStorage;
import app.dns.resolver.DnsCallback;
import app.dns.resolver.DnsLookupJob;
import app.dns.resolver.DnsResolver;
import app.trace.util.TraceHelper;

import dns.callback.DnsEventCallback;
import dns.callback.Logger2;
import dns.cache.HttpDnsCache;

import dns.config.DnsData;
import dns.config.DnsSource;
import dns.config.DnsTransport;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

import okhttp3.Dns;

public final class HttpDnsResolver implements Dns {

    /**
     * Its hosts set decides which names take the coordinated lookup, and its resolverLazy supplies
     * the DnsResolver that is shared by every caller.
     */
    public final DnsHostRegistry fastDns;
    public final AsyncPollDns asyncPollDns;
    /**
     * Optional per-host cap on the number of returned addresses; the map may be null, and a host
     * with no entry is left untrimmed.
     */
    public final Map<String, Integer> ipLimits;


    public HttpDnsResolver(DnsHostRegistry fastDns, AsyncPollDns asyncPollDns,
        Map<String, Integer> ipLimits) {
        AppMethodBeat.i(48261);
        this.fastDns = fastDns;
        this.asyncPollDns = asyncPollDns;
        this.ipLimits = ipLimits;
        AppMethodBeat.o(48261);
    }

    /**
     * Returns the addresses for hostname. The listener and logger are notified only for fast or
     * polled hosts, because the system fallback returns before they are reached. Throws
     * UnknownHostException when resolve yields null or a record whose address list is null.
     */
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        AppMethodBeat.i(48242);
        Ref.BooleanRef useFastDns = new Ref.BooleanRef();
        AppMethodBeat.i(48275);
        boolean elem = this.fastDns.hosts.contains(hostname);
        AppMethodBeat.o(48275);
        useFastDns.element = elem;
        if (!elem) {
            AppMethodBeat.i(48320);
            // A polled host is not treated as fast. It reaches resolve with useFastDns false, so
            // it gets the cache check and the event reporting but skips the coordinated lookup.
            boolean polled = this.asyncPollDns.hosts.contains(hostname);
            AppMethodBeat.o(48320);
            if (!polled) {
                // neither fast nor polled domain: fall back to the system resolver
                List<InetAddress> h = Dns.SYSTEM.lookup(hostname);
                AppMethodBeat.o(48242);
                return h;
            }
        }
        // elapsedRealtime is monotonic, so the reported duration is unaffected by wall-clock
        // changes. It covers both resolve and the trimming.
        long start = SystemClock.elapsedRealtime();
        AppMethodBeat.i(48249);
        DnsEventCallback startListener = SolnoLorRegistry.config;
        if (startListener != null) {
            startListener.onLookupStart(hostname);
        }
        Logger2 startLogger = SolnoLorRegistry.logger;
        if (startLogger != null) {
            startLogger.log("HttpDnsTag", "onLookupStart, domain: " + hostname);
        }
        AppMethodBeat.o(48249);
        DnsData resolved = resolve(hostname, useFastDns.element, false);
        if (resolved != null) {
            Map<String, Integer> map = this.ipLimits;
            if (map != null) {
                Integer limit = map.get(hostname);
                if (limit != null) {
                    int maxCount = limit.intValue();
                    List<InetAddress> addresses = resolved.addresses;
                    AppMethodBeat.i(48373);
                    AppMethodBeat.i(48368);
                    int size = addresses.size();
                    // keep only the first maxCount addresses when the limit is in range
                    if (1 <= maxCount && maxCount < size) {
                        addresses = addresses.subList(0, maxCount);
                    }
                    AppMethodBeat.o(48368);
                    AppMethodBeat.o(48373);
                    AppMethodBeat.i(48406);
                    AppMethodBeat.i(48401);
                    // A new DnsData is built rather than trimming in place, so a record handed
                    // back straight from HttpDnsCache keeps its full list. ttl, timeStamp and
                    // hostName are copied afterwards because the constructor does not take them.
                    DnsData limited = new DnsData(addresses, resolved.source, resolved.type);
                    AppMethodBeat.o(48401);
                    AppMethodBeat.o(48406);
                    limited.ttl = resolved.ttl;
                    limited.timeStamp = resolved.timeStamp;
                    limited.hostName = resolved.hostName;
                    resolved = limited;
                }
            }
        } else {
            resolved = null;
        }
        AppMethodBeat.i(48253);
        long duration = SystemClock.elapsedRealtime() - start;
        DnsEventCallback resultListener = SolnoLorRegistry.config;
        if (resultListener != null) {
            resultListener.onLookupResult(hostname, resolved, duration);
        }
        Logger2 resultLogger = SolnoLorRegistry.logger;
        if (resultLogger != null) {
            // Each field prints as null when no record came back, so a failed lookup is still
            // logged together with its duration.
            StringBuilder builder = new StringBuilder().append("onLookupResult, domain: ").append(hostname)
                .append("; ").append("source:").append(resolved != null ? resolved.source : null).append("  ")
                .append("isCronet:").append(resolved != null ? resolved.isCronet : null).append("  ")
                .append("type:").append(resolved != null ? resolved.type : null).append(" ipSize: ");
            Integer ipSize = null;
            if (resolved != null) {
                List<InetAddress> addresses = resolved.addresses;
                if (addresses != null) {
                    ipSize = addresses.size();
                }
            }
            resultLogger.log("HttpDnsTag",
                builder.append(ipSize).append("  ").append("duration:").append(duration).toString());
        }
        AppMethodBeat.o(48253);
        // A record whose address list is null is treated like no record at all and ends in
        // UnknownHostException.
        if (resolved != null) {
            List<InetAddress> list = resolved.addresses;
            if (list != null) {
                AppMethodBeat.o(48242);
                return list;
            }
        }
        UnknownHostException unknownHostException =
            new UnknownHostException(TraceHelper.concatTwo("unknownHost:", hostname));
        AppMethodBeat.o(48242);
        throw unknownHostException;
    }

    /**
     * Resolves str in three tiers and returns a DnsData, or whatever the lookup left in objectRef,
     * which can be null. refresh is passed only to DnsLookupJob. Any exception, checked ones
     * included, propagates unwrapped through sneakyThrow.
     */
    public final DnsData resolve(String str, boolean useFastDns, boolean refresh) {
        try {
            AppMethodBeat.i(48245);
            DnsData stableIp = HttpDnsCache.INSTANCE.getValidRecord(str);
            if (stableIp != null) {
                // A cached record of type POLL keeps its type. Any other type is set to MEMORY on
                // the returned record, so callers can tell the answer came from cache.
                if (stableIp.type != DnsTransport.POLL) {
                    DnsTransport dnsTransport = DnsTransport.MEMORY;
                    AppMethodBeat.i(48385);
                    stableIp.type = dnsTransport;
                    AppMethodBeat.o(48385);
                }
                AppMethodBeat.o(48245);
                return stableIp;
            }
            // A host that is not fast and misses the cache uses the system resolver, and its
            // record is tagged SYSTEM and NET.
            if (!useFastDns) {
                List<InetAddress> DNS = Dns.SYSTEM.lookup(str);
                DnsData nativeIps = new DnsData(DNS, DnsSource.SYSTEM, DnsTransport.NET);
                AppMethodBeat.o(48245);
                return nativeIps;
            }
            DnsHostRegistry dnsHostRegistry = this.fastDns;
            AppMethodBeat.i(48288);
            // This single-count latch blocks the thread at await until it is counted down.
            // resultCallback and DnsLookupTask both receive it together with objectRef, the slot
            // that is read as the result afterwards.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            Ref.ObjectRef objectRef = new Ref.ObjectRef();
            objectRef.element = null;
            Ref.BooleanRef doneFlag = new Ref.BooleanRef();
            doneFlag.element = false;
            LatchCountdownAction finishAction = new LatchCountdownAction(doneFlag, countDownLatch);
            ResultCallback resultCallback =
                new ResultCallback(objectRef, countDownLatch, finishAction);
            AppMethodBeat.i(48270);
            DnsResolver value = (DnsResolver) dnsHostRegistry.resolverLazy.getValue();
            AppMethodBeat.o(48270);
            // Locking the shared resolver makes the callback registration and the get-or-create of
            // the host's AtomicBoolean atomic against other threads doing the same. Without it,
            // two callers could create separate flags for one host and both launch a job.
            synchronized (value) {
                AppMethodBeat.i(48265);
                value.getCallbackStorage().register(str, resultCallback);
                AppMethodBeat.i(48258);
                Map map = (Map) value.mapLazy.getValue();
                AppMethodBeat.o(48258);
                Object orPut = map.get(str);
                if (orPut == null) {
                    orPut = new AtomicBoolean(false);
                    map.put(str, (AtomicBoolean) orPut);
                }
                AtomicBoolean atomicBoolean = (AtomicBoolean) orPut;
                // only one lookup job per host runs at a time
                if (atomicBoolean.compareAndSet(false, true)) {
                    // A caller that loses the compareAndSet has still registered its callback
                    // above, so it relies on the job already running for this host instead of
                    // starting another.
                    SolnoLorRegistry.INSTANCE.getMonitor().launch(
                        new DnsLookupJob(atomicBoolean, value, str, refresh).asBlock());
                }
                AppMethodBeat.o(48265);
            }
            // DnsLookupTask is launched on every call, outside the lock, with the same latch, slot
            // and finishAction as the callback.
            SolnoLorRegistry.INSTANCE.getMonitor()
                .launch(new DnsLookupTask(objectRef, str, countDownLatch, finishAction).asBlock());
            // await has no timeout. An InterruptedException here reaches the catch and is rethrown
            // unchecked.
            countDownLatch.await();
            AppMethodBeat.i(48270);
            DnsResolver value2 = (DnsResolver) dnsHostRegistry.resolverLazy.getValue();
            AppMethodBeat.o(48270);
            AppMethodBeat.i(48272);
            // Once woken, this call's callback is removed from the host's list so that it does not
            // stay registered. Because the list is copy-on-write, the removal does not disturb an
            // iteration running at the same time.
            CallbackStorage callbackStorage = value2.getCallbackStorage();
            AppMethodBeat.i(48254);
            CopyOnWriteArrayList<DnsCallback> copyOnWriteArrayList = callbackStorage.callbacksByHost.get(str);
            if (copyOnWriteArrayList != null) {
                copyOnWriteArrayList.remove(resultCallback);
            }
            AppMethodBeat.o(48254);
            AppMethodBeat.o(48272);
            DnsData dnsData = (DnsData) objectRef.element;
            AppMethodBeat.o(48288);
            AppMethodBeat.o(48245);
            return dnsData;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions (such as InterruptedException from the latch) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown as it is. The
        // RuntimeException return type only exists to let callers write throw.
        throw (T) thrown;
    }
}
