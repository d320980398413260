/*
 * Sends DNS-over-HTTPS queries through one lazily built OkHttp client. The server config comes
 * from GoogleDohProvider through providerLazy. The client is built by HttpClientProvider the first
 * time getClient is called. query runs a request built by CommonUtils on the calling thread.
 * queryCached asks only the client's cache and returns null on a miss.
 */
package app.net.doh;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import dns.config.DohServerConfig;
import app.util2.CommonUtils;

import java.io.IOException;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DnsOverHttps {

    public static final DnsOverHttps INSTANCE = new DnsOverHttps();

    public static final MediaType DNS_MEDIA_TYPE = MediaType.parse("application/dns-message");

    public static final HashMap<String, String> ENTRIES = new HashMap<>();

    /**
     * Evaluated once, on first access; DohUrlProvider and HttpClientProvider both read the config
     * through it.
     */
    public static final Lazy providerLazy = LazyKt.lazy(GoogleDohProvider.INSTANCE);

    public static final Lazy urlLazy = LazyKt.lazy(DohUrlProvider.INSTANCE);

    public static final Lazy clientLazy;

    public final Response query(String hostname) throws IOException, IllegalStateException {
        Request request = CommonUtils.buildDnsRequest(hostname);
        // Blocks the caller. The Firebase Performance wrapper records the call and then executes
        // it as a normal OkHttp call.
        return FirebasePerfOkHttpClient.execute(this.getClient().newCall(request));
    }

    public final Response queryCached(Request request) {
        try {
            Response result;
            // When the client has no cache, no cache lookup is attempted and null is returned.
            if (this.getClient().cache() != null) {
                // Only a cached answer is wanted; OkHttp answers 504 when there is none
                CacheControl cacheControl = new CacheControl.Builder().onlyIfCached().build();
                // onlyIfCached stops any network access. Every cache-only request also carries the
                // doh-cache header.
                Request cacheRequest = request.newBuilder().cacheControl(cacheControl).header("doh-cache", "1").build();
                Response response = FirebasePerfOkHttpClient.execute(this.getClient().newCall(cacheRequest));
                // OkHttp answers 504 when onlyIfCached finds no usable entry, so 504 means a miss
                // and gives null; any other code is a cached answer.
                if (response.code() != 504) {
                    return response;
                }

                result = null;
            } else {
                result = null;
            }

            return result;
        } catch (Throwable throwable) {
            // Lets any failure, including a checked IOException, leave this method unchanged
            // without being declared.
            throw rethrow(throwable);
        }
    }

    public final OkHttpClient getClient() {
        return (OkHttpClient) clientLazy.getValue();
    }

    /**
     * The instance argument is ignored; the value always comes from the shared lazy.
     */
    public static final DohServerConfig getProvider(DnsOverHttps instance) {
        return (DohServerConfig) providerLazy.getValue();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        Lazy lazy = LazyKt.lazy(HttpClientProvider.INSTANCE);
        clientLazy = lazy;
    }
}
