/*
 * Loads all backup records from the database and keeps only those whose item parses and whose file
 * exists. Failing records are removed from both the list and the database. Any exception is logged
 * and gives an empty list.
 */
package app.video.backup

import app.official.message.BackupVideo
import app.coroutine.AppDispatchers
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

internal class VerifyDbListLoader(
    private val manager: BackupVideoManager
) {
    suspend fun load(): MutableList<BackupVideo> {
        AppMethodBeat.i(41069)
        return try {
            // A null query result becomes an empty list, and the copy lets removals leave the
            // DAO's list untouched.
            val list = manager.getBackupVideoDao().queryAll()?.let { ArrayList(it) } ?: ArrayList()
            // Entries without a parsable item or without their file are dropped from the list and the database
            for (i in list.size - 1 downTo 0) {
                val backup = list[i]
                // The || short-circuits, so the file check runs only for records that parse.
                if (backup.parsedItem() == null || !withContext(AppDispatchers.backgroundDispatcher()) {
                        FileExistCheck(backup.filePath, manager).check()
                }) {
                    list.removeAt(i)
                    manager.getBackupVideoDao().delete(backup)
                }
            }
            list
        } catch (e: Exception) {
            LogRecorder.e(
                6,
                "BackupVideoManager",
                "getVerifyDBList",
                e
            )
            ArrayList<BackupVideo>()
        }.also {
            AppMethodBeat.o(41069)
        }
    }
}
