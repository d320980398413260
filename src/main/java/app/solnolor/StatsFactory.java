package app.solnolor;

import app.dns.DnsHostRegistry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StatsFactory extends Lambda implements Function0 {
    public static final StatsFactory INSTANCE = new StatsFactory();

    public StatsFactory() {
        super(0);
    }

    /**
     * One DnsHostRegistry for the registry, shared with the poller through statsLazy.
     */
    public final DnsHostRegistry invoke() {
        return new DnsHostRegistry();
    }
}
