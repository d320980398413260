/*
 * Downloads a URL into a file and reports success as a Boolean. It awaits HttpMethods.download,
 * hands the response's b field to downloadToFile and logs the outcome. Any exception thrown along
 * the way, including a failed cast, is logged with the URL and turned into false.
 */
package app.video.follow

import app.download.task.HttpMethods
import app.util.awaitSingle
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.File
import miui.common.log.LogRecorder
import q1.g0
import t1.n

class DownloadFileCoroutine(private val url: String, private val saveFile: File) {

    suspend fun download(): Boolean {
        AppMethodBeat.i(34258)
        try {
            val response = HttpMethods.download(url, null).awaitSingle() as n<*>
            val tResult = HttpMethods.downloadToFile(response.b as g0, saveFile)
            // The Boolean from downloadToFile is returned unchanged; only the log level and text
            // differ between the two branches.
            if (tResult) {
                LogRecorder.d(3, "VideoFollowUtil", "download success, copy file to " + saveFile.absolutePath)
            } else {
                LogRecorder.d(6, "VideoFollowUtil", "download fail")
            }
            AppMethodBeat.o(34258)
            return tResult
        } catch (e: Exception) {
            // An exception without a message is logged with the text null.
            LogRecorder.d(6, "VideoFollowUtil", "download fail, url:" + this.url + ", error:" + (e.message
                    ?: "null"))
            AppMethodBeat.o(34258)
            return false
        }
    }
}
