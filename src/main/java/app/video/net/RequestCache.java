/*
 * Process-wide store of per-request facts keyed by request id or URL: the CDN IP from connection
 * events, the CDN cache hit flags, and lookups for video length, retry count and duration. The
 * single instance is created lazily, through the holder class, on the first getInstance call. The
 * maps keep insertion order, which removeOldestEntry relies on to drop the earliest key.
 */
package app.video.net;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestCache {

    /**
     * Applies to ipByUrl and cacheHits, whose puts trim back to this many entries; the 51st
     * distinct key evicts the first one inserted.
     */
    private static final int MAX_CACHE_SIZE = 50;
    public Map<String, Long> videoLengths = new LinkedHashMap();
    public Map<String, Integer> retryCounts = new LinkedHashMap();
    public Map<String, Long> durations = new LinkedHashMap();
    public Map<String, String> ipByUrl = new LinkedHashMap(TraceHelper.newHashMap(59280));
    public Map<String, Boolean> cacheHits = new LinkedHashMap();

    public static class SingletonHolder {

        public static RequestCache INSTANCE;

        static {
            AppMethodBeat.i(59274);
            INSTANCE = new RequestCache();
            AppMethodBeat.o(59274);
        }
    }

    public static RequestCache getInstance() {
        AppMethodBeat.i(59284);
        RequestCache requestCache = SingletonHolder.INSTANCE;
        AppMethodBeat.o(59284);
        return requestCache;
    }

    private RequestCache() {
        AppMethodBeat.o(59280);
    }

    public void putIp(String requestId, String ip) {
        AppMethodBeat.i(59290);
        // Putting an existing key again replaces its value but keeps its original position, so a
        // reused URL does not become newest and can still be evicted first.
        this.ipByUrl.put(requestId, ip);
        if (this.ipByUrl.size() > MAX_CACHE_SIZE) {
            removeOldestEntry(this.ipByUrl);
        }
        AppMethodBeat.o(59290);
    }

    public String getIp(String requestId) {
        AppMethodBeat.i(59294);
        String str = this.ipByUrl.get(requestId);
        AppMethodBeat.o(59294);
        return str;
    }

    public long getVideoLength(String requestId) {
        AppMethodBeat.i(59303);
        Long l = this.videoLengths.get(requestId);
        // Missing entries read as 0, so callers cannot tell an absent length from a stored 0.
        long longValue = l == null ? 0 : l.longValue();
        AppMethodBeat.o(59303);
        return longValue;
    }

    public int getRetryCount(String requestId) {
        AppMethodBeat.i(59315);
        Integer num = this.retryCounts.get(requestId);
        int intValue = num == null ? 0 : num.intValue();
        AppMethodBeat.o(59315);
        return intValue;
    }

    public long getDuration(String url) {
        AppMethodBeat.i(59326);
        Long l = this.durations.get(url);
        long longValue = l == null ? 0 : l.longValue();
        AppMethodBeat.o(59326);
        return longValue;
    }

    public void putCacheHit(String requestId, Boolean hit) {
        AppMethodBeat.i(59333);
        this.cacheHits.put(requestId, hit);
        if (this.cacheHits.size() > MAX_CACHE_SIZE) {
            removeOldestEntry(this.cacheHits);
        }
        AppMethodBeat.o(59333);
    }

    public final void removeOldestEntry(Map<String, ?> map) {
        AppMethodBeat.i(59347);
        // The first entry in iteration order is the oldest insertion; an empty map is left
        // unchanged.
        Iterator<?> it2 = map.entrySet().iterator();
        if (it2.hasNext()) {
            it2.next();
            it2.remove();
        }
        AppMethodBeat.o(59347);
    }
}
