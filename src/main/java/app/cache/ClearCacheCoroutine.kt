package app.cache

import android.content.Context
import app.util.CoroutineUtils
import app.download.task.AppUtils
import java.io.File

/**
 * 清空缓存
 * @param context Context 上下文context
 */
suspend fun clearCacheCoroutine(context: Context) {
    // Waits 60000 ms, one minute, before touching any file.
    CoroutineUtils.delay(60000L)
    val application = context.applicationContext
    if (application != null) {
        val fileSeparator = File.separator
        // The package name is appended after the filesDir path and a separator, then "cache" and a
        // trailing separator.
        val internalCacheFile = File(
            application.filesDir.path + fileSeparator + application.packageName + fileSeparator + "cache" + fileSeparator
        )
        val dirs = arrayListOf(internalCacheFile)
        dirs.add(AppUtils.getExternalCacheRoot(application))
        for (file in dirs) {
            // Directories that do not exist are skipped; existing ones lose only expired files,
            // not everything.
            if (file.exists()) {
                CacheCleaner.deleteExpiredFiles(file)
            }
        }
    }
}
