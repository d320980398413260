/*
 * Shows a grid of filter templates for video editing, fetches them through DownloadManager, and
 * applies a tapped one by posting it on the EventBus channel "add_normal_filter", with any
 * attached music on "add_cut_music". Attaching to a window starts loading and shows a spinner.
 * FilterHandler then rebuilds the list and lookup maps on message codes 0 and 1, and completes or
 * fails a template download on codes 3 and 4. Taps enter onAssetClicked, which downloads, toggles
 * off or selects the template, fetching its music first when it has a music key. currentFilterName
 * holds the applied group and drives both the toggle logic and the adapter highlight.
 */
package com.alnevia.video.upload.effects.filter

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.web.report.ListLoadCallbacks
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.util.CoroutineUtils
import app.image.loader.StreamingContextHolder
import app.video.effects.ui.EffectResourceRecorder
import app.video.effects.ui.LabelValue
import app.effects.assetload.DownloadManager
import app.effects.assetload.TemplateInfo
import app.core.video.edit.effects.filter.AssetLoadListener
import app.core.video.upload.effects.filter.DataRefreshListener
import app.core.video.edit.effects.filter.FilterAdapter
import app.core.video.upload.effects.filter.FilterApplyClickListener
import app.core.video.upload.effects.filter.FilterCloseClickListener
import app.core.video.edit.effects.filter.FilterScrollListener
import app.ui.music.AudioPlayer
import app.ui.music.MusicLoader
import app.ui.music.MusicResourceManager
import app.music.history.MusicResourceInfo
import bratatro.ui.StickerStore
import app.trace.util.TracedHelpers
import common.core.event.EventBus
import base.common.network.error.ApiError
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity
import com.alnevia.video.upload.effects.music.MusicInfo
import kotlinx.android.synthetic.main.fragment_filter_layout.view.*
import java.lang.ref.WeakReference
import l.u.a.o_2

/**
 * Acts as the adapter's click callback and, while attached to a window, as an observer of
 * StickerStore. onAttachedToWindow must run before any tap passes the gate in onAssetClicked,
 * because that is where mAssetManager is set.
 */
class FilterLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = defaultState) : FrameLayout(context, attributeSet, defStyleAttr), FilterAdapter.ItemClickCallback, StickerStore.StickerItemListener {

    /**
     * Rows shown by the grid. Handler codes 0 and 1 replace them wholesale, and onItemBound
     * indexes them by adapter position.
     */
    private val mLocalTemplateInfoList = TracedHelpers.newTracedArrayList<TemplateInfo>(46144)

    /**
     * Maps template id to row and is rebuilt only when a refresh yields rows. Handler codes 3 and
     * 4 copy author and templateType into these entries, so the next tap on the same row sees the
     * downloaded state.
     */
    private val templateInfoMap = HashMap<String, TemplateInfo>()

    /**
     * Holds only level-0 rows, keyed by mId converted to Int, and is rebuilt together with
     * templateInfoMap.
     */
    private val idInfoMap = SparseArray<TemplateInfo>()

    private val pendingIds = HashSet<String>()

    /**
     * Resolved music per template id, filled only after a successful music lookup or download, so
     * a later selection of the same template skips MusicLoader.
     */
    private val musicInfoMap = HashMap<String, MusicInfo>()

    /**
     * Set in onAttachedToWindow; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mAssetManager: DownloadManager

    /**
     * Public and reassignable; the messages it receives are handled by FilterHandler below.
     */
    var mHandler: Handler = FilterHandler(this)

    /**
     * Stays false until the first code-0 message, so only that first load asks for usable
     * templates with isInit true.
     */
    private var hasLoaded = false

    /**
     * groupId of the applied filter, or empty when none is applied. It is written by selectFilter,
     * clearSelection and setSelectedStickerName.
     */
    var currentFilterName: String? = ""
        private set

    private var adapter: FilterAdapter? = null

    /**
     * Music posted with the last selection, kept so removeCutMusic can stop it before another
     * template's music is added.
     */
    private var cutMusicInfo: MusicInfo? = null

    /**
     * Asset category passed to every DownloadManager call; the value 21 also enables the
     * EffectResourceRecorder report in onItemBound.
     */
    private var assetType = 21

