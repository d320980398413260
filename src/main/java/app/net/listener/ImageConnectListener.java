/*
 * An OkHttp event listener, one per call, for image requests. It gives the MetricsEventListener
 * base a start event and a measurement event. FACTORY numbers calls from 1 with its own counter
 * and passes the base each call's original request URL. Unlike the business-request listener, it
 * keeps requestId whole, query included, and records only the HTTP protocol.
 */
package app.net.listener;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.atomic.AtomicLong;

import app.report2.ReporterFacade.MonitorEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * 图片接口事件监听
 */
public final class ImageConnectListener extends MetricsEventListener {

    public static final Companion Companion;

    public static final EventListener.Factory FACTORY;

    /**
     * The name of the response's Protocol enum, for example HTTP_2. It stays empty when no
     * response headers are received.
     */
    public String protocol = "";

    static {
        AppMethodBeat.i(50049);
        Companion = new Companion(null);
        FACTORY = new EventListener.Factory() {

            public final AtomicLong callIdCounter;

            {
                AppMethodBeat.i(50055);
                callIdCounter = new AtomicLong(1);
                AppMethodBeat.o(50055);
            }

            @Override
            public EventListener create(Call call) {
                AppMethodBeat.i(50053);
                Intrinsics.checkNotNullParameter(call, "call");
                // getAndIncrement returns the value from before the increment, so the first call
                // gets 1. The AtomicLong keeps ids distinct across threads.
                final long callId = callIdCounter.getAndIncrement();
                // The URL of the call's original request.
                final Call call2 = call;
                final HttpUrl httpUrl = call2.request().url();
                final ImageConnectListener listener = new ImageConnectListener(callId, httpUrl);
                AppMethodBeat.o(50053);
                return listener;
            }
        };
        AppMethodBeat.o(50049);
    }

    public ImageConnectListener(long callId, HttpUrl httpUrl) {
        super(callId, httpUrl);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        AppMethodBeat.i(50033);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.responseHeadersEnd(call, response);
        protocol = response.protocol().name();
        AppMethodBeat.o(50033);
    }

    @Override
    public MonitorEvent newConnectEvent() {
        AppMethodBeat.i(50036);
        MonitorEvent event = new MonitorEvent();
        event.remove("image_connect_start");
        // requestId is sent unaltered, so query parameters remain in the reported URL.
        event.put("url", requestId);
        AppMethodBeat.o(50036);
        return event;
    }

    @Override
    public MonitorEvent newRequestEvent() {
        AppMethodBeat.i(50041);
        MonitorEvent event = new MonitorEvent();
        event.remove("image_connect_measure");
        event.put("url", requestId);
        // protocol is read when the event is built, so it is empty if the event is built before
        // the response headers arrive.
        event.put("protocol", protocol);
        AppMethodBeat.o(50041);
        return event;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
