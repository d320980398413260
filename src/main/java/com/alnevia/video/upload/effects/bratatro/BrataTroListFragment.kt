/*
 * Shows a five-column grid of effect or filter templates for one tab, and turns taps into apply,
 * download or clear actions. Messages posted to the handler drive the list: they reload templates,
 * index them by id and by parent, fold child templates under their parents, and react to finished
 * or failed downloads. Applying a template posts RxBus events for the sticker and, when music is
 * enabled, for its music, which may first be fetched through MusicKeyRequest and
 * MusicDownloadManager. The selected key is shared state: applyTemplate, clearSelection and
 * setSelectedKey keep the field and the adapter in step, and refreshSelection uses it to fill the
 * child panel. Impressions and clicks are sent as ReportEvents, and each template id's impression
 * is sent only once.
 */
package com.alnevia.video.upload.effects.bratatro

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.core.data.request.DataRequest
import app.core.editor.StreamingContextHolder
import app.core.editor.ui.effects.EffectShowItem
import app.core.editor.ui.effects.EffectShowTracker
import app.core.editor.ui.effects.asset.NvAssetInfo
import app.core.editor.ui.effects.asset.NvAssetManager
import app.core.editor.ui.effects.music.AudioPlayer
import app.core.editor.ui.effects.music.MusicDownloadManager
import app.core.editor.ui.effects.music.MusicKeyRequest
import app.core.editor.ui.effects.music.model.MusicResourceInfo
import app.core.editor.ui.effects.sticker.ChildPanelHelper
import app.core.editor.ui.effects.sticker.FaceStickerAdapter
import app.core.editor.ui.effects.sticker.FaceStickerAssetListener
import app.core.editor.ui.effects.sticker.FaceStickerPanelManager
import app.core.editor.ui.effects.sticker.FaceStickerScrollListener
import app.core.editor.ui.effects.sticker.InvalidTemplateTask
import app.core.network.NetworkUtils
import app.report.ReportEvent
import app.core.report.ReportSettings
import app.core.util.ToastUtils
import com.funnypuri.client.R
import com.meicam.sdk.NvsStreamingContext
import com.alnevia.BaseFragment
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity
import com.alnevia.video.upload.effects.music.MusicInfo
import kotlinx.android.synthetic.main.fragment_face_sticker_list_layout.*
import lib.base.bus.RxBus
import lib.base.bus.RxEvent
import lib.base.net.error.RequestError
import v.a.c0.b
import v.a.k
import java.lang.ref.WeakReference

