package app.download.coroutines

import app.coroutine.CoroutineProvider
import app.model.ProgressResponseBody
import com.alnevia.downloadAndSave.VideoDetailAndDownloadFragment
import kotlinx.coroutines.launch

/**
 * Progress listener of a duet download: each percent the body reader reports is shown on the
 * fragment's bar (see duetProgressCoroutine) on the main thread.
 */
internal class BlacklistOwner(
    private val fragment: VideoDetailAndDownloadFragment,
    private val downloadDuetOriginVideo: Boolean
) : ProgressResponseBody.ProgressListener {
    override fun onProgress(progress: Int) {
        CoroutineProvider.mainScope().launch {
            duetProgressCoroutine(fragment, downloadDuetOriginVideo, progress)
        }
    }
}
