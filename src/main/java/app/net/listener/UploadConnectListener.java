/*
 * An OkHttp event listener, one per call, for file uploads. It gives the MetricsEventListener base
 * a start event and a measurement event. FACTORY numbers calls from 1 with its own AtomicLong and
 * hands each new listener the call's original request URL. Both events carry only requestId,
 * unchanged, so uploads report no protocol, TLS version or attempt count.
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

/**
 * 上传文件事件监听
 */
public final class UploadConnectListener extends MetricsEventListener {

    public static final Companion Companion;

    public static final EventListener.Factory FACTORY;

    static {
        AppMethodBeat.i(50058);
        Companion = new Companion(null);
        FACTORY = new EventListener.Factory() {

            public final AtomicLong callIdCounter;

            {
                AppMethodBeat.i(50048);
                callIdCounter = new AtomicLong(1);
                AppMethodBeat.o(50048);
            }

            @Override
            public EventListener create(Call call) {
                AppMethodBeat.i(50043);
                Intrinsics.checkNotNullParameter(call, "call");
                // Ids are distinct across threads. This counter is separate from the image and
                // business-request factories' counters, so the same id can appear under different
                // listener types.
                final long callId = callIdCounter.getAndIncrement();
                // The URL of the call's original request.
                final Call call2 = call;
                final HttpUrl httpUrl = call2.request().url();
                final UploadConnectListener listener = new UploadConnectListener(callId, httpUrl);
                AppMethodBeat.o(50043);
                return listener;
            }
        };
        AppMethodBeat.o(50058);
    }

    public UploadConnectListener(long callId, HttpUrl httpUrl) {
        super(callId, httpUrl);
    }

    @Override
    public MonitorEvent newConnectEvent() {
        AppMethodBeat.i(50045);
        MonitorEvent event = new MonitorEvent();
        event.remove("upload_connect_start");
        event.put("url", requestId);
        AppMethodBeat.o(50045);
        return event;
    }

    @Override
    public MonitorEvent newRequestEvent() {
        AppMethodBeat.i(50050);
        MonitorEvent event = new MonitorEvent();
        event.remove("upload_connect_measure");
        // The same url value as the start event; only the name passed to remove differs.
        event.put("url", requestId);
        AppMethodBeat.o(50050);
        return event;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
