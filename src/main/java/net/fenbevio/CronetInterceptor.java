/*
 * Implements an OkHttp interceptor. Once the shared CronetManager reports it is initialized, HTTPS
 * requests go through Cronet instead of the rest of the OkHttp chain, and the calling thread
 * blocks until CronetRequestCallback signals completion. The request's method, its headers except
 * Accept-Encoding, its content type and its fully buffered body are copied onto a Cronet
 * UrlRequest that runs on the manager's executor. A failure from the callback is rethrown as an
 * IOException. Empty or non-HTTPS URLs, and any request made before initialization, go to
 * chain.proceed unchanged. Every path casts the chain to RealInterceptorChain.
 */
package net.fenbevio;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

import miui.common.log.LogRecorder;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import org.chromium.net.UploadDataProviders;
import org.chromium.net.UrlRequest;

public class CronetInterceptor implements Interceptor {
    public CronetInterceptor(String supportedCition) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.i(50350);
        if (CronetManager.getInstance().initialized) {
            String url = ((RealInterceptorChain) chain).request().url().toString();
            AppMethodBeat.i(50356);
            boolean isHttps = !TextUtils.isEmpty(url) && url.toLowerCase().startsWith("https://");
            AppMethodBeat.o(50356);
            if (isHttps) {
                // The listener may be null, in which case the callback skips every EventListener
                // notification.
                EventListener eventListener = chain instanceof RealInterceptorChain ? eventListenerOf((RealInterceptorChain) chain) : null;
                RealInterceptorChain realChain = (RealInterceptorChain) chain;
                Request request = realChain.request();
                Call originCall = realChain.call();
                AppMethodBeat.i(50353);
                AppMethodBeat.i(50361);
                // Each request gets a new callback. responseCallback stays null because this path
                // waits synchronously for the result.
                CronetRequestCallback callback = new CronetRequestCallback(request, originCall);
                callback.listener = eventListener;
                callback.responseCallback = null;
                AppMethodBeat.o(50361);
                CronetManager manager = CronetManager.getInstance();
                AppMethodBeat.i(50376);
                UrlRequest urlRequest = null;
                // The engine field is read directly from the shared manager, which is the same
                // instance whose initialized flag was checked above.
                if (manager.engine == null) {
                    LogRecorder.d(6, "CronetManager", "mCronetEngine null---");
                    AppMethodBeat.o(50376);
                } else {
                    UrlRequest.Builder builder = manager.engine.newUrlRequestBuilder(request.url().toString(), callback, manager.executor);
                    builder.setHttpMethod(request.method());
                    Headers headers = request.headers();
                    if (headers != null) {
                        for (int index = 0; index < headers.size(); index++) {
                            // Accept-Encoding is left off the Cronet request. The callback also
                            // drops content-encoding from the response headers, so the returned
                            // response carries no encoding header.
                            if (!"Accept-Encoding".equalsIgnoreCase(headers.name(index))) {
                                builder.addHeader(headers.name(index), headers.value(index));
                            }
                        }
                    }
                    if (request.body() != null) {
                        MediaType mediaType = request.body().contentType();
                        if (mediaType != null) {
                            builder.addHeader("Content-Type", mediaType.toString());
                        }
                        // The whole request body is written into memory and handed to Cronet as
                        // one byte array, uploaded on the manager's executor.
                        okio.Buffer requestBodyBuffer = new okio.Buffer();
                        request.body().writeTo(requestBodyBuffer);
                        builder.setUploadDataProvider(UploadDataProviders.create(requestBodyBuffer.readByteArray()), manager.executor);
                    }
                    urlRequest = builder.build();
                    AppMethodBeat.o(50376);
                }
                urlRequest.start();
                AppMethodBeat.i(50341);
                // block() waits with no timeout until onSucceeded, onFailed or onCanceled opens
                // the condition. After a cancel, failure is null and the placeholder response with
                // code 0 from the callback constructor is returned.
                callback.done.block();
                if (callback.failure != null) {
                    IOException failure = callback.failure;
                    AppMethodBeat.o(50341);
                    // The exception thrown is the IOException that onFailed built, which wraps the
                    // CronetException as its cause.
                    throw failure;
                }
                Response response = callback.response;
                AppMethodBeat.o(50341);
                AppMethodBeat.o(50353);
                AppMethodBeat.o(50350);
                return response;
            }
        }
        Request originalRequest = ((RealInterceptorChain) chain).request();
        // The fallback path hands the unchanged request to the next interceptor.
        Response originResponse = ((RealInterceptorChain) chain).proceed(originalRequest);
        AppMethodBeat.o(50350);
        return originResponse;
    }

    /**
     * The call's EventListener. OkHttp 3.14 keeps it in the chain's Transmitter without an
     * accessor; null when it cannot be read, so the callback then reports no events.
     */
    private static EventListener eventListenerOf(RealInterceptorChain chain) {
        try {
            java.lang.reflect.Field field = okhttp3.internal.connection.Transmitter.class.getDeclaredField("eventListener");
            field.setAccessible(true);
            return (EventListener) field.get(chain.transmitter());
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
