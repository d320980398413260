/*
 * Exposes one process-wide PrefStore instance opened under the name wallpaper_prefs.
 */
package app.wallpaper

import app.util.PrefStore

object WallpaperPrefs {
    val prefs = PrefStore("wallpaper_prefs")
}
