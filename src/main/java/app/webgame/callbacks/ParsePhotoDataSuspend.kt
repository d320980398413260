package app.webgame.callbacks

import app.coroutine.AppDispatchers
import app.util.CoroutineUtils
import app.util.MediaFiles
import java.io.File

// Switches to the app dispatcher and hands the file on as a PNG image
suspend fun File.parsePhotoDataSuspend() {
    // Runs on the io dispatcher. The file is passed on as image/png whatever its contents.
    CoroutineUtils.withContext(AppDispatchers.io()) {
        CoroutineUtils.uploadPhoto(MediaFiles.createUriFlow("image/png", absolutePath))
    }
}
