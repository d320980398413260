/*
 * Times each phase of an OkHttp call and reports the results as monitor events, but only while the
 * lazily read enabled flag is true. Start callbacks stamp SystemClock.elapsedRealtime into
 * connectStart for "conn" and into the shared phaseStart for every other phase. End callbacks
 * store the elapsed milliseconds in timings under the phase key and clear the stamp. callStart
 * records the call start and sends a connect event. callEnd and callFailed then send one request
 * event with the result, connection type, response code, every timing and the cause chain. Connect
 * failures go to an optional exception event that a subclass may supply.
 */
package app.net.listener;

import kotlin.LazyKt;

import android.os.SystemClock;


import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.report2.ReporterFacade.MonitorEvent;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Call event listener that records the duration of each call phase and reports it.
 */
public abstract class MetricsEventListener extends EventListener {

    /**
     * Caller-given identifier, sent as call_id with every event.
     */
    public final long callId;
    /**
     * Full URL text, or an empty string when no URL was given.
     */
    public final String requestId;
    /**
     * Maps a phase key to milliseconds, plus respByteCount in bytes and respSpeed in bytes per
     * millisecond. reportCall copies every entry into the request event as is. Repeating a phase
     * overwrites its entry.
     */
    public final HashMap<String, Long> timings;
    /**
     * Stays -1 until response headers arrive. Any value outside 200..299, -1 included, reports as
     * "fail".
     */
    public int responseCode;
    /**
     * connectEnd sets "create". connectionAcquired changes it to "reuse" only when it is not
     * already "create", so a call that opened its own connection keeps "create".
     */
    public String connType; //none,create,reuse
    /**
     * 0 means no phase is open. Because all non-connect phases share this stamp, a second
     * startPhase before endPhase restarts the clock.
     */
    public long phaseStart; // start of the current non-connect phase
    /**
     * Kept apart from phaseStart because the secConn phase runs inside the connect phase and would
     * otherwise overwrite this stamp.
     */
    public long connectStart;
    /**
     * Stays 0 unless callStart ran while enabled. reportRequestEnd sends nothing in that case.
     */
    public long callStart;
    /**
     * Evaluated on the first isEnabled call and cached afterwards.
     */
    public final Lazy<Boolean> enabled;

    public MetricsEventListener(long id, HttpUrl request) {
        this.callId = id;
        String url;
        // A null URL, or a null string from it, falls back to an empty id.
        if (request == null || (url = request.toString()) == null) {
            url = "";
        }
        this.requestId = url;
        this.timings = new HashMap<>();
        this.responseCode = -1;
        this.connType = "none";
        this.enabled = LazyKt.lazy(EnabledSupplier.INSTANCE);
    }

    /**
     * Stores the time since the matching stamp, then clears the stamp. An end with no start, or a
     * second end, is ignored because the stamp is 0. Example: dnsStart at 1000 ms and dnsEnd at
     * 1045 ms give timings["dns"] = 45.
     */
    public final void endPhase(String phase) {
        if (!isEnabled()) {
            return;
        }
        if (Intrinsics.areEqual("conn", phase)) {
            if (connectStart != 0L) {
                timings.put(phase, SystemClock.elapsedRealtime() - connectStart);
                connectStart = 0L;
            }
        } else if (phaseStart != 0L) {
            timings.put(phase, SystemClock.elapsedRealtime() - phaseStart);
            phaseStart = 0L;
        }

    }

