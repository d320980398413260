/*
 * Builds the timeoutClient lazy from the retry client, setting 20 seconds both to connect and per
 * read and leaving the write timeout and everything else as the retry client has them. It carries
 * no interceptors or custom DNS, so it differs from ShortReadClientProvider's client only in its
 * read limit of 20 seconds rather than 15.
 */
package app.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class TimeoutClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final TimeoutClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50021);
        INSTANCE = new TimeoutClientProvider();
        AppMethodBeat.o(50021);
    }

    public TimeoutClientProvider() {
        super(0);
    }

    public final OkHttpClient invoke() {
        AppMethodBeat.i(50009);
        AppMethodBeat.i(50013);
        OkHttpClient baseClient = HttpClientFactory.getRetryClient(HttpClientFactory.INSTANCE);
        Objects.requireNonNull(baseClient);
        OkHttpClient.Builder builder = baseClient.newBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(20L, unit);
        builder.readTimeout(20L, unit);
        OkHttpClient build = builder.build();
        AppMethodBeat.o(50013);
        AppMethodBeat.o(50009);
        return build;
    }
}
