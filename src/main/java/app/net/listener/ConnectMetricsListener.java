/*
 * An OkHttp event listener, one per call, that collects connection details for business requests
 * and turns them into monitor events. FACTORY gives each call a fresh listener with a sequential
 * id and the call's original request URL, so no fields are shared between calls. Connection
 * callbacks count attempts, the response headers record the HTTP protocol, and the handshake
 * records the TLS version. The three event builders copy these into start, failure and measurement
 * events. newConnectEvent must run before the other two builders, because it alone sets url.
 */
package app.net.listener;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.atomic.AtomicLong;

import app.config2.AppContext;
import app.report2.ReporterFacade.MonitorEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * 业务接口事件监听
 */
public final class ConnectMetricsListener extends MetricsEventListener {

    public static final Companion Companion;

    public static final EventListener.Factory FACTORY;

    /**
     * requestId with its query removed. It stays null until newConnectEvent runs.
     */
    public String url;
    public String protocol = "";
    public String protocolTls = "";
    /**
     * Counts both finished and failed connection attempts. A call that fails on one route and
     * connects on another reports 2.
     */
    public int connectTimes;

    static {
        AppMethodBeat.i(50081);
        Companion = new Companion(null);
        FACTORY = new EventListener.Factory() {

            public final AtomicLong callIdCounter;

            {
                AppMethodBeat.i(50046);
                // Ids start at 1 and are unique only within this factory; the image and upload
                // factories keep their own counters.
                callIdCounter = new AtomicLong(1);
                AppMethodBeat.o(50046);
            }

            @Override
            public EventListener create(Call call) {
                AppMethodBeat.i(50042);
                Intrinsics.checkNotNullParameter(call, "call");
                final long callId = callIdCounter.getAndIncrement();
                // The URL of the call's original request.
                final Call call2 = call;
                final HttpUrl httpUrl = call2.request().url();
                final ConnectMetricsListener listener = new ConnectMetricsListener(callId, httpUrl);
                AppMethodBeat.o(50042);
                return listener;
            }
        };
        AppMethodBeat.o(50081);
    }

    public ConnectMetricsListener(long callId, HttpUrl httpUrl) {
        super(callId, httpUrl);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        AppMethodBeat.i(50066);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        connectTimes++;
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        AppMethodBeat.o(50066);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        AppMethodBeat.i(50067);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        Intrinsics.checkNotNullParameter(ioe, "ioe");
        connectTimes++;
        super.connectFailed(call, inetSocketAddress, proxy, null, ioe);
        AppMethodBeat.o(50067);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        AppMethodBeat.i(50060);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.responseHeadersEnd(call, response);
        // The name of the Protocol enum, for example HTTP_1_1 or HTTP_2. It stays empty if no
        // response headers arrive.
        protocol = response.protocol().name();
        AppMethodBeat.o(50060);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        AppMethodBeat.i(50064);
        Intrinsics.checkNotNullParameter(call, "call");
        super.secureConnectEnd(call, handshake);
        // Empty when the handshake or its TLS version is null. It also keeps its initial empty
        // value when no TLS connection is made.
        String tlsVersion = handshake != null && handshake.tlsVersion() != null ? handshake.tlsVersion().toString() : "";
        this.protocolTls = tlsVersion;
        AppMethodBeat.o(50064);
    }

    @Override
    public MonitorEvent newExceptionEvent() {
        AppMethodBeat.i(50075);
        MonitorEvent event = new MonitorEvent();
        event.remove("http_connect_fail");
        event.put("url", url);
        event.put("protocol", protocol);
        event.put("is_front", AppContext.instance.getIsDebug());
        event.put("protocol_tls", protocolTls);
        // conn_times is left out when no connection was opened, for example when the call reuses a
        // pooled connection.
        if (connectTimes > 0) {
            event.put("conn_times", connectTimes);
        }
        AppMethodBeat.o(50075);
        return event;
    }

    @Override
    public MonitorEvent newConnectEvent() {
        AppMethodBeat.i(50056);
        // 去掉查询参数
        this.url = StringsKt.substringBefore(requestId, "?", requestId);
        MonitorEvent event = new MonitorEvent();
        event.remove("http_connect_start");
        event.put("url", url);
        AppMethodBeat.o(50056);
        return event;
    }

    /**
     * Carries the same fields as the failure event under a different name, with each value read at
     * the moment the event is built.
     */
    @Override
    public MonitorEvent newRequestEvent() {
        AppMethodBeat.i(50070);
        MonitorEvent event = new MonitorEvent();
        event.remove("http_connect_measure");
        event.put("url", url);
        event.put("protocol", protocol);
        event.put("is_front", AppContext.instance.getIsDebug());
        event.put("protocol_tls", protocolTls);
        if (connectTimes > 0) {
            event.put("conn_times", connectTimes);
        }
        AppMethodBeat.o(50070);
        return event;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
