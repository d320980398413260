/*
 * Adapts Cronet's asynchronous UrlRequest callbacks into one OkHttp Response that a waiting thread
 * collects. The constructor sets a placeholder response: HTTP/1.0, code 0, empty message.
 * onResponseStarted replaces its status, protocol and headers. onReadCompleted appends each body
 * chunk to an in-memory stream, and onSucceeded attaches that body and the final URL. Each end
 * callback (success, failure or cancel) opens done, which releases the thread blocked in
 * CronetInterceptor; failure is set only by onFailed. EventListener and okhttp3.Callback
 * notifications are sent only when those fields are non-null.
 */
package net.fenbevio;

import android.os.ConditionVariable;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public class CronetRequestCallback extends UrlRequest.Callback {
    public Call call;
    /**
     * The complete response body accumulates here in memory, with no size cap. bodyChannel is the
     * write path into it.
     */
    public ByteArrayOutputStream body = new ByteArrayOutputStream();
    public WritableByteChannel bodyChannel = Channels.newChannel(this.body);
    public EventListener listener;
    public okhttp3.Callback responseCallback;
    /**
     * A ConditionVariable starts closed. Opening it releases a waiter, and waits after that return
     * at once.
     */
    public ConditionVariable done = new ConditionVariable();
    public Request request;
    public Response response;
    public IOException failure;

    public CronetRequestCallback(Request request, Call call) {
        AppMethodBeat.i(50336);
        this.request = request;
        this.call = call;
        Response.Builder builder = new Response.Builder();
        // Marks the send time when the callback is created, just before the interceptor starts the
        // request.
        builder.sentRequestAtMillis(System.currentTimeMillis());
        builder.request(request);
        // These placeholder values are what a caller gets if the request is canceled before
        // headers arrive.
        builder.protocol(Protocol.HTTP_1_0);
        builder.code(0);
        builder.message("");
        this.response = builder.build();
        AppMethodBeat.o(50336);
    }

    @Override
    public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
        AppMethodBeat.i(50345);
        // Every redirect is followed. The URL after redirects is recorded in onSucceeded from
        // info.getUrl().
        request.followRedirect();
        AppMethodBeat.o(50345);
    }

    @Override
    public void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
        AppMethodBeat.i(50348);
        Response previous = this.response;
        AppMethodBeat.i(50339);
        Protocol protocol = toProtocol(info.getNegotiatedProtocol());
        String[] namesAndValues = toNamesAndValues(info.getAllHeadersAsList());
        // Builds from the previous response, so the request and the sentRequestAtMillis from the
        // constructor are carried over.
        Response.Builder builder = previous.newBuilder();
        builder.receivedResponseAtMillis(System.currentTimeMillis());
        builder.protocol(protocol);
        builder.code(info.getHttpStatusCode());
        builder.message(info.getHttpStatusText());
        builder.headers(Headers.of(namesAndValues));
        Response updated = builder.build();
        AppMethodBeat.o(50339);
        this.response = updated;
        EventListener eventListener = this.listener;
        if (eventListener != null) {
            eventListener.responseHeadersEnd(this.call, updated);
            this.listener.responseBodyStart(this.call);
        }
        // Cronet reads need a direct ByteBuffer. This single 32768-byte buffer is reused for every
        // following read.
        request.read(ByteBuffer.allocateDirect(32768));
        AppMethodBeat.o(50348);
    }

    @Override
    public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer buffer) throws Exception {
        AppMethodBeat.i(50351);
        ((Buffer) buffer).flip();
        try {
            this.bodyChannel.write(buffer);
            ((Buffer) buffer).clear();
            request.read(buffer);
            AppMethodBeat.o(50351);
        } catch (IOException e) {
            LogRecorder.e(6, "CronetRequestCallback", "onReadCompleted IOException: ", e);
            AppMethodBeat.o(50351);
            throw e;
        }
    }

    @Override
    public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
        AppMethodBeat.i(50358);
        EventListener eventListener = this.listener;
        if (eventListener != null) {
            eventListener.responseBodyEnd(this.call, info.getReceivedByteCount());
        }
        // A missing content-type header, or one MediaType.parse rejects and returns null for,
        // falls back to text/plain with UTF-8. For example, "garbage" parses to null and gets the
        // default.
        String contentType = this.response.headers().get("content-type");
        if (contentType == null) {
            contentType = null;
        }
        MediaType mediaType = MediaType.parse(contentType == null ? "text/plain; charset=\"utf-8\"" : contentType);
        if (mediaType == null) {
            mediaType = MediaType.parse("text/plain; charset=\"utf-8\"");
        }
        ResponseBody okHttpResponseBody = ResponseBody.create(mediaType, this.body.toByteArray());
        Request.Builder requestBuilder = this.request.newBuilder();
        // The request's URL is replaced by the final URL after redirects, so response.request()
        // shows where the body came from.
        requestBuilder.url(info.getUrl());
        Request finalRequest = requestBuilder.build();
        Response.Builder builder = this.response.newBuilder();
        builder.body(okHttpResponseBody);
        builder.request(finalRequest);
        this.response = builder.build();
        // done opens before the listener and callback notifications, so the waiting thread may
        // resume while these still run.
        this.done.open();
        EventListener finishedListener = this.listener;
        if (finishedListener != null) {
            finishedListener.callEnd(this.call);
        }
        if (this.responseCallback != null) {
            try {
                this.responseCallback.onResponse(this.call, this.response);
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
        AppMethodBeat.o(50358);
    }

    @Override
    public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException cronetException) {
        AppMethodBeat.i(50362);
        StringBuilder append = new StringBuilder().append("CronetRequestCallback --- onFailed, error =").append(cronetException).append(", protocol=");
        AppMethodBeat.i(50369);
        // info can be null when the failure happens before any response, so the log then shows an
        // empty protocol.
        String negotiatedProtocol = info != null ? info.getNegotiatedProtocol() : "";
        AppMethodBeat.o(50369);
        LogRecorder.d(6, "CronetRequestCallback", append.append(negotiatedProtocol).toString());
        // Wrapping keeps the CronetException as the cause while giving the interceptor an
        // IOException it can throw.
        this.failure = new IOException("Cronet Exception occurred", cronetException);
        this.done.open();
        EventListener eventListener = this.listener;
        if (eventListener != null) {
            eventListener.callFailed(this.call, this.failure);
        }
        okhttp3.Callback callbackWrapper = this.responseCallback;
        if (callbackWrapper != null) {
            callbackWrapper.onFailure(this.call, this.failure);
        }
        AppMethodBeat.o(50362);
    }

    @Override
    public void onCanceled(UrlRequest request, UrlResponseInfo info) {
        AppMethodBeat.i(50366);
        StringBuilder append = new StringBuilder().append("CronetRequestCallback --- onCanceled, info=");
        AppMethodBeat.i(50369);
        String negotiatedProtocol = info != null ? info.getNegotiatedProtocol() : "";
        AppMethodBeat.o(50369);
        LogRecorder.d(5, "CronetRequestCallback", append.append(negotiatedProtocol).toString());
        // Cancel sets no failure and no new response, so the waiter returns the current response,
        // the placeholder if headers never arrived.
        this.done.open();
        EventListener eventListener = this.listener;
        if (eventListener != null) {
            eventListener.callEnd(this.call);
        }
        AppMethodBeat.o(50366);
    }

    private static Protocol toProtocol(String negotiatedProtocol) {
        Protocol protocol;
        AppMethodBeat.i(50347);
        String lowerCase = negotiatedProtocol.toLowerCase();
        // Order matters. "quic" and "h3" are checked first, so "h3-29" becomes QUIC. "spdy" comes
        // before the plain "h2" test. "http/1.1" gives HTTP_1_1, and any other string, such as "",
        // gives HTTP_1_0.
        if (lowerCase.contains("quic") || lowerCase.contains("h3")) {
            protocol = Protocol.QUIC;
            AppMethodBeat.o(50347);
        } else if (lowerCase.contains("spdy")) {
            protocol = Protocol.SPDY_3;
            AppMethodBeat.o(50347);
        } else if (lowerCase.contains("h2")) {
            protocol = Protocol.HTTP_2;
            AppMethodBeat.o(50347);
        } else if (lowerCase.contains("1.1")) {
            protocol = Protocol.HTTP_1_1;
            AppMethodBeat.o(50347);
        } else {
            protocol = Protocol.HTTP_1_0;
            AppMethodBeat.o(50347);
        }
        return protocol;
    }

    // Flattens valid response headers into name/value pairs, skipping content-encoding.
    private static String[] toNamesAndValues(List<Map.Entry<String, String>> headerList) {
        AppMethodBeat.i(50354);
        List<String> headers = new ArrayList<>(20);
        for (Map.Entry<String, String> entry : headerList) {
            try {
                if (!"content-encoding".equalsIgnoreCase(entry.getKey())) {
                    String name = entry.getKey();
                    String value = entry.getValue();
                    // Headers.of serves only as a check here. It throws for names or values it
                    // rejects, which sends that entry to the catch to be logged and skipped.
                    Headers.of(name, value);
                    headers.add(name);
                    // Values are trimmed before storing, so "x " is stored as "x".
                    headers.add(value.trim());
                }
            } catch (Exception e) {
                LogRecorder.d(5, "CronetRequestCallback", TraceHelper.newStringBuilderFrom("Invalid HTTP header/value: ").append(entry.getKey()).append(entry.getValue()).toString());
            }
        }
        // The array alternates names and values. For example, [("Server","x
        // "),("Content-Encoding","br")] gives ["Server","x"].
        String[] namesAndValues = headers.toArray(new String[headers.size()]);
        AppMethodBeat.o(50354);
        return namesAndValues;
    }
}
