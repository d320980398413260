/*
 * Callbacks for a download-and-save flow: the saved file on success, a File on failure, cancel and
 * retry actions, and requests to show or hide its dialog.
 */
package download.callback

import com.alnevia.downloadAndSave.DownloadAndSaveFragment
import java.io.File

interface DownloadListener {
    /**
     * 保存成功回调
     */
    fun onSaveSuccess(url: String, savePath: File)

    /**
     * 保存失败回调
     */
    fun onSaveFailure(url: String, reason: File)

    fun onCancel()

    fun onRetry()

    /**
     * @param show 是否展示
     */
    fun onShowDialog(
        callback: DownloadAndSaveFragment.DownloadCallback,
        show: Boolean,
        url: String,
        backToHomeFeed: Boolean,
    )
}
