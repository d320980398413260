/*
 * Holds one OkHttpClient and runs GET or POST requests asynchronously, handing the body text or
 * the error to a RealCallback on the main thread. get and both post overloads build a Request: GET
 * adds an optional query string, POST adds a form-encoded body, and both take headers from a map.
 * deliveryResult then queues the call through Firebase Performance's OkHttp wrapper. Its network
 * callbacks pass results to sendResponseThread or sendFailureThread, which post them to the
 * main-looper Handler.
 */
package com.zeus.gmc.sdk.mobileads.columbus.analytics.net;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkhttpUtil {
    /**
     * Static, but assigned in the constructor, so it exists once getInstance has run.
     */
    private static OkHttpClient okHttpClient;
    private Handler mHandler;

    /**
     * INSTANCE is created when this class is first initialized, which happens on the first
     * getInstance call; class initialization runs it once even with concurrent callers.
     */
    public static class SingletonHolder {
        private static  OkhttpUtil INSTANCE = new OkhttpUtil();

        private SingletonHolder() {
        }
    }

    private OkhttpUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A connection may take up to 20 s, while reads and writes each time out after 5 s.
        builder.connectTimeout(20 * 1000, TimeUnit.MILLISECONDS);

        builder.readTimeout(5 * 1000, TimeUnit.MILLISECONDS);

        builder.writeTimeout(5 * 1000, TimeUnit.MILLISECONDS);

        okHttpClient = builder.build();
        // Handler on the main looper, so callbacks reach the caller on the UI thread whatever
        // thread OkHttp used.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static OkhttpUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * get
     */
    public void get(String url, Map<String, String> map, Map<String, String> params, RealCallback callback) {
        // The second argument becomes the query string and the third becomes request headers.
        url = setGetParams(url, map);

        getRequest(url, params, callback);
    }

    /**
     * Appends key=value pairs in the map's iteration order, then cuts the final character.
     * {a=1,b=2} on "u" gives "u?a=1&b=2", and an empty map gives "u?", which is trimmed back to
     * "u". Keys and values are not URL-encoded.
     */
    private String setGetParams(String url, Map<String, String> params) {
        if (params != null) {

            StringBuilder sb = new StringBuilder(url + "?");

            for (String key : params.keySet()) {
                sb.append(key).append("=").append(params.get(key)).append("&");
            }

            url = sb.toString();
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * post
     */
    public void post(String url, String param, RealCallback callback) {
        postRequest(url, param, null, callback);
    }

    /**
     * post
     */
    public void post(String url, String param, Map<String, String> headerMap, RealCallback callback) {
        postRequest(url, param, headerMap, callback);
    }

    /**
     * get
     */
    private void getRequest(String url, Map<String, String> map, RealCallback callback) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .get();
        // Entries with a null key or a null value are skipped.
        if (map != null && !map.isEmpty()) {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = map.get(key);
                if (key != null && value != null) {
                    builder.addHeader(key, value);
                }
            }
        }
        Request request = builder.build();
        Call call = okHttpClient.newCall(request);
        deliveryResult(callback, call);
    }

    /**
     * post
     */
    private void postRequest(String url, String param, Map<String, String> paramsMap, RealCallback callback) {
        RequestBody body = getRequestBody(param);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .method("POST", body);
        // paramsMap holds headers, not body fields; entries with a null key or value are skipped.
        if (paramsMap != null && !paramsMap.isEmpty()) {
            Iterator<String> iterator = paramsMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = paramsMap.get(key);
                if (key != null && value != null) {
                    builder.addHeader(key, value);
                }
            }
        }

        Request request = builder.build();
        Call call = okHttpClient.newCall(request);
        deliveryResult(callback, call);
    }

    /**
     * onFailure receives -1 as responseCode for every failure this class reports.
     */
    public abstract static class RealCallback {
        public abstract void onFailure(int responseCode, Exception exceprion);

        public abstract void onResponse(String response);
    }

    /**
     * result call back
     */
    private void deliveryResult(final RealCallback realCallback, Call call) {

        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailureThread(e, realCallback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The status code is not checked, so any response whose body can be read,
                    // including 4xx and 5xx, reaches onResponse; a failed body read goes to
                    // onFailure instead.
                    sendResponseThread(response.body().string(), realCallback);
                } catch (IOException e) {
                    sendFailureThread(e, realCallback);
                }
            }
        });

    }

    /**
     * return failure
     */
    private void sendFailureThread(final IOException e, final RealCallback realCallback) {
        // With a null callback the result is dropped.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (realCallback != null) {
                    realCallback.onFailure(-1, e);
                }
            }
        });

    }

    /**
     * return success
     */
    private void sendResponseThread(final String body, final RealCallback
            realCallback) {

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (realCallback != null) {
                    realCallback.onResponse(body);
                }
            }
        });
    }


    /**
     * Sends the string as given, with a form-urlencoded UTF-8 media type; no encoding is applied
     * here.
     */
    private RequestBody getRequestBody(String param) {
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), param);
    }

}
