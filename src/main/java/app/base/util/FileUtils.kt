package app.base.util

import android.content.Context
import app.download.task.AppUtils
import com.alnevia.NewsApplication
import okhttp3.Call
import okhttp3.Request
import java.io.File

/**
 * File and download helpers of the web resource cache.
 */
object FileUtils {
    /** The file's text, or "" when it is missing. */
    fun readFileContent(file: File): String = AppUtils.readFileToString(file) ?: ""

    fun writeFileContent(file: File, content: String) {
        AppUtils.writeStringToFile(file, content)
    }

    /** The app's internal files directory, whose free space decides whether to download. */
    fun getStorageDir(): File? = NewsApplication.getAppContext().filesDir

    /** The directory name under the app's internal files, made if missing. */
    fun getDir(context: Context, name: String): File {
        val dir = File(context.filesDir, name)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /** Deletes the file, or the directory with everything in it. */
    fun deleteFile(file: File): Boolean = file.deleteRecursively()

    /**
     * A GET call for url on the shared HTTP client; range ("bytes=N-") asks for the rest of a
     * partly downloaded file.
     */
    fun download(url: String, range: String?, headers: Map<String, String>?): Call {
        val builder = Request.Builder().url(url)
        if (!range.isNullOrEmpty()) {
            builder.header("Range", range)
        }
        headers?.forEach { (name, value) -> builder.header(name, value) }
        return AppUtils.getSharedClient().newCall(builder.build())
    }
}
