/*
 * Sweeps the backup directory, calling delete on each entry whose absolute path equals no holder's
 * source in the given list, and logs the count when it is above zero. An exception anywhere ends
 * the sweep early and is logged instead.
 */
package app.video.backup

import app.message.model.ZalsaViaHolder
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder

/**
 * 移除没有引用的备份文件
 */
private fun BackupVideoManager.removeNoReferenceFile(list: MutableList<ZalsaViaHolder>) {
    AppMethodBeat.i(32252)
    try {
        val backupDir = getBackupDir()
        val listFiles = backupDir.listFiles()
        var count = 0
        if (listFiles != null) {
            for (file in listFiles) {
                var exist = false
                // An empty list matches nothing, so every entry is deleted.
                for (data in list) {
                    if (file.absolutePath == data.source) {
                        exist = true
                    }
                }
                if (!exist) {
                    file.delete()
                    count += 1
                }
            }
        }
        if (count > 0) {
            LogRecorder.d(3, "BackupVideoManager", "removeNoReferenceFile, remove: $count")
        }
    } catch (e:Exception) {
        LogRecorder.e(6, "BackupVideoManager", "removeNoReferenceFile", e)
    }
    AppMethodBeat.o(32252)
}
