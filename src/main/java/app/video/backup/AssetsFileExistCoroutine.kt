/*
 * Reports whether filePath can be opened as a bundled asset.
 */
package app.video.backup

import com.alnevia.NewsApplication
import java.io.IOException
import java.io.InputStream

class AssetsFileExistCoroutine(private val filePath: String) {

    suspend fun run(): Boolean {
        var isFileExists = false
        var inputStream: InputStream? = null
        try {
            inputStream = NewsApplication.context.resources.assets.open(filePath)
            isFileExists = true
        } catch (e: IOException) {
            isFileExists = false
        }
        // The stream is opened only for the test and is closed at once.
        inputStream?.close()
        return isFileExists
    }

}
