/*
 * Writes a bitmap to a PNG named with the current time in millis inside an app cache subdirectory.
 * If the file is then found on disk, it can also be added to the media store, and the cache file's
 * absolute path is returned; otherwise the result is null.
 */
package app.alteno.share

import android.graphics.Bitmap

import app.download.task.AppUtils
import app.util.MediaFileUtil
import app.util.awaitSingle
import app.util2.CommonUtils

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication

import java.io.File

/**
 * Saves [bitmap] as a PNG file, optionally adds it to the media store, and returns its path or null.
 */
suspend fun savePoster(bitmap: Bitmap, isSaveAlbum: Boolean): String? {
    AppMethodBeat.i(38271)
    val outRoot = AppUtils.getCacheSubdir(NewsApplication.getAppContext(), "AltenoFile")
    val fileName = "poster_${System.currentTimeMillis()}.png"
    val filePath = "${outRoot.absolutePath}${File.separator}$fileName"
    CommonUtils.saveBitmapAsPng(filePath, bitmap)
    val saveFile = File(filePath)
    // The existence check alone decides the result: a missing file skips the media store and
    // yields null.
    val rsFilePath = if (saveFile.exists()) {
        if (isSaveAlbum) {
            // The media-store result is discarded, so the cache path is returned even when the
            // album copy is made.
            MediaFileUtil.saveToMediaStore("image/png", saveFile.absolutePath).awaitSingle()
        }
        saveFile.absolutePath
    } else {
        null
    }
    AppMethodBeat.o(38271)
    return rsFilePath
}
