/*
 * Builds video renderers as DefaultRenderersFactory does, with three changes. It may swap in its
 * own DecoderInfosFilter codec selector. It can force decoder fallback on. It wraps the event
 * listener in a dynamic proxy so that ListenerInvocationHandler sees decoder initialization before
 * the real listener does.
 */
package app.media.codec

import android.content.Context
import android.os.Handler

import com.google.android.exoplayer2.video.VideoRendererEventListener

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import app.ad.config.PlayerStrategy

import java.lang.reflect.Proxy

class ProxyRendererFactory(context: Context) : DefaultRenderersFactory(context) {

    private val mediaCodecSelector: MediaCodecSelector =
        DecoderInfosFilter(this)

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {
        // The fallback passed to super is the OR of this strategy flag and the caller's
        // enableDecoderFallback, so either one can turn it on.
        val decoderFallbackStrategy = PlayerStrategy.decoderFallbackStrategy
        val videoHwStrategy = PlayerStrategy.enableDecoderRetry
        // The DecoderInfosFilter selector is used only when enableDecoderRetry is true; otherwise
        // the player's own selector is kept.
        val selector = if (videoHwStrategy) this.mediaCodecSelector else mediaCodecSelector
        // The proxy implements the interfaces the listener's class declares directly. If
        // VideoRendererEventListener is not among them, the safe cast yields null and the
        // unwrapped listener is used, so mediaTag is not captured.
        val interceptListener = Proxy.newProxyInstance(
            eventListener.javaClass.classLoader,
            eventListener.javaClass.interfaces,
            ListenerInvocationHandler(eventListener)
        ) as? VideoRendererEventListener ?: eventListener
        super.buildVideoRenderers(
            context,
            extensionRendererMode,
            selector,
            decoderFallbackStrategy || enableDecoderFallback,
            eventHandler,
            interceptListener,
            allowedVideoJoiningTimeMs,
            out
        )
    }
}
