/*
 * Requests runtime permissions through a fragment. It returns true only when hasPermissions finds
 * every permission already granted. Otherwise it starts the system request and returns false, so
 * the grant result arrives later through the fragment's permission callback. On Android 10 and
 * above, WRITE_EXTERNAL_STORAGE is dropped from the request.
 */
package app.permission

import android.os.Build
import androidx.fragment.app.Fragment
import com.tencent.matrix.trace.core.AppMethodBeat

object FragmentPermissions {
    @JvmStatic
    fun requestFragmentPermissions(fragment: Fragment, permissions: Array<String>, requestCode: Int): Boolean {
        AppMethodBeat.i(39566)
        // Without an attached activity there is no context to check or request with, so the call
        // requests nothing and reports false.
        if (fragment.activity == null) {
            AppMethodBeat.o(39566)
            return false
        }
        if (PermissionUtils.hasPermissions(fragment.activity, permissions)) {
            AppMethodBeat.o(39566)
            return true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val filtered = mutableListOf<String>()
            for (item in permissions) {
                if ("android.permission.WRITE_EXTERNAL_STORAGE" != item) {
                    filtered.add(item)
                }
            }
            // This avoids requesting an empty array. For input such as [WRITE_EXTERNAL_STORAGE]
            // alone, the earlier check has already returned true, because hasPermissions also
            // skips that entry on Android 10 and above.
            if (filtered.isNotEmpty()) {
                fragment.requestPermissions(filtered.toTypedArray(), requestCode)
            }
        } else {
            fragment.requestPermissions(permissions, requestCode)
        }
        AppMethodBeat.o(39566)
        return false
    }
}
