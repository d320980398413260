/*
 * Sends an HttpRequest through the shared OkHttp client and wraps a 200 reply as an HttpResponse.
 * performRequest delegates to interceptOk, which builds the full URL, appends the region parameter
 * "r" and copies the headers. It then either encodes a POST form body through postForOk or issues
 * a GET. On success the body stream is returned, wrapped in a GZIPInputStream when
 * Content-Encoding names gzip; any other reply or any exception yields null.
 */
package com.zeus.gmc.sdk.mobileads.columbus.remote.module;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.network.OkHttpClientHolder;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.util.AndroidUtils;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.util.MLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class URLClient extends HttpClient {
    private static final String TAG = "URLClient";

    /**
     * Adds each pair to a URL-encoded form body, skipping null pairs and pairs with an empty name
     * or value; with no usable pairs the POST is still sent with an empty form.
     */
    private void postForOk(Request.Builder requestBuilder, HttpRequest request) throws Exception {
        AppMethodBeat.i(14008);
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        List<KeyValuePair> postQueryList = request.getPostQuery();
        if (postQueryList != null && postQueryList.size() > 0) {
            for (int i = 0; i < postQueryList.size(); i++) {
                KeyValuePair keyValuePair = postQueryList.get(i);
                if (keyValuePair != null && !TextUtils.isEmpty(keyValuePair.getName()) && !TextUtils
                    .isEmpty(keyValuePair.getValue())) {
                    String name = keyValuePair.getName();
                    String value = keyValuePair.getValue();
                    formBodyBuilder.add(name, value);
                }
            }
        }
        requestBuilder.method("POST", formBodyBuilder.build());
        AppMethodBeat.o(14008);
    }

    /**
     * Returns null on any failure, so callers must check the result; on success the caller owns
     * the open body stream and should close it.
     */
    public HttpResponse interceptOk(HttpRequest request) {
        AppMethodBeat.i(14023);
        String url = request.buildFullUrl();
        HttpResponse response = null;
        try {
            OkHttpClient okHttpClient = OkHttpClientHolder.getOkHttpClient();
            // HttpUrl.parse returns null for a malformed URL; the resulting NullPointerException
            // is caught below, so the method returns null.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            // The region comes from the Context given to OkHttpClientHolder.initialize; "r" is
            // also the query key the signing interceptor is configured with.
            urlBuilder.addQueryParameter("r",
                AndroidUtils.getRegion(OkHttpClientHolder.getApplicationContext()));
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder = requestBuilder.url(urlBuilder.build());
            List<KeyValuePair> headers = request.getHeaders();
            if (headers != null) {
                for (KeyValuePair pair : headers) {
                    String key = pair.getName();
                    String value = pair.getValue();
                    requestBuilder = requestBuilder.addHeader(key, value);
                }
            }
            if (request.getMethod() == HttpRequest.Method.POST) {
                postForOk(requestBuilder, request);
            } else {
                requestBuilder = requestBuilder.get();
            }
            okhttp3.Response okHttpResp = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(requestBuilder.build()));
            // Any code other than 200 closes the response to release its connection and leaves the
            // result null.
            if (okHttpResp != null && okHttpResp.code() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = okHttpResp.body().byteStream();
                String encoding = okHttpResp.header("Content-Encoding");
                if (!TextUtils.isEmpty(encoding)) {
                    encoding = encoding.toLowerCase(Locale.getDefault());
                    if (!TextUtils.isEmpty(encoding)) {
                        // Matches gzip anywhere in the lower-cased header, so "x-gzip" also
                        // selects decompression.
                        int i = encoding.indexOf("gzip");
                        if (i >= 0) {
                            try {
                                inputStream = new GZIPInputStream(okHttpResp.body().byteStream());
                            } catch (Exception ex) {
                                // Closes the response before rethrowing so its connection is
                                // released; the outer catch then logs the error and null is
                                // returned.
                                okHttpResp.close();
                                throw ex;
                            }
                        }
                    }
                }
                // contentLength is -1 when the server sent no length; for a gzip body it is the
                // compressed size, not the byte count the stream yields.
                response = new HttpResponse(okHttpResp.code(), okHttpResp.body().contentLength(), inputStream);
            } else if (okHttpResp != null) {
                okHttpResp.close();
            }
        } catch (Exception e) {
            MLog.e(TAG, "performRequest", e);
        }
        AppMethodBeat.o(14023);
        return response;
    }

    @Override
    public HttpResponse performRequest(HttpRequest request) {
        AppMethodBeat.i(14011);
        HttpResponse response = interceptOk(request);
        AppMethodBeat.o(14011);
        return response;
    }
}
