/*
 * Relays streaming-context playback callbacks to the record fragment; only reaching end of stream
 * acts, marking playback inactive, while preloading and stop events are ignored.
 */
package app.video.shoot.effect

import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline

/**
 * Listener for playback callbacks.
 */
class PlaybackListener(private val fragment: BaseRecordFragment) : NvsStreamingContext.PlaybackCallback {

    override fun onPlaybackPreloadingCompletion(timeline: NvsTimeline) {}

    override fun onPlaybackStopped(timeline: NvsTimeline) {}

    override fun onPlaybackEOF(timeline: NvsTimeline) {
        fragment.setPlaybackActive(false)
    }
}
