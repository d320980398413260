package app.common

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Where saved media goes: the shared storage root (below Android 10) or the app's own
 * directories, each type (Pictures, DCIM …) in a subdirectory made on demand.
 */
object DeepLinkRouter {
    /** The shared external storage root, or null when it is not mounted. */
    @JvmStatic
    fun getRootDir(): File? =
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) Environment.getExternalStorageDirectory() else null

    /** The app's external files directory of the type; the internal one when external storage is missing. */
    @JvmStatic
    fun getExternalDir(context: Context, type: String): File =
        context.getExternalFilesDir(type) ?: getInternalDir(context, type)

    /** The directory the app stores files of the type in (its external one when there is one). */
    @JvmStatic
    fun getDirectory(context: Context, type: String): File = getExternalDir(context, type)

    /** The type's directory under the app's internal files directory. */
    @JvmStatic
    fun getInternalDir(context: Context, type: String): File {
        val dir = File(context.filesDir, type)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }
}
