/*
 * Runs effect assets through a load queue, one at a time, behind a progress dialog.
 * TaskQueueRunner takes a LoadInfo from pendingQueue only while assetType is -1. loadStickers then
 * either posts a template that is already ready to the EventBus, or registers it with
 * DownloadManager and sets assetType and currentSticker, which keeps the runner idle until that
 * download ends. TemplateDownloadListener fits download progress into its startPercent–endPercent
 * slice of the dialog. On success or failure it resets state and schedules the runner again, so
 * the queue moves one item per round, while cancelDownload and release clear the queue and the
 * tracked state.
 */
package app.effects.assetload

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.effect.download.viewmodel.DownloadViewModel
import app.music.history.MusicResourceInfo
import app.ui.music.MusicResourceManager
import app.util.ThreadUtils
import app.util.showToastRes
import app.video.upload.StatsReporter
import app.web.report.ListCallback
import com.funnypuri.client.R
import com.alnevia.BaseActivity
import com.alnevia.downloadAndSave.DownloadProcessFragment
import com.alnevia.video.upload.effects.music.MusicInfo
import com.alnevia.view.dialog.OriginalDialogFragment
import common.core.event.EventBus
import lib.core.net.ErrorType
import lib.core.net.error.ApiError
import miui.common.log.LogRecorder
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * With a null activity there is no fragment manager, so showDownloadDialog never shows anything
 * and loadStickers stores no default asset in DownloadViewModel.
 */
class AssetLoadController(private val activity: BaseActivity?) {

    /**
     * onFailed is called from TemplateDownloadListener.onFail, after state has been reset and the
     * runner rescheduled.
     */
    interface LoadCallback {
        fun onLoaded(noCancel: Boolean, templateInfo: TemplateInfo?)
        fun onFailed()
    }

    /**
     * One queued request: the asset type and key that are passed to loadStickers, and the slice of
     * the overall progress bar, in percent, that its download fills.
     */
    class LoadInfo(
        var assetType: Int,
        var assetKey: String,
        var startPercent: Int,
        var endPercent: Int
    ) {

        /**
         * Equality covers all four fields, so two requests for the same key with different percent
         * ranges count as different.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadInfo) return false
            return assetType == other.assetType &&
                    assetKey == other.assetKey &&
                    startPercent == other.startPercent &&
                    endPercent == other.endPercent
        }

        /**
         * Hashes the same four fields as equals with the usual 31 multiplier, so equal LoadInfo
         * objects always get the same hash.
         */
        override fun hashCode(): Int {
            var result = assetType
            result = 31 * result + assetKey.hashCode()
            result = 31 * result + startPercent
            result = 31 * result + endPercent
            return result
        }

        override fun toString(): String {
            return "LoadInfo(assetType=$assetType, assetKey=$assetKey, startPercent=$startPercent, endPercent=$endPercent)"
        }
    }

    private val manager: DownloadManager by lazy { DownloadManager.getInstance() }
    var originalDialog: OriginalDialogFragment? = null
    var downloadFragment: DownloadProcessFragment? = null
    private var fragmentManager: FragmentManager? = activity?.supportFragmentManager
    /**
     * ConcurrentLinkedQueue lets TaskQueueRunner poll from the background thread while other
     * methods clear the queue.
     */
    private val pendingQueue: ConcurrentLinkedQueue<LoadInfo> by lazy { ConcurrentLinkedQueue() }

    private var pending = false
    private var finished = false
    /**
     * -1 means no download is in flight. Any other value makes TaskQueueRunner return without
     * polling and lets cancelDownload act.
     */
    private var assetType = -1
    private var downloadTask: MusicResourceInfo? = null
    private var currentSticker: TemplateInfo? = null
    private var cancelable = false
    /**
     * Set when the dialog is first shown and kept across segments until resetState(true) or
     * cancelDownload clears it, so a load in several parts shows one dialog.
     */
    private var dialogShown = false
    var listener: LoadCallback? = null
    /**
     * Set in onTemplateStart and reset to 0 after each stats report; every reported duration is
     * measured from it.
     */
    private var startTime = 0L

