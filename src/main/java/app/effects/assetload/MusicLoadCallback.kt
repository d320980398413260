/*
 * Takes the first music resource from a list load. When its status is 2, it goes straight to the
 * controller for cutting. Otherwise the download dialog is shown and the resource is downloaded,
 * with a nested listener that maps progress into a range and posts the music when done. Load and
 * download errors ask the controller to refresh.
 */
package app.effects.assetload

import android.util.Log
import app.ad.metadata.VideoMetadataReader
import app.coroutine.AppDispatchers
import app.music.history.MusicResourceInfo
import app.net.error.model.ApiError
import app.ui.music.MusicResourceManager
import app.util.CoroutineUtils
import app.web.report.ListLoadCallbacks
import com.funnypuri.client.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

/**
 * 音乐加载回调
 */
internal class MusicLoadCallback(
    private val controller: AssetLoadController,
    private val trackIndex: Int,
    private val endPercent: Int
) : ListLoadCallbacks.ListCallback<MusicResourceInfo> {

    override fun onLoadFinished(result: List<MusicResourceInfo>?) {
        // A null or empty result returns without any call to the controller.
        if (result.isNullOrEmpty()) {
            return
        }

        val info = result[0]
        // 注册下载
        MusicResourceManager.getInstance().register(info)

        if (info.status == 2) {
            // Both durations being zero counts as unknown length. If videoLength does not parse as
            // a number, localDuration stays 0.
            if (info.duration == 0L && info.localDuration == 0L) {
                // 时长未知时先读取本地文件的时长，再回到主线程处理
                AppDispatchers.ioScope().launch {
                    val util = VideoMetadataReader(info.localPath)
                    if (util.isValid()) {
                        info.localDuration = util.videoLength.toLongOrNull() ?: 0L
                    }
                    // Release runs whether or not the reader was valid.
                    util.release()
                    withContext(Dispatchers.Main) {
                        controller.postCutMusic(info.toMusicInfo())
                    }
                }
            } else {
                controller.postCutMusic(info.toMusicInfo())
            }
        } else {
            controller.showDownloadDialog()
            // The task and asset type 18 are stored on the controller before the download starts.
            // The listener receives trackIndex as its start percent.
            controller.downloadTask = info
            controller.assetType = 18
            MusicResourceManager.getInstance().download(
                info, MusicDownloadCallback(
                    controller, trackIndex, endPercent, info
                )
            )
        }
    }

    override fun onLoadError(error: ApiError) {
        LogRecorder.e(Log.ERROR, "AssetLoadController", "loadMusic", error)
        controller.requestRefresh()
    }

    /**
     * 音乐下载监听器
     */
    internal class MusicDownloadCallback(
        private val controller: AssetLoadController,
        private val startPercent: Int,
        private val endPercent: Int,
        private val musicResourceInfo: MusicResourceInfo
    ) : MusicResourceManager.MusicDownloadListener {

        override fun onProgress(musicResourceInfo: MusicResourceInfo, percent: Int) {
            // Each progress value is posted to the main scope before it reaches updateProgress
            // with this listener's start and end percents.
            AppDispatchers.mainScope().launch {
                controller.updateProgress(percent, startPercent, endPercent)
            }
        }

        override fun onDownloadError(musicResourceInfo: MusicResourceInfo, t: Throwable) {
            // An endPercent of exactly 100 marks this as the final segment, and resetState gets
            // that flag.
            controller.resetState(endPercent == 100)
            CoroutineUtils.showToastRes(R.string.video_effect_template_error)
            controller.requestRefresh()
        }

        override fun onDownloadComplete(musicResourceInfo: MusicResourceInfo, path: String) {
            // Only a download ending at 100 sets isFinished. DialogButtonListener.onDismissed
            // later turns that into onLoaded(false, …).
            if (endPercent == 100) {
                controller.isFinished = true
            }
            controller.resetState(endPercent == 100)
            // This uses the resource captured at construction, not the callback's argument.
            controller.postCutMusic(this.musicResourceInfo.toMusicInfo())
        }
    }
}
