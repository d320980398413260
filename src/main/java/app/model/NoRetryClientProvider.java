/*
 * Builds the noRetryClient lazy from the main client, turning off OkHttp's built-in retry on
 * connection failure and adding a RetryInterceptor. Since newBuilder keeps the interceptors
 * already present, RetryInterceptor is added last and runs inside ResponseMonitorInterceptor and
 * PreviewInterceptor. Reading this lazy forces mainClient, and through it the retry client, to be
 * built first.
 */
package app.model;

import app.net.intercept.RetryInterceptor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class NoRetryClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final NoRetryClientProvider INSTANCE;

    static {
        AppMethodBeat.i(49940);
        INSTANCE = new NoRetryClientProvider();
        AppMethodBeat.o(49940);
    }

    public NoRetryClientProvider() {
        super(0);
    }

    public final OkHttpClient invoke() {
        AppMethodBeat.i(49925);
        AppMethodBeat.i(49931);
        OkHttpClient mainClient = HttpClientFactory.INSTANCE.getMainClient();
        Objects.requireNonNull(mainClient);
        OkHttpClient.Builder builder = mainClient.newBuilder();
        builder.retryOnConnectionFailure(false);
        builder.addInterceptor(new RetryInterceptor());
        OkHttpClient build = builder.build();
        AppMethodBeat.o(49931);
        AppMethodBeat.o(49925);
        return build;
    }
}
