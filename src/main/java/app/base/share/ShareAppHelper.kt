package app.base.share

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/**
 * The apps that the z-points share panel offers first, in display order, and how to find out
 * whether one is installed.
 */
object ShareAppHelper {
    val primaryPackages: List<String> = listOf(
        "com.whatsapp",
        "in.mohalla.sharechat",
        "com.instagram.android",
        "com.facebook.katana"
    )

    /** The installed app's info, or null when the package is not installed. */
    fun getAppInfo(pm: PackageManager, pkg: String): ApplicationInfo? =
        try {
            pm.getApplicationInfo(pkg, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
}
