/*
 * Adds a "preview" header to outgoing requests while a flag is on, and otherwise passes requests
 * through untouched. The flag is static, so every instance and setPreviewEnabled share a single
 * value.
 */
package app.net.intercept;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求拦截器，开启时为请求添加 preview 请求头
 */
public class PreviewInterceptor implements Interceptor {

    public static boolean previewEnabled;

    /**
     * Constructing an instance overwrites the shared flag, which also changes the behaviour of
     * instances that already exist.
     */
    public PreviewInterceptor(boolean previewEnabled) {
        PreviewInterceptor.previewEnabled = previewEnabled;
    }

    public static void setPreviewEnabled(boolean previewEnabled) {
        PreviewInterceptor.previewEnabled = previewEnabled;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        AppMethodBeat.i(50016);
        if (previewEnabled) {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // This branch runs only when the flag is true, so the header value is always "true".
            // addHeader appends, so an existing preview header is kept rather than replaced.
            String value = String.valueOf(previewEnabled);
            builder.addHeader("preview", value);
            request = builder.build();
            Response response = chain.proceed(request);
            AppMethodBeat.o(50016);
            return response;
        } else {
            Request request = chain.request();
            Response response = chain.proceed(request);
            AppMethodBeat.o(50016);
            return response;
        }
    }
}
