/*
 * Builds the noFollowClient lazy as a copy of the main client with redirect following turned off,
 * so a 3xx response is handed to the caller instead of being followed. Reading it forces
 * mainClient first, which in turn forces the retry client, so it inherits every interceptor,
 * timeout, resolver and flag choice the main client was built with.
 */
package app.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class NoFollowClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final NoFollowClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50134);
        INSTANCE = new NoFollowClientProvider();
        AppMethodBeat.o(50134);
    }

    public NoFollowClientProvider() {
        super(0);
    }

    public final OkHttpClient invoke() {
        AppMethodBeat.i(50123);
        AppMethodBeat.i(50127);
        OkHttpClient mainClient = HttpClientFactory.INSTANCE.getMainClient();
        Objects.requireNonNull(mainClient);
        OkHttpClient.Builder builder = mainClient.newBuilder();
        builder.followRedirects(false);
        OkHttpClient build = builder.build();
        AppMethodBeat.o(50127);
        AppMethodBeat.o(50123);
        return build;
    }
}
