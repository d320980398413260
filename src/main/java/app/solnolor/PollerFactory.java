/*
 * Lazy initializer that builds the HTTP DNS resolver from the shared host registry, the shared
 * AsyncPollDns and the host priority map, read once at first use.
 */
package app.solnolor;

import app.dns.DnsHostRegistry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PollerFactory extends Lambda implements Function0 {
    public static final PollerFactory INSTANCE = new PollerFactory();

    public PollerFactory() {
        super(0);
    }

    public final HttpDnsResolver invoke() {
        return new HttpDnsResolver((DnsHostRegistry) SolnoLorRegistry.statsLazy.getValue(), SolnoLorRegistry.INSTANCE.getDns(), SolnoLorRegistry.hostPriorities);
    }
}
