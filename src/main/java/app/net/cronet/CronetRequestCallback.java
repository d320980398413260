/*
 * Turns Cronet's request callbacks into an OkHttp Response. The constructor seeds a placeholder
 * response. onResponseStarted fills in the status, protocol and headers, then starts reading the
 * body; each onReadCompleted appends a chunk to bodyBuffer and asks for the next one. onSucceeded
 * attaches the buffered bytes as the body. onSucceeded, onFailed and onCanceled each open
 * responseReady so a thread blocked on it can continue. responseCallback and listener are public
 * fields that callers assign; they are notified only when non-null.
 */
package app.net.cronet;

import android.os.ConditionVariable;

import app.solnolor.SolnoLorRegistry;
import f.z.b.callback.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.Map;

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

public final class CronetRequestCallback extends UrlRequest.Callback {
    /**
     * Opened by every terminal callback. A waiter must check exception before trusting response,
     * because a cancel leaves both unchanged.
     */
    public final ConditionVariable responseReady = new ConditionVariable();

    /**
     * Replaced with a newly built Response at each stage, never modified in place.
     */
    public Response response;
    public final Request originalRequest;
    public final Call call;
    public final ByteArrayOutputStream bodyBuffer = new ByteArrayOutputStream();
    /**
     * Every write on this channel lands in bodyBuffer, so the whole body is held in memory until
     * onSucceeded.
     */
    public final WritableByteChannel bodyChannel = Channels.newChannel(this.bodyBuffer);

    public okhttp3.Callback responseCallback;
    public EventListener listener;

    /**
     * Set only by onFailed; it stays null on success and on cancel.
     */
    public IOException exception;

    public CronetRequestCallback(final Request mRequest, final Call mCall) {
        super();
        this.originalRequest = mRequest;
        this.call = mCall;
        // Placeholder so later stages can call newBuilder; code 0 and an empty message mean no
        // status has arrived yet, and the send time is taken at construction.
        Response.Builder builder = new Response.Builder();
        builder.sentRequestAtMillis(System.currentTimeMillis());
        builder.request(mRequest);
        builder.protocol(Protocol.HTTP_1_0);
        builder.code(0);
        builder.message("");

        Response initialResponse = builder.build();
        this.response = initialResponse;
    }

    public final String getProtocol(final UrlResponseInfo info) {
        // Gives an empty string instead of null so log messages stay readable.
        return info.getNegotiatedProtocol() == null ? "" : info.getNegotiatedProtocol();
    }

    @Override
    public void onCanceled(UrlRequest request, UrlResponseInfo info) {
        Logger2 logger = SolnoLorRegistry.logger;
        if (logger != null) {
            logger.debug("Doh-CronetRequestCallback", "CronetRequestCallback --- onCanceled, info=" + getProtocol(info));
        }
        this.responseReady.open();
        if (this.listener != null) {
            this.listener.a(this.call);
        }
    }

