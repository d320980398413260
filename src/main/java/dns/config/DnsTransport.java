package dns.config;

/**
 * How a DNS answer was obtained: a network lookup, the file cache, the in-memory cache, or the
 * background poller.
 */
public enum DnsTransport {
    NET,
    FILE,
    MEMORY,
    POLL
}
