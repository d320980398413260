/*
 * Shows sticker and filter templates in a five-column grid and applies a chosen template to the
 * streaming session by posting add and clear events on the EventBus. A tap runs through
 * onItemClick and handleItemClick. These either queue a download in the activity-scoped
 * DownloadViewModel or, for an installed type-5 template, load its music if needed and finish in
 * applySelectedAsset. The current choice lives in selectedItemId and selectedParentId, which
 * updateSelection keeps in step with the adapter. The fragment is registered with the StickerStore
 * singleton from onCreate to onDestroy and is handed to the bratatro.ui observers and listeners
 * built in onViewCreated.
 */
package com.alnevia.video.upload.effects.bratatro

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnevia.BaseFragment
import app.data.loader.BaseDataLoader
import app.util.CoroutineUtils
import app.util.NetworkCheckUtil
import app.image.loader.StreamingContextHolder
import app.video.effects.ui.EffectEventTracker
import app.video.effects.ui.EffectHelper
import app.video.effects.ui.EffectResourceRecorder
import app.video.effects.ui.LabelValue
import app.effects.assetload.TemplateInfo
import app.bratatro.ui.BrataTroContainerHelper
import bratatro.ui.BrataTroAdapter
import bratatro.ui.BrataTroClickListener
import bratatro.ui.BrataTroLoadingObserver
import bratatro.ui.BrataTroScrollListener
import bratatro.ui.BrataTroStateObserver
import bratatro.ui.BrataTroTemplateObserver
import bratatro.ui.StickerStore.StickerItemListener
import bratatro.ui.StickerStore
import bratatro.ui.markRead
import app.effect.download.viewmodel.DownloadViewModel
import app.effect.download.viewmodel.BrataTroViewModel
import app.ui.music.AudioPlayer
import app.music.edit.ResourceDetailLoader
import app.music.edit.MusicDownloadManager
import app.music.history.MusicResourceInfo
import com.airbnb.lottie.LottieAnimationView
import com.alnevia.BaseActivity
import com.funnypuri.client.R
import com.alnevia.utils.FastOnClick
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity
import com.alnevia.video.upload.effects.music.MusicInfo
import com.alnevia.view.resizableview.ResizeFrameLayout
import kotlinx.coroutines.launch
import app.coroutine.AppDispatchers
import common.core.event.EventBus
import net.gardanex.NetworkException

