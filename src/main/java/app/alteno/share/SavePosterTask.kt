package app.alteno.share

import android.graphics.Bitmap
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import app.util.AppSandBoxFileUtils
import app.util.MediaFiles
import app.util.CoroutineUtils
import app.util3.AppUtils
import java.io.File

/**
 * Writes the bitmap as a timestamp-named PNG in the app's AltenoFile cache folder. It returns the
 * absolute path, or null when no file exists after the write. When isSaveAlbum is true, it first
 * waits for the file to be added to the media album.
 */
internal suspend fun savePosterTask(
    bitmap: Bitmap,
    isSaveAlbum: Boolean
): String? {
    AppMethodBeat.i(47289)
    val dir = AppSandBoxFileUtils.getDefaultCachePath(NewsApplication.instance(), "AltenoFile")
    val fileName = "poster_${System.currentTimeMillis()}.png"
    val filePath = "${dir.absolutePath}${File.separator}$fileName"
    AppUtils.saveBitmapAsPng(filePath, bitmap)
    val file = File(filePath)
    // The file's existence is the only success check, since the save call returns nothing that is
    // used here.
    val result = if (!file.exists()) {
        null
    } else {
        if (isSaveAlbum) {
            CoroutineUtils.suspendSync(MediaFiles.createUriFlow("image/png", file.absolutePath))
        }
        file.absolutePath
    }
    AppMethodBeat.o(47289)
    return result
}
