/*
 * Reads the "hard" and "soft" switches from the "video_util" store on each access, with false as
 * the default.
 */
package app.util

object VideoUtils {
    private var prefs = PrefStore("video_util")

    val isHardEnabled: Boolean
        get() = prefs.getBoolean("hard", false)

    val isSoftEnabled: Boolean
        get() = prefs.getBoolean("soft", false)
}
