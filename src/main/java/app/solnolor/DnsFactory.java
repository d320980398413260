/*
 * Lazy initializer for the registry's dnsLazy; every invoke builds a new AsyncPollDns, so the
 * single shared instance comes from the lazy caching it.
 */
package app.solnolor;

import com.priromex.doh.asyncpoll.AsyncPollDns;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DnsFactory extends Lambda implements Function0 {
    public static final DnsFactory INSTANCE = new DnsFactory();

    public DnsFactory() {
        super(0);
    }

    public final AsyncPollDns invoke() {
        return new AsyncPollDns();
    }
}
