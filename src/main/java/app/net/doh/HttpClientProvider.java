/*
 * Builds the DoH OkHttp client for DnsOverHttps.clientLazy. It sets timeouts and two interceptors,
 * pins name resolution to the provider's fixed addresses and adds a disk cache under the app's
 * files directory. Any failure is rethrown unchanged to whoever first reads the lazy.
 */
package app.net.doh;

import android.content.Context;

import app.solnolor.SolnoLorRegistry;
import net.fenbevio.CronetInterceptor;
import dns.intercept.DnsHeaderInterceptor;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class HttpClientProvider extends Lambda implements Function0 {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    @Override
    public Object invoke() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            long timeout = SolnoLorRegistry.timeoutMillis;
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(timeout, unit);
            builder.readTimeout(10L, unit);
            // Application interceptors run in the order added: DnsHeaderInterceptor first, then
            // CronetInterceptor.
            builder.addInterceptor(new DnsHeaderInterceptor());
            builder.addInterceptor(new CronetInterceptor(""));
            builder.writeTimeout(10L, unit);

            // Resolve the DoH server through its fixed addresses
            Iterable<String> ips = DnsOverHttps.getProvider(DnsOverHttps.INSTANCE).ips;
            if (ips != null) {
                // Gets the size from the Iterable when it is a collection and falls back to 10
                // otherwise; this only sizes the list.
                ArrayList<InetAddress> ipList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ips, 10));
                for (String ip : ips) {
                    // For a literal IP address getByName only parses it, with no name lookup.
                    ipList.add(InetAddress.getByName(ip));
                }
                // From here on, every host this client connects to resolves to these same
                // addresses.
                builder.dns(new StaticDns(ipList));
            }

            Context context = (Context) SolnoLorRegistry.contextLazy.getValue();
            // A "dns" directory in the app's files directory; 10485760 bytes is a 10 MiB cache
            // limit.
            builder.cache(new Cache(new File(context.getFilesDir(), "dns"), 10485760L));
            return builder.build();
        } catch (Throwable throwable) {
            // A checked UnknownHostException from getByName comes out here without wrapping.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public HttpClientProvider() {
        super(0);
    }
}
