/*
 * Deletes each file in the manager's backup directory whose absolute path matches no filePath in
 * the given list, then logs how many files were removed.
 */
package app.video.backup

import app.official.message.BackupVideo
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder

internal class UnreferencedFileRemover(
    private val manager: BackupVideoManager,
    private val list: List<BackupVideo>
) {
    suspend fun remove() {
        AppMethodBeat.i(41092)
        try {
            var size = 0
            // listFiles can return null, for example when the directory is missing; orEmpty then
            // gives no iterations.
            for (file in manager.getBackupDir().listFiles().orEmpty()) {
                var exist = false
                for (item in list) {
                    // Uses exact string equality on absolute paths, so a record holding a relative
                    // path does not match its file.
                    if (file.absolutePath == item.filePath) {
                        exist = true
                    }
                }
                if (!exist) {
                    file.delete()
                    // Counts attempted deletions, because the result of delete is not checked.
                    size++
                }
            }
            if (size > 0) {
                LogRecorder.d(3, "BackupVideoManager", "removeNoReferenceFile, remove: $size")
            }
        } catch (e: Exception) {
            // An exception ends the scan, but files deleted before it stay deleted.
            LogRecorder.e(6, "BackupVideoManager", "removeNoReferenceFile", e)
        }
        AppMethodBeat.o(41092)
    }
}
