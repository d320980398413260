/*
 * Checks, requests and explains Android runtime permissions. Each of the three dialog-based
 * request methods returns false for a null activity or while a permission dialog is already
 * showing. It returns true when hasPermissions finds everything granted. Otherwise it shows the
 * activity's own permission dialog with a listener holding the permission list and a callback for
 * denial, then returns false. Permission sets come from an Int type through getStoragePermissions
 * and getCameraAudioStoragePermissions. On Android 10 and above, WRITE_EXTERNAL_STORAGE is skipped
 * both when checking and when deciding on a rationale.
 */
package app.permission

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseActivity
import miui.common.log.LogRecorder

object PermissionUtils {
    @JvmStatic
    fun hasPermissions(context: android.content.Context?, permissions: Array<String>): Boolean {
        AppMethodBeat.i(39688)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            AppMethodBeat.o(39688)
            return true
        }
        for (permission in permissions) {
            // WRITE_EXTERNAL_STORAGE is not checked on API 29 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && "android.permission.WRITE_EXTERNAL_STORAGE" == permission) {
                continue
            }
            AppMethodBeat.i(39670)
            // Any exception from the permission check counts as not granted rather than
            // propagating to the caller.
            val granted = context?.let {
                try {
                    ContextCompat.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED
                } catch (e: Exception) {
                    false
                }
            } ?: false
            AppMethodBeat.o(39670)
            if (!granted) {
                AppMethodBeat.o(39688)
                return false
            }
        }
        AppMethodBeat.o(39688)
        return true
    }

    @JvmStatic
    fun requestStoragePermission(
        activity: BaseActivity?,
        source: String,
        permissionType: Int,
        requestCode: Int,
        onDenied: (() -> Unit)? = null
    ): Boolean {
        AppMethodBeat.i(39595)
        if (activity == null) {
            AppMethodBeat.o(39595)
            return false
        }
        // Returning false while a dialog is already showing means a second call cannot open
        // another dialog on top of it.
        if (activity.isPermissionDialogShowing()) {
            AppMethodBeat.o(39595)
            return false
        }
        // Type 1 narrows the request to read and type 2 to write; any other value requests both.
        val permissions = getStoragePermissions(permissionType)
        if (hasPermissions(activity, permissions)) {
            AppMethodBeat.o(39595)
            return true
        }
        // needRecord is true when the prefs hold no storage record yet. The same value is passed
        // both to the dialog and to the retry listener.
        val needRecord = !PermissionPrefs.hasStoragePermission()
        activity.showPermissionDialogWithListener(
            PermissionType.PERM_STORAGE,
            source,
            needRecord,
            PermissionRetryListener(needRecord, activity, permissions, requestCode),
            PermissionSkipCallback(onDenied)
        )
        AppMethodBeat.o(39595)
        return false
    }

    @JvmStatic
    fun requestCameraPermission(
        activity: BaseActivity?,
        source: String,
        requestCode: Int,
        onDenied: (() -> Unit)?
    ): Boolean {
        AppMethodBeat.i(39612)
        if (activity == null) {
            AppMethodBeat.o(39612)
            return false
        }
        if (activity.isPermissionDialogShowing()) {
            AppMethodBeat.o(39612)
            return false
        }
        val permissions = arrayOf("android.permission.CAMERA")
        if (hasPermissions(activity, permissions)) {
            AppMethodBeat.o(39612)
            return true
        }
        AppMethodBeat.i(39572)
        // The camera flag is read directly from the prompt store under perm_camera. An absent key
        // reads as false, so needRecord is true on the first request.
        val needRecord = !PermissionPrefs.INSTANCE.getPrefs().getBoolean("perm_camera", false)
        AppMethodBeat.o(39572)
        activity.showPermissionDialogWithListener(
            PermissionType.PERM_CAMERA,
            source,
            needRecord,
            PermissionRecheckListener(needRecord, activity, permissions, requestCode),
            PermissionCancelCallback(onDenied)
        )
        AppMethodBeat.o(39612)
        return false
    }

    @JvmStatic
    fun requestCameraAudioStoragePermissions(
        activity: BaseActivity?,
        source: String,
        permissionType: Int?,
        onDenied: (() -> Unit)?
    ): Boolean {
        AppMethodBeat.i(39587)
        if (activity == null) {
            AppMethodBeat.o(39587)
            return false
        }
        if (activity.isPermissionDialogShowing()) {
            AppMethodBeat.o(39587)
            return false
        }
        // With type 1 on any version, or with any type on Android 10 and above, the storage part
        // of the check below reduces to READ_EXTERNAL_STORAGE.
        val permissions = getCameraAudioStoragePermissions(permissionType)
        if (hasPermissions(activity, permissions)) {
            AppMethodBeat.o(39587)
            return true
        }
        AppMethodBeat.i(39558)
        val needRecord = !PermissionPrefs.INSTANCE.getPrefs().getBoolean("perm_camera_audio_storage", false)
        AppMethodBeat.o(39558)
        // Unlike the storage and camera requests, this listener receives onDenied directly and
        // takes no request code.
        activity.showPermissionDialogWithListener(
            PermissionType.PERM_CAMERA_AUDIO_STORAGE,
            source,
            needRecord,
            PermissionRequestWithCallback(needRecord, activity, permissions, onDenied),
            PermissionDenyCallback(onDenied)
        )
        AppMethodBeat.o(39587)
        return false
    }

    @JvmStatic
    fun shouldShowCameraAudioStorageRationale(
        activity: Activity?,
        permissions: Array<String>?,
        permissionType: Int?
    ): Boolean {
        AppMethodBeat.i(39581)
        // The passed array is used only to test for emptiness; the decision uses the set derived
        // from permissionType. Example: a non-empty array with type 1 checks CAMERA,
        // READ_EXTERNAL_STORAGE and RECORD_AUDIO.
        if (permissions.isNullOrEmpty()) {
            AppMethodBeat.o(39581)
            return false
        }
        val shouldShow = shouldShowRationale(activity, getCameraAudioStoragePermissions(permissionType))
        AppMethodBeat.o(39581)
        return shouldShow
    }

    @JvmStatic
    fun shouldShowStorageRationale(
        activity: Activity?,
        permissions: Array<String>?,
        permissionType: Int?
    ): Boolean {
        AppMethodBeat.i(39626)
        // As above, the array only gates on emptiness. With type 2 the decision rests on
        // WRITE_EXTERNAL_STORAGE alone. On Android 10 and above that entry is skipped, so the
        // result is true for any non-null activity.
        if (permissions.isNullOrEmpty()) {
            AppMethodBeat.o(39626)
            return false
        }
        val shouldShow = shouldShowRationale(activity, getStoragePermissions(permissionType))
        AppMethodBeat.o(39626)
        return shouldShow
    }

    @JvmStatic
    fun getStoragePermissions(permissionType: Int?): Array<String> {
        AppMethodBeat.i(39630)
        // Type 1 maps to read only and type 2 to write only. Any other value, including null, maps
        // to both.
        val storagePermissions = when (permissionType) {
            1 -> arrayOf("android.permission.READ_EXTERNAL_STORAGE")
            2 -> arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
            else -> arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
        AppMethodBeat.o(39630)
        return storagePermissions
    }

    fun getCameraAudioStoragePermissions(permissionType: Int?): Array<String> {
        AppMethodBeat.i(39621)
        // Every type includes CAMERA, READ_EXTERNAL_STORAGE and RECORD_AUDIO. Types 2 and the
        // default yield the same four permissions; only type 1 leaves out WRITE_EXTERNAL_STORAGE.
        val permissions = when (permissionType) {
            1 -> arrayOf(
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO"
            )
            2 -> arrayOf(
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO"
            )
            else -> arrayOf(
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO"
            )
        }
        AppMethodBeat.o(39621)
        return permissions
    }

    @JvmStatic
    fun hasLocationPermission(context: android.content.Context?): Boolean {
        AppMethodBeat.i(39637)
        if (context == null) {
            AppMethodBeat.o(39637)
            return false
        }
        // Both coarse and fine location must be granted, so holding only coarse location returns
        // false.
        val hasPermission = hasPermissions(
            context,
            arrayOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
        )
        AppMethodBeat.o(39637)
        return hasPermission
    }

    @JvmStatic
    fun hasContactsPermission(context: android.content.Context?): Boolean {
        AppMethodBeat.i(39653)
        if (context == null) {
            AppMethodBeat.o(39653)
            return false
        }
        // This returns true only once READ_CONTACTS has been granted through
        // requestContactsPermission or the settings screen.
        val hasPermission = hasPermissions(context, arrayOf("android.permission.READ_CONTACTS"))
        AppMethodBeat.o(39653)
        return hasPermission
    }

    @JvmStatic
    fun requestContactsPermission(activity: Activity?) {
        AppMethodBeat.i(39657)
        if (activity == null) {
            AppMethodBeat.o(39657)
            return
        }
        // The request goes straight to the system, without the app's dialog and without a prior
        // granted check. The result comes back through the activity's permission callback.
        ActivityCompat.requestPermissions(activity, arrayOf("android.permission.READ_CONTACTS"), 14)
        AppMethodBeat.o(39657)
    }

    // True when no checked permission asks for a rationale (the jump dialog should be shown)
    fun shouldShowRationale(activity: Activity?, permissions: Array<String>): Boolean {
        AppMethodBeat.i(39667)
        if (activity == null) {
            AppMethodBeat.o(39667)
            return false
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            AppMethodBeat.o(39667)
            return false
        }
        // all() stops at the first permission for which the system wants a rationale.
        // WRITE_EXTERNAL_STORAGE on Android 10 and above, and any exception, count as not wanting
        // one. An empty array returns true.
        val needRationale = permissions.all { permission ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && "android.permission.WRITE_EXTERNAL_STORAGE" == permission) {
                true
            } else {
                try {
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                } catch (e: Exception) {
                    LogRecorder.e(6, "PermUtils", "shouldShowJmpDialog", e)
                    true
                }
            }
        }
        AppMethodBeat.o(39667)
        return needRationale
    }

    @JvmStatic
    fun allGranted(grantResults: IntArray): Boolean {
        AppMethodBeat.i(39675)
        // An empty result array counts as not granted. Any entry other than 0, which is
        // PERMISSION_GRANTED, also fails.
        if (grantResults.isEmpty()) {
            AppMethodBeat.o(39675)
            return false
        }
        for (result in grantResults) {
            if (result != 0) {
                AppMethodBeat.o(39675)
                return false
            }
        }
        AppMethodBeat.o(39675)
        return true
    }

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int): Boolean {
        AppMethodBeat.i(39680)
        // Follows the same flow as FragmentPermissions.requestFragmentPermissions but issues the
        // request on an activity. It returns true only when nothing needs asking.
        if (hasPermissions(activity, permissions)) {
            AppMethodBeat.o(39680)
            return true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val filtered = mutableListOf<String>()
            for (item in permissions) {
                if ("android.permission.WRITE_EXTERNAL_STORAGE" != item) {
                    filtered.add(item)
                }
            }
            if (filtered.isNotEmpty()) {
                ActivityCompat.requestPermissions(activity, filtered.toTypedArray(), requestCode)
            }
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
        AppMethodBeat.o(39680)
        return false
    }

    @JvmStatic
    fun openAppSettings(context: android.content.Context?) {
        AppMethodBeat.i(39684)
        // Opens the app details screen for the package named in the URI. FLAG_ACTIVITY_NEW_TASK
        // lets a non-activity context, such as the application, start it. A null context skips the
        // launch entirely.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", "org.example.videoapp", null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
        AppMethodBeat.o(39684)
    }
}
