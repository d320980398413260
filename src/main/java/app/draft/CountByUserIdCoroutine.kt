package app.draft

import app.video.upload.UploadListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun countByUserIdCoroutine(userId: String?, uploading: Int?, callback: VideoDraftManager.DraftCallback) {

    // Get video count in draft video model
    val count = VideoDraftManager.getCountByUserId(userId, uploading)

    // Report the count on the main thread
    withContext(Dispatchers.Main) {
        // Throws ClassCastException unless the callback is also an UploadListener.
        val listener = callback as UploadListener
        // Source type 1 is reported as "shoot"; any other value as "upload".
        DraftReport.reportDraftSave("failure", if (listener.uploadTask.sourceType == 1) "shoot" else "upload", listener.path, count)
    }
}
