/*
 * Lazily builds, on first use, an android.resource URI that points at the app's app_icon mipmap.
 */
package push.notification

import app.info.AppInfo

val iconUri by lazy {
    "android.resource://${AppInfo.packageName}/mipmap/app_icon"
}
