/*
 * Builds the shortReadClient lazy from the retry client and changes only its timeouts: 20 seconds
 * to connect and 15 seconds per read, with the write timeout left at the retry client's default.
 * Unlike the main and short-timeout clients it adds no interceptors, event listener or custom DNS,
 * so its requests use OkHttp's system resolver and get no response monitoring.
 */
package app.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class ShortReadClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final ShortReadClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50085);
        INSTANCE = new ShortReadClientProvider();
        AppMethodBeat.o(50085);
    }

    public ShortReadClientProvider() {
        super(0);
    }

    public final OkHttpClient invoke() {
        AppMethodBeat.i(50076);
        AppMethodBeat.i(50077);
        OkHttpClient baseClient = HttpClientFactory.getRetryClient(HttpClientFactory.INSTANCE);
        Objects.requireNonNull(baseClient);
        OkHttpClient.Builder builder = baseClient.newBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(20L, unit);
        builder.readTimeout(15L, unit);
        OkHttpClient build = builder.build();
        AppMethodBeat.o(50077);
        AppMethodBeat.o(50076);
        return build;
    }
}
