/*
 * Extends the library's default renderer factory to change how video renderers are built. When the
 * player strategy enables decoder retry, the caller's codec selector is replaced by one that
 * queries the platform decoder list, copies it, removes one decoder named by DecoderRegistry, and
 * records the remaining count there. Decoder fallback is turned on if either the strategy or the
 * caller asks for it. The video event listener is wrapped in a dynamic proxy backed by
 * EventListenerProxy before the default build runs.
 */
package app.media.renderer;

import android.content.Context;
import android.os.Handler;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.common.util.DecoderRegistry;
import app.player.strategy.PlayerStrategy;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

/**
 * Renderer factory that can drop a blocked decoder and wraps the event listener in a proxy.
 */
public final class CustomRenderersFactory extends DefaultRenderersFactory {
    /**
     * Built once in the constructor and swapped in for the caller's selector only when decoder
     * retry is enabled.
     */
    public MediaCodecSelector codecSelector;

    static {
        AppMethodBeat.i(59821);
        AppMethodBeat.o(59821);
    }

    public CustomRenderersFactory(Context context) {
        super(context);
        AppMethodBeat.i(59818);
        Intrinsics.checkNotNullParameter(context, "context");
        this.codecSelector = new MediaCodecSelector() {
            @Override
            public final List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
                AppMethodBeat.i(59809);
                Intrinsics.checkNotNullParameter(mimeType, "mimeType");
                List<MediaCodecInfo> localProxyCodecSelector = getLocalProxyCodecSelector(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                AppMethodBeat.o(59809);
                return localProxyCodecSelector;
            }

            // Copies the library's list into a new ArrayList so removing an entry does not change
            // the list it returned.
            public List<MediaCodecInfo> getLocalProxyCodecSelector(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
                AppMethodBeat.i(59815);
                Intrinsics.checkNotNullParameter(mimeType, "mimeType");
                List<MediaCodecInfo> decoderInfos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                ArrayList<MediaCodecInfo> arrayList = new ArrayList<>(decoderInfos);
                if (arrayList.isEmpty()) {
                    AppMethodBeat.o(59815);
                    return arrayList;
                }
                // Skips the per-decoder checks when no key entry or single name is set.
                if (DecoderRegistry.INSTANCE.isSpecifyName()) {
                    // Remove only the first blocked decoder, and only while another one remains
                    for (MediaCodecInfo decoderInfo : arrayList) {
                        // For [A, B] with A blocked, A is removed and [B] is returned; a lone
                        // blocked decoder is kept so the list never becomes empty. The break right
                        // after the removal ends the loop before the iterator is used again.
                        if (DecoderRegistry.INSTANCE.isSpecifyName(decoderInfo.name) && arrayList.size() >= 2) {
                            LogRecorder.d(3, "CustomRenderersFactory", "remove " + decoderInfo.name);
                            arrayList.remove(decoderInfo);
                            break;
                        }
                    }
                }
                // Records the count after any removal, so it is 1 less than the platform count
                // when a decoder was dropped.
                DecoderRegistry.INSTANCE.setDecoderCount(arrayList.size());
                AppMethodBeat.o(59815);
                return arrayList;
            }
        };
        AppMethodBeat.o(59818);
    }

    @Override
    public void buildVideoRenderers(Context context, int i, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, VideoRendererEventListener eventListener, long allowedJoiningTimeMs, ArrayList<Renderer> out) {
        AppMethodBeat.i(59810);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mediaCodecSelector, "mediaCodecSelector");
        Intrinsics.checkNotNullParameter(eventHandler, "eventHandler");
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        Intrinsics.checkNotNullParameter(out, "out");
        // Either the strategy or the caller can turn fallback on; neither can turn the other's
        // setting off.
        boolean isDecoderFallbackEnabled = PlayerStrategy.INSTANCE.getDecoderFallbackEnabled() || enableDecoderFallback;
        if (PlayerStrategy.INSTANCE.getDecoderRetryEnabled()) {
            mediaCodecSelector = this.codecSelector;
        }
        // The proxy implements only the interfaces the listener's own class declares directly, not
        // those inherited from superclasses.
        Object newProxyInstance = Proxy.newProxyInstance(eventListener.getClass().getClassLoader(), eventListener.getClass().getInterfaces(), new EventListenerProxy(eventListener));
        // If the proxy does not implement VideoRendererEventListener, the original listener is
        // passed on unwrapped.
        if (!(newProxyInstance instanceof VideoRendererEventListener)) {
            newProxyInstance = null;
        }
        VideoRendererEventListener proxiedListener = (VideoRendererEventListener) newProxyInstance;
        if (proxiedListener != null) {
            eventListener = proxiedListener;
        }
        super.buildVideoRenderers(context, i, mediaCodecSelector, isDecoderFallbackEnabled, eventHandler, eventListener, allowedJoiningTimeMs, out);
        AppMethodBeat.o(59810);
    }
}
