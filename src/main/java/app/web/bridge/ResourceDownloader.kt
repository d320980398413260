/*
 * Streams an OkHttp response body into a file, either replacing the file or appending to it for a
 * resumed download. It returns true when the copy completes and false on any IOException.
 */
package app.web.bridge

import app.ad.PlayerSources
import app.util.deleteFile
import app.content.IoUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody

object ResourceDownloader {

    @Throws(InterruptedException::class)
    fun writeBodyToFile(body: ResponseBody, targetFile: File, isResume: Boolean): Boolean {
        // Without resume the old file is removed first. With resume the stream opens in append
        // mode, so new bytes follow those already on disk.
        if (!isResume) {
            targetFile.deleteFile()
        }

        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        return try {
            val readBuffer = ByteArray(4096)
            inputStream = body.byteStream()
            outputStream = FileOutputStream(targetFile, isResume)

            // The -1001 entry is added before the loop and removed in finally. That clears it on
            // success, on IOException, and on an InterruptedException, which the catch does not
            // swallow and so propagates.
            PlayerSources.playbackSession.add(-1001)
            while (true) {
                PlayerSources.playbackSession.proceed(-1001)
                val read = inputStream.read(readBuffer)
                if (read == -1) {
                    break
                }
                outputStream.write(readBuffer, 0, read)
            }
            outputStream.flush()
            true
        } catch (e: IOException) {
            false
        } finally {
            PlayerSources.playbackSession.remove(-1001)
            IoUtils.closeQuietly(inputStream)
            IoUtils.closeQuietly(outputStream)
        }
    }

}