    fun cancelDownload() {
        LogRecorder.d(
            3,
            TAG,
            "cancelDownload templateId=${currentSticker?.templateId}, assetType=${assetType}"
        )
        // -1 means nothing is loading, so there is nothing to cancel.
        if (assetType == -1) {
            LogRecorder.d(6, TAG, "invalid cancel download")
            return
        }
        // these asset types are cancelled by their template id
        if (assetType == 10 ||
            assetType == 2 ||
            assetType == 21
        ) {
            val tid = currentSticker?.templateId
            if (tid.isNullOrEmpty()) {
                LogRecorder.d(6, TAG, "invalid cancel download")
                return
            }
        } else if (assetType == 18 && downloadTask == null) {
            LogRecorder.d(6, TAG, "invalid cancel download")
            return
        }
        // Queued requests are dropped as well, so cancelling stops the whole chain and not just
        // the current item.
        pendingQueue.clear()
        // Type 18 is cancelled through MusicResourceManager; every other type goes through
        // DownloadManager, and only that path reports a stop duration.
        if (assetType == 18) {
            val cancelInfo = downloadTask
            MusicResourceManager.getInstance().cancel(cancelInfo)
        } else {
            val tid = currentSticker?.templateId
            manager.cancel(assetType, tid)
            // 统计点
            StatsReporter.report("stop", System.currentTimeMillis() - startTime)
            startTime = 0L
        }
        // Clearing pending lets a later start() schedule the runner again; this method is the only
        // place in the class that clears it.
        pending = false
        assetType = -1
        downloadTask = null
        currentSticker = null
        cancelable = false
        dialogShown = false
    }

    /**
     * Shows at most one DownloadProcessFragment per load. It returns if the current one is
     * visible, if release has dropped the fragment manager, or once dialogShown is set, which
     * stays true between segments.
     */
    fun showDownloadDialog() {
        val dialog = downloadFragment
        val fm = fragmentManager
        if (dialog?.isVisible == true) {
            return
        }
        if (fm == null || dialogShown) {
            return
        }
        downloadFragment = DownloadProcessFragment()
        downloadFragment?.apply {
            showAsync(fm, "BaseDialogFragment")
            isCancelable = !cancelable
            dialogShown = true
            listener = ExitDialogHandler(this@AssetLoadController)
        }
    }

    fun updateProgress(progress: Int, start: Int, end: Int) {
        // With no dialog yet, the progress value is dropped, not buffered.
        val frag = downloadFragment ?: return
        // Maps the segment's 0–100 progress into start..end with integer math. For example, start
        // 20, end 60 and progress 50 give 20 + 50*40/100 = 40; results over 100 are clamped to
        // 100.
        val percent = start + progress * (end - start) / 100
        frag.updateProgress(if (percent > 100) 100 else percent)
    }

    /**
     * Each post method publishes through LiveData.postValue, which may be called from any thread,
     * and then schedules the runner, so delivering one asset moves the queue on.
     */
    private fun postBrataTro(info: TemplateInfo?) {
        EventBus.getInstance().getLiveData<TemplateInfo>("add_face_sticker")
            .postValue(info)
        runOnBackground()
    }

    private fun postNormalFilter(info: TemplateInfo?) {
        EventBus.getInstance().getLiveData<TemplateInfo>("add_normal_filter")
            .postValue(info)
        runOnBackground()
    }

    fun postMakeup(info: TemplateInfo?) {
        EventBus.getInstance().getLiveData<TemplateInfo>("add_makeup")
            .postValue(info)
        runOnBackground()
    }

    fun postCutMusic(info: MusicInfo?) {
        EventBus.getInstance().getLiveData<MusicInfo>("add_cut_music")
            .postValue(info)
        runOnBackground()
    }

    /**
     * Every call submits a new TaskQueueRunner; extra runs just return while a download is active
     * or the queue is empty.
     */
    private fun runOnBackground() {
        ThreadUtils.runOnBackground(TaskQueueRunner(this))
    }

    /**
     * Cancels first, while the state is still intact, then drops fragmentManager so no dialog can
     * appear and drops listener so onFailed is no longer delivered.
     */
    fun release() {
        cancelDownload()
        pendingQueue.clear()
        fragmentManager = null
        listener = null
    }

    /**
     * Used on failure paths to move on to the next queued item.
     */
    private fun requestRefresh() {
        runOnBackground()
    }

    /**
     * The pending flag stops repeated calls from scheduling more runners until cancelDownload
     * clears it.
     */
    fun start() {
        if (pending) {
            return
        }
        pending = true
        runOnBackground()
    }

    /**
     * Always frees the slot (assetType -1) so the runner can go on. over is true only when the
     * finished segment ended at 100, and only then are the sticker, cancel flag and dialog flag
     * cleared, so intermediate segments keep their dialog.
     */
    private fun resetState(over: Boolean) {
        assetType = -1
        downloadTask = null
        if (over) {
            currentSticker = null
            cancelable = false
            dialogShown = false
        }
    }

    private fun startDownload(type: Int, info: TemplateInfo, start: Int, end: Int) {
        manager.enqueue(type, TemplateDownloadListener(this, start, end, type, info))
    }

