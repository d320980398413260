/*
 * Resolves one tab icon bitmap by type: 0, 1 or any other value picks the dark unselected, light
 * unselected or selected entry.
 */
package app.game.guide

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.alnevia.NewsApplication

suspend fun TabStrategy.loadGameIcon(iconType: Int): Bitmap? {
    val iconUrl = when (iconType) {
        0 -> {
            getTabConfig().unselectDarkIcon
        }
        1 -> {
            getTabConfig().unselectLightIcon
        }
        else -> {
            getTabConfig().selectIcon
        }
    }
    // A null or false map entry starts a download and returns null, so no bitmap comes back from
    // this call.
    return if (getSelectionMap()[iconType] == true) {
        val urls = when (iconType) {
            0 -> {
                unselectDarkIcons
            }
            1 -> {
                unselectLightIcons
            }
            else -> {
                selectIcons
            }
        }
        val filePath = urls[1]
        // get() blocks the running thread until Glide has loaded the path held in urls[1].
        Glide.with(NewsApplication.context).asBitmap().load(filePath).submit().get()
    } else {
        downloadIcon(iconType, iconUrl, 0)
        null
    }
}
