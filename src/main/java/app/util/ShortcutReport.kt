package app.util

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build
import app.report.ReportEvent

/**
 * Reports whether a shortcut of the app is pinned to the home screen ("shortcut_state"), on
 * Android 8 and later (written from its caller, the delayed init).
 */
fun Context.reportAndCreteShortCut() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val pinned = getSystemService(ShortcutManager::class.java)?.pinnedShortcuts?.isNotEmpty() == true
    ReportEvent.Builder().eventName("shortcut_state").putCommonParam("pinned", pinned.toString()).build().dispatch()
}
