package app.permission

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import com.tencent.matrix.trace.core.AppMethodBeat

object FragmentPermission {

    @JvmStatic
    fun requestPermissionsIfNeeded(fragment: Fragment?, permissions: Array<String>, requestCode: Int): Boolean {
        AppMethodBeat.i(29496)
        if (fragment == null || fragment.activity == null) {
            AppMethodBeat.o(29496)
            return false
        }
        val hasAllPermissions =
            PermissionUtils.hasPermissions(fragment.activity, permissions)
        if (!hasAllPermissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // WRITE_EXTERNAL_STORAGE is not requested on API 29+
                val requestPermissionList = ArrayList<String>()
                for (permission in permissions) {
                    if ((Manifest.permission.WRITE_EXTERNAL_STORAGE != permission)) {
                        requestPermissionList.add(permission)
                    }
                }
                // On API 29+ a list holding only WRITE_EXTERNAL_STORAGE ends up empty, so no
                // request is made and the caller still gets false.
                if (!requestPermissionList.isEmpty()) {
                    fragment.requestPermissions(requestPermissionList.toTypedArray(), requestCode)
                }
            } else {
                fragment.requestPermissions(permissions, requestCode)
            }
        }
        AppMethodBeat.o(29496)
        return hasAllPermissions;
    }
}
