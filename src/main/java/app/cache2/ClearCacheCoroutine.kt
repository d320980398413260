/*
 * Waits via delayCoroutine(60000), then removes expired files from an internal cache folder and
 * the external cache root, skipping missing folders.
 */
package app.cache2

import android.content.Context
import app.download.task.AppUtils
import app.util.delayCoroutine
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.File

suspend fun ClearCacheCoroutine(context: Context) {
    AppMethodBeat.i(44983)
    delayCoroutine(60000)

    // With no application context, the call still closes the entry trace before returning early.
    val safeContext = context.applicationContext ?: run {
        AppMethodBeat.o(44983)
        return
    }

    // The folder resolves to filesDir/<packageName>/cache/.
    val dirsToDelete = arrayListOf(File(safeContext.filesDir.path + File.separator + safeContext.packageName + File.separator + "cache" + File.separator))

    dirsToDelete.add(AppUtils.getExternalCacheRoot(safeContext))

    dirsToDelete.forEach {
        if (it.exists()) {
            CacheCleaner.deleteExpiredFiles(it)
        }
    }
    AppMethodBeat.o(44983)
}
