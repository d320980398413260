package app.net.cronet;

import kotlin.collections.CollectionsKt;

public final class DnsDefaults {
    /**
     * A single fixed server: one host, port and TLS port 443, and two literal resolver addresses.
     */
    public static final DnsServerConfig DEFAULT_SERVER = new DnsServerConfig("dns.google", 443, 443, CollectionsKt.listOf("8.8.4.4", "8.8.8.8"));
}
