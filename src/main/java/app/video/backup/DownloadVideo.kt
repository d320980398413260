/*
 * Downloads an item's play URL and saves the response body as docId plus ".mp4" in the manager's
 * backup directory, returning that file, or null on failure. Any exception is logged with the URL
 * and yields null, including the NullPointerException thrown when createCall returns null and `!!`
 * fails. A failed save also yields null.
 */
package app.video.backup

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

import app.router.DeepLinkRouter
import app.util.await

import java.io.File

import kotlinx.coroutines.rx2.await

import miui.common.log.LogRecorder

internal class DownloadVideo(
    private val item: ZalsaViaItem,
    private val manager: BackupVideoManager,
) {
    suspend fun run(): File? {
        AppMethodBeat.i(41013)
        var file: File? = null
        val url = item.getPlayUrl()
        try {
            val response = DeepLinkRouter.createCall(url, null)!!.await()
            // The same docId always maps to the same file name, so a repeat download targets the
            // same path.
            val backFile = File(manager.getBackupDir(), item.docId + ".mp4")
            if (DeepLinkRouter.saveTo(response.body(), backFile)) {
                LogRecorder.d(3, "BackupVideoManager", "download success, copy file to ${backFile.absolutePath}")
                file = backFile
            } else {
                LogRecorder.d(6, "BackupVideoManager", "download fail")
            }
        } catch (exception: Exception) {
            LogRecorder.d(
                6,
                "BackupVideoManager",
                "download fail, url:$url, error:${exception.message}"
            )
        }
        AppMethodBeat.o(41013)
        return file
    }
}
