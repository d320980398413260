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
}
