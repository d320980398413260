/*
 * Builds the base client from which every other HTTP client in HttpClientFactory is derived,
 * either directly or through mainClient. It is a default OkHttp client with retry on connection
 * failure enabled. Clients made from it with newBuilder share its connection pool, and share its
 * dispatcher unless they replace it.
 */
package app.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class RetryClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final RetryClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50122);
        INSTANCE = new RetryClientProvider();
        AppMethodBeat.o(50122);
    }

    public RetryClientProvider() {
        super(0);
    }

    public final OkHttpClient invoke() {
        AppMethodBeat.i(50108);
        AppMethodBeat.i(50114);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        OkHttpClient build = builder.build();
        AppMethodBeat.o(50114);
        AppMethodBeat.o(50108);
        return build;
    }
}