    /**
     * Read only in selectFilter; when false, filters are applied without their attached music.
     */
    private var useMusic = true

    private val lock = o_2()

    init {
        // Inflation must come first because the synthetic view references below resolve against
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.fragment_filter_layout, this)
        AppMethodBeat.i(46160)
        StickerStore.getInstance().notifyLoading(true)
        recyclerView.layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
        // The adapter is created before setCanUseMusic runs, because that call forwards the music
        // flag to the adapter.
        adapter = FilterAdapter(context.applicationContext, currentFilterName)
        recyclerView.adapter = adapter
        ivClear.setOnClickListener(FilterCloseClickListener(this))
        setCanUseMusic(true)
        tv_load_retry.setOnClickListener(FilterApplyClickListener(this))
        recyclerView.i(FilterScrollListener(this))
        AppMethodBeat.o(46160)
        AppMethodBeat.o(46144)
    }

    /**
     * Skips the group-toggle check done in onItemBound and goes straight to the click logic.
     */
    override fun onItemChanged(position: Int, assetInfo: TemplateInfo) {
        AppMethodBeat.i(46183)
        onAssetClicked(assetInfo)
        AppMethodBeat.o(46183)
    }

    /**
     * Handles a tap on a bound row: adjusts the scroll position, reports the filter view, then
     * either clears the selection or runs the normal click logic.
     */
    override fun onItemBound(holder: RecyclerView.ViewHolder, position: Int) {
        AppMethodBeat.i(46187)
        val view = holder.itemView
        AppMethodBeat.i(46193)
        // Scroll the tapped item closer when it lies far from its snap position
        recyclerView.apply {
            layoutManager?.let {
                val offsets = lock.c(it, view)
                val dx = offsets[0]
                val dy = offsets[1]
                // The threshold is half the screen width minus the item width. For a 1080 px
                // screen and a 200 px item it is 340, so dx = -500 qualifies and the next call
                // receives -250.
                if (Math.abs(dx) > (CoroutineUtils.getScreenWidth(this@FilterLayout.context) / 2 - view.width)) {
                    C0(dx / 2, dy)
                }
            }
        }
        AppMethodBeat.o(46193)
        // A position past the end of the current list, possible after a refresh emptied it, is
        // ignored.
        if (mLocalTemplateInfoList.size <= position) {
            AppMethodBeat.o(46187)
            return
        }
        val data: TemplateInfo = mLocalTemplateInfoList[position]
        if (assetType == 21) {
            EffectResourceRecorder.report("filter", LabelValue(data.mTemplateId, data.mId))
        }
        // True when any child of the tapped row carries the applied groupId, meaning this row's
        // group is already applied, so the tap removes it. Rows with no children always fall
        // through to onAssetClicked.
        var find = false
        if (data.mChildrenAssetInfos.size > 0) {
            data.mChildrenAssetInfos.forEach {
                if (TextUtils.equals(currentFilterName, it.groupId)) {
                    find = true
                }
            }
        }
        if (find) {
            clearSelection()
        } else {
            onAssetClicked(data)
        }
        AppMethodBeat.o(46187)
    }

    /**
     * Applies a template already on the device: posts it, updates the highlight and swaps the
     * attached music. Returns silently when the effect cannot be applied or when the template id
     * or groupId is null.
     */
    private fun selectFilter(templateInfo: TemplateInfo) {
        AppMethodBeat.i(46209)
        if (!canApplyEffect()) {
            AppMethodBeat.o(46209)
            return
        }
        if (templateInfo.mTemplateId == null) {
            AppMethodBeat.o(46209)
            return
        }
        // The elvis branch returns before any event is posted, so currentFilterName changes only
        // for templates with a groupId.
        currentFilterName = templateInfo.groupId ?: run {
            AppMethodBeat.o(46209)
            return
        }
        // sourceType is stamped on the template before posting, so receivers of
        // "add_normal_filter" see this panel's asset category.
        templateInfo.sourceType = assetType
        EventBus.getInstance().channel<Any>("add_normal_filter").postValue(templateInfo)
        setSelectedStickerName(templateInfo.groupId)
        AppMethodBeat.i(46216)
        if (useMusic) {
            // Earlier music is removed even when the new template has none, so switching to a
            // music-less filter leaves no stale track.
            removeCutMusic()
            if (templateInfo.mMusicInfo != null) {
                EventBus.getInstance().channel<Any>("add_cut_music").postValue(templateInfo.mMusicInfo)
                cutMusicInfo = templateInfo.mMusicInfo
            }
        }
        AppMethodBeat.o(46216)
        AppMethodBeat.o(46209)
    }

    /**
     * Does nothing when no filter is applied. Otherwise it posts "add_normal_filter" with no
     * value, resets the name and highlight, and removes attached music.
     */
    private fun clearSelection() {
        AppMethodBeat.i(46245)
        if (!TextUtils.isEmpty(currentFilterName)) {
            EventBus.getInstance().event("add_normal_filter").post()
            currentFilterName = ""
            setSelectedStickerName("")
            removeCutMusic()
        }
        AppMethodBeat.o(46245)
    }

    /**
     * Central click logic shared by both adapter callbacks; canApplyEffect is checked before any
     * state changes.
     */
    private fun onAssetClicked(templateInfo: TemplateInfo) {
        AppMethodBeat.i(46223)
        if (!canApplyEffect()) {
            AppMethodBeat.o(46223)
            return
        }
        AppMethodBeat.i(46203)
        // Moving status from 0 to 1 makes this block run only on the first click of a version-1
        // template. The adapter is refreshed right away so the row redraws.
        if (templateInfo.version == 1 && templateInfo.status == 0) {
            templateInfo.status = 1
            adapter?.notifyDataSetChanged()
            p.a.y.e.d.c(DataRefreshListener(templateInfo))
                    .p(p.a.a0.a.c)
                    .f()
        }
        AppMethodBeat.o(46203)
        // A template is applied locally only when author is set, the manager reports it downloaded
        // and templateType is 5. Any other case starts a download, for example type 3 even with
        // files present, and its outcome arrives as handler code 3 or 4.
        if (TextUtils.isEmpty(templateInfo.author) || !mAssetManager.isDownloaded(templateInfo.author, assetType, templateInfo.index) || templateInfo.templateType != 5) {
            mAssetManager.downloadTemplate(assetType, templateInfo.mTemplateId)
        } else if (TextUtils.equals(currentFilterName, templateInfo.groupId)) {
            clearSelection()
        } else {
            if (!TextUtils.isEmpty(templateInfo.musicKey)) {
                // The cache key is the template id, so music resolved once is reused without
                // calling MusicLoader.
                if (musicInfoMap.containsKey(templateInfo.mTemplateId)) {
                    templateInfo.mMusicInfo = musicInfoMap[templateInfo.mTemplateId]
                    selectFilter(templateInfo)
                } else {
                    downloadMusic(templateInfo)
                }
            } else {
                selectFilter(templateInfo)
            }
            // Reported once selection or the music lookup has been started, regardless of the
            // lookup's outcome. This branch always reports status "local", since it is reached
            // only for templateType 5.
            reportFilterResult(templateInfo, "success")
        }
        AppMethodBeat.o(46223)
    }

    private fun reportFilterResult(templateInfo: TemplateInfo, status: String) {
        AppMethodBeat.i(46232)
        reportFilterEvent("", templateInfo, status)
        AppMethodBeat.o(46232)
    }

    /**
     * Sends a "click_normal_filter" event with effect_key, status and result. An empty state
     * becomes "local" for templateType 5 and "cloud" otherwise.
     */
    private fun reportFilterEvent(state: String, templateInfo: TemplateInfo, result: String) {
        AppMethodBeat.i(46236)
        var status = state
        if (TextUtils.isEmpty(state)) {
            status = if (templateInfo.templateType == 5) {
                "local"
            } else {
                "cloud"
            }
        }
        val params = TracedHelpers.newTracedHashMap(35036, 35036)
        TracedHelpers.putTracedPairs(35042, params, "effect_key", templateInfo.mTemplateId, 35042, 35042, "status", status)
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35042)
        params["result"] = result
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35051)
        // Whether reporting is enabled is read at send time from SensorsDataWrapper and passed
        // into the request.
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val request = ReportRequest("click_normal_filter", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false)
        request.needCommonParams = false
        TracedHelpers.submitTracedReport(35087, request, 46236)
    }

    /**
     * The panel has three mutually exclusive states: spinner, retry text and grid. This one leaves
     * only the grid visible.
     */
    private fun showContentView() {
        AppMethodBeat.i(46278)
        loading_progress.visibility = View.GONE
        loading_progress.c()
        tv_load_retry.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        AppMethodBeat.o(46278)
    }

    /**
     * Spinner only; it stays until a handler refresh yields rows or code 1 switches to the retry
     * text.
     */
    private fun showLoading() {
        AppMethodBeat.i(46163)
        loading_progress.visibility = View.VISIBLE
        loading_progress.i()
        tv_load_retry.visibility = View.GONE
        recyclerView.visibility = View.GONE
        AppMethodBeat.o(46163)
    }

    private fun getUsableAssets(assetType: Int, isInit: Boolean): ArrayList<TemplateInfo> {
        AppMethodBeat.i(46270)
        val list = mAssetManager.getUsableTemplateInfoList(assetType, isInit)
        AppMethodBeat.o(46270)
        return list
    }

    /**
     * Resolves musicKey to a local track and then selects the filter. Every outcome still calls
     * selectFilter, so an empty result, a lookup error or a download error applies the filter
     * without music. Callers check musicKey for emptiness first, which the non-null assertion
     * relies on.
     */
    private fun downloadMusic(nvAssetInfo: TemplateInfo) {
        AppMethodBeat.i(46226)
        MusicLoader(nvAssetInfo.musicKey!!, false, 2).load(object : ListLoadCallbacks.ListCallback {
            override fun onSuccess(musicResourceInfoList: MutableList<MusicResourceInfo>?) {
                AppMethodBeat.i(46103)
                if (musicResourceInfoList == null || musicResourceInfoList.isEmpty()) {
                    selectFilter(nvAssetInfo)
                } else {
                    val musicResourceInfo = musicResourceInfoList[0]
                    MusicResourceManager.getInstance().saveResource(musicResourceInfo)
                    // Status 2 is treated as already usable, so the filter is applied at once; any
                    // other status downloads the track first.
                    if (musicResourceInfo.status == 2) {
                        nvAssetInfo.mMusicInfo = musicResourceInfo.toMusicInfo()
                        selectFilter(nvAssetInfo)
                        // Cached after selecting, so an entry exists only for successful lookups.
                        musicInfoMap[nvAssetInfo.mTemplateId] = nvAssetInfo.mMusicInfo
                    } else {
                        MusicResourceManager.getInstance().download(musicResourceInfo, object : MusicResourceManager.MusicDownloadListener {
                            override fun onProgress(musicResourceInfo: MusicResourceInfo, progress: Int) {
                                AppMethodBeat.i(46110)
                                AppMethodBeat.o(46110)
                            }

                            override fun onError(musicResourceInfo: MusicResourceInfo, throwable: Throwable) {
                                AppMethodBeat.i(46120)
                                selectFilter(nvAssetInfo)
                                AppMethodBeat.o(46120)
                            }

                            override fun onSuccess(musicResourceInfo: MusicResourceInfo, downloadPath: String) {
                                AppMethodBeat.i(46114)
                                nvAssetInfo.mMusicInfo = musicResourceInfo.toMusicInfo()
                                selectFilter(nvAssetInfo)
                                musicInfoMap[nvAssetInfo.mTemplateId] = nvAssetInfo.mMusicInfo
                                AppMethodBeat.o(46114)
                            }

                        })
                    }
                }
                AppMethodBeat.o(46103)
            }

            override fun onError(apiError: ApiError) {
                AppMethodBeat.i(46105)
                selectFilter(nvAssetInfo)
                AppMethodBeat.o(46105)
            }
        })
        AppMethodBeat.o(46226)
    }

    /**
     * Besides the adapter icon flag, forwards the same value to StickerStore.notifyLoading.
     */
    fun setMusicIconVisibility(visible: Boolean) {
        AppMethodBeat.i(46249)
        adapter?.showMusicIcon = visible
        adapter?.notifyDataSetChanged()
        StickerStore.getInstance().notifyLoading(visible)
        AppMethodBeat.o(46249)
    }

    /**
     * Also overwrites currentFilterName, so outside callers can change which row is treated as
     * applied.
     */
    fun setSelectedStickerName(name: String?) {
        AppMethodBeat.i(46212)
        adapter?.selectedName = name
        adapter?.notifyDataSetChanged()
        currentFilterName = name
        AppMethodBeat.o(46212)
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread. The layout
     * is held weakly so queued messages do not keep a detached view alive, and messages arriving
     * after it is collected are dropped.
     */
    private class FilterHandler(layout: FilterLayout) : Handler() {

        private val layoutRef = WeakReference<FilterLayout>(layout)

        override fun handleMessage(msg: Message) {
            AppMethodBeat.i(46133)
            super.handleMessage(msg)
            layoutRef.get()?.let { layout ->
                AppMethodBeat.i(46265)
                when (msg.what) {
                    // Full load: a network reload is requested when the last load ended more than
                    // 300000 ms ago or nothing is usable, so a load that ended six minutes ago
                    // triggers one. An empty result leaves the spinner up rather than showing the
                    // retry text.
                    0 -> {
                        layout.mLocalTemplateInfoList.clear()
                        layout.mLocalTemplateInfoList.addAll(layout.getUsableAssets(layout.assetType, !layout.hasLoaded))
                        if (System.currentTimeMillis() - StickerStore.getInstance().loadEndTime > 300000L || layout.mLocalTemplateInfoList.isEmpty()) {
                            layout.mAssetManager.reloadAssets(layout.assetType)
                        }
                        // Set after the first fetch so later code-0 messages request usable
                        // templates with isInit false.
                        layout.hasLoaded = true
                        if (layout.mLocalTemplateInfoList.isNotEmpty()) {
                            layout.showContentView()
                            layout.templateInfoMap.clear()
                            layout.idInfoMap.clear()
                            layout.mLocalTemplateInfoList.forEach {
                                layout.templateInfoMap[it.mTemplateId] = it
                                if (it.level == 0) {
                                    layout.idInfoMap.put(it.mId.toInt(), it)
                                }
                            }
                        }
                        layout.adapter?.setData(layout.mLocalTemplateInfoList)
                    }

                    // Refresh after a reload; unlike code 0, an empty result switches to the retry
                    // text.
                    1 -> {
                        layout.mLocalTemplateInfoList.clear()
                        layout.mLocalTemplateInfoList.addAll(layout.getUsableAssets(layout.assetType, false))
                        if (layout.mLocalTemplateInfoList.isNotEmpty()) {
                            layout.showContentView()
                            layout.templateInfoMap.clear()
                            layout.idInfoMap.clear()
                            layout.mLocalTemplateInfoList.forEach {
                                layout.templateInfoMap[it.mTemplateId] = it
                                if (it.level == 0) {
                                    layout.idInfoMap.put(it.mId.toInt(), it)
                                }
                            }
                        } else {
                            AppMethodBeat.i(46167)
                            layout.loading_progress.apply {
                                visibility = View.GONE
                                c()
                            }
                            layout.tv_load_retry.visibility = View.VISIBLE
                            layout.recyclerView.visibility = View.GONE
                            AppMethodBeat.o(46167)
                        }
                        layout.adapter?.setData(layout.mLocalTemplateInfoList)
                    }

                    2 -> {
                        layout.adapter?.notifyDataSetChanged()
                    }

                    // Download finished for the template id in msg.obj; non-String payloads are
                    // ignored.
                    3 -> {
                        val templateId = msg.obj
                        if (templateId == null || templateId !is String) {
                            AppMethodBeat.o(46265)
                            return@let
                        }
                        // Reads the template fresh from the manager, then copies author and
                        // templateType into the cached row so onAssetClicked treats it as
                        // downloaded next time.
                        val nvAsset = layout.getUsableAssets(layout.assetType, false).firstOrNull {
                            TextUtils.equals(templateId, it.mTemplateId)
                        }
                        if (nvAsset != null) {
                            layout.templateInfoMap[templateId]?.author = nvAsset.author
                            layout.templateInfoMap[templateId]?.templateType = nvAsset.templateType
                            // Only templateType 5 counts as usable. The fresh object, not the grid
                            // row, is selected, and the result is reported with status "cloud";
                            // other types report failure and show an error toast.
                            if (nvAsset.templateType == 5) {
                                if (!TextUtils.isEmpty(nvAsset.musicKey)) {
                                    layout.downloadMusic(nvAsset)
                                } else {
                                    layout.selectFilter(nvAsset)
                                }
                                layout.reportFilterEvent("cloud", nvAsset, "success")
                            } else {
                                layout.reportFilterResult(nvAsset, "failed")
                                CoroutineUtils.showToastRes(R.string.video_effect_template_error)
                                layout.adapter?.notifyDataSetChanged()
                            }
                        }
                    }

                    // Download failed for the template id in msg.obj; the toast is shown even when
                    // the manager no longer lists that id.
                    4 -> {
                        val templateId = msg.obj as? String ?: run {
                            AppMethodBeat.o(46265)
                            return@let
                        }
                        CoroutineUtils.showToastRes(R.string.video_effect_template_error)
                        val nvAsset = layout.getUsableAssets(layout.assetType, false).firstOrNull {
                            TextUtils.equals(templateId, it.mTemplateId)
                        }
                        if (nvAsset != null) {
                            layout.templateInfoMap[templateId]?.templateType = nvAsset.templateType
                            layout.adapter?.notifyDataSetChanged()
                            layout.reportFilterResult(nvAsset, "failed")
                        }
                    }
                }
                AppMethodBeat.o(46265)
            }
            AppMethodBeat.o(46133)
        }
    }

    /**
     * Returns false while the streaming engine state is 2, or when the host activity's filter
     * dialog or popup is not showing. Any other context allows applying.
     */
    private fun canApplyEffect(): Boolean {
        AppMethodBeat.i(46198)
        val streamingContext = StreamingContextHolder.getStreamingContext()
        if (streamingContext != null && streamingContext.streamingEngineState == 2) {
            AppMethodBeat.o(46198)
            return false
        }
        if (context is VideoEffectTeltaLioActivity && !(context as VideoEffectTeltaLioActivity).isFilterDialogShowing) {
            AppMethodBeat.o(46198)
            return false
        }
        if (context is VideoEffectTeltaLioPreviewActivity && !(context as VideoEffectTeltaLioPreviewActivity).isFilterPopupShowing) {
            AppMethodBeat.o(46198)
            return false
        }
        AppMethodBeat.o(46198)
        return true
    }

    /**
     * Stores the music flag for selectFilter and updates the icon in one step.
     */
    fun setCanUseMusic(show: Boolean) {
        AppMethodBeat.i(46178)
        this.useMusic = show
        setMusicIconVisibility(show)
        AppMethodBeat.o(46178)
    }

    /**
     * Pauses playback and forgets cutMusicInfo only when the player's current track has the same
     * local path. "remove_cut_music" is posted whenever cutMusicInfo is set.
     */
    private fun removeCutMusic() {
        AppMethodBeat.i(46219)
        if (cutMusicInfo != null) {
            val path = cutMusicInfo!!.getLocalPath()
            val info = AudioPlayer.getInstance().musicInfo
            if (path == info?.getLocalPath()) {
                AudioPlayer.getInstance().pausePlayback()
                cutMusicInfo = null
            }
            EventBus.getInstance().event("remove_cut_music").post()
        }
        AppMethodBeat.o(46219)
    }

    /**
     * mAssetManager is first assigned here. The listener is registered before loadAssets is
     * called, and the panel starts in the spinner state.
     */
    override fun onAttachedToWindow() {
        AppMethodBeat.i(46280)
        super.onAttachedToWindow()
        AppMethodBeat.i(46172)
        adapter?.setItemClickCallback(this)
        mAssetManager = DownloadManager.getInstance()
        mAssetManager.registerListener(assetType, AssetLoadListener(this))
        mAssetManager.loadAssets(assetType)
        showLoading()
        AppMethodBeat.o(46172)
        StickerStore.getInstance().addObserver(this)
        AppMethodBeat.o(46280)
    }


    /**
     * Stops observing StickerStore and cancels any asset load still running for this category.
     */
    override fun onDetachedFromWindow() {
        AppMethodBeat.i(46286)
        super.onDetachedFromWindow()
        StickerStore.getInstance().removeObserver(this)
        mAssetManager.cancelLoading(assetType)
        AppMethodBeat.o(46286)
    }

    companion object {
        /**
         * Default defStyleAttr for the overloaded constructors.
         */
        private val defaultState = 0
    }
}
