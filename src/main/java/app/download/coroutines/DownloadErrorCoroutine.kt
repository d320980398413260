/*
 * Reports a failed download: shows a failure toast, posts status 200 with the error code under the
 * shared result key, then dismisses the fragment.
 */
package app.download.coroutines

import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.alnevia.downloadAndSave.VideoDetailAndDownloadFragment

internal suspend fun downloadErrorCoroutine(
    fragment: VideoDetailAndDownloadFragment,
    errorCode: Int
) {
    CoroutineUtils.showToastRes(R.string.download_fail)
    fragment.parentFragmentManager.setFragmentResult("download_fragment_key", android.os.Bundle().apply {
        putInt("download_status", 200)
        putInt("download_error_code", errorCode)
    })
    fragment.dismissSafely()
}
