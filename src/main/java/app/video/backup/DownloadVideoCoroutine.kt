/*
 * Downloads an item's play URL and writes the body to docId.mp4 in the manager's backup directory.
 * It returns that file on success, and null when writing fails or any exception is thrown.
 */
package app.video.backup

import app.util.AppUtils
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.rx2.awaitSingle
import miui.common.log.LogRecorder
import java.io.File

class DownloadVideoCoroutine(private val manager: BackupVideoManager, private val item: ZalsaViaItem) {

    suspend fun run(): File? {
        var backupVideo: File? = null
        val playUrl = item.getPlayUrl()
        try {
            // awaitSingle suspends until the Rx single emits, and an error from it lands in the
            // catch below.
            val result = AppUtils.downloadFromStart(playUrl, null).awaitSingle()
            val backupVideoName = "${item.docId}.mp4"
            val backupDir = manager.getBackupDir()
            backupVideo = File(backupDir, backupVideoName).let {
                // The File is returned only when downloadToFile reports success.
                if (AppUtils.downloadToFile(result.body(), it)) {
                    LogRecorder.d(
                        3,
                        "BackupVideoManager",
                        "download success, copy file to ${it.absolutePath}"
                    )
                    it
                } else {
                    LogRecorder.d(6, "BackupVideoManager", "download fail")
                    null
                }
            }
        } catch (e: Exception) {
            // The error is only logged, so the caller sees just a null result.
            LogRecorder.d(
                6,
                "BackupVideoManager",
                "download fail, url:" +
                        "$playUrl, error:${e.message ?: "null"}"
            )
        }
        return backupVideo
    }
}
