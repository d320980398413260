/*
 * Turns a response's cache headers into a hit, miss or unknown flag, stored in RequestCache under
 * the request URL. It also holds lazily built shared values: a User-Agent string and two OkHttp
 * clients from DefaultClientFactory and ProbeClientFactory. Each Lazy runs its factory on the
 * first getValue and reuses that result afterwards.
 */
package app.video.net;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.common.util.CacheHeaders;

import java.util.Locale;

import kotlin.Lazy;

import okhttp3.Request;
import okhttp3.Response;

public final class CacheHitTracker {
    public static final Lazy USER_AGENT;
    public static final Lazy DEFAULT_CLIENT;
    public static final Lazy PROBE_CLIENT;

    public static final CacheHitTracker INSTANCE;

    static {
        AppMethodBeat.i(59319);
        INSTANCE = new CacheHitTracker();
        USER_AGENT = kotlin.LazyKt.lazy(UserAgentProvider.INSTANCE);
        DEFAULT_CLIENT = kotlin.LazyKt.lazy(DefaultClientFactory.INSTANCE);
        PROBE_CLIENT = kotlin.LazyKt.lazy(ProbeClientFactory.INSTANCE);
        AppMethodBeat.o(59319);
    }

    private CacheHitTracker() {
    }

    public static final void access$recordCacheHit(CacheHitTracker tracker, Request request, Response response) {
        AppMethodBeat.i(59330);
        tracker.recordCacheHit(request, response);
        AppMethodBeat.o(59330);
    }

    private void recordCacheHit(Request request, Response response) {
        AppMethodBeat.i(59311);
        RequestCache cache = RequestCache.getInstance();
        String requestId = request.url().toString();
        AppMethodBeat.i(59755);
        Boolean hit;
        try {
            String cacheHeader = null;
            // Header names are tried in CACHE_HEADER_NAMES order and the first one present wins,
            // so a later header is ignored once an earlier one is found.
            for (String headerName : CacheHeaders.CACHE_HEADER_NAMES) {
                cacheHeader = response.header(headerName);
                if (cacheHeader != null) {
                    break;
                }
            }
            if (cacheHeader == null) {
                hit = null;
            } else {
                AppMethodBeat.i(59768);
                // Case-insensitive substring test: a value such as "TCP_HIT" or "hit from cache"
                // gives true, while "MISS" gives false.
                boolean isCacheHit = cacheHeader.toLowerCase(Locale.ROOT).contains("HIT".toLowerCase(Locale.ROOT));
                AppMethodBeat.o(59768);
                hit = isCacheHit;
            }
            AppMethodBeat.o(59755);
        } catch (Exception e) {
            // Any failure while reading headers is stored as unknown (null), the same as a missing
            // header, instead of being thrown into the interceptor.
            hit = null;
            AppMethodBeat.o(59755);
        }
        // Stored under the full URL string; null is kept as a real map value, so an unknown
        // outcome still takes a slot in the bounded map.
        cache.putCacheHit(requestId, hit);
        AppMethodBeat.o(59311);
        AppMethodBeat.o(59330);
    }

    /** The User-Agent that video requests send when they carry none (see UserAgentProvider). */
    public static String getUserAgent() {
        return (String) USER_AGENT.getValue();
    }

    /** Records whether the CDN answered response from its cache (for the Kotlin interceptors). */
    public static void trackCacheHit(Request request, Response response) {
        access$recordCacheHit(INSTANCE, request, response);
    }
}
