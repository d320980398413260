package app.bratatro.ui

import android.content.Context

/**
 * Persisted flag: the sticker popup is open with music to offer. StickerPopupWindow sets it when
 * shown (music list non-empty) and clears it on dismiss.
 */
object StickerPopupFlag {
    private const val PREFS = "sticker_popup"
    private const val KEY_SHOWING_MUSIC = "showing_music"

    @JvmStatic
    fun setFlag(context: Context, flag: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_SHOWING_MUSIC, flag)
            .apply()
    }
}
