/*
 * Passes the file's absolute path with MIME type image/png to MediaFileUtil.saveToMediaStore on
 * the IO context, and suspends in awaitSingle until that single result arrives.
 */
package app.webgame.callback

import androidx.annotation.AnyThread
import app.coroutine.CoroutineProvider
import app.util.MediaFileUtil
import app.util.awaitSingle
import kotlinx.coroutines.withContext
import java.io.File

class PhotoParseTask(private val file: File) {

    @AnyThread
    suspend fun parse() {
        withContext(CoroutineProvider.io()) {
            MediaFileUtil
                .saveToMediaStore("image/png", file.absolutePath)
                .awaitSingle()
        }
    }
}