    /**
     * Only "conn" selects connectStart. The name is not stored here, so the key passed to endPhase
     * decides the map key.
     */
    public final void startPhase(String phase) {
        if (!isEnabled()) {
            return;
        }
        if (Intrinsics.areEqual("conn", phase)) {
            connectStart = SystemClock.elapsedRealtime();
        } else {
            phaseStart = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void callEnd(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        reportRequestEnd(null);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(ioe, "ioe");
        reportRequestEnd(ioe);
    }

    @Override
    public void callStart(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");

        if (!isEnabled()) {
            return;
        }
        // The call start time is kept before the connect event is sent, so reportRequestEnd can
        // measure the whole call.
        this.callStart = SystemClock.elapsedRealtime();
        MonitorEvent event = newConnectEvent();
        event.put("call_id", callId);
        event.send();

    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        Intrinsics.checkNotNullParameter(proxy, "proxy");

        this.connType = "create";
        this.endPhase("conn");
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        Intrinsics.checkNotNullParameter(ioe, "ioe");

        if (!isEnabled()) {
            return;
        }
        long connectTime = -1L;
        if (connectStart != 0L) {
            connectTime = SystemClock.elapsedRealtime() - this.connectStart;
            this.connectStart = 0L;
        }

        // Stays -1 when no connect start was recorded, so nothing is reported.
        if (connectTime >= 0) {
            String message = ioe.getMessage();
            if (message == null) {
                message = "null";
            }
            reportException(connectTime, message, causeChain(ioe));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        Intrinsics.checkNotNullParameter(proxy, "proxy");

        this.startPhase("conn");
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(connection, "connection");

        if (!Intrinsics.areEqual("create", this.connType)) {
            this.connType = "reuse";
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(connection, "connection");

    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(domainName, "domainName");
        Intrinsics.checkNotNullParameter(inetAddressList, "inetAddressList");

        this.endPhase("dns");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(domainName, "domainName");

        this.startPhase("dns");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        Intrinsics.checkNotNullParameter(call, "call");

        this.endPhase("reqBody");
    }

    @Override
    public void requestBodyStart(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");

        this.startPhase("reqBody");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(request, "request");

        this.endPhase("reqHead");
    }

    @Override
    public void requestHeadersStart(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");

        this.startPhase("reqHead");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        Intrinsics.checkNotNullParameter(call, "call");

        if (!isEnabled()) {
            return;
        }
        if (phaseStart != 0L) {
            long cost = SystemClock.elapsedRealtime() - phaseStart;
            timings.put("respBody", cost);
            timings.put("respByteCount", byteCount);
            long respSpeed = 0;
            if (cost != 0) {
                respSpeed = byteCount / cost;
            }
            timings.put("respSpeed", respSpeed);
            phaseStart = 0L;
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");

        this.startPhase("respBody");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // The code is stored even when disabled, before endPhase checks the flag.
        responseCode = response.code();
        this.endPhase("respHead");
    }

    @Override
    public void responseHeadersStart(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");

        this.startPhase("respHead");
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        Intrinsics.checkNotNullParameter(call, "call");

        this.endPhase("secConn");
    }

    @Override
    public void secureConnectStart(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");

        this.startPhase("secConn");
    }


    /**
     * Sends the single request event for the call. Example: callStart 5000 ms and end 5320 ms give
     * request_time 320. With no exception, or one without a message, exception_msg is the text
     * "null".
     */
    public final void reportRequestEnd(IOException ioe) {
        if (!isEnabled()) {
            return;
        }
        long reqCost = -1L;
        long end = SystemClock.elapsedRealtime();
        long start = this.callStart;
        if (start > 0) {
            reqCost = end - start;
        }

        // Skips calls whose start was never recorded.
        if (reqCost < 0) {
            return;
        }
        String message = ioe != null ? ioe.getMessage() : null;
        if (message == null) {
            message = "null";
        }
        String cause = causeChain(ioe);
        String status = 200 <= responseCode && 299 >= responseCode ? "success" : "fail";
        reportCall(status, message, cause, reqCost);

    }

    /**
     * Joins the messages of up to three causes below ioe, not ioe itself, each followed by "*". A
     * null message appears as "null". Example: A caused by B caused by C gives "msgB*msgC*".
     * Returns null when ioe or its cause is null.
     */
    public final String causeChain(Throwable ioe) {
        if (ioe != null && ioe.getCause() != null) {
            StringBuilder cause = new StringBuilder();
            int count = 0;
            Throwable ta = ioe.getCause();
            while (count <= 2 && null != ta) {
                cause.append(ta.getMessage()).append("*");
                ta = ta.getCause();
                ++count;
            }
            return cause.toString();
        }
        return null;
    }

    /**
     * The events returned here and by newConnectEvent are used without a null check, so they must
     * be non-null.
     */
    public abstract MonitorEvent newRequestEvent();

    public abstract MonitorEvent newConnectEvent();

    /**
     * Returning null, the default, turns connect-failure reporting off.
     */
    public MonitorEvent newExceptionEvent() {
        return null;
    }

    /**
     * Fixed fields go in first, then every timing entry. exception_msg_cause is added only when a
     * cause chain exists.
     */
    public void reportCall(String result, String errorMessage, String errorCause, long requestTime) {
        MonitorEvent event = newRequestEvent();
        event.put("result", result);
        event.put("request_time", requestTime);
        event.put("call_id", callId);
        event.put("exception_msg", errorMessage);
        event.put("conn_type", connType);
        for (Map.Entry<String, Long> entry : timings.entrySet()) {
            event.put(entry.getKey(), entry.getValue());
        }
        if (errorCause != null) {
            event.put("exception_msg_cause", errorCause);
        }
        event.put("response_code", responseCode);
        event.send();
    }

    /**
     * Does nothing when newExceptionEvent gives null.
     */
    public void reportException(long requestTime, String errorMessage, String errorCause) {
        MonitorEvent event = newExceptionEvent();
        if (event != null) {
            event.put("exception_msg", errorMessage);
            event.put("call_id", callId);
            event.put("cost_time", requestTime);
            if (errorCause != null) {
                event.put("exception_msg_cause", errorCause);
            }
            event.send();
        }
    }

    public boolean isEnabled() {
        return this.enabled.getValue();
    }

    public static void startPhaseDefault(final MetricsEventListener listener, String phase, int flag, Object mask) {
        // Bit 1 of flag selects an empty phase name; otherwise the given phase is passed.
        listener.startPhase((flag & 1) != 0 ? "" : phase);
    }
}
