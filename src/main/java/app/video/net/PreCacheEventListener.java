/*
 * Variant of PlaybackEventListener for the client built by ProbeClientFactory. It inherits every
 * callback, the logging and reportCall, and changes only its call-id factory, its log tag and its
 * two event builders. Because the base calls getTag, newConnectEvent and newRequestEvent
 * virtually, its log lines carry the PreCacheEventListener tag and its events carry pre_ names.
 */
package app.video.net;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;

import ad.media.PlayerManager;
import app.report2.ReporterFacade.MonitorEvent;
import app.util2.CommonUtils;

public final class PreCacheEventListener extends PlaybackEventListener {

    /**
     * Kept apart from the inherited tag field, which keeps its base value; getTag returns this
     * field instead.
     */
    public final String tag2 = "PreCacheEventListener";
    public static final EventListener.Factory FACTORY2;

    static {
        AppMethodBeat.i(59248);
        // This counter is separate from PlaybackEventListener.FACTORY's, so probe and playback call
        // ids can repeat between the two.
        FACTORY2 = new EventListener.Factory() {
            public final AtomicLong counter;

            {
                AppMethodBeat.i(59246);
                counter = new AtomicLong(1L);
                AppMethodBeat.o(59246);
            }

            @Override
            public EventListener create(Call call) {
                AppMethodBeat.i(59243);
                Intrinsics.checkNotNullParameter(call, "call");
                long andIncrement = counter.getAndIncrement();
                PreCacheEventListener eventListener = new PreCacheEventListener(andIncrement, call.request().url());
                AppMethodBeat.o(59243);
                return eventListener;
            }
        };
        AppMethodBeat.o(59248);
    }

    public PreCacheEventListener(long callId, HttpUrl url) {
        super(callId, url);
    }

    @Override
    public String getTag() {
        return this.tag2;
    }

    @Override
    public MonitorEvent newConnectEvent() {
        AppMethodBeat.i(59232);
        MonitorEvent event = new MonitorEvent();
        event.setEventName("pre_video_connect_start");
        AppMethodBeat.o(59232);
        return event;
    }

    @Override
    public MonitorEvent newRequestEvent() {
        AppMethodBeat.i(59238);
        // Same fields as the base request event except is_front, which is not set for probe calls.
        MonitorEvent event = new MonitorEvent();
        event.setEventName("pre_video_connect_measure");
        event.put("bitrate", PlayerManager.getBandwidthEstimate());
        event.put("cdn_ip", RequestCache.getInstance().getIp(this.requestId));
        event.put("video_length", RequestCache.getInstance().getVideoLength(this.requestId));
        event.put("is_360p", CommonUtils.endsWithEmpty(this.requestId));
        AppMethodBeat.o(59238);
        return event;
    }
}
