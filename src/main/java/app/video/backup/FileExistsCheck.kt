/*
 * Reports whether an asset exists at filePath by trying to open it through the application's
 * AssetManager. If the stream opens, it is closed before the result is returned.
 */
package app.video.backup

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication

import java.io.IOException

internal class FileExistsCheck(private val filePath: String) {

    operator fun invoke(): Boolean {
        AppMethodBeat.i(41023)
        var result = false
        // An IOException from open means the asset is missing
        val stream = try {
            val assets = NewsApplication.getContext().resources.assets
            // result becomes true only after open returns, so a failed open leaves it false.
            assets.open(filePath).also { result = true }
        } catch (exception: IOException) {
            null
        }
        stream?.close()
        AppMethodBeat.o(41023)
        return result
    }
}