    /**
     * Loads template detail and uses only data[0]. A ready template is posted at once by type (21
     * to postNormalFilter, 24 to postMakeup, otherwise postBrataTro); any other template is
     * downloaded, and TemplateDownloadListener handles its completion.
     */
    fun loadStickers(type: Int, key: String, start: Int, end: Int) {
        VideoStickerDetailLoader(key, type).load(object : ListCallback<TemplateInfo> {
            override fun onResult(data: MutableList<TemplateInfo>?) {
                // An empty result neither posts anything nor schedules the runner.
                if (data.isNullOrEmpty()) {
                    LogRecorder.d(6, TAG, "data is null")
                    return
                }
                val info = data[0]
                val tid = info.templateId
                if (!tid.isNullOrEmpty() && manager.isReady(tid, type, info.index)) {
                    if (type == 21) {
                        postNormalFilter(info)
                    } else if (type == 24) {
                        postMakeup(info)
                    } else {
                        postBrataTro(info)
                    }
                } else {
                    // A template that DownloadManager does not know yet is registered with its
                    // sourceType; one that is already present is cancelled before it is enqueued
                    // again below.
                    if (manager.findDownload(type, info.templateId) == null) {
                        info.sourceType = type
                        manager.add(info)
                    } else {
                        manager.cancel(type, info.templateId)
                    }
                    activity?.let {
                        ViewModelProvider(it).get(DownloadViewModel::class.java)
                            .putDefaultAsset(type, info)
                    }
                    // Setting assetType here blocks TaskQueueRunner and gives cancelDownload the
                    // type and template id it needs.
                    currentSticker = info
                    assetType = type
                    startDownload(type, info, start, end)
                    manager.download(type, info.templateId)
                }
            }

            override fun onError(error: ApiError) {
                LogRecorder.e(6, TAG, "videoStickerLoad", error)
                // EMPTY_ERROR is what DetailResultCallback sends when the server code is not 1. It
                // drops every queued request, while any other error moves on to the next one.
                if (error.error == ErrorType.EMPTY_ERROR) {
                    pendingQueue.clear()
                } else {
                    requestRefresh()
                }
            }
        })
    }

    /**
     * Callbacks for one download, bound to one segment's percent range and asset type; they change
     * the controller's private state directly.
     */
    private class TemplateDownloadListener(
        private val controller: AssetLoadController,
        private val startPercent: Int,
        private val endPercent: Int,
        private val assetType: Int,
        private val sticker: TemplateInfo
    ) : DownloadManager.DownloadListener {

        override fun onProgress(templateId: String, progress: Int) {
            controller.updateProgress(progress, startPercent, endPercent)
        }

        override fun onSuccess(templateId: String) {
            // Only a segment that ends at 100 marks the load finished and clears the dialog state.
            // For example, with segments 0–50 and 50–100, the first success leaves dialogShown
            // true.
            if (endPercent == 100) {
                controller.finished = true
            }
            controller.resetState(endPercent == 100)
            if (assetType == 21) {
                controller.postNormalFilter(sticker)
            } else if (assetType == 24) {
                controller.postMakeup(sticker)
            } else {
                controller.postBrataTro(sticker)
            }
            // 统计点
            StatsReporter.report("success", System.currentTimeMillis() - controller.startTime)
            controller.startTime = 0L
        }

        /**
         * Resets state and schedules the next queued item before it notifies the listener, then
         * reports the elapsed time.
         */
        override fun onFail(templateId: String) {
            controller.resetState(endPercent == 100)
            showToastRes(R.string.video_effect_template_error)
            controller.requestRefresh()
            controller.listener?.onFailed()
            // 统计点
            StatsReporter.report("fail", System.currentTimeMillis() - controller.startTime)
            controller.startTime = 0L
        }

        /**
         * The dialog appears only once the manager reports that the download has started, and the
         * timer starts at that same moment.
         */
        override fun onTemplateStart(templateId: String) {
            controller.startTime = System.currentTimeMillis()
            controller.showDownloadDialog()
        }

        override fun onDestroyed() {

        }

        override fun onDismissed() {

        }
    }

    /**
     * Loads at most one queued item per run, and none while a download is in flight.
     */
    private class TaskQueueRunner(private val controller: AssetLoadController) : Runnable {
        override fun run() {
            if (controller.assetType != -1) {
                // 未完成的下载
                return
            }
            // An empty queue simply ends the run.
            val inf = controller.pendingQueue.poll() ?: return
            controller.loadStickers(inf.assetType, inf.assetKey, inf.startPercent, inf.endPercent)
        }
    }

}

private const val TAG = "AssetLoadController"
