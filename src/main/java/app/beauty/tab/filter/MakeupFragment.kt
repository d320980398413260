/*
 * Shows makeup templates in a five-column grid and applies the tapped one by posting "add_makeup"
 * on the EventBus, or first starts a download through the activity-scoped DownloadViewModel when
 * the template isn't ready. LiveData observers set up in onViewCreated react to loading, action
 * and item events from MakeupViewModel. The current selection is the template's groupId in
 * selectedTemplateId, mirrored into the adapter's selectName. A template's background music is
 * looked up with MusicLoader and downloaded with MusicResourceManager when needed, then cached per
 * templateId. Music is attached with "add_cut_music" and detached with "remove_cut_music".
 */
package app.beauty.tab.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.funnypuri.client.R
import com.alnevia.BaseActivity
import com.alnevia.video.upload.effects.beauty.makeup.RetryClickListener
import com.alnevia.video.upload.effects.music.MusicInfo

import com.alnevia.BaseFragment
import app.image.loader.StreamingContextHolder
import app.video.effects.ui.EffectHelper
import app.video.effects.ui.EffectEventTracker
import app.ui.music.AudioPlayer
import app.ui.music.MusicLoader
import app.ui.music.MusicResourceManager
import app.music.history.MusicResourceInfo
import app.effects.assetload.TemplateInfo
import app.effect.download.viewmodel.DownloadViewModel
import app.web.report.ListLoadCallbacks
import bratatro.ui.StickerStore
import kotlinx.android.synthetic.main.fragment_makeup.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.coroutine.AppDispatchers
import lib.core.event.EventBus
import lib.core.net.error.ApiError

class MakeupFragment : BaseFragment(), FilterAdapter.OnFilterClickListener {

    /**
     * Scoped to this fragment and built on first access; onViewCreated gives it its controller
     * before anything else reads it.
     */
    private val makeupViewModel by lazy {
        ViewModelProvider(this).get(MakeupViewModel::class.java)
    }

    /**
     * Built on first access with the current selectedTemplateId; that first access comes in
     * onViewCreated, after the id has been restored from the session key.
     */
    private val makeupAdapter by lazy { FilterAdapter(mActivity, selectedTemplateId) }

    /**
     * Music attached by the last selectTemplate, or null; removeCutMusic clears it and
     * selectTemplate compares by localPath.
     */
    var selectedMusic: MusicInfo? = null
    /**
     * Holds a groupId, not a templateId; empty means nothing is selected, and clearSelection does
     * nothing then.
     */
    var selectedTemplateId = ""
    /**
     * When false, selectTemplate skips all music handling; the same flag goes to the adapter and
     * StickerStore.
     */
    var musicEnabled = true

    //需要清除的模板类型
    var clearTemplateType: Int = 24
    /**
     * Keyed by templateId and filled only after music resolves, so a failed lookup is retried on
     * the next tap.
     */
    private val musicCache = HashMap<String, MusicInfo>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_makeup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken from the activity's provider, so download progress and sessionKey live beyond this
        // fragment's view.
        makeupViewModel.controller =
            ViewModelProvider(mActivity as BaseActivity).get(DownloadViewModel::class.java)
        // Each observer is bound to viewLifecycleOwner, so it is detached when the view is
        // destroyed.
        makeupViewModel.controller?.progressLiveData?.observe(viewLifecycleOwner, MakeupStateObserver(makeupViewModel))
        makeupViewModel.countLive.observe(viewLifecycleOwner, LoadStateObserver(this))
        makeupViewModel.stateLive.observe(viewLifecycleOwner, ActionStateObserver(this))
        makeupViewModel.dataLive.observe(viewLifecycleOwner, ItemEventObserver(this))

