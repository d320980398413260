/*
 * Function0 used as DnsOverHttps.urlLazy's initializer: it parses the configured DoH server URL
 * into an HttpUrl and throws NullPointerException when HttpUrl.parse rejects the string.
 */
package app.net.doh;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.HttpUrl;

public final class DohUrlProvider extends Lambda implements Function0 {
    public static final DohUrlProvider INSTANCE = new DohUrlProvider();

    @Override
    public Object invoke() {
        HttpUrl url = HttpUrl.parse(DnsOverHttps.getProvider(DnsOverHttps.INSTANCE).url);
        if (url == null) {
            throw new NullPointerException();
        }
        return url;
    }

    public DohUrlProvider() {
        // Arity 0, matching Function0's no-argument invoke.
        super(0);
    }
}
