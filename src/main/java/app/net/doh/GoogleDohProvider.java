/*
 * Function0 used as DnsOverHttps.providerLazy's initializer. Each invoke builds a new
 * DohServerConfig with a fixed query URL and two literal resolver addresses, which
 * HttpClientProvider then uses in place of a DNS lookup.
 */
package app.net.doh;

import dns.config.DohServerConfig;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GoogleDohProvider extends Lambda implements Function0 {
    public static final GoogleDohProvider INSTANCE = new GoogleDohProvider();

    @Override
    public Object invoke() {
        return new DohServerConfig(
                "https://dns.google/dns-query",
                CollectionsKt.listOf("8.8.4.4", "8.8.8.8")
        );
    }

    public GoogleDohProvider() {
        super(0);
    }
}
