package dns.config;

/** Where a DNS answer came from: the system resolver or DNS over HTTPS. */
public enum DnsSource {
    SYSTEM,
    HTTPS
}
