/*
 * Per-call OkHttp event listener for video requests. It logs each connection stage, times the DNS
 * and connect phases through its MetricsEventListener base, and sends a monitoring event from
 * reportCall. Callbacks arrive on OkHttp's threads, while RequestCache writes and event building
 * are posted to MainThread, so the CDN IP noted at connectionAcquired can be read back when the
 * request event is built. getTag, newConnectEvent and newRequestEvent are the points a subclass
 * overrides to rename log lines and events.
 */
package app.video.net;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.config2.AppContext;
import app.executor.MainThread;
import app.net.listener.MetricsEventListener;
import app.report2.ReporterFacade.MonitorEvent;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import app.util2.CommonUtils;

import ad.media.PlayerManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.internal.connection.RealConnection;

public class PlaybackEventListener extends MetricsEventListener {

    /**
     * Shared by every client that sets it; each create call makes a fresh listener, so per-call
     * state such as timings is not shared between calls.
     */
    public static final EventListener.Factory FACTORY;

    static {
        AppMethodBeat.i(59344);
        FACTORY = new EventListener.Factory() {
            public final AtomicLong counter;

            {
                AppMethodBeat.i(59307);
                // Starts at 1, so the first call gets id 1, the second gets 2, and so on;
                // getAndIncrement keeps ids distinct when calls are created concurrently.
                counter = new AtomicLong(1L);
                AppMethodBeat.o(59307);
            }

            @Override
            public EventListener create(Call call) {
                AppMethodBeat.i(59301);
                Intrinsics.checkNotNullParameter(call, "call");
                long andIncrement = counter.getAndIncrement();
                // Each listener is tied to the url of its call's request.
                PlaybackEventListener eventListener = new PlaybackEventListener(andIncrement, call.request().url());
                AppMethodBeat.o(59301);
                return eventListener;
            }
        };
        AppMethodBeat.o(59344);
    }

    /**
     * Subclasses change the log tag by overriding getTag, not by changing this field, which is why
     * every log line calls getTag().
     */
    public final String tag = "VideoEventListener";

    public PlaybackEventListener(long callId, HttpUrl url) {
        super(callId, url);
    }

