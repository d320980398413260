package app.bratatro.ui

import com.alnevia.video.upload.effects.music.MusicInfo

/**
 * Process-wide music state of the sticker panel: whether the panel shows music hints, and the
 * music attached to the current stickers. StickerPopupWindow sets the flag and reads the list.
 */
class StickerMusicInfo private constructor() {
    @Volatile
    var isMusicShown: Boolean = true
        private set

    val musicList: MutableList<MusicInfo> = java.util.Collections.synchronizedList(ArrayList())

    fun setShowMusic(show: Boolean) {
        isMusicShown = show
    }

    companion object {
        private val INSTANCE by lazy { StickerMusicInfo() }

        @JvmStatic
        fun getInstance(): StickerMusicInfo = INSTANCE
    }
}
