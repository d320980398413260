/*
 * Passes every listener call through to the wrapped VideoRendererEventListener unchanged, but
 * first copies the decoder name from onVideoDecoderInitialized into VideoPlayer.mediaTag.
 */
package app.media.codec

import com.google.android.exoplayer2.video.VideoRendererEventListener

import app.ad.VideoPlayer

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class ListenerInvocationHandler(private val originalListener: VideoRendererEventListener) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        if (method?.name == "onVideoDecoderInitialized") {
            // A null or empty argument array, or a first argument that isn't a String, sets
            // mediaTag to null instead of leaving an older value.
            val codecName = if (args?.isEmpty() != false) null else args[0]
            VideoPlayer.mediaTag = codecName as? String
        }
        return method?.invoke(originalListener, *(args ?: emptyArray()))
    }
}