    @Override
    public void reportException(final long duration, final String errorMessage, final String errorMessageCause) {
        AppMethodBeat.i(59328);
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        MainThread.INSTANCE.postTask(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AppMethodBeat.i(59251);
                AppMethodBeat.i(59261);
                // Nothing is reported for exceptions here.
                AppMethodBeat.i(59356);
                AppMethodBeat.o(59356);
                AppMethodBeat.o(59261);
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(59251);
                return unit;
            }
        });
        AppMethodBeat.o(59328);
    }

    @Override
    public void reportCall(final String result, final String errorMessage, final String errorMessageCause, final long duration) {
        AppMethodBeat.i(59321);
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // Timings are copied on the calling thread before posting, so the event carries the values
        // as of this call even if the base listener changes its map later.
        final HashMap hashMap = new HashMap(this.timings);
        MainThread.INSTANCE.postTask(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AppMethodBeat.i(59270);
                AppMethodBeat.i(59275);
                // newRequestEvent is virtual, so a PreCacheEventListener sends its pre_ event
                // here; it reads the bitrate and the RequestCache entries when this task runs, not
                // when reportCall was invoked.
                MonitorEvent newRequestEvent = newRequestEvent();
                newRequestEvent.put("result", result);
                newRequestEvent.put("request_time", duration);
                newRequestEvent.put("exception_msg", errorMessage);
                // The cause key is left out entirely when there is no cause, whereas exception_msg
                // is always put.
                if (errorMessageCause != null) {
                    newRequestEvent.put("exception_msg_cause", errorMessageCause);
                }
                // Phase timings are added after the fixed fields, one event field per timing key.
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    newRequestEvent.put((String) entry.getKey(), entry.getValue());
                }
                newRequestEvent.send();
                AppMethodBeat.o(59275);
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(59270);
                return unit;
            }
        });
        AppMethodBeat.o(59321);
    }

    public String getTag() {
        return this.tag;
    }

    @Override
    public void callEnd(Call call) {
        AppMethodBeat.i(59297);
        Intrinsics.checkNotNullParameter(call, "call");
        // The base runs first so its metrics are updated before the log line is written.
        super.callEnd(call);
        LogRecorder.d(3, getTag(), TraceHelper.newStringBuilderFrom("callEnd url=").append(this.requestId).toString());
        AppMethodBeat.o(59297);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        AppMethodBeat.i(59305);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(ioe, "ioe");
        super.callFailed(call, ioe);
        StringBuilder sb = TraceHelper.newStringBuilderFrom("callFailed url=");
        sb.append(this.requestId);
        sb.append(", exception:");
        sb.append(ioe.getMessage());
        LogRecorder.d(3, getTag(), sb.toString());
        AppMethodBeat.o(59305);
    }

    @Override
    public void callStart(Call call) {
        AppMethodBeat.i(59241);
        Intrinsics.checkNotNullParameter(call, "call");
        super.callStart(call);
        StringBuilder sb = TraceHelper.newStringBuilderFrom("callStart: url=");
        sb.append(this.requestId);
        sb.append(", call=");
        sb.append(call);
        LogRecorder.d(3, getTag(), sb.toString());
        AppMethodBeat.o(59241);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        AppMethodBeat.i(59272);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        StringBuilder sb = TraceHelper.newStringBuilderFrom("connectEnd ");
        sb.append(this.requestId);
        sb.append(" ");
        // Logs the address actually connected to, which can differ from the first DNS result
        // logged in dnsEnd when OkHttp tries several routes.
        sb.append(AppUtilsKt.getHostIp(inetSocketAddress));
        LogRecorder.d(3, getTag(), sb.toString());
        AppMethodBeat.o(59272);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        AppMethodBeat.i(59277);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        Intrinsics.checkNotNullParameter(ioe, "ioe");
        super.connectFailed(call, inetSocketAddress, proxy, null, ioe);
        StringBuilder sb = TraceHelper.newStringBuilderFrom("connectFailed ");
        sb.append(this.requestId);
        sb.append(" ");
        sb.append(AppUtilsKt.getHostIp(inetSocketAddress));
        // Logged through LogRecorder.e with the exception attached, whereas the other callbacks
        // log through LogRecorder.d.
        LogRecorder.e(6, getTag(), sb.toString(), ioe);
        AppMethodBeat.o(59277);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        AppMethodBeat.i(59258);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        // Opens the "conn" phase through startPhase instead of calling super.connectStart, unlike
        // connectEnd, which does call the base.
        startPhase("conn");
        LogRecorder.d(3, getTag(), "connectStart ");
        AppMethodBeat.o(59258);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        AppMethodBeat.i(59286);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(connection, "connection");
        super.connectionAcquired(call, connection);
        StringBuilder sb = TraceHelper.newStringBuilderFrom("connectionAcquired: call=");
        sb.append(call.toString());
        sb.append(", connection=");
        sb.append(connection.toString());
        sb.append("@");
        // The hash code in hex is appended so log lines for the same connection object can be
        // matched, for example between connectionAcquired and connectionReleased.
        sb.append(Integer.toHexString(connection.hashCode()));
        LogRecorder.d(3, getTag(), sb.toString());
        // Only OkHttp's RealConnection exposes the route here; any other Connection skips the IP
        // record, so cdn_ip stays null unless an entry already exists for this requestId.
        if (connection instanceof RealConnection) {
            // The IP is resolved and captured on the OkHttp thread; only the cache write is posted
            // to MainThread.
            final String hostIp = AppUtilsKt.getHostIp(((RealConnection) connection).route().socketAddress());
            MainThread.INSTANCE.postTask(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    AppMethodBeat.i(59254);
                    AppMethodBeat.i(59259);
                    RequestCache cache = RequestCache.getInstance();
                    AppMethodBeat.i(59351);
                    String requestId = PlaybackEventListener.this.requestId;
                    AppMethodBeat.o(59351);
                    // Keyed by this listener's requestId, the same key newRequestEvent uses to
                    // read cdn_ip back; putIp evicts the oldest IP once more than 50 are held.
                    cache.putIp(requestId, hostIp);
                    AppMethodBeat.o(59259);
                    Unit unit = Unit.INSTANCE;
                    AppMethodBeat.o(59254);
                    return unit;
                }
            });
        }
        AppMethodBeat.o(59286);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        AppMethodBeat.i(59293);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(connection, "connection");
        super.connectionReleased(call, connection);
        StringBuilder sb = TraceHelper.newStringBuilderFrom("connectionReleased: call=");
        sb.append(call.toString());
        sb.append(", connection=");
        sb.append(connection.toString());
        sb.append("@");
        sb.append(Integer.toHexString(connection.hashCode()));
        LogRecorder.d(3, getTag(), sb.toString());
        AppMethodBeat.o(59293);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        AppMethodBeat.i(59250);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(domainName, "domainName");
        Intrinsics.checkNotNullParameter(inetAddressList, "inetAddressList");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(domainName, "domainName");
        Intrinsics.checkNotNullParameter(inetAddressList, "inetAddressList");
        // Closes the "dns" phase in the base's timings.
        endPhase("dns");
        StringBuilder sb = new StringBuilder();
        sb.append("dnsEnd ");
        sb.append(this.requestId);
        sb.append(" ");
        AppMethodBeat.i(49535);
        // Only the first resolved address is logged; an empty list logs an empty string, so the
        // line ends in a bare space after the id.
        String hostAddress = !inetAddressList.isEmpty() ? inetAddressList.get(0).getHostAddress() : "";
        AppMethodBeat.o(49535);
        sb.append(hostAddress);
        String sb2 = sb.toString();
        LogRecorder.d(3, getTag(), sb2);
        AppMethodBeat.o(59250);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        AppMethodBeat.i(59245);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(domainName, "domainName");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(domainName, "domainName");
        startPhase(null); // a phase other than "conn": only its start time is kept
        LogRecorder.d(3, getTag(), "dnsStart ");
        AppMethodBeat.o(59245);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        AppMethodBeat.i(59268);
        Intrinsics.checkNotNullParameter(call, "call");
        super.secureConnectEnd(call, handshake);
        StringBuilder sb = TraceHelper.newStringBuilderFrom("secureConnectEnd ");
        sb.append(this.requestId);
        LogRecorder.d(3, getTag(), sb.toString());
        AppMethodBeat.o(59268);
    }

    @Override
    public void secureConnectStart(Call call) {
        AppMethodBeat.i(59264);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(call, "call");
        startPhase(null); // a phase other than "conn": only its start time is kept
        LogRecorder.d(3, getTag(), "secureConnectStart ");
        AppMethodBeat.o(59264);
    }

    @Override
    public MonitorEvent newConnectEvent() {
        AppMethodBeat.i(59309);
        MonitorEvent event = new MonitorEvent();
        // PreCacheEventListener overrides this with a pre_ name, so the two kinds of connect
        // events can be told apart.
        event.setEventName("video_connect_start");
        AppMethodBeat.o(59309);
        return event;
    }

    @Override
    public MonitorEvent newRequestEvent() {
        AppMethodBeat.i(59316);
        MonitorEvent event = new MonitorEvent();
        event.setEventName("video_connect_measure");
        // The bandwidth estimate is read from PlayerManager when the event is built, which for
        // reportCall is when the posted task runs.
        event.put("bitrate", PlayerManager.getBandwidthEstimate());
        // Null when no IP was recorded for this requestId, for example when the connection was not
        // a RealConnection or the entry was evicted.
        event.put("cdn_ip", RequestCache.getInstance().getIp(this.requestId));
        // 0 when no length is stored for this requestId.
        event.put("video_length", RequestCache.getInstance().getVideoLength(this.requestId));
        event.put("is_360p", CommonUtils.endsWithEmpty(this.requestId));
        // Set from AppContext's debug flag; this key is absent from the PreCacheEventListener
        // event.
        event.put("is_front", AppContext.instance.getIsDebug());
        AppMethodBeat.o(59316);
        return event;
    }
}
