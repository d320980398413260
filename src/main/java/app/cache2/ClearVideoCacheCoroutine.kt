/*
 * Recursively deletes each DCIM directory that CacheCleaner lists; nothing else is cleared.
 */
package app.cache2

import app.download.task.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun ClearVideoCacheCoroutine() {
    AppMethodBeat.i(44961)
    CacheCleaner.dcimDirs.forEach {
        AppUtils.deleteRecursively(it)
    }
    AppMethodBeat.o(44961)
}