class BrataTroFragment : BaseFragment(), BrataTroAdapter.OnStickerClickListener,
    StickerItemListener {

    /**
     * Music most recently posted on "add_cut_music". releaseCutMusic compares it with the player's
     * track and resets it to null when it stops that track.
     */
    var musicInfo: MusicInfo? = null

    /**
     * Group id of the applied template, or empty when nothing is applied. clearSelection returns
     * early while this is empty.
     */
    @JvmField var selectedItemId: String = ""
    @JvmField var selectedParentId: String = ""

    /**
     * Scoped to the activity, so the instance is shared with anything else in that activity using
     * DownloadViewModel. The cast fails unless the host is a BaseActivity.
     */
    val effectViewModel by lazy {
        val activity = requireActivity() as BaseActivity
        ViewModelProvider(activity).get(DownloadViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so its template lists and maps live as long as the fragment.
     */
    val brataTroViewModel by lazy {
        val fragment = this
        ViewModelProvider(fragment).get(BrataTroViewModel::class.java)
    }

    /**
     * The adapter reads both selection fields once, when it is built. Its first access is in
     * onViewCreated, after those fields are filled from effectViewModel. Later changes reach it
     * only through updateSelection or setSelectedParent.
     */
    val stickerAdapter by lazy {
        BrataTroAdapter(requireActivity(), selectedItemId, selectedParentId)
    }

    /**
     * When false, applySelectedAsset leaves the cut music alone, and the adapter is told not to
     * show music icons.
     */
    var musicEnabled = true

    @JvmField var tabType = 23

    /**
     * Keyed by templateId. An entry is written only after a music resource was found ready or
     * finished downloading, so a second tap on that template skips the network.
     */
    val musicInfoCache = HashMap<String, MusicInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Restores the value written by onSaveInstanceState under the same key. It falls back
            // to 23 as the field does.
            tabType = it.getInt("tab_type", 23)
        }
        // Paired with removeObserver in onDestroy, so the singleton never holds a destroyed
        // fragment.
        StickerStore.instance.addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            com.funnypuri.client.R.layout.fragment_face_sticker_layout,
            container,
            false
        )
    }

    override fun onDestroy() {
        StickerStore.instance.removeObserver(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("tab_type", tabType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        brataTroViewModel.panelState.observe(
            viewLifecycleOwner,
            BrataTroLoadingObserver(this)
        )

        brataTroViewModel.syncState.observe(
            viewLifecycleOwner,
            BrataTroStateObserver(this)
        )

        effectViewModel.progressLiveData.observe(
            viewLifecycleOwner,
            BrataTroTemplateObserver(this)
        )

        requireView().findViewById<ResizeFrameLayout>(R.id.tab_layout_container)
            .setRatioXY(0.72f)

        requireView().findViewById<ImageView>(R.id.ivClear).setOnClickListener(
            BrataTroClickListener(
                this
            )
        )

        // These must run before stickerAdapter is first touched on the next line, because the lazy
        // adapter copies them when it is built.
        selectedItemId = effectViewModel.stickerName
        selectedParentId = effectViewModel.parentTemplateId

        stickerAdapter.showMusicIcon = musicEnabled
        stickerAdapter.notifyDataSetChanged()

        // Tells the store the current music setting so its observers, including this fragment's
        // onItemChanged, can react.
        StickerStore.instance.notifyLoading(musicEnabled)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // 数据初始化后，设置列表展示
        val gridLayoutManager = GridLayoutManager(context, 5)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = stickerAdapter
        requireView().findViewById<TextView>(R.id.tv_load_retry)
            .setOnClickListener(object : FastOnClick() {
                // A visible loading animation means a sync is already running, so a second tap
                // does nothing. With no network it only shows a toast.
                override fun onFastClick(v: View?) {
                    // 加载中时忽略重试
                    if (requireView().findViewById<LottieAnimationView>(R.id.loading_progress)
                            .visibility == View.VISIBLE
                    ) {
                        return
                    }
                    brataTroViewModel.let {
                        if (NetworkCheckUtil.hasNetwork()) {
                            // Resets the panel state before syncRemoteList, so the panel observer
                            // sees a fresh load.
                            it.panelState.value = 0
                            it.syncRemoteList()
                        } else {
                            CoroutineUtils.showToastRes(com.funnypuri.client.R.string.no_network)
                        }
                    }
                }
            })

        stickerAdapter.listener = this

        recyclerView.addOnScrollListener(BrataTroScrollListener(this))
    }

    /**
     * Returns quietly when the view is gone. The span count is the 5 set on the grid in
     * onViewCreated.
     */
    fun updateSpanCount() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        val spanCount = (recyclerView.layoutManager as GridLayoutManager).spanCount
        lifecycleScope.launch {
            reportStickerList(spanCount)
        }
    }

    private fun reportStickerList(spanCount: Int) {
        brataTroViewModel.reportVisibleTemplates(spanCount)
    }


    /**
     * Copies author and templateType from the cloud result into the cached template for groupId.
     * Only templateType 5 is treated as usable. With a musicId it loads music first; otherwise it
     * applies at once. Any other type reports "fail", shows an error toast and refreshes the grid
     * and red dot.
     */
    fun handleCloudResult(groupId: String, templateInfo: TemplateInfo) {
        brataTroViewModel.templateMap[groupId]?.let {
            it.author = templateInfo.author
        }
        brataTroViewModel.templateMap[groupId]?.let {
            it.templateType = templateInfo.templateType
        }
        if (templateInfo.templateType == 5) {
            if (!templateInfo.musicId.isNullOrEmpty()) {
                loadMusicForAsset(templateInfo)
            } else {
                applySelectedAsset(templateInfo)
            }
            EffectEventTracker.reportEffectClick(
                "cloud",
                templateInfo,
                "success"
            )
        } else {
            EffectEventTracker.reportEffectClick(
                "",
                templateInfo,
                "fail"
            )
            CoroutineUtils.showToastRes(com.funnypuri.client.R.string.video_effect_template_error)
            stickerAdapter.notifyDataSetChanged()
            updateStickerRedDot(groupId)
        }
    }

    /**
     * Pushes the children of the tapped template's top-level group to StickerStore and shows the
     * child container only if there are children and streaming is ready. A level-0 template uses
     * its own children, and a deeper one uses the entry that templateById returns for its level.
     */
    internal fun updateStickerRedDot(newId: String?) {
        if (TextUtils.isEmpty(newId)) {
            return
        }
        brataTroViewModel.templateMap[newId]?.let {
            //一级模板
            if (it.level == 0) {
                StickerStore.instance.updateStickers(
                    EffectHelper.getEffectType(it),
                    it.children,
                    selectedItemId
                )
                BrataTroContainerHelper.Companion(null).setContainerVisible(
                    context,
                    it.children.size > 0 && isStreamingReady()
                )
                reportChildImp(it.children)
            } else {
                //二级模板需要使用一级模板的id
                brataTroViewModel.templateById[it.level]?.let { parentTemplateInfo ->
                    StickerStore.instance.updateStickers(
                        EffectHelper.getEffectType(it),
                        parentTemplateInfo.children,
                        selectedItemId
                    )
                    BrataTroContainerHelper.Companion(null).setContainerVisible(
                        context,
                        parentTemplateInfo.children.size > 0 && isStreamingReady()
                    )
                    reportChildImp(parentTemplateInfo.children)
                }
            }
        }
    }

    /**
     * Records the click as "filter" when the effect type is 2 and "face_sticker" otherwise.
     * Tapping a template whose child is currently applied clears it instead of applying.
     */
    override fun onItemClick(holder: BrataTroAdapter.StickerViewHolder, position: Int) {
        // 防御: 确保 position 在范围内
        if (brataTroViewModel.templateList.size <= position) return
        val item = brataTroViewModel.templateList[position]

        // 上报 click
        if (EffectHelper.getEffectType(item) == 2) {
            EffectResourceRecorder.addResource(
                "filter",
                LabelValue(item.templateId, item.name)
            )
        } else {
            EffectResourceRecorder.addResource(
                "face_sticker",
                LabelValue(item.templateId, item.name)
            )
        }

        if (isCurrentSticker(item)) {
            //清除贴纸
            clearSelection()
        } else {
            handleItemClick(position, item)
        }
    }

    /**
     * A version-1 template with status 0 is set to status 1 and redrawn at once. Then markRead
     * runs on the main scope.
     */
    private fun handleItemClick(position: Int, item: TemplateInfo) {
        if (!isStreamingReady()) {
            return
        }
        if (item.version == 1 && item.status == 0) {
            item.status = 1
            stickerAdapter.notifyDataSetChanged()
            AppDispatchers.mainScope().launch {
                markRead(item)
            }
        }

        // 资源包未安装或模板未就绪时下载
        var installed = false
        // author holds the asset package path here, as filled in by handleCloudResult.
        val packagePath = item.author
        if (!packagePath.isNullOrEmpty()) {
            val effectType = EffectHelper.getEffectType(item)
            var subType = item.subType
            if (StreamingContextHolder.getStreamingContext() != null) {
                // A type-2 effect whose path contains "capturescene" is installed with subType 1
                // whatever the template says.
                if (effectType == 2 && packagePath.contains("capturescene")) {
                    subType = 1
                }
                // installed is true only when the install call returns 2. A missing package path
                // or streaming context leaves it false.
                installed = StreamingContextHolder.getStreamingContext()
                    ?.assetPackageManager
                    ?.installAssetPackage(
                        packagePath,
                        null,
                        EffectHelper.convertEffectType(effectType, subType),
                        true,
                        StringBuilder()
                    ) == 2
            }
        }

        // Anything not installed, or not templateType 5, goes to the download queue; position is
        // -1 when called from onItemChanged. An installed type-5 template whose group is already
        // selected is cleared, which toggles it off.
        if (!installed || item.templateType != 5) {
            effectViewModel.enqueueDownload(position, item)
        } else {
            if (selectedItemId != item.groupId) {
                // 添加贴纸
                if (!item.musicId.isNullOrEmpty()) {
                    // A cache hit gives the template its stored MusicInfo and applies it without a
                    // network request.
                    if (musicInfoCache.containsKey(item.templateId)) {
                        item.musicInfo = musicInfoCache[item.templateId]
                        applySelectedAsset(item)
                    } else {
                        loadMusicForAsset(item)
                    }
                } else {
                    applySelectedAsset(item)
                }

                // 上报 click
                EffectEventTracker.reportEffectClick(
                    "",
                    item,
                    "success"
                )

            } else {
                clearSelection()
            }
        }
        // Runs on every path, including the download path, so the red dot and child list follow
        // the tapped template at once.
        updateStickerRedDot(item.templateId)
    }

    /**
     * Requests details for the template's musicId and saves the first result to the database.
     * Status 2 means the music is used directly and cached. Any other status starts a download
     * handled by MusicDownloadCallback. An empty result or a network error still applies the
     * template, without music.
     */
    private fun loadMusicForAsset(item: TemplateInfo) {
        val musicLoader = ResourceDetailLoader(item.musicId, true)
        musicLoader.requestDetail(object : BaseDataLoader.Callback<MusicResourceInfo> {
            override fun onSuccess(list: List<MusicResourceInfo>?) {
                if (!list.isNullOrEmpty()) {
                    val musicResourceInfo = list[0]
                    MusicResourceInfo.saveToDb(musicResourceInfo)
                    if (musicResourceInfo.status == 2) {
                        item.musicInfo = musicResourceInfo.toMusicInfo()
                        applySelectedAsset(item)
                        //缓存一下
                        musicInfoCache[item.templateId] = item.musicInfo
                    } else {
                        MusicDownloadManager.getInstance().download(
                            musicResourceInfo,
                            MusicDownloadCallback(item, this@BrataTroFragment)
                        )
                    }
                } else {
                    applySelectedAsset(item)
                }
            }

            override fun onError(e: NetworkException) {
                applySelectedAsset(item)
            }
        })
    }

    /**
     * Matches only the template's children, each by groupId and parent id, so a template with no
     * children is never treated as current.
     */
    private fun isCurrentSticker(targetInfo: TemplateInfo): Boolean {
        if (targetInfo.children.size > 0) {
            for (childInfo in targetInfo.children) {
                if (selectedItemId == childInfo.groupId && selectedParentId == childInfo.mParentEffectId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The template is applied only when streaming is ready and it has both templateId and groupId.
     * A sourceType of 0 is first derived from the effect type. Then the other merge type is
     * cleared, "add_face_sticker" is posted, and the selection is updated.
     */
    private fun applySelectedAsset(item: TemplateInfo) {
        if (!isStreamingReady()) {
            return
        }
        if (item.templateId == null) {
            return
        }

        val groupId = item.groupId ?: return

        selectedItemId = groupId
        if (item.sourceType == 0) {
            item.sourceType = EffectHelper.getEffectType(item)
        }

        clearStickerMergeAsset(item.sourceType)

        EventBus.getDefault().channel<TemplateInfo>("add_face_sticker")
            .postValue(item)

        updateSelection(item.groupId, item.mParentEffectId)

        //音乐
        if (musicEnabled) {
            // The old cut music is released whenever either side has music. A new "add_cut_music"
            // is posted only when the local path differs from the one already held.
            if (musicInfo != null || item.musicInfo != null) {
                releaseCutMusic()
            }
            if (item.musicInfo != null) {
                if (musicInfo?.localPath != item.musicInfo?.localPath) {
                    //添加cut待选音乐
                    EventBus.getDefault().channel<MusicInfo>("add_cut_music")
                        .postValue(item.musicInfo)
                    musicInfo = item.musicInfo
                }
            }

        }
        updateStickerRedDot(item.templateId)
    }

    /**
     * The clear event is mapped from selectedParentId before updateSelection blanks it, so this
     * order must stay.
     */
    fun clearSelection() {
        if (selectedItemId.isNullOrEmpty()) {
            return
        }

        EventBus.getDefault().channel<Int>("clear_face_sticker")
            .postValue(EffectHelper.mapEffectType(selectedParentId, 0))

        updateSelection("", "")
        BrataTroContainerHelper.Companion(null).setContainerVisible(context, false)

        releaseCutMusic()
    }

    /**
     * While the player is idle, the cut music is removed only if the player's current track has
     * the same local path as musicInfo. While it is playing, playback is paused and removed
     * whatever the track.
     */
    private fun releaseCutMusic() {
        if (!AudioPlayer.getInstance().isPlaying()) {
            musicInfo?.let {
                if (it.localPath == AudioPlayer.getInstance().musicInfo?.localPath) {
                    AudioPlayer.getInstance().pausePlayback()
                    EventBus.getDefault().signal("remove_cut_music")
                        .post()
                    musicInfo = null
                }
            }
        } else {
            AudioPlayer.getInstance().pausePlayback()
            EventBus.getDefault().signal("remove_cut_music")
                .post()
            musicInfo = null
        }
    }

    /**
     * Types 2 and 10 clear each other. Applying a type-2 template posts a clear for 10, and
     * applying a type-10 template posts a clear for 2. Any other type posts nothing.
     */
    private fun clearStickerMergeAsset(targetType: Int) {
        when (targetType) {
            2 -> {
                EventBus.getDefault().channel<Int>("clear_face_sticker")
                    .postValue(10)
            }
            10 -> {
                EventBus.getDefault().channel<Int>("clear_face_sticker")
                    .postValue(2)
            }
        }
    }

    /**
     * The listener removes itself on the first layout pass and then calls updateSpanCount, so it
     * fires once per call of this method.
     */
    fun setupLayoutListener() {
        // 监听布局完成
        view?.findViewById<ViewGroup>(R.id.recyclerView)?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view?.findViewById<ViewGroup>(R.id.recyclerView)?.viewTreeObserver?.removeOnGlobalLayoutListener(
                        this
                    )
                    updateSpanCount()
                }
            })
    }

    /**
     * Needs an engine state other than 2 and an open sticker dialog in
     * VideoEffectTeltaLioActivity. With no streaming context, only the dialog check decides.
     */
    fun isStreamingReady(): Boolean {
        return StreamingContextHolder.getStreamingContext()?.streamingEngineState != 2 &&
            (context as? VideoEffectTeltaLioActivity)?.isStickerDialogShowing() == true
    }

    /**
     * Only types 10 and 23 are handled. They run through the tap path with position -1, so a
     * download enqueued from here carries -1.
     */
    override fun onItemChanged(type: Int, assetInfo: TemplateInfo) {
        if (type == 10 || type == 23) {
            handleItemClick(-1, assetInfo)
        }
    }

    private fun reportChildImp(templates: List<TemplateInfo>) {
        lifecycleScope.launch {
            brataTroViewModel.reportChildren(templates)
        }
    }

    /**
     * The parameters shadow the fields, so the fields are written through this. The adapter is
     * updated and redrawn first.
     */
    internal fun updateSelection(selectedItemId: String, selectedParentId: String) {
        stickerAdapter.selectedId = selectedItemId
        stickerAdapter.mSelectedParentId = selectedParentId
        stickerAdapter.notifyDataSetChanged()
        this.selectedItemId = selectedItemId
        this.selectedParentId = selectedParentId
    }

    internal fun applyAssetInfo(templateInfo: TemplateInfo) {
        applySelectedAsset(templateInfo)
    }

    // Members read by the bratatro.ui observers and listeners.
    companion object {
        /** Tab type not set yet; tabType itself starts at 23. */
        const val UNSET_TYPE = -1
    }

    /** The view with this id in the fragment's view, or null before the view exists. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** Sets the selected parent template id on the fragment and the adapter together. */
    fun setSelectedParent(parentId: String) {
        selectedParentId = parentId
        stickerAdapter.mSelectedParentId = parentId
        stickerAdapter.notifyDataSetChanged()
    }
}