        // Falls back to empty when the controller or its sessionKey is null.
        selectedTemplateId = makeupViewModel.controller?.sessionKey ?: ""
        makeupAdapter.selectName = selectedTemplateId
        makeupAdapter.notifyDataSetChanged()
        makeupAdapter.enabled = musicEnabled
        makeupAdapter.notifyDataSetChanged()
        StickerStore.getInstance().notifyLoading(musicEnabled)
        recyclerView.layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
        recyclerView.adapter = makeupAdapter
        tv_load_retry.setOnClickListener(RetryClickListener(this))
        makeupAdapter.listener = this
        recyclerView.i(FilterScrollListener(this))
    }

    fun selectTemplate(template: TemplateInfo) {
        // Taps are ignored while the streaming engine is busy, and so are templates without a
        // templateId or groupId.
        if (!isStreamingEngineIdle()) {
            return
        }
        if (template.templateId == null) {
            return
        }
        val groupId = template.groupId ?: return
        selectedTemplateId = groupId
        // sourceType 0 is resolved through EffectHelper first, because clearOtherMakeup posts
        // "clear_makeup" only for type 24.
        if (template.sourceType == 0) {
            template.sourceType = EffectHelper.getEffectType(template)
        }
        clearOtherMakeup(template.sourceType)
        EventBus.get().liveData("add_makeup").postValue(template)
        updateSelectedTemplateId(groupId)
        //伴奏处理
        if (musicEnabled) {
            // Old music is removed whenever either side has music, so at most one cut track stays
            // attached. If removeCutMusic cleared selectedMusic, the localPath check below no
            // longer matches and the template's track is posted again.
            if (selectedMusic != null || template.music != null) {
                removeCutMusic()
            }
            if (template.music != null && selectedMusic?.localPath != template.music?.localPath) {
                EventBus.get().liveData("add_cut_music").postValue(template.music)
                selectedMusic = template.music
            }
        }
    }
    //清除其它妆容处理
    private fun clearOtherMakeup(templateType: Int) {
        if (templateType == 24) {
            EventBus.get().event("clear_makeup").post()
        }
    }

    //重置状态
    fun clearSelection() {
        if (selectedTemplateId.isNotEmpty()) {
            EventBus.get().event("clear_makeup").post()
            updateSelectedTemplateId("")
            removeCutMusic()
        }
    }

    private fun reportMakeupList() {
        // The synthetic view can be null once the view is gone; then nothing is reported.
        recyclerView?.let { view ->
            val layoutManager = view.layoutManager as GridLayoutManager
            // Read on the main thread before switching threads; items is copied so the background
            // report sees a fixed list.
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            lifecycleScope.launch {
                val list = ArrayList(makeupViewModel.items)
                withContext(AppDispatchers.background()) {
                    makeupViewModel.reportShow(lastVisibleItemPosition, list)
                }
            }
        }
    }

    /**
     * The listener removes itself on its first call, so each call reports once, after the grid has
     * laid out its visible rows.
     */
    fun scheduleReportOnLayout() {
        (recyclerView?.viewTreeObserver)?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                reportMakeupList()
            }
        })
    }

    fun isStreamingEngineIdle(): Boolean {
        val map = StreamingContextHolder.getStreamingContext()
        // Idle means no streaming context, or an engine state other than 2.
        if (map == null || map.getStreamingEngineState() != 2) {
            return true
        }
        return false
    }

    fun updateSelectedTemplateId(id: String) {
        makeupAdapter.selectName = id
        makeupAdapter.notifyDataSetChanged()
        selectedTemplateId = id
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int){
        // Out-of-range positions are ignored; the item is cast to TemplateInfo.
        if (makeupViewModel.items.size > position) {
            val template = makeupViewModel.items[position] as TemplateInfo
            if (isStreamingEngineIdle()) {
                //版本信息检查
                checkVersion(template)
                //下载效果
                val needDownload = if (makeupViewModel.controller != null) {
                    // A download is needed when localPath is null or empty, or downloadState isn't
                    // 5; with no controller the template is treated as ready.
                    template.localPath.isNullOrEmpty() || template.downloadState != 5
                } else {
                    false
                }
                if (needDownload) {
                    makeupViewModel.controller?.startDownload(position, template)
                } else {
                    //判断是否已经选过
                    if (selectedTemplateId != template.groupId) {
                        //判断是否包含背景音乐
                        if (!template.musicId.isNullOrEmpty()) {
                            //判断是否缓存过
                            if (musicCache.containsKey(template.templateId)) {
                                template.music = musicCache[template.templateId]
                                selectTemplate(template)
                            } else {
                                //1、下载music信息 2、下载音乐文件
                                downloadMusic(template)
                            }
                        } else {
                            selectTemplate(template)
                        }
                        // Reported as success right after the tap, even when the music lookup is
                        // still running.
                        EffectEventTracker.reportMakeupClick("", template, "success")
                    } else {
                        clearSelection()
                    }
                }
            }
        }
    }
    //检查模板、素材版本
    private fun checkVersion(template: TemplateInfo) {
        // Only version 1 with status 0 changes: status becomes 1, the grid redraws, and the
        // template is saved off the main thread.
        if (template.version == 1) {
            val lastStatus = template.status
            if (lastStatus == 0) {
                template.status = 1
                makeupAdapter.notifyDataSetChanged()
                AppDispatchers.backgroundScope().launch {
                    TemplateInfo.save(template)
                }
            }
        }
    }

    private fun downloadMusic(template: TemplateInfo) {
        val loader = MusicLoader(template.musicId, false, 2)
        loader.load(object : ListLoadCallbacks.ListCallback {
            // Every failure path still applies the template without music, so a music problem
            // never blocks the makeup.
            override fun onLoadFailed(error: ApiError) {
                selectTemplate(template)
            }

            override fun onLoadSuccess(data: MutableList<Any?>?) {
                if (data.isNullOrEmpty()) {
                    selectTemplate(template)
                } else {
                    val info = data[0] as MusicResourceInfo
                    val manager = MusicResourceManager.getInstance()
                    manager.syncStatus(info)
                    // Status 2 after syncStatus applies the music right away; any other status
                    // downloads the file first.
                    if (info.status == 2) {
                        template.music = info.toMusicInfo()
                        selectTemplate(template)
                        // Only a successful lookup is cached, and only after the template has been
                        // applied.
                        musicCache[template.templateId] = template.music!!
                    } else {//下载文件
                        manager.download(info, object : MusicResourceManager.MusicDownloadListener {
                            override fun onDownloadProgress(resourceInfo: MusicResourceInfo, progress: Int) {
                            }

                            override fun onDownloadError(resourceInfo: MusicResourceInfo, throwable: Throwable) {
                                selectTemplate(template)
                            }

                            override fun onDownloadSuccess(resourceInfo: MusicResourceInfo, downloadPath: String) {
                                template.music = resourceInfo.toMusicInfo()
                                selectTemplate(template)
                                musicCache[template.templateId] = template.music!!
                            }
                        })
                    }
                }
            }
        })
    }

    fun removeCutMusic() {
        // When the player is idle, music is removed only if the player's track has the same
        // localPath as selectedMusic. While it is playing, playback stops and music is removed
        // unconditionally.
        if (!AudioPlayer.getInstance().isPlaying) {
            if (selectedMusic != null &&
                    selectedMusic?.localPath == AudioPlayer.getInstance().musicInfo?.localPath) {
                AudioPlayer.getInstance().pausePlayback()
                EventBus.get().event("remove_cut_music").post()
                selectedMusic = null
            }
        } else {
            AudioPlayer.getInstance().pausePlayback()
            EventBus.get().event("remove_cut_music").post()
            selectedMusic = null
        }
    }

    companion object {
        const val defaultPosition = 0
    }
}
