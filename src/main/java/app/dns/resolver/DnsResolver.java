/*
 * Resolves host names through DNS-over-HTTPS and reports each fetch. fetchData builds one request
 * and answers from the DoH file cache when allowed and available. Otherwise it executes the
 * request on the DnsOverHttps client, fills timing, TTL, network and protocol details into a
 * DnsData and stores it in HttpDnsCache. reportFetchStart and reportFetchResult notify the
 * configured event listener unless silent, and log whenever a logger is set. Callback storage and
 * a map are created lazily, once per resolver.
 */
package app.dns.resolver;

import kotlin.LazyKt;

import android.os.SystemClock;


import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.solnolor.SolnoLorRegistry;
import dns.callback.DnsEventCallback;
import dns.callback.Logger2;
import dns.config.DnsData;
import dns.config.DnsSource;
import dns.config.DnsTransport;
import app.dns.callback.CallbackStorage;
import dns.cache.HttpDnsCache;
import app.net.doh.DnsOverHttps;
import dns.provider.NetworkStatusManager;
import app.util2.CommonUtils;
import app.trace.util.TraceHelper;
import app.download.task.AppUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Protocol;

/**
 * 解析器
 */
public final class DnsResolver {

    /**
     * Initialized by StorageFactory on the first getValue, and read through getCallbackStorage.
     */
    public final Lazy storageLazy;

    /**
     * Initialized by MapFactory to an empty HashMap on the first getValue.
     */
    public final Lazy mapLazy;

    public DnsResolver() {
        AppMethodBeat.i(48307);
        storageLazy = LazyKt.lazy(StorageFactory.INSTANCE);
        mapLazy = LazyKt.lazy(MapFactory.INSTANCE);
        AppMethodBeat.o(48307);
    }

    /**
     * 获取 {@link DnsData}, 未跳过缓存时先尝试读取文件缓存
     */
    public static final DnsData fetchData(DnsResolver resolver, String hostName, boolean skipCache) throws IOException {
        DnsData dnsData;
        AppMethodBeat.i(48313);
        AppMethodBeat.i(48287);
        // The request is built once and reused for both the cache probe and the network call, so
        // both see the same request.
        Request buildDnsRequest = CommonUtils.buildDnsRequest(hostName);
        // The file cache is tried only when skipCache is false and SolnoLorRegistry reports no
        // status. Otherwise the network is always queried.
        if (!skipCache && !SolnoLorRegistry.INSTANCE.hasStatus()) {
            Logger2 logger = SolnoLorRegistry.logger;
            if (logger != null) {
                logger.info("HttpDnsTag", "fetchData: try load file cache");
            }
            try {
                // A null response means there is no cached answer, so control falls through to the
                // network. An exception while reading or parsing is caught below with the same
                // effect.
                Response cachedResponse = DnsOverHttps.INSTANCE.queryCached(buildDnsRequest);
                if (cachedResponse != null) {
                    Pair<Long, List<InetAddress>> cachedResult = CommonUtils.parseDnsResponse(cachedResponse, hostName);
                    // Only the address list is kept: timeStamp, ttl, netType, protocol and
                    // isCronet stay at DnsData's defaults, and a cache hit is not written to
                    // HttpDnsCache.
                    dnsData = new DnsData((List) cachedResult.getSecond(), DnsSource.HTTPS, DnsTransport.FILE);
                    AppMethodBeat.o(48287);
                    AppMethodBeat.o(48313);
                    return dnsData;
                }
            } catch (Exception ignored) {
            }
        }
        DnsOverHttps dnsOverHttps2 = DnsOverHttps.INSTANCE;
        Objects.requireNonNull(dnsOverHttps2);
        AppMethodBeat.i(48615);
        Intrinsics.checkParameterIsNotNull(buildDnsRequest, "request");
        // A network failure throws IOException out of fetchData before anything is cached.
        Response response = FirebasePerfOkHttpClient.execute(dnsOverHttps2.getClient().newCall(buildDnsRequest));
        Intrinsics.checkExpressionValueIsNotNull(response, "client.newCall(request).execute()");
        AppMethodBeat.o(48615);
        Protocol protocol = response.protocol();
        // The pair's first element is used as the TTL and its second element as the address list.
        Pair<Long, List<InetAddress>> result = CommonUtils.parseDnsResponse(response, hostName);
        dnsData = new DnsData((List) result.getSecond(), DnsSource.HTTPS, DnsTransport.NET);
        // elapsedRealtime is monotonic since boot, so this stamp is unaffected by wall-clock
        // changes; reportFetchResult logs ttl in seconds.
        dnsData.timeStamp = SystemClock.elapsedRealtime();
        dnsData.ttl = ((Number) result.getFirst()).longValue();
        dnsData.netType = NetworkStatusManager.Companion.getInstance().currentNetworkType();
        // protocol() is null-checked, so a missing protocol is stored as null rather than
        // throwing.
        dnsData.protocol = protocol != null ? protocol.toString() : null;
        dnsData.isCronet = CommonUtils.isCronetRequest(response);
        HttpDnsCache httpDnsCache = HttpDnsCache.instance;
        Objects.requireNonNull(httpDnsCache);
        AppMethodBeat.i(48497);
        Intrinsics.checkParameterIsNotNull(hostName, "hostName");
        Intrinsics.checkParameterIsNotNull(dnsData, "dnsData");
        // Only network answers reach this cache, and they are stored under the host name.
        HttpDnsCache.cache.put(hostName, dnsData);
        AppMethodBeat.o(48497);
        AppMethodBeat.o(48287);
        AppMethodBeat.o(48313);
        return dnsData;
    }

