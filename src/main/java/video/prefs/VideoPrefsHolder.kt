/*
 * Creates the shared PrefStore named "sp_video" once, on first access to prefs.
 */
package video.prefs

import app.util.PrefStore

object VideoPrefsHolder {
    val prefs: PrefStore by lazy {
        PrefStore("sp_video")
    }
}
