/*
 * Clears Glide's disk cache, then recursively deletes each media directory that CacheCleaner
 * lists.
 */
package app.cache2

import app.download.task.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.bumptech.glide.Glide

suspend fun ClearOtherCacheCoroutine() {
    AppMethodBeat.i(45003)
    val context = NewsApplication.ApplicationContextHolder.getContext()
    // Glide requires clearDiskCache to run off the main thread.
    Glide.get(context).clearDiskCache()
    CacheCleaner.mediaDirs.forEach {
        AppUtils.deleteRecursively(it)
    }
    AppMethodBeat.o(45003)
}
