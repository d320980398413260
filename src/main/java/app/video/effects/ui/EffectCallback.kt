/*
 * Declares the listener for playback state, progress, seek, readiness and time-stamped caption
 * updates, each delivered as a separate call.
 */
package app.video.effects.ui

import app.effects.assetload.RecordVideoClip

/** Playback, progress and caption update callbacks. */
interface EffectCallback {
    fun onPlayStateChanged(playing: Boolean)
    fun onProgress(state: Int, position: Long, duration: Long)
    fun onSeek(position: Long)
    fun onReady(ready: Boolean)
    fun onCaptionsUpdated(time: Long, captions: List<RecordVideoClip>, seek: Boolean)
}
