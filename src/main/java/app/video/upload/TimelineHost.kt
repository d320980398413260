package app.video.upload

import com.meicam.sdk.NvsTimelineAnimatedSticker

/**
 * The preview that plays an effect timeline (VideoEffectPreviewFragment): effect panels ask it to
 * play or seek, and to frame a sticker with its edit rect.
 */
interface TimelineHost {
    fun playAtPosition(pos: Long)

    fun seekPosition(pos: Long, seekMode: Int)

    fun showStickerRect(sticker: NvsTimelineAnimatedSticker?)

    /** A panel added [sticker] to the timeline: the host selects it and frames it. */
    fun onStickerAdded(sticker: NvsTimelineAnimatedSticker?)

    /** Seeks without extra seek flags, redrawing the frame at [pos]. */
    fun seekTo(pos: Long) = seekPosition(pos, 0)

    fun seekToWithFlags(pos: Long, flags: Int) = seekPosition(pos, flags)
}
