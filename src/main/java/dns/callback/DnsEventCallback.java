package dns.callback;

import dns.config.DnsData;

/**
 * Receives the DNS layer's events: lookups through HttpDnsResolver, fetches through DnsResolver and
 * the request/resolve reports. Every event is optional, so a listener overrides only those it needs.
 */
public interface DnsEventCallback {
    default void onLookupStart(String domain) {
    }

    default void onLookupResult(String domain, DnsData result, long costTime) {
    }

    default void onFetchStart(String domain) {
    }

    default void onRequestCompleted(String domain, DnsData dnsData, long costTime) {
    }

    default void onResponseCompleted(String domain, DnsData dnsData, String exceptionMsg, long costTime) {
    }

    default void onResolved(int responseCode, String domain, boolean cacheHit) {
    }

    default void onStart(String domain) {
    }

    default void onFailed(String domain) {
    }
}
