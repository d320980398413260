package app.media.renderer;

import android.content.Context;
import android.os.Handler;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.common.util.DecoderRegistry;
import app.player.strategy.PlayerStrategy;

import f.o.b.c.n2.t;
import f.o.b.c.n2.v;
import f.o.b.c.n2.w;
import f.o.b.c.q0;
import f.o.b.c.v1;
import f.o.b.c.x2.y;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

/**
 * Renderer factory that can drop a blocked decoder and wraps the event listener in a proxy.
 */
public final class CustomRenderersFactory extends q0 {
    /**
     * Used instead of the given selector only when decoder retry is enabled.
     */
    public v codecSelector;

    static {
        AppMethodBeat.i(59821);
        AppMethodBeat.o(59821);
    }

    public CustomRenderersFactory(Context context) {
        super(context);
        AppMethodBeat.i(59818);
        Intrinsics.checkNotNullParameter(context, "context");
        this.codecSelector = new v() {
            @Override
            public final List<t> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws w.c {
                AppMethodBeat.i(59809);
                Intrinsics.checkNotNullParameter(mimeType, "mimeType");
                List<t> localProxyCodecSelector = getLocalProxyCodecSelector(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                AppMethodBeat.o(59809);
                return localProxyCodecSelector;
            }

            public List<t> getLocalProxyCodecSelector(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws w.c {
                AppMethodBeat.i(59815);
                Intrinsics.checkNotNullParameter(mimeType, "mimeType");
                List<t> decoderInfos = w.e(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                // Removal works on this copy, not on the list w.e returned.
                ArrayList<t> arrayList = new ArrayList<>(decoderInfos);
                // An empty list is returned without updating the decoder count.
                if (arrayList.isEmpty()) {
                    AppMethodBeat.o(59815);
                    return arrayList;
                }
                if (DecoderRegistry.INSTANCE.isSpecifyName()) {
                    // Remove only the first blocked decoder, and only while another one remains
                    for (t decoderInfo : arrayList) {
                        // Breaking right after the removal keeps the for-each loop from failing
                        // with ConcurrentModificationException. The size check keeps at least one
                        // decoder in the list.
                        if (DecoderRegistry.INSTANCE.isSpecifyName(decoderInfo.a_5) && arrayList.size() >= 2) {
                            LogRecorder.d(3, "CustomRenderersFactory", "remove " + decoderInfo.a_5);
                            arrayList.remove(decoderInfo);
                            break;
                        }
                    }
                }
                // Recorded after any removal, so it counts the decoders actually offered.
                DecoderRegistry.INSTANCE.setDecoderCount(arrayList.size());
                AppMethodBeat.o(59815);
                return arrayList;
            }
        };
        AppMethodBeat.o(59818);
    }

    @Override
    public void a(Context context, int i, v mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, y eventListener, long allowedJoiningTimeMs, ArrayList<v1> out) {
        AppMethodBeat.i(59810);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mediaCodecSelector, "mediaCodecSelector");
        Intrinsics.checkNotNullParameter(eventHandler, "eventHandler");
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        Intrinsics.checkNotNullParameter(out, "out");
        // Fallback is on if either the strategy or the caller enables it.
        boolean isDecoderFallbackEnabled = PlayerStrategy.INSTANCE.getDecoderFallbackEnabled() || enableDecoderFallback;
        if (PlayerStrategy.INSTANCE.getDecoderRetryEnabled()) {
            mediaCodecSelector = this.codecSelector;
        }
        // The proxy implements only the interfaces declared directly on the listener's class. If y
        // is not among them, the instanceof check fails and the original listener is passed on.
        Object newProxyInstance = Proxy.newProxyInstance(eventListener.getClass().getClassLoader(), eventListener.getClass().getInterfaces(), new EventListenerProxy(eventListener));
        if (!(newProxyInstance instanceof y)) {
            newProxyInstance = null;
        }
        y proxiedListener = (y) newProxyInstance;
        if (proxiedListener != null) {
            eventListener = proxiedListener;
        }
        super.a(context, i, mediaCodecSelector, isDecoderFallbackEnabled, eventHandler, eventListener, allowedJoiningTimeMs, out);
        AppMethodBeat.o(59810);
    }
}
