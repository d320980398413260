/*
 * Takes the first template from a list load. An item of type 5 with an author goes to postMakeup.
 * Any other item is added to or updated in the effect task manager under queueIndex, saved as the
 * activity's default asset, made current, and downloaded over startPercent to endPercent.
 * Empty-result errors clear the pending queue, and other errors request a refresh.
 */
package app.effects.assetload

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import app.effect.download.viewmodel.DownloadViewModel
import app.net.error.ErrorType2
import app.net.error.model.ApiError
import app.web.report.ListLoadCallbacks
import miui.common.log.LogRecorder

/**
 * 贴纸加载回调
 */
internal class StickerLoadCallback(
    private val controller: AssetLoadController,
    private val queueIndex: Int,
    private val startPercent: Int,
    private val endPercent: Int
) : ListLoadCallbacks.ListCallback<TemplateInfo> {

    override fun onLoadFinished(tempInfos: List<TemplateInfo>?) {
        if (tempInfos.isNullOrEmpty()) {
            LogRecorder.d(Log.ERROR, "AssetLoadController", "data is null")
            return
        }

        val item = tempInfos[0]
        // Both conditions are needed, so a type 5 item with a null author still takes the download
        // path.
        if (!item.author.isNullOrEmpty() && item.type == 5) {
            controller.postMakeup(item)
        } else {
            // Tasks are looked up by queue index and templateId. New items get sourceType set to
            // the queue index before they are added.
            if (controller.effectTaskManager.find(
                    queueIndex,
                    item.templateId
                ) == null
            ) {
                item.sourceType = queueIndex
                controller.effectTaskManager.add(item)
            } else {
                controller.effectTaskManager.update(queueIndex, item.templateId)
            }

            controller.activity?.let { activity ->
                val downloadViewModel =
                    ViewModelProvider(activity).get(DownloadViewModel::class.java)
                downloadViewModel?.putDefaultAsset(queueIndex, item)
            }

            controller.currentSticker = item
            controller.assetType = queueIndex
            controller.startDownload(queueIndex, item, startPercent, endPercent)
            // The task is marked complete right after startDownload returns.
            controller.effectTaskManager.complete(queueIndex, item.templateId)
        }
    }

    override fun onLoadError(error: ApiError) {
        LogRecorder.e(Log.ERROR, "AssetLoadController", "videoStickerLoad", error)
        if (error.error == ErrorType2.EMPTY_ERROR) {
            controller.getPendingQueue().clear()
        } else {
            controller.requestRefresh()
        }
    }
}
