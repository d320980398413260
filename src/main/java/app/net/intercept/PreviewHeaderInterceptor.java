/*
 * OkHttp interceptor that, while the static previewEnabled flag is true, adds a "preview: true"
 * header to each outgoing request before passing it on. When the flag is false, it forwards the
 * request unchanged. Both branches cast the chain to RealInterceptorChain.
 */
package app.net.intercept;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.Interceptor;

/**
 * If Preview enabled, patches the request with "preview" header.
 */
public class PreviewHeaderInterceptor implements Interceptor {

    /**
     * Static, so every instance shares it and the last write wins: new
     * PreviewHeaderInterceptor(true) followed by new PreviewHeaderInterceptor(false) turns the
     * header off for both.
     */
    public static boolean previewEnabled;

    public PreviewHeaderInterceptor(boolean enabled) {
        previewEnabled = enabled;
    }

    public static void setPreviewEnabled(boolean enabled) {
        previewEnabled = enabled;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        AppMethodBeat.i(29328);
        Response response;
        if (previewEnabled) {
            Request request = ((RealInterceptorChain) chain).request();

            Request.Builder builder = request.newBuilder();
            // The flag is always true in this branch, so the header value is "true".
            String previewHeaderValue = String.valueOf(previewEnabled);
            // addHeader appends, so an existing preview header is kept and a second one is added.
            builder.addHeader("preview", previewHeaderValue);
            Request patchedRequest = builder.build();

            RealInterceptorChain chainWithPatchedRequest = (RealInterceptorChain) chain;
            // The three-argument proceed passes the chain's own transmitter and exchange, so only
            // the request differs from a plain proceed.
            response = chainWithPatchedRequest.proceed(patchedRequest,
                                                 chainWithPatchedRequest.transmitter(),
                                                 chainWithPatchedRequest.exchange());
        } else {
            Request request = ((RealInterceptorChain) chain).request();
            response = ((RealInterceptorChain) chain).proceed(request);
        }
        AppMethodBeat.o(29328);
        return response;
    }
}
