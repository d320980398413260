/*
 * Holds a set of registered host names and one DnsResolver, which RegistryFactory builds only when
 * resolverLazy's value is first read.
 */
package app.dns;

import kotlin.LazyKt;


import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashSet;
import java.util.Set;

import kotlin.Lazy;

/**
 * 注册域名的容器
 */
public final class DnsHostRegistry {

    public final Lazy resolverLazy;

    public final Set<String> hosts;

    public DnsHostRegistry() {
        AppMethodBeat.i(48293);
        resolverLazy = LazyKt.lazy(RegistryFactory.INSTANCE);
        hosts = new HashSet<>();
        AppMethodBeat.o(48293);
    }

}
