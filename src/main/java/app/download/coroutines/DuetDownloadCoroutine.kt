/*
 * Downloads a video into a given file. It starts the request, awaits the response, writes the body
 * to an app media file, then copies that file into the target. Any failed step logs and returns
 * null; success returns the target's absolute path.
 */
package app.download.coroutines

import app.util.awaitSingle
import app.util.MediaFiles
import app.download.task.AppUtils as IoUtils
import com.alnevia.downloadAndSave.VideoDetailAndDownloadFragment
import miui.common.log.LogRecorder
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun downloadDuetCoroutine(
    file: File,
    downloadUrl: String,
    fragment: VideoDetailAndDownloadFragment,
    downloadDuetOriginVideo: Boolean
): String? {
    // Any exception other than cancellation while starting or awaiting the download becomes null
    // and is handled like an unsuccessful response.
    val response = runCatching {
        // BlacklistOwner wraps the fragment and the origin-video flag for the download task.
        val task = IoUtils.downloadFromStart(downloadUrl, BlacklistOwner(fragment, downloadDuetOriginVideo))
        task.awaitSingle()
    }.onFailure { if (it is CancellationException) throw it }.getOrNull().let {
        if (it != null && it.isSuccessful) {
            it
        } else {
            LogRecorder.d(6, "VideoDetailAndDownloadFragment", "response code: ${if (it != null) it.raw().code() else null}")
            return null
        }
    }
    val oFile = MediaFiles.getAppFile("video/mp4", file.name, true)
    val res = IoUtils.writeResponseBodyToFile(response.body(), oFile)
    if (res) {
        // A failed copy returns null even though the app file was already written, so the caller
        // gets no path.
        if (!IoUtils.copyFile(oFile, file)) {
            LogRecorder.d(6, "VideoDetailAndDownloadFragment", "copyFile fail")
            return null
        }
    } else {
        LogRecorder.d(6, "VideoDetailAndDownloadFragment", "write response body to file fail")
        return null
    }
    return file.absolutePath
}
