/*
 * Runs under its own lock to give the activity's EGL context and rendered texture, with the
 * config's rotation, to the config's render handler, then stores the config as the activity's
 * recorder.
 */
package app.teltalio.render

import app.teltalio.render.config.RenderConfig
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity

class EglContextUpdater(
    private val renderConfig: RenderConfig?,
    private val activity: TeltaLioActivity
) : Runnable {

    override fun run() {
        synchronized(this) {
            if (renderConfig != null) {
                val renderedTexture = activity.renderedTexture
                // A texture id of 0 or less skips the handoff.
                if (renderedTexture > 0) {
                    renderConfig.renderHandler?.setEglContext(
                        activity.eglContext,
                        renderedTexture,
                        renderConfig.rotation,
                        true
                    )
                }
            }
            // Set even when the config is null or no texture was handed off.
            activity.recorder = renderConfig
        }
    }
}
