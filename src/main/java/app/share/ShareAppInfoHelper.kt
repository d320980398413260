/*
 * Holds process-wide share-target state that initShareAppInfo fills once, guarded by the
 * initialized flag, and maps story and status variants to their app's package.
 */
package app.share

import android.content.pm.ApplicationInfo
import java.util.concurrent.atomic.AtomicBoolean

object ShareAppInfoHelper {
    /**
     * fakePkgName keeps the raw target name, e.g. "com.whatsapp.status", while applicationInfo
     * belongs to the normalized package.
     */
    class ShareAppInfo(val applicationInfo: ApplicationInfo, val fakePkgName: String)

    var hasWhatsApp = false

    var whatsAppInfo: ShareAppInfo? = null

    var lastSharedInstalled = false

    var lastSharedInfo: ShareAppInfo? = null

    val appInfoList: MutableList<ShareAppInfo> by lazy { mutableListOf() }

    val initialized = AtomicBoolean(false)

    // story/status 的包名需要归一化成对应应用的包名
    @JvmStatic
    fun normalizePackageName(pkgName: String): String {
        return when (pkgName) {
            "com.instagram.android.story" -> "com.instagram.android"
            "com.facebook.katana.story" -> "com.facebook.katana"
            "com.whatsapp.status" -> "com.whatsapp"
            else -> pkgName
        }
    }
}
