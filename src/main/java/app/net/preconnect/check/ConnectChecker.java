/*
 * Warms up a connection by sending a HEAD request to the request's url on its OkHttp client, which
 * may get an event listener from the request's callFactory. Start, failure and success go to the
 * holder's listener.
 */
package app.net.preconnect.check;

import java.io.IOException;

import app.preconnect.PreConnectHolder;
import app.preconnect.config.ConnectRequest;
import app.preconnect.event.ConnectEventListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Opens a connection to the request's url ahead of the first real call, so that DNS, TCP and TLS
 * are done by the time the app needs them. The outcome goes to PreConnectHolder.listener.
 */
public final class ConnectChecker {
    private final ConnectRequest request;

    public ConnectChecker(ConnectRequest request) {
        this.request = request;
    }

    public void start() {
        // The listener is read once, so the start call and the outcome call go to the same
        // listener even if the holder's listener changes in between.
        final ConnectEventListener listener = PreConnectHolder.listener;
        final String url = request.url;
        OkHttpClient client = request.client;
        if (request.callFactory != null) {
            EventListener events = request.callFactory.newCall(url, request.source);
            if (events != null) {
                // A client built with newBuilder shares the original's connection pool in OkHttp,
                // so the warmed connection can still serve the request's client.
                client = client.newBuilder().eventListener(events).build();
            }
        }
        if (listener != null) {
            listener.onStart(url, request.source);
        }
        Request head = new Request.Builder().url(url).head().build();
        client.newCall(head).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    // String.valueOf turns a null exception message into the text "null".
                    listener.onFailure(url, String.valueOf(e.getMessage()), request.source);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only the connection matters, so the response is closed at once and its
                // connection goes back to the pool.
                response.close();
                if (listener != null) {
                    listener.onSuccess(url, request.source);
                }
            }
        });
    }
}
