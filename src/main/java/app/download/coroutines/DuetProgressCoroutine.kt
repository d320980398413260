package app.download.coroutines

import com.alnevia.downloadAndSave.VideoDetailAndDownloadFragment
import miui.common.log.LogRecorder

internal suspend fun duetProgressCoroutine(
    fragment: VideoDetailAndDownloadFragment,
    downloadDuetOriginVideo: Boolean,
    progress: Int
) {
    // With two downloads, each fills half of the bar; the origin video takes the second half.
    val process = if (fragment.needsDownload) {
        // At progress 40 the origin video shows 70 and the first download 20.
        if (downloadDuetOriginVideo) 50 + progress / 2
        else progress / 2
    } else {
        progress
    }
    LogRecorder.d(3, "VideoDetailAndDownloadFragment", "process = $process")
    // Clamped so the bar never exceeds 100.
    fragment.setProgress(if (process > 100) 100 else process)
}
