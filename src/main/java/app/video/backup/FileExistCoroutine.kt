package app.video.backup

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.withContext
import java.io.File

class FileExistCoroutine(private val filePath: String?) {

    suspend fun run(): Boolean {
        if (filePath.isNullOrEmpty())
            return false
        if (!filePath.startsWith("file:///android_asset/"))
            return File(filePath).exists()
        // Asset paths are checked through the AssetManager
        val assetsFilePath = filePath.substring("file:///android_asset/".length)
        // The asset lookup opens a stream, so it runs on the IO dispatcher.
        return withContext(CoroutineProvider.getIoDispatcher()) {
            AssetsFileExistCoroutine(assetsFilePath).run()
        }
    }

}
