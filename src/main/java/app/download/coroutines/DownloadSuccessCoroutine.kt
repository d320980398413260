/*
 * Hands a finished download to the parent fragment manager, or takes the duet error path when the
 * fragment has no download item.
 */
package app.download.coroutines

import app.util.CoroutineUtils
import com.alnevia.downloadAndSave.VideoDetailAndDownloadFragment

internal suspend fun downloadSuccessCoroutine(
    fragment: VideoDetailAndDownloadFragment,
    localPath: String,
    localDuetPath: String
) {
    if (fragment.downloadItem != null) {
        fragment.parentFragmentManager.setFragmentResult("download_fragment_key",
            android.os.Bundle().apply {
                // Status 100 marks success; the error path posts 200 under the same key.
                putInt("download_status", 100)
                putParcelable("download_item", fragment.downloadItem)
                putParcelable("download_origin_item", fragment.duetItem)
                putString("download_local_path", localPath)
                putString("download_origin_path", localDuetPath)
            })
        fragment.dismissSafely()
    } else {
        fragment.onDuetVideoError(0, "download")
    }
}
