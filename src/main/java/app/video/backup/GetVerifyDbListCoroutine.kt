/*
 * Loads every stored backup holder from the DAO and removes invalid ones from both the returned
 * list and the database. It returns an empty list if anything throws.
 */
package app.video.backup

import app.message.model.ZalsaViaHolder
import miui.common.log.LogRecorder

class GetVerifyDbListCoroutine(private val manager: BackupVideoManager) {

    suspend fun run(): MutableList<ZalsaViaHolder> {
        try {
            val backupList = manager.getBackupDao().queryAll()?.let {
                // Copied into an ArrayList so entries can be removed here.
                ArrayList(it)
            } ?: ArrayList()
            // Drop entries without an item or whose video file is missing
            for (i in backupList.size - 1 downTo 0) {
                val holder = backupList[i]
                if (holder.getZalsaViaItem() == null || !manager.fileExist(holder.source)) {
                    backupList.removeAt(i)
                    manager.getBackupDao().delete(holder)
                }
            }
            return backupList
        } catch (e: Exception){
            // Deletions already made before the exception stay in the database.
            LogRecorder.e(6, "BackupVideoManager", "getVerifyDBList", e)
        }
        return ArrayList()
    }
}
