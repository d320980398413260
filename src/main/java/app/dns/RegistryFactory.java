/*
 * Stateless singleton initializer for DnsHostRegistry's resolverLazy. Each invoke builds a new
 * DnsResolver, and because LazyKt.lazy defaults to synchronized mode, one registry gets exactly
 * one resolver.
 */
package app.dns;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dns.resolver.DnsResolver;
import kotlin.jvm.internal.Lambda;

public final class RegistryFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final RegistryFactory INSTANCE;

    static {
        AppMethodBeat.i(48285);
        INSTANCE = new RegistryFactory();
        AppMethodBeat.o(48285);
    }

    public RegistryFactory() {
        super(0);
    }

    /**
     * Returns a fresh resolver on every call; sharing comes only from the Lazy caching the first
     * result.
     */
    @Override
    public Object invoke() {
        AppMethodBeat.i(48277);
        AppMethodBeat.i(48281);
        DnsResolver dnsResolver = new DnsResolver();
        AppMethodBeat.o(48281);
        AppMethodBeat.o(48277);
        return dnsResolver;
    }
}