    /**
     * 上报获取结果
     */
    public static final void reportFetchResult(DnsResolver resolver, String hostName, DnsData dnsData, String error, long startTime, boolean silent) {
        AppMethodBeat.i(48321);
        AppMethodBeat.i(48304);
        // startTime must come from SystemClock.elapsedRealtime; for example, a start at 1000 and a
        // current time of 1250 give 250 ms.
        long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
        // silent suppresses only the listener; the log line below is still written.
        if (!silent) {
            SolnoLorRegistry solnoLorRegistry = SolnoLorRegistry.INSTANCE;
            Objects.requireNonNull(solnoLorRegistry);
            DnsEventCallback dnsEventListener = SolnoLorRegistry.config;
            if (dnsEventListener != null) {
                dnsEventListener.onResponseCompleted(hostName, dnsData, error, elapsedRealtime);
            }
        }
        SolnoLorRegistry solnoLorRegistry2 = SolnoLorRegistry.INSTANCE;
        Objects.requireNonNull(solnoLorRegistry2);
        Logger2 logger = SolnoLorRegistry.logger;
        if (logger != null) {
            Long ttl = null;
            List<InetAddress> addresses;
            String ips;
            if (dnsData != null && (addresses = dnsData.addresses) != null) {
                ArrayList arrayList = new ArrayList(AppUtils.collectionSizeOrDefault(addresses, 10));
                for (InetAddress address : addresses) {
                    arrayList.add(address.getHostAddress());
                }
                ips = CollectionsKt.joinToString(CollectionsKt.distinct(arrayList), "|", "", "", -1, "...", null);
            } else {
                ips = null;
            }
            StringBuilder builder = TraceHelper.newStringBuilderThree("Fetch.step2 onFetchResult, domain: ", hostName, " ips_size:");
            // Every dnsData field is null-guarded, so a failed fetch with null dnsData still logs
            // and prints null for each value.
            builder.append(dnsData != null && dnsData.addresses != null ? Integer.valueOf(dnsData.addresses.size()) : null);
            builder.append("  ");
            builder.append("duration:");
            builder.append(elapsedRealtime);
            builder.append(" ms netType:");
            builder.append(dnsData != null ? dnsData.netType : null);
            builder.append("  ");
            builder.append("source:");
            builder.append(dnsData != null ? dnsData.source : null);
            builder.append("  ");
            builder.append("type:");
            builder.append(dnsData != null ? dnsData.type : null);
            builder.append("  ");
            builder.append("ips:");
            builder.append(ips);
            builder.append("  ");
            builder.append("protocol:");
            TraceHelper.appendThree(builder, dnsData != null ? dnsData.protocol : null, "  ", "isCronet:");
            builder.append(dnsData != null ? dnsData.isCronet : null);
            builder.append("  ");
            builder.append("ttl:");
            // ttl stays null when there is no dnsData, so the line ends in ttl:null s.
            if (dnsData != null) {
                ttl = Long.valueOf(dnsData.ttl);
            }
            builder.append(ttl);
            builder.append(" s");
            logger.info("HttpDnsTag", builder.toString());
        }
        AppMethodBeat.o(48304);
        AppMethodBeat.o(48321);
    }

    /**
     * 上报获取开始
     */
    public static final void reportFetchStart(DnsResolver resolver, String hostName, boolean silent) {
        AppMethodBeat.i(48311);
        AppMethodBeat.i(48295);
        // As in reportFetchResult, silent skips only the listener and not the log.
        if (!silent) {
            SolnoLorRegistry solnoLorRegistry = SolnoLorRegistry.INSTANCE;
            Objects.requireNonNull(solnoLorRegistry);
            DnsEventCallback dnsEventListener = SolnoLorRegistry.config;
            if (dnsEventListener != null) {
                dnsEventListener.onFetchStart(hostName);
            }
        }
        SolnoLorRegistry solnoLorRegistry2 = SolnoLorRegistry.INSTANCE;
        Objects.requireNonNull(solnoLorRegistry2);
        Logger2 logger = SolnoLorRegistry.logger;
        if (logger != null) {
            logger.info("HttpDnsTag", "Fetch.step1 onFetchStart, domain: " + hostName);
        }
        AppMethodBeat.o(48295);
        AppMethodBeat.o(48311);
    }

    /**
     * 获取回调存储
     */
    public final CallbackStorage getCallbackStorage() {
        AppMethodBeat.i(48255);
        // The first call runs StorageFactory and later calls return the same CallbackStorage, so
        // all callbacks registered through this resolver share one map.
        CallbackStorage callbackStorage = (CallbackStorage) this.storageLazy.getValue();
        AppMethodBeat.o(48255);
        return callbackStorage;
    }

}
