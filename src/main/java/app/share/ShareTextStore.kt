/*
 * Persists share text under the "share_text" key of a lazily created "sp_share" store.
 */
package app.share

import app.util.PrefStore

// 持久化分享文本
object ShareTextStore {
    private val prefs: PrefStore by lazy { PrefStore("sp_share") }

    @JvmStatic
    fun saveShareText(shareText: String) {
        prefs.putString("share_text", shareText)
    }
}