    @Override
    public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
        Logger2 logger = SolnoLorRegistry.logger;
        if (logger != null) {
            logger.debug("Doh-CronetRequestCallback", "CronetRequestCallback --- onFailed, error =" + error + ", protocol=" + getProtocol(info));
        }
        this.exception = new IOException("Cronet Exception occurred", error);
        this.responseReady.open();
        if (this.listener != null) {
            this.listener.b(this.call, this.exception);
        }
        if (this.responseCallback != null) {
            this.responseCallback.onFailure(this.call, this.exception);
        }
    }

    @Override
    public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) throws Exception {
        // Cronet leaves the position after the last byte it wrote. flip sets the limit there and
        // the position to 0, so write copies only the received bytes: for example, 1200 of the
        // 32768.
        byteBuffer.flip();
        try {
            this.bodyChannel.write(byteBuffer);
        } catch (IOException exception) {
            Logger2 logger = SolnoLorRegistry.logger;
            if (logger != null) {
                logger.error("Doh-CronetRequestCallback", "onReadCompleted IOException: ", exception);
            }
            // Rethrown to Cronet; no further read is issued, so the body loop stops here.
            throw exception;
        }
        // 这行代码是 bytebuffer 复用的地方
        byteBuffer.clear();
        // Asks for the next chunk. Reading continues until Cronet calls onSucceeded, onFailed or
        // onCanceled.
        request.read(byteBuffer);
    }

    @Override
    public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
        // Every redirect is followed. onSucceeded later copies the final URL into the response's
        // request.
        request.followRedirect();
    }

    @Override
    public void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
        // Map Cronet's negotiated protocol onto an OkHttp protocol
        String negotiatedProtocol = info.getNegotiatedProtocol().toLowerCase();
        Protocol protocol;
        // The order of checks matters because a string can match several tests: "h3" maps to QUIC
        // before "h2" is tried, "http/1.1" matches "1.1", and anything else, including an empty
        // string, falls back to HTTP_1_0.
        if (negotiatedProtocol.contains("quic") || negotiatedProtocol.contains("h3")) {
            protocol = Protocol.QUIC;
        } else if (negotiatedProtocol.contains("spdy")) {
            protocol = Protocol.SPDY_3;
        } else if (negotiatedProtocol.contains("h2")) {
            protocol = Protocol.HTTP_2;
        } else if (negotiatedProtocol.contains("1.1")) {
            protocol = Protocol.HTTP_1_1;
        } else {
            protocol = Protocol.HTTP_1_0;
        }

        // Copy the Cronet headers, leaving out content-encoding and skipping invalid ones
        Headers.Builder headersBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : info.getAllHeadersAsList()) {
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                // Leaves out content-encoding, so the built response carries no such header.
                if ("content-encoding".equalsIgnoreCase(key)) {
                    continue;
                }
                headersBuilder.add(key, value);
            } catch (Exception e) {
                Logger2 logger = SolnoLorRegistry.logger;
                if (logger != null) {
                    logger.debug("Doh-CronetRequestCallback", "Invalid HTTP header/value: " + key + "  " + value);
                }
            }
        }
        // Every response built by this callback carries this marker header.
        headersBuilder.add("mock_cronet_header", "true");
        Headers headers = headersBuilder.build();

        response = response.newBuilder()
                .receivedResponseAtMillis(System.currentTimeMillis())
                .protocol(protocol)
                .code(info.getHttpStatusCode())
                .message(info.getHttpStatusText())
                .headers(headers)
                .build();
        if (this.listener != null) {
            this.listener.q(this.call, this.response);
            this.listener.p(this.call);
        }
        // Starts reading the body into a 32 KiB direct buffer, which onReadCompleted clears and
        // reuses for every chunk.
        request.read(ByteBuffer.allocateDirect(/* capacity= */32768));
    }

    @Override
    public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
        Logger2 logger = SolnoLorRegistry.logger;
        if (logger != null) {
            logger.info("Doh-CronetRequestCallback", "CronetRequestCallback onSuccess protocol=" + getProtocol(info) + ", url=" + info.getUrl());
        }
        if (this.listener != null) {
            this.listener.o(this.call, info.getReceivedByteCount());
        }

        String contentTypeHeader = this.response.headers().get("content-type");
        // A missing content-type header falls back to UTF-8 text/plain. A header that
        // MediaType.parse cannot read returns null and gets the same fallback below.
        MediaType contentType = MediaType.parse(contentTypeHeader == null ? "text/plain; charset=\"utf-8\"" : contentTypeHeader);

        if (contentType == null) {
            contentType = MediaType.parse("text/plain; charset=\"utf-8\"");
        }

        // Everything written so far becomes the body; an empty body gives a zero-length array.
        ResponseBody body = ResponseBody.create(contentType, this.bodyBuffer.toByteArray());

        Request.Builder requestBuilder = this.originalRequest.newBuilder();
        // Uses the final URL after any redirects, not the URL first requested.
        requestBuilder.url(info.getUrl());
        Request newRequest = requestBuilder.build();

        Response.Builder responseBuilder = this.response.newBuilder();
        responseBuilder.body(body);
        responseBuilder.request(newRequest);

        this.response = responseBuilder.build();
        // Opened before listener and responseCallback run, so the waiting thread may read response
        // at the same time as they do.
        this.responseReady.open();
        if (this.listener != null) {
            this.listener.a(this.call);
        }
        try {
            if (this.responseCallback != null) this.responseCallback.onResponse(this.call, this.response);
        } catch (IOException e) {
            // An IOException from the caller's onResponse is printed and not passed back to
            // Cronet.
            e.printStackTrace();
        }
    }
}
