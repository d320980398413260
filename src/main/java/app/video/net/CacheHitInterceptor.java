/*
 * Passes each request down the OkHttp chain unchanged. It then hands the request and its response
 * to CacheHitTracker, so the CDN cache outcome is stored in RequestCache before the response goes
 * back to the caller.
 */
package app.video.net;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class CacheHitInterceptor implements Interceptor {
    /**
     * Single shared instance; ProbeClientFactory adds this same object to each probe client it
     * builds.
     */
    public static final CacheHitInterceptor INSTANCE;

    static {
        AppMethodBeat.i(59292);
        INSTANCE = new CacheHitInterceptor();
        AppMethodBeat.o(59292);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        AppMethodBeat.i(59282);
        Request request = ((RealInterceptorChain) chain).request();
        // Recording happens only after proceed returns; if proceed throws, the IOException
        // propagates and no outcome is recorded.
        Response response = ((RealInterceptorChain) chain).proceed(request);
        CacheHitTracker cacheHitTracker = CacheHitTracker.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(request, "request");
        Intrinsics.checkNotNullExpressionValue(response, "response");
        CacheHitTracker.access$recordCacheHit(cacheHitTracker, request, response);
        AppMethodBeat.o(59282);
        return response;
    }
}