class BrataTroListFragment : BaseFragment(), FaceStickerAdapter.ItemClickCallback,
    FaceStickerPanelManager.AssetChangeListener {

    /**
     * Stores the tab type under "tab_type" in the arguments, where onCreate reads it back when
     * there is no saved state.
     */
    companion object Factory {
        fun newInstance(type: Int) = BrataTroListFragment().apply {
            arguments = Bundle().apply {
                putInt("tab_type", type)
            }
        }
    }

    /**
     * Music per template id, filled once music is found locally or downloaded, so later taps in
     * applyOrDownload skip the MusicKeyRequest.
     */
    private val musicByTemplate = HashMap<String, MusicInfo>()
    /**
     * Index of the current list by template id, rebuilt on messages 0 and 1. refreshSelection
     * reads it, and messages 3 and 4 update download state in it.
     */
    private val templatesById = HashMap<String, NvAssetInfo>()
    /**
     * Top-level templates (mParentId 0), keyed by mId as an Int; children find their parent by
     * their own mParentId.
     */
    private val parentsById: SparseArray<NvAssetInfo> = SparseArray()
    /**
     * Never cleared, so each template id reports at most one impression per fragment instance.
     */
    private val reportedIds = HashSet<String>()
    /**
     * Music last posted with rx_add_cut_music; compared by local path so the same track is not
     * added twice.
     */
    private var currentMusic: MusicInfo? = null
    /**
     * Key of the selected template, empty when nothing is selected.
     */
    private var selectedKey: String = ""

    /**
     * Tab 10 reports imp_effect with effect_key; any other tab reports imp_filter with filter_key.
     * Status is "local" when mDownloadStatus is 5, otherwise "cloud".
     */
    private fun trackImpression(template: NvAssetInfo) {
        val status = if (template.mDownloadStatus == 5) "local" else "cloud"
        val eventName = if (tabType == 10)
            "imp_effect" else "imp_filter"
        val keyName = if (tabType == 10)
            "effect_key" else "filter_key"
        val map = HashMap<String, String>().apply {
            put(keyName, template.mTemplateId)
            put("status", status)
        }
        val event = ReportEvent(eventName, map, null, null, null, null, null, null,
                false, false, true, ReportSettings.getInstance().realTime, false, false)
        event.needCommonParams = false
        event.send()
    }

    /**
     * After linkChildTemplates the parent is the first entry of its own child list, so the
     * parent's impression is sent here too.
     */
    private fun reportChildImpressions(children: List<NvAssetInfo>) {
        children.forEach {
            if (!reportedIds.contains(it.mTemplateId)) {
                reportedIds.add(it.mTemplateId)
                trackImpression(it)
            }
        }
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive; once it is collected,
     * messages are dropped.
     */
    private class FragmentHandler(fragment: BrataTroListFragment) : Handler() {
        private val fragmentRef = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fragmentRef.get()?.handleAssetMessage(msg)
        }
    }

    /**
     * Handles the music lookup for one template. Every outcome ends in applyTemplate: with music
     * when it is found or downloaded, and without it on error, an empty result or a failed
     * download.
     */
    private class AssetLoadCallback(private val fragment: BrataTroListFragment,
                                    private val assetInfo: NvAssetInfo) : DataRequest.Callback {

        private inner class MusicDownloadCallback : MusicDownloadManager.DownloadCallback {
            override fun onProgress(musicResourceInfo: MusicResourceInfo, progress: Int) {

            }

            /**
             * Music is copied into the asset before applyTemplate so that applyTemplate posts it.
             */
            override fun onSuccess(musicResourceInfo: MusicResourceInfo, downloadPath: String) {
                assetInfo.mMusicInfo = musicResourceInfo.toMusicInfo()
                fragment.applyTemplate(assetInfo)
                // 下载成功回填音乐缓存表，后续切换效果不再检验本地音乐
                fragment.musicByTemplate[assetInfo.mTemplateId] = assetInfo.mMusicInfo
            }

            override fun onFailure(musicResourceInfo: MusicResourceInfo, e: Throwable) {
                fragment.applyTemplate(assetInfo)
            }
        }

        override fun onError(e: RequestError) {
            fragment.applyTemplate(assetInfo)
        }

        override fun onLoaded(list: MutableList<out Any>?) {
            if (list?.isNotEmpty() == true) {
                val musicResourceInfo = list[0] as MusicResourceInfo
                MusicDownloadManager.getInstance().syncMusicInfo(musicResourceInfo)
                if (musicResourceInfo.downloadStatus == 2) {
                    // 本地音乐件存在，回填assetInfo音乐并后续切换音乐不做检验
                    assetInfo.mMusicInfo = musicResourceInfo.toMusicInfo()
                    fragment.applyTemplate(assetInfo)
                    fragment.musicByTemplate[assetInfo.mTemplateId] = assetInfo.mMusicInfo
                } else {
                    // Not yet local, so a download starts; the result arrives in
                    // MusicDownloadCallback.
                    MusicDownloadManager.getInstance().download(musicResourceInfo, MusicDownloadCallback())
                }
            } else {
                fragment.applyTemplate(assetInfo)
            }
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the fragment.
     */
    val handler: Handler = FragmentHandler(this)
    private var adapter: FaceStickerAdapter? = null

    private lateinit var assetManager: NvAssetManager

    /**
     * Set in onCreate. Tab 10 is reported as effect, other values as filter.
     */
    internal var tabType = 10

    /**
     * Backs the adapter. After linkChildTemplates it holds only templates not attached to a
     * parent.
     */
    private val localTemplates = ArrayList<NvAssetInfo>()
    /**
     * False until the first message 0, so isInit is true only on the first load.
     */
    private var hasLoaded = false

    /**
     * Copied from the parent fragment in onViewCreated and changed by setMusicEnabled. When false,
     * applyTemplate neither removes nor adds music.
     */
    private var musicEnabled = true

    private fun showList() {
        loading_progress.visibility = View.GONE
        loading_progress.a()
        tv_load_retry.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        loading_progress.visibility = View.VISIBLE
        loading_progress.p()
        tv_load_retry.visibility = View.GONE
        recyclerView.visibility = View.GONE
    }

    private fun getUsableTemplates(assetType: Int, isInit: Boolean): ArrayList<NvAssetInfo> {
        return assetManager.getUsableTemplateInfoList(assetType, isInit)
    }

    /**
     * 更新子模板
     */
    private fun linkChildTemplates() {
        // An empty list returns before refreshSelection.
        if (localTemplates.isEmpty()) {
            return
        }
        var selectedId: String = ""
        val it = localTemplates.iterator()
        while (it.hasNext()) {
            val template = it.next()
            val parentId = template.mParentId.toInt()
            // Only templates whose parent is in parentsById are folded; all others stay in the
            // grid.
            if (parentId > 0 && parentsById[parentId] != null) {
                val parent = parentsById[parentId]
                // The parent goes in as its own first child so the child panel can offer it. For
                // example, parent P (mId 7) with A and B (mParentId 7) gives P the children [P, A,
                // B], and the grid keeps only P.
                if (parent.mChildrenAssetInfos.size == 0) {
                    parent.mChildrenAssetInfos.add(parent)
                }
                parent.mChildrenAssetInfos.add(template)
                // Removing through the iterator lets the list shrink during the loop without a
                // ConcurrentModificationException.
                it.remove()
                // A selected child maps to its parent's id, so refreshSelection shows that
                // parent's children.
                if (TextUtils.equals(template.mKey, selectedKey)) {
                    selectedId = parent.mTemplateId
                }
            }
        }
        refreshSelection(selectedId)
    }

    /**
     * Every tab's fragment is registered, so changes for other tabs are ignored.
     */
    override fun onAssetChanged(tabType: Int, assetInfo: NvAssetInfo) {
        if (this.tabType == tabType) {
            applyOrDownload(assetInfo)
        }
    }

    private fun handleAssetMessage(msg: Message) {
        // Messages can arrive after the view is gone; the synthetic view lookups below need the
        // view.
        if (view == null) {
            return
        }
        when (msg.what) {
            0 -> {
                localTemplates.clear()
                localTemplates.addAll(getUsableTemplates(tabType, hasLoaded.not()))
                // A remote fetch runs when the last update is older than 5*60*1000 = 300000 ms, or
                // when nothing is local. For example, an update 6 minutes ago gives 360000 >
                // 300000, so a fetch runs.
                if (System.currentTimeMillis() - FaceStickerPanelManager.getInstance().lastUpdateTime > 5 * 60 * 1000
                        || localTemplates.isEmpty()) {
                    assetManager.assetLoader.fetchRemoteAssets(tabType, assetManager)
                }
                hasLoaded = true
                // 首次拉取到数据
                if (localTemplates.isNotEmpty()) {
                    showList()
                    templatesById.clear()
                    parentsById.clear()
                    for (template in localTemplates) {
                        templatesById[template.mTemplateId] = template
                        if (template.mParentId == 0) {
                            parentsById.put(template.mId.toInt(), template)
                        }
                    }
                }

                // 一级模板更新拉取成功时，二级模板的数据也更新了
                linkChildTemplates()

                adapter?.setData(localTemplates)
            }

            // Like message 0, but with no remote fetch; an empty result shows the retry text
            // instead of the list.
            1 -> {
                localTemplates.clear()
                localTemplates.addAll(getUsableTemplates(tabType,false))
                if (localTemplates.isNotEmpty()) {
                    showList()
                    templatesById.clear()
                    parentsById.clear()
                    for (template in localTemplates) {
                        templatesById[template.mTemplateId] = template
                        if (template.mParentId == 0) {
                            parentsById.put(template.mId.toInt(), template)
                        }
                    }
                } else {
                    loading_progress.visibility = View.GONE
                    loading_progress.a()
                    tv_load_retry.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                }

                linkChildTemplates()

                adapter?.setData(localTemplates)
            }

            2 -> {
                adapter?.notifyDataSetChanged()
            }
            // obj carries the template id. A fresh copy is read from the manager, and its path and
            // status are copied into the indexed instance so the icons update.
            3 -> {
                val assetId = msg.obj as? String ?: return
                val newTemplate = getUsableTemplates(tabType, false).find { TextUtils.equals(assetId, it.mTemplateId) }
                        ?: return
                // 刷新icon state
                templatesById[assetId]?.mLocalDirPath = newTemplate.mLocalDirPath
                templatesById[assetId]?.mDownloadStatus = newTemplate.mDownloadStatus
                // Status 5 applies the template (through the music lookup when it has a music key)
                // and reports success as "cloud"; any other status shows an error toast and
                // reports failure.
                if (newTemplate.mDownloadStatus == 5) {
                    if (!TextUtils.isEmpty(newTemplate.mMusicKey)) {
                        downloadMusic(newTemplate)
                    } else {
                        applyTemplate(newTemplate)
                    }

                    trackEffectClick("cloud", newTemplate, "success")
                } else {
                    trackEffectClick("", newTemplate, "failed")
                    // 模板解析失败
                    ToastUtils.showToast(R.string.video_effect_template_error)
                    adapter?.notifyDataSetChanged()
                    refreshSelection(assetId)
                }
            }
            // The toast is shown before the lookup, so it appears even when the id is no longer in
            // the usable list.
            4 -> {
                val assetId = msg.obj as? String ?: return
                ToastUtils.showToast(R.string.video_effect_template_error)
                val asset = getUsableTemplates(tabType, false).find { TextUtils.equals(assetId, it.mTemplateId) }
                        ?: return
                // refresh icon state
                templatesById[assetId]?.mDownloadStatus = asset.mDownloadStatus
                adapter?.notifyDataSetChanged()
                trackEffectClick("", asset, "failed")
                refreshSelection(assetId)
            }
        }
    }

    /**
     * 应用模板
     */
    private fun applyTemplate(assetInfo: NvAssetInfo) {
        // Music callbacks also end here, so a template whose music arrives while effects are
        // blocked is not applied.
        if (!canApplyEffect()) {
            return
        }
        when {
            // Templates with no id or no key are not applied.
            assetInfo.let { it.mTemplateId == null || it.mKey == null } -> {
            }
            else -> {
                (parentFragment as? EffectTabLayoutFragment)?.updateSelection(tabType)
                // The key is set before the event is posted, and setSelectedKey then brings the
                // adapter to the same key.
                selectedKey = assetInfo.mKey
                assetInfo.mAssetType = tabType
                RxBus.getInstance().subject.onNext(RxEvent("rx_add_face_sticker", assetInfo))
                setSelectedKey(assetInfo.mKey)

                // removeCutMusic runs first. If the player is playing currentMusic (path /a), that
                // music is removed and currentMusic becomes null, so a template whose music is
                // also /a is posted again. If the player is not playing it, currentMusic stays /a
                // and the same track is not re-posted.
                if (musicEnabled) {
                    removeCutMusic()
                    if (assetInfo.mMusicInfo != null && TextUtils.equals(currentMusic?.localPath, assetInfo.mMusicInfo?.localPath).not()) {
                        RxBus.getInstance().subject.onNext(RxEvent("rx_add_cut_music", assetInfo.mMusicInfo))
                        currentMusic = assetInfo.mMusicInfo
                    }
                }
                // Updates the child panel for the template just applied.
                refreshSelection(assetInfo.mTemplateId)
            }
        }
    }

    private fun removeCutMusic() {
        // Stops playback and posts rx_remove_cut_music only when the player is playing
        // currentMusic; otherwise currentMusic is kept.
        currentMusic?.let {
            if (TextUtils.equals(it.localPath, AudioPlayer.getInstance().playingInfo?.localPath)) {
                AudioPlayer.getInstance().stop()
                RxBus.getInstance().subject.onNext(RxEvent("rx_remove_cut_music"))
                currentMusic = null
            }
        }
    }

    /**
     * An empty id returns and an unknown id does nothing. A parent shows its own children, and a
     * child shows its parent's children. The panel is visible only when there are children and
     * effects can be applied.
     */
    private fun refreshSelection(selectedId: String) {
        if (TextUtils.isEmpty(selectedId)) {
            return
        }
        val selected = templatesById[selectedId]
        if (selected != null) {
            if (selected.mParentId == 0) {
                FaceStickerPanelManager.getInstance().updateChildren(tabType, selected.mChildrenAssetInfos , selectedKey)
                ChildPanelHelper.setVisible(context, selected.mChildrenAssetInfos.size > 0 && canApplyEffect())
                reportChildImpressions(selected.mChildrenAssetInfos)
            } else {
                val parent = parentsById[selected.mParentId]
                if (parent != null) {
                    FaceStickerPanelManager.getInstance().updateChildren(tabType, parent.mChildrenAssetInfos, selectedKey)
                    ChildPanelHelper.setVisible(context, parent.mChildrenAssetInfos.size > 0 && canApplyEffect())
                    reportChildImpressions(parent.mChildrenAssetInfos)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity被系统回收时恢复面板类型
        if (savedInstanceState != null) {
            // Saved state is read first so a recreated fragment keeps its tab; missing values
            // default to 10.
            tabType = savedInstanceState.getInt("tab_type", 10)
        } else {
            tabType = arguments?.getInt("tab_type", 10) ?: 10
        }
        // Registered for the fragment's whole lifetime and removed in onDestroy.
        FaceStickerPanelManager.getInstance().addAssetChangeListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            = inflater.inflate(R.layout.fragment_face_sticker_list_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (parentFragment as? EffectTabLayoutFragment)?.run {
            // Read before the adapter is built, because the adapter takes the selected key in its
            // constructor.
            selectedKey = keyword
            musicEnabled = isEnabled
        }
        adapter = FaceStickerAdapter(context!!, selectedKey).apply {
            setEnabled(musicEnabled)
        }
        FaceStickerPanelManager.getInstance().setMusicEnabled(musicEnabled)
        recyclerView.layoutManager = GridLayoutManager(context, 5)
        recyclerView.adapter = adapter

        // Retry only fetches when there is a network; the loading view then stays until a message
        // rebuilds the list.
        tv_load_retry.setOnClickListener {
            if (NetworkUtils.isConnected()) {
                showLoading()
                assetManager.assetLoader.fetchRemoteAssets(tabType, assetManager)
            } else {
                ToastUtils.showToast(R.string.no_network)
            }
        }
        adapter?.setItemClickCallBack(this)

        // The listener is registered before loadLocalAssets so the load results reach this tab.
        assetManager = NvAssetManager.getInstance()
        // Keyed by tabType and removed in onDestroyView.
        assetManager.assetListeners.put(tabType, FaceStickerAssetListener(this))
        assetManager.assetLoader.loadLocalAssets(tabType, assetManager)
        showLoading()

        recyclerView.addOnScrollListener(FaceStickerScrollListener(this))
    }

    override fun onBindViewHolder(holder: FaceStickerAdapter.ViewHolder, position: Int) {
        // Positions past the list are ignored.
        if (localTemplates.size > position) {
            val assetInfo = localTemplates[position]
            // Tab 2 is recorded as "filter", every other tab as "face_sticker".
            if (tabType == 2) {
                EffectShowTracker.record("filter", EffectShowItem(assetInfo.mTemplateId, assetInfo.mId))
            } else {
                EffectShowTracker.record("face_sticker", EffectShowItem(assetInfo.mTemplateId, assetInfo.mId))
            }

            // If the selected key belongs to one of the item's children (the parent itself counts
            // once linked), tapping the item clears the selection instead of applying. For
            // example, with selectedKey A and children [P, A, B], tapping P clears.
            var isChildSelected = false
            if (assetInfo.mChildrenAssetInfos.size > 0) {
                assetInfo.mChildrenAssetInfos.forEach {
                    if (TextUtils.equals(selectedKey, it.mKey)) {
                        isChildSelected = true
                    }
                }
            }

            if (isChildSelected) {
                clearSelection(assetInfo.mAssetType)
            } else {
                applyOrDownload(assetInfo)
            }
        }
    }

    private fun clearSelection(type: Int) {
        // Does nothing when nothing is selected. Otherwise it posts the clear event with the type,
        // resets the key, hides the child panel and removes music.
        if (!TextUtils.isEmpty(selectedKey)) {
            RxBus.getInstance().subject.onNext(RxEvent("rx_clear_face_sticker", type))
            selectedKey = ""
            setSelectedKey("")
            ChildPanelHelper.setVisible(context, false)
            removeCutMusic()
        }
    }

    private fun setSelectedKey(key: String) {
        // Keeps the adapter and the field on the same key, then redraws every item.
        adapter?.selectedKey = key
        adapter?.notifyDataSetChanged()
        selectedKey = key
    }

    private fun trackEffectClick(status: String, asset: NvAssetInfo, result: String) {
        // An empty status is derived from the download status, as in trackImpression.
        val status = if (TextUtils.isEmpty(status)) {
            if (asset.mDownloadStatus == 5) "local" else "cloud"
        } else {
            status
        }
        val effectLog = if (tabType == 10) {
            "click_effect"
        } else {
            "click_filter"
        }

        val map = HashMap<String, String>().apply {
            put("effect_key", asset.mTemplateId)
            put("status", status)
            put("result", result)
        }
        val event = ReportEvent(effectLog, map, null, null, null, null, null, null,
                false, false, true, ReportSettings.getInstance().realTime, false, false)
        event.needCommonParams = false
        event.send()
    }

    private fun applyOrDownload(assetInfo: NvAssetInfo) {
        // Applying, downloading and the icon task all stop here while effects are blocked.
        if (!canApplyEffect()) {
            return
        }
        // 标记图标状态并在后台执行模板任务
        if (assetInfo.mParseStatus == 1 && assetInfo.mIconStatus == 0) {
            assetInfo.mIconStatus = 1
            adapter?.notifyDataSetChanged()
            k.a(InvalidTemplateTask(assetInfo)).b(b.b()).a()
        }
        // No local directory means a download starts; its result comes back as message 3 or 4.
        if (TextUtils.isEmpty(assetInfo.mLocalDirPath)) {
            assetManager.downloadAsset(tabType, assetInfo.mTemplateId)
        } else if (assetManager.isAssetAvailable(assetInfo.mLocalDirPath, tabType, assetInfo.mVersion) && assetInfo.mDownloadStatus == 5) {
            // Tapping the selected template turns it off. This returns before the click is
            // reported.
            if (TextUtils.equals(selectedKey, assetInfo.mKey)) {
                clearSelection(assetInfo.mAssetType)
                refreshSelection(assetInfo.mTemplateId)
                return
            }
            if (!TextUtils.isEmpty(assetInfo.mMusicKey)) {
                // Cached music skips the music request.
                if (musicByTemplate.containsKey(assetInfo.mTemplateId)) {
                    assetInfo.mMusicInfo = musicByTemplate[assetInfo.mTemplateId]
                    applyTemplate(assetInfo)
                } else {
                    downloadMusic(assetInfo)
                }
            } else {
                applyTemplate(assetInfo)
            }
            // Success is reported right away, even while the music request is still running.
            trackEffectClick("", assetInfo, "success")
        } else {
            assetManager.downloadAsset(tabType, assetInfo.mTemplateId)
        }
        // Also runs after a download has started, so the child panel follows the tapped template.
        refreshSelection(assetInfo.mTemplateId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("tab_type", tabType)
    }

    override fun onDestroyView() {
        // Removes the listener by tabType, matching the registration in onViewCreated.
        assetManager.assetListeners.remove(tabType)
        super.onDestroyView()
    }

    override fun onDestroy() {
        FaceStickerPanelManager.getInstance().removeAssetChangeListener(this)
        super.onDestroy()
    }

    private fun canApplyEffect(): Boolean {
        val streamingContext: NvsStreamingContext? = StreamingContextHolder.getStreamingContext()
        // Engine state 2 blocks effects no matter what the host activity says.
        if (streamingContext != null && streamingContext.streamingEngineState == 2) {
            return false
        }
        // Inside VideoEffectTeltaLioActivity the activity decides; every other host allows
        // effects.
        return ((context is VideoEffectTeltaLioActivity && (context as VideoEffectTeltaLioActivity)
                        .canApplyEffect()) || context !is VideoEffectTeltaLioActivity)
    }

    private fun downloadMusic(assetInfo: NvAssetInfo) {
        // The result goes to AssetLoadCallback, which always ends by calling applyTemplate.
        MusicKeyRequest(assetInfo.mMusicKey, true).start(AssetLoadCallback(this, assetInfo))
    }

    /**
     * Updates the adapter and the panel listener only; music that has already been added is not
     * removed here.
     */
    internal fun setMusicEnabled(checked: Boolean) {
        musicEnabled = checked
        adapter?.musicState = checked
        adapter?.notifyDataSetChanged()
        FaceStickerPanelManager.getInstance().panelListener?.onMusicEnabledChanged(checked)
    }
}
