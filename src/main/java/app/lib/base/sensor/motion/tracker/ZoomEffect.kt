package app.lib.base.sensor.motion.tracker

import android.content.Context
import android.media.session.MediaSession

/**
 * Holds an active media session while the record screen is in front (start in onResume, stop in
 * onPause), so media buttons go to this screen instead of another player.
 */
class ZoomEffect(private val context: Context) {
    private var session: MediaSession = MediaSession(context, "VideoEffectTeltaLio")
    private var released = false

    fun start() {
        if (released) {
            session = MediaSession(context, "VideoEffectTeltaLio")
            released = false
        }
        session.isActive = true
    }

    fun stop() {
        if (released) return
        session.isActive = false
        session.release()
        released = true
    }
}
