/*
 * Takes the result of a music resource lookup for AssetLoadController and sends the first item
 * either straight to music cutting or through a download first. For status 2, a duration of zero
 * is first read from the local file on a background coroutine, and postCutMusic then runs on the
 * main thread. For any other status a download dialog is shown and the controller records the
 * item. DownloadCallback then reports progress and, on completion, resets state and posts the cut.
 * Lookup and download errors both call continueQueue so that later requests can go on.
 */
package app.effect.asset

import app.coroutine.CoroutineProvider
import app.data.loader.BaseDataLoader
import app.media.metadata.VideoInfoExtractor
import app.music.edit.MusicDownloadManager
import app.music.history.MusicResourceInfo
import app.util.showShortToastRes
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import net.gardanex.NetworkException

/**
 * 音乐资源加载回调
 */
class MusicLoadCallback(
    private val controller: AssetLoadController,
    private val category: Int,
    private val mode: Int
) : BaseDataLoader.Callback<MusicResourceInfo> {

    /**
     * A failed lookup is logged and the queue is continued, so the controller does not wait on
     * this request.
     */
    override fun onError(e: NetworkException) {
        AppMethodBeat.i(36131)
        LogRecorder.e(6, "AssetLoadController", "loadMusic", e)
        AssetLoadController.continueQueue(controller)
        AppMethodBeat.o(36131)
    }

    override fun onSuccess(data: List<MusicResourceInfo>?) {
        AppMethodBeat.i(36127)
        // Null or empty data returns without posting or queueing anything. The trace end call
        // comes before the return so that the begin/end pair stays matched.
        if (data.isNullOrEmpty()) {
            AppMethodBeat.o(36127)
            return
        }
        // Only the first item is used, and its status is read only after loadLocalState has run on
        // it.
        val musicInfo = data[0]
        val manager = MusicDownloadManager.getInstance()
        manager.loadLocalState(musicInfo)
        if (musicInfo.status == 2) {
            // 时长未知时先从文件解析时长
            if (musicInfo.duration == 0L && musicInfo.localDuration == 0L) {
                // A failed prepare or a non-numeric duration leaves localDuration at 0, and the
                // cut is still posted.
                CoroutineProvider.backgroundScope().launch {
                    val util = VideoInfoExtractor(musicInfo.localPath)
                    if (util.isPrepared) {
                        musicInfo.localDuration = util.getDuration().toLongOrNull() ?: 0L
                    }
                    // The extractor is released whether or not it prepared.
                    util.release()
                    withContext(Dispatchers.Main) {
                        val musicInfoBean = musicInfo.toMusicInfo()
                        AssetLoadController.postCutMusic(controller, musicInfoBean)
                    }
                }
            } else {
                val musicInfoBean = musicInfo.toMusicInfo()
                AssetLoadController.postCutMusic(controller, musicInfoBean)
            }
        } else {
            // 需要下载
            AssetLoadController.showDownloadDialog(controller)
            // The pending item and asset type 18 are stored on the controller before the download
            // starts.
            controller.currentRequest = musicInfo
            controller.currentAssetType = 18
            val manager = MusicDownloadManager.getInstance()
            val downloadCallback = DownloadCallback(this, musicInfo)
            manager.download(musicInfo, downloadCallback)
        }
        AppMethodBeat.o(36127)
    }

    /**
     * 下载回调
     */
    private class DownloadCallback(
        private val owner: MusicLoadCallback,
        private val selected: MusicResourceInfo
    ) : MusicDownloadManager.DownloadListener {

        override fun onProgress(info: MusicResourceInfo, progress: Int) {
            AppMethodBeat.i(36091)
            CoroutineProvider.mainScope().launch {
                // Progress is forwarded on the main scope together with the owner's category and
                // mode.
                AssetLoadController.updateProgress(owner.controller, progress, owner.category, owner.mode)
            }
            AppMethodBeat.o(36091)
        }

        override fun onError(info: MusicResourceInfo, error: Throwable) {
            AppMethodBeat.i(36099)
            // resetState receives true only when mode is 100. The toast and continueQueue then
            // follow, as in the lookup error path.
            AssetLoadController.resetState(owner.controller, owner.mode == 100)
            showShortToastRes(R.string.video_effect_template_error)
            AssetLoadController.continueQueue(owner.controller)
            AppMethodBeat.o(36099)
        }

        override fun onSuccess(info: MusicResourceInfo, path: String) {
            AppMethodBeat.i(36096)
            if (owner.mode == 100) {
                // In mode 100, cancelled is set before resetState runs.
                owner.controller.cancelled = true
            }
            AssetLoadController.resetState(owner.controller, owner.mode == 100)
            // The cut is built from selected, the item chosen in the outer onSuccess, and not from
            // info.
            val musicInfo = selected.toMusicInfo()
            AssetLoadController.postCutMusic(owner.controller, musicInfo)
            AppMethodBeat.o(36096)
        }
    }
}
