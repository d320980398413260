package app.main.permission

import android.os.Build
import androidx.fragment.app.Fragment
import miui.common.log.LogRecorder

/**
 * Runtime-permission checks made from a fragment.
 */
object FragmentPermUtils {
    /**
     * True when the system will no longer ask for these permissions (no rationale for any of them),
     * so the user has to be sent to the settings page. From API 29 WRITE_EXTERNAL_STORAGE does not
     * count.
     */
    fun shouldShowJumpDialog(fragment: Fragment, permissions: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return false
        }
        for (permission in permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && permission == "android.permission.WRITE_EXTERNAL_STORAGE") {
                continue
            }
            try {
                if (fragment.shouldShowRequestPermissionRationale(permission)) {
                    return false
                }
            } catch (e: Exception) {
                LogRecorder.e(6, "FragmentPermUtils", "shouldShowJmpDialog", e)
            }
        }
        return true
    }
}
