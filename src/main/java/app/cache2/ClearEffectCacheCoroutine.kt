/*
 * Recursively deletes each video effect directory that CacheCleaner lists, then clears the
 * template database table.
 */
package app.cache2

import app.download.task.AppUtils
import app.zalsavia.db.TemplateDbHelper
import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun ClearEffectCacheCoroutine() {
    AppMethodBeat.i(44926)
    CacheCleaner.videoEffectDirs.forEach {
        AppUtils.deleteRecursively(it)
    }
    TemplateDbHelper.getInstance().clearTable()
    AppMethodBeat.o(44926)
}
