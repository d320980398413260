package dns.intercept;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Marks requests of the DNS-over-HTTPS client as DNS wire-format messages (RFC 8484) unless the
 * caller set its own Accept header.
 */
public final class DnsHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Accept") == null) {
            request = request.newBuilder().header("Accept", "application/dns-message").build();
        }
        return chain.proceed(request);
    }
}
