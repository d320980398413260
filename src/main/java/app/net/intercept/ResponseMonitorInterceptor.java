/*
 * After the rest of the chain returns, takes the request's URL without its port or query, together
 * with the response status code. In dev builds it sends these as a monitor event. The response is
 * returned unchanged either way.
 */
package app.net.intercept;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

import app.config2.AppContext;
import app.report2.ReporterFacade.MonitorEvent;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * 上报响应码监控事件
 */
public final class ResponseMonitorInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        AppMethodBeat.i(50015);
        Intrinsics.checkNotNullParameter(chain, "chain");

        // The cast throws ClassCastException if the chain is not OkHttp's RealInterceptorChain.
        RealInterceptorChain interceptChain = ((RealInterceptorChain) chain);
        Request request = interceptChain.request();
        // An exception from proceed propagates out of the method, so failed requests send no
        // event.
        Response response = interceptChain.proceed(request);

        String path = request.url().encodedPath();
        String url = request.url().scheme() + "://" + request.url().host() + path;
        int responseCode = response.code();

        AppMethodBeat.i(50020);
        if (AppContext.instance.isDevBuild()) {
            MonitorEvent event;

            event = new MonitorEvent();
            event.remove("http_response_monitor");
            {
                event.put("url", url);
                event.put("response_code", responseCode);
            }
            event.send();
        }
        AppMethodBeat.o(50020);

        Intrinsics.checkNotNullExpressionValue(response, "response");

        AppMethodBeat.o(50015);
        return response;
    }
}
