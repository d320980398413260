package app.net.intercept;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

import app.model.ProgressResponseBody;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * 用进度监听包装响应体
 */
public class NetworkEventInterceptor implements Interceptor {

    public ProgressResponseBody.ProgressListener listener;

    public NetworkEventInterceptor(ProgressResponseBody.ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        AppMethodBeat.i(50019);
        // The downstream response is rebuilt so the caller reads its body through
        // ProgressResponseBody. One listener receives progress for every response this interceptor
        // handles.
        Request request = ((RealInterceptorChain) chain).f_4;
        Response response = ((RealInterceptorChain) chain).proceed(request);
        Response.Builder builder = new Response.Builder(response);
        builder.g = new ProgressResponseBody(response.h, listener);
        response = builder.b();
        AppMethodBeat.o(50019);
        return response;
    }
}
