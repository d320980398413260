package dns.cache;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import dns.config.DnsData;

/**
 * In-memory cache of network DNS results, keyed by host name. A record is valid until its ttl
 * (seconds) has passed since its timeStamp (elapsedRealtime).
 */
public final class HttpDnsCache {
    public static final HttpDnsCache INSTANCE = new HttpDnsCache();
    public static final HttpDnsCache instance = INSTANCE;
    public static final ConcurrentHashMap<String, DnsData> cache = new ConcurrentHashMap<>();

    private HttpDnsCache() {
    }

    public static void put(String hostName, DnsData dnsData) {
        if (hostName == null || dnsData == null) {
            return;
        }
        cache.put(hostName, dnsData);
    }

    /** The cached record for hostName, or null when there is none or it has expired. */
    public static DnsData getValidRecord(String hostName) {
        if (hostName == null) {
            return null;
        }
        DnsData record = cache.get(hostName);
        if (record == null) {
            return null;
        }
        long age = SystemClock.elapsedRealtime() - record.timeStamp;
        if (age < 0 || age >= TimeUnit.SECONDS.toMillis(record.ttl)) {
            return null;
        }
        return record;
    }
}
