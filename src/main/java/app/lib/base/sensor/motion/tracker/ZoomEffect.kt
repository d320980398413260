package app.lib.base.sensor.motion.tracker

import android.content.Context
import android.media.session.MediaSession

/**
 * Holds an active media session while the record screen is in front (start in onResume, stop in
 * onPause), so media buttons go to this screen instead of another player.
 */
class ZoomEffect(context: Context) {
    private val session: MediaSession = MediaSession(context, "VideoEffectTeltaLio")

    fun start() {
        session.isActive = true
    }

    fun stop() {
        session.isActive = false
    }
}
