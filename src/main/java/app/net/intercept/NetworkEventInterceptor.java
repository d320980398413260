/*
 * Lets the request proceed unchanged, then rebuilds the response with its body replaced by a
 * ProgressResponseBody wrapping the original body and the current listener. newBuilder carries
 * over the status and headers.
 */
package app.net.intercept;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

import app.model.ProgressResponseBody;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用进度监听包装响应体
 */
public class NetworkEventInterceptor implements Interceptor {

    /**
     * Public and mutable, and each intercept reads it again, so reassigning it affects only
     * responses built afterwards.
     */
    public ProgressResponseBody.ProgressListener listener;

    public NetworkEventInterceptor(ProgressResponseBody.ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        AppMethodBeat.i(50019);
        Request request = chain.request();
        Response response = chain.proceed(request);
        Response.Builder builder = response.newBuilder();
        builder.body(new ProgressResponseBody(response.body(), listener));
        response = builder.build();
        AppMethodBeat.o(50019);
        return response;
    }
}
