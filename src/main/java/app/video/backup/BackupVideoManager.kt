/*
 * Keeps a queue of cached backup videos that fill the feed when a page cannot load or the user
 * reaches the last item. On construction it loads the stored entries from the database on an IO
 * dispatcher and removes files they no longer reference. It then starts pending work and replays
 * any append that was asked for during the load. Page items and preset videos enter pendingQueue,
 * and startPendingTask either caches the next one or hands non-preset items back to the page. The
 * isDbLoading, isDbLoaded and isPresetAppending flags and the "is_append_preset" preference set
 * the order of these steps, and most public entry points return at once when the remote config
 * disables the feature.
 */
package app.video.backup

import android.util.Log
import app.abtest.BackupVideoConfig
import app.abtest.RemoteConfigCache
import app.coroutine.AppDispatchers
import app.official.message.BackupVideo
import app.norteria.PresetVideoManager.PresetHelper
import app.util.PrefStore
import app.util.UserUtils
import app.common.FileUtils.getSubFileDirectory
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

/**
 * Every launch in this class runs in coroutineScope, so cancelling that scope stops pending waits,
 * loads and appends; mCallback is internal, so the task classes that are handed this manager can
 * reach it.
 */
class BackupVideoManager(
    private val coroutineScope: CoroutineScope,
    internal val mCallback: Callback
) {

    companion object {
        private const val TAG = "BackupVideoManager"

        private const val CONFIG_KEY = "backup_video"

        private const val BACKUP_VIDEO_PATH = "backup"

        private const val FEED_LIST_BACKUP = "backup"

        /**
         * Returns true only for a ZalsaViaItem whose feedType equals "backup".
         */
        fun isBackupItem(item: BaseFlowItem?): Boolean {
            // A null item or one that is not a ZalsaViaItem yields false.
            return (item as? ZalsaViaItem)?.feedType == FEED_LIST_BACKUP
        }

        /** The same as isBackupItem. */
        @JvmStatic
        fun isBackupVideoItem(item: BaseFlowItem?): Boolean = isBackupItem(item)
    }

    /**
     * In the code shown here, this store holds only the "is_append_preset" flag.
     */
    private val prefs by lazy { PrefStore("sp_backup") }

    // 数据队列
    internal val videoQueue by lazy { ConcurrentLinkedQueue<BackupVideo>() }
    /**
     * Each pair holds an item and a flag. The flag is true for preset items taken from the current
     * page and false for page items and the parsed preset list; restorePendingToPage drops flagged
     * items.
     */
    internal val pendingQueue by lazy { ConcurrentLinkedQueue<Pair<ZalsaViaItem, Boolean>>() }

    /**
     * Keyed by docId. onPageSelected removes an entry and deletes its database row once the user
     * selects that item.
     */
    internal val videoMap by lazy { ConcurrentHashMap<String, BackupVideo>() }

    // 任务
    private var pendingJob: Job? = null
    private var loadPageJob: Job? = null
    /**
     * The delayed append started when the last item is selected; each new selection cancels it, so
     * at most one wait is live.
     */
    private var appendWaitJob: Job? = null

    // 状态标识
    @Volatile
    internal var isPending: Boolean = false
    internal var selectedItem: ZalsaViaItem? = null

    private val isDbLoading = AtomicBoolean(false)
    private val isDbLoaded = AtomicBoolean(false)
    /**
     * A request made while the database is loading is stored here, and only the last size
     * survives: asking for 2 and then 1 leaves 1.
     */
    private val pendingAppendSize = AtomicInteger(0)
    private val isPresetAppending = AtomicBoolean(false)

    init {
        // Loading starts as soon as the manager is built, if the config enables it.
        initDbList()
    }

    fun getConfig(): BackupVideoConfig {
        return RemoteConfigCache.getOrCreate(CONFIG_KEY, BackupVideoConfig::class.java)
    }

    // 备份视频的存放目录
    internal fun getBackupDir(): File {
        return getSubFileDirectory(NewsApplication.context, BACKUP_VIDEO_PATH)
    }

    internal fun getBackupVideoDao() = VideoDatabase.getDatabase(NewsApplication.context).backupVideoDao()

    val isPresetAppended: Boolean
        get() = prefs.getBoolean("is_append_preset", false)


    /**
     * 追加数据
     */
    fun appendBackupVideo(size: Int, from: String): Boolean {
        // Returns true only when an append coroutine was launched. A disabled config, a running
        // load (where the request is deferred) or an empty videoQueue all return false.
        if (!getConfig().isEnabled()) return false

        // 如果正在加载数据，待加载完成后追加
        if (isDbLoading.get()) {
            pendingAppendSize.set(size)
            return false
        }

        if (videoQueue.isEmpty()) {
            LogRecorder.d(Log.DEBUG, TAG, "appendBackupVideo, empty data, return")
            return false
        }

        coroutineScope.launch {
            appendVideos(size, from)
        }

        return true
    }

    /**
     * 初始化数据库列表
     */
    fun initDbList() {
        if (!getConfig().isEnabled()) return

        val loaded = isDbLoaded.get()
        val loading = isDbLoading.get()
        // Once a load has started or finished, later calls do nothing.
        if (loaded || loading) return

        isDbLoading.set(true)
        coroutineScope.launch {
            val dbList = withContext(AppDispatchers.CoroutineDispatchers.io()) {
                VerifyDbListLoader(this@BackupVideoManager).load()
            }
            // The rows are read on IO, and the queue is filled back in coroutineScope's context
            // before unreferenced files are removed.
            videoQueue.addAll(dbList)

            withContext(AppDispatchers.CoroutineDispatchers.io()) {
                UnreferencedFileRemover(this@BackupVideoManager, dbList).remove()
            }

            LogRecorder.d(Log.DEBUG, TAG, "load db finish, getSize: ${dbList.size}")
            // isDbLoading must be cleared before startPendingTask, because that method returns at
            // once while a load is running.
            isDbLoading.set(false)
            isDbLoaded.set(true)

            startPendingTask()

            val pendingSize = pendingAppendSize.get()
            if (pendingSize > 0) {
                appendVideos(pendingSize, "db_finish")
            }
        }
    }

    /**
     * 页面加载完成处理
     */
    fun loadPageFinish() {
        if (!getConfig().isEnabled()) return

        LogRecorder.d(Log.DEBUG, TAG, "loadPageFinish")
        // Cancels the timeout started by startLoadPage, so a page that finished loading gets no
        // backup append.
        loadPageJob?.cancel()
    }

    /**
     * 页面选择处理
     */
    fun onPageSelected(position: Int, list: List<BaseFlowItem>) {
        if (!getConfig().isEnabled()) return
        if (position >= list.size) return

        // The list may hold items other than ZalsaViaItem.
        val selectedItem = list[position]

        // 预设视频追加
        if (!isPresetAppending.get() && !isPresetAppended) {
            // The list is copied, so the IO coroutine scans a snapshot even if the caller changes
            // the list later.
            val items = ArrayList<BaseFlowItem>()
            items.addAll(list)
            coroutineScope.launch(AppDispatchers.CoroutineDispatchers.io()) {
                // When the selected item is a preset, every later preset in the list is queued
                // with flag true. Otherwise, for a new user only, pending items first go back to
                // the page and then the parsed presets are queued with flag false. Either way the
                // preference is set, so this pass runs once.
                if (PresetHelper.isPreset(selectedItem)) {
                    for (index in position + 1 until items.size) {
                        if (PresetHelper.isPreset(items[index])) {
                            pendingQueue.add(items[index] as ZalsaViaItem to true)
                        }
                    }
                } else if (UserUtils.isNewUser) {
                    restorePendingToPage()
                    val presetList = PresetHelper.parseVideoList()
                    presetList?.forEach { pendingQueue.add(it to false) }
                }

                prefs.putBoolean("is_append_preset", true)
                isPresetAppending.set(false)
                startPendingTask()
            }
            // Set right after the launch, so selections made while the pass runs do not start a
            // second one.
            isPresetAppending.set(true)
        }

        // 用户滚动到备份视频，删除视频缓存
        val backupVideo = (selectedItem as? ZalsaViaItem)?.let { videoMap.remove(it.docId) }
        if (backupVideo != null) {
            coroutineScope.launch(AppDispatchers.CoroutineDispatchers.io()) {
                val dao = getBackupVideoDao()
                dao.deleteBackupVideo(backupVideo)
            }
        }

        appendWaitJob?.cancel()

        val size = list.size
        // The wait starts only on the last item: position 9 in a list of size 10.
        if (position != size - 1) return

        appendWaitJob = coroutineScope.launch {
            LogRecorder.d(Log.DEBUG, TAG, "onPageSelected, start wait, (${position + 1}/$size)")
            delay((getConfig().delaySeconds() * 1000L))
            // Appends one video only if the list has not grown during the delay, which is
            // delaySeconds × 1000 ms. With delaySeconds 3 and a size still at 10 after 3000 ms, it
            // appends with "scroll_last".
            if (list.size == size) {
                LogRecorder.d(Log.DEBUG, TAG, "onPageSelected, append video")
                appendBackupVideo(1, "scroll_last")
            }
        }
    }

    /**
     * 开始待处理任务
     */
    fun startPendingTask() {
        // Runs only after the database load and the preset step are done, with no pending job
        // still active and a non-empty pendingQueue.
        if (isDbLoading.get() || !isPresetAppended) return
        if (pendingJob?.isActive == true || pendingQueue.isEmpty()) return

        LogRecorder.d(Log.DEBUG, TAG, "startPendingTask")
        pendingJob = coroutineScope.launch {
            // With maxCount 5 and 3 queued videos, the next pending video is cached. At 5 or more,
            // pending non-preset items are returned to the page instead.
            if (videoQueue.size < getConfig().maxCount()) {
                flushCache()
            } else {
                restorePendingToPage()
            }
        }
    }

    /**
     * 添加数据
     */
    private suspend fun appendVideos(size: Int, from: String) {
        withContext(AppDispatchers.CoroutineDispatchers.io()) {
            AppendBackupVideo(size, this@BackupVideoManager).run()
        }
    }

    /**
     * 添加数据项
     */
    internal suspend fun appendItem(item: ZalsaViaItem, filePath: String, isPreset: Boolean) =
        withContext(AppDispatchers.CoroutineDispatchers.io()) {
            // Saves on IO and returns whatever SaveDataTask.save returns.
            SaveDataTask(item, filePath, isPreset, this@BackupVideoManager).save()
        }

    /**
     * 缓存处理
     */
    internal suspend fun flushCache() {
        withContext(AppDispatchers.CoroutineDispatchers.io()) {
            CacheNextVideo(this@BackupVideoManager).run()
        }
    }

    /**
     * 恢复待处理列表到页面
     */
    private suspend fun restorePendingToPage() {
        val appendList = mutableListOf<ZalsaViaItem>()
        val drained = mutableListOf<Pair<ZalsaViaItem, Boolean>>()
        // Drains with poll until null; items added after the loop ends stay queued for a later
        // run.
        while (true) drained.add(pendingQueue.poll() ?: break)
        drained.forEach { (item, isPreset) ->
            if (!PresetHelper.isPreset(item) && !isPreset) {
                appendList.add(item)
            }
        }

        LogRecorder.d(Log.DEBUG, TAG, "restorePendingToPage, mPendingList: ${drained.size}, appendList: ${appendList.size}")

        // 追加到页面
        if (appendList.isNotEmpty()) {
            // PendingPageRestorer runs on the main dispatcher.
            withContext(Dispatchers.Main) {
                PendingPageRestorer(this@BackupVideoManager, appendList).restore()
            }
        }
    }

    /**
     * A page load has started. For a pull, backup videos are appended if the page is still empty
     * once the load timeout has passed (loadPageFinish cancels the wait).
     */
    fun startLoadPage(isPull: Boolean, list: List<BaseFlowItem>) {
        if (!getConfig().isEnabled()) return
        loadPageJob?.cancel()
        // Any earlier timeout is cancelled even for a load that is not a pull.
        if (!isPull) return
        loadPageJob = coroutineScope.launch {
            LoadPageTimeout(this@BackupVideoManager, list).run()
        }
    }

    /**
     * Appends backup videos in place of a page that could not be shown; [from] names the reason
     * ("no_net", "finish_empty" …). True only means an append was launched.
     */
    fun appendFromSource(from: String): Boolean = appendBackupVideo(2, from)

    /**
     * Takes a loaded page: its videos (other than backup items) are queued to be cached as
     * backups, and the page is returned to be shown.
     */
    fun extractPendingItem(list: List<BaseFlowItem>): MutableList<BaseFlowItem> {
        // The copy is returned unchanged when the config is disabled.
        val items = list.toMutableList()
        if (!getConfig().isEnabled()) return items
        items.forEach {
            // Backup items are skipped, so videos already shown as backups are not queued to be
            // cached again.
            if (it is ZalsaViaItem && !isBackupItem(it)) pendingQueue.add(it to false)
        }
        startPendingTask()
        return items
    }

    /** The name the feed fragment implements Callback under. */
    interface BackupCallback : Callback

    /**
     * onItemsUpdated receives the items together with an isRestore flag, and pageItems exposes the
     * items the page currently holds.
     */
    interface Callback {
        // 更新页面数据
        fun onItemsUpdated(isRestore: Boolean, items: List<BaseFlowItem>)
        // 获取页面数据
        val pageItems: List<BaseFlowItem>
    }
}
