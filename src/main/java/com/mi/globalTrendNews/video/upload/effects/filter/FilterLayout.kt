/*
 * Shows a horizontal list of filter templates from NvAssetManager and applies the one the user
 * taps by posting events on the EventBus. Load and download results arrive as handler messages
 * coded 0 to 4, and dispatchMessage handles them on the handler's thread. It rebuilds
 * localTemplates and the id maps, then hands the list to the adapter. A tap runs from the adapter
 * through bindItemView or onItemClick into selectFilter, which either requests the template's zip
 * or applies it, loading its music first when a musicKey is set. onAttachedToWindow must run
 * before anything touches mAssetManager, since that lateinit field is only set there.
 */
package com.mi.globalTrendNews.video.upload.effects.filter

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import b.t.a.u

import com.funnypuri.client.R
import com.mi.globalTrendNews.video.upload.effects.VideoEffectTeltaLioActivity
import com.mi.globalTrendNews.video.upload.effects.VideoEffectTeltaLioPreviewActivity
import com.mi.globalTrendNews.video.upload.effects.music.MusicInfo

import d.o.a.B.LoginManager
import d.o.a.B.ReportEvent
import d.o.a.K.NetworkUtils
import d.o.a.L.EditorHolder
import d.o.a.L.d.b.FilterClickEvent
import d.o.a.L.d.b.Statistics
import d.o.a.L.d.b.b.AssetInfo
import d.o.a.L.d.b.b.NvAssetManager
import d.o.a.L.d.b.f.BrataTroManager
import d.o.a.L.d.b.g.FilterAdapter
import d.o.a.L.d.b.g.FilterAssetCallback
import d.o.a.L.d.b.g.FilterScrollListener
import d.o.a.L.d.b.g.MusicCallback
import d.o.a.L.d.b.g.PreloadSource
import d.o.a.L.d.b.k.AudioPlayer
import d.o.a.L.d.b.k.MusicRequest
import d.o.a.x.AppSwitch

import e.b.h.b_2
import e.b.i_2

import i.a.a.ScreenUtils
import i.a.h.EventBus
import i.a.h.RxEvent

import kotlinx.android.synthetic.main.fragment_filter_layout.view.*

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

import kotlin.math.abs

/**
 * Adapter position 0 is the header row, so position n maps to localTemplates[n - 1].
 */
class FilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), BrataTroManager.MusicStateListener, FilterAdapter.FilterItemListener {

    /**
     * Assigned in onAttachedToWindow; a retry tap or a message handled before attach would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAssetManager: NvAssetManager
    /**
     * Stays false until message 0 is first handled, so only that first local read passes isInit =
     * true to the asset manager.
     */
    private var hasLoaded = false
    /**
     * Backing list for the adapter, replaced in place on messages 0 and 1.
     */
    private val localTemplates = arrayListOf<AssetInfo>()
    /**
     * Keyed by mTemplateId and filled from localTemplates, so an entry is the same object the
     * adapter shows; messages 3 and 4 update displayed items through it.
     */
    private var templateById = hashMapOf<String, AssetInfo>()
    /**
     * Holds only level-0 templates keyed by mId as an Int; a later template with the same id
     * overwrites an earlier one.
     */
    private var templateByNumId = SparseArray<AssetInfo>()

    private val musicKeys = hashSetOf<String>()
    /**
     * Looked up by mTemplateId in selectFilter; a hit reuses the stored music and skips loadMusic.
     */
    private val musicInfoByKey = hashMapOf<String, MusicInfo>()
    /**
     * Handler() binds to the Looper of the thread that builds this view, so the view must be
     * created on a Looper thread, normally the main one, and dispatchMessage runs there.
     */
    var mHandler: Handler = LayoutHandler(this)
    private var adapter: FilterAdapter? = null
    /**
     * An empty string means no filter is applied; only this class can change it.
     */
    var currentFilterName: String? = ""
        private set
    /**
     * Music that came with the applied filter and was announced with rx_add_cut_music.
     */
    private var cutMusic: MusicInfo? = null

    /**
     * Key for the callback registration, the local and remote asset requests and zip downloads;
     * Statistics tracking in bindItemView only fires while it is 21.
     */
    private var assetType = 21

    var canUseMusic = true
        set(value) {
            // The setter pushes the flag to the adapter and to the music listener, so plain
            // assignment has side effects.
            field = value
            setMusicIconVisibility(value)
        }

    private val snapHelper = u()

    init {
        // Inflates with this view as root, which makes the synthetic view properties used below
        // resolvable.
        LayoutInflater.from(context).inflate(R.layout.fragment_filter_layout, this)

        tab_layout_container.setRatioXY(0.38f)

        BrataTroManager.getInstance().setActive(true)

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // currentFilterName is still "" here, so the adapter starts with nothing selected.
        adapter = FilterAdapter(context.applicationContext, currentFilterName)
        recyclerView.adapter = adapter
        adapter?.let {
            // The header occupies position 0, which bindItemView treats as "clear filter".
            it.headerView = LayoutInflater.from(context).inflate(R.layout.filter_dialog_header, recyclerView, false)
            it.notifyItemRangeInserted(0, 1)
        }

        // Reassigned so the custom setter runs once; the property initializer alone does not call
        // it.
        canUseMusic = true

        // Retry depends on mAssetManager, so it only works after the view has been attached.
        tv_load_retry.setOnClickListener {
            if (NetworkUtils.isNetworkAvailable()) {
                showLoading()
                mAssetManager.assetLoader.requestRemoteAssets(assetType, mAssetManager)
            } else {
                Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show()
            }
        }

        recyclerView.addOnScrollListener(FilterScrollListener(this))
    }

    /**
     * Null is accepted and stored as-is; the whole list is redrawn so the old highlight goes away.
     */
    override fun setSelectedStickerName(selectedName: String?) {
        adapter?.let {
            it.selectedName = selectedName
            it.notifyDataSetChanged()
        }
        currentFilterName = selectedName
    }

    /**
     * Returns false while the engine state is 2, while the effect activity reports effects
     * disabled, or while the preview activity's filter popup is hidden; any other context is
     * checked only against the engine.
     */
    private fun isEffectEditable(): Boolean {
        val mStreamingContext = EditorHolder.get()
        if (mStreamingContext != null && mStreamingContext.streamingEngineState == 2) {
            return false
        }
        val context = context
        if (context is VideoEffectTeltaLioActivity) {
            if (!context.isEffectEnabled()) {
                return false
            }
        }

        if (context is VideoEffectTeltaLioPreviewActivity) {
            if (!context.isFilterPopupShowing()) {
                return false
            }
        }
        return true
    }

    /**
     * Does nothing when no filter is applied; otherwise posts rx_add_normal_filter with a null
     * template, the counterpart of applyFilter's post, and then drops any bundled music.
     */
    private fun clearSelectedFilter() {
        if (TextUtils.isEmpty(currentFilterName)) {
            return
        }
        EventBus.getInstance().events.post(RxEvent("rx_add_normal_filter", null))
        currentFilterName = ""
        setSelectedStickerName("")
        removeCutMusic()
    }

    fun showContent() {
        loading_progress.visibility = View.GONE
        loading_progress.i()
        tv_load_retry.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        loading_progress.visibility = View.VISIBLE
        loading_progress.p()
        tv_load_retry.visibility = View.GONE
        recyclerView.visibility = View.GONE
    }

    // Refreshes the list at most once per 100 ms
    private fun notifyAdapterDelayed() {
        if (!mHandler.hasMessages(2)) {
            val message = mHandler.obtainMessage()
            message.what = 2
            mHandler.sendMessageDelayed(message, 100L)
        }
    }

    /**
     * Only stops the player and clears cutMusic when the player's current music has the same
     * displayTitle; otherwise cutMusic is kept as it was.
     */
    private fun removeCutMusic() {
        if (cutMusic == null) {
            return
        }
        val musicTitle = cutMusic?.displayTitle
        if (TextUtils.equals(musicTitle, AudioPlayer.getInstance().currentMusic?.displayTitle)) {
            // 已经被使用，需要移除该音乐
            AudioPlayer.getInstance().stop()
            EventBus.getInstance().events.post(RxEvent("rx_remove_cut_music"))
            cutMusic = null
            return
        }
    }

    /**
     * Registers the callback under assetType before asking for local assets, and keeps the spinner
     * up until a message shows the list or the retry button.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adapter?.itemListener = this

        mAssetManager = NvAssetManager.getInstance()
        mAssetManager.callbacks.put(assetType, FilterAssetCallback(this))
        mAssetManager.assetLoader.loadLocalAssets(assetType, mAssetManager)
        showLoading()

        BrataTroManager.getInstance().addListener(this)
    }

    /**
     * Removes only the callback for this asset type; mAssetManager keeps its reference.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BrataTroManager.getInstance().removeListener(this)
        mAssetManager.callbacks.remove(assetType)
    }

    private fun setMusicIconVisibility(canUseMusic: Boolean) {
        adapter?.let {
            it.musicIconVisible = canUseMusic
            it.notifyDataSetChanged()
        }
        BrataTroManager.getInstance().musicListener?.setMusicIconVisible(canUseMusic)
    }


    private fun getUsableTemplates(assetType: Int, isInit: Boolean): ArrayList<AssetInfo> {
        return mAssetManager.getUsableTemplateInfoList(assetType, isInit)
    }


    /**
     * Codes: 0 local list read, 1 list re-read with no empty-list retry check, 2 redraw, 3 zip
     * download succeeded, 4 zip download failed; for 3 and 4, msg.obj carries the template id.
     */
    fun dispatchMessage(msg: Message) {
        when (msg.what) {
            0 -> {
                localTemplates.clear()
                localTemplates.addAll(getUsableTemplates(assetType, !hasLoaded))

                // 重新刷一次
                if (System.currentTimeMillis() - BrataTroManager.getInstance().lastUpdateTime > 300000L || localTemplates.isEmpty()) {
                    mAssetManager.assetLoader.requestRemoteAssets(assetType, mAssetManager)
                }
                hasLoaded = true

                // 设置本地缓存的filter pack
                if (localTemplates.isNotEmpty()) {
                    showContent()
                    templateById.clear()
                    templateByNumId.clear()
                    for (template in localTemplates) {
                        templateById[template.mTemplateId] = template
                        if (template.level == 0) {
                            templateByNumId.put(template.mId.toInt(), template)
                        }
                    }

                }
                adapter?.setData(localTemplates)
            }

            1 -> {
                localTemplates.clear()
                localTemplates.addAll(getUsableTemplates(assetType, false))

                if (localTemplates.isNotEmpty()) {
                    showContent()
                    templateById.clear()
                    templateByNumId.clear()
                    for (template in localTemplates) {
                        templateById[template.mTemplateId] = template
                        if (template.level == 0) {
                            templateByNumId.put(template.mId.toInt(), template)
                        }
                    }
                } else {
                    // An empty list after message 1 swaps the spinner for the retry button.
                    loading_progress.visibility = View.GONE
                    loading_progress.i()
                    tv_load_retry.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                }

                adapter?.setData(localTemplates)
            }

            2 -> {
                adapter?.notifyDataSetChanged()
            }

            3 -> {
                // 下载滤镜压缩包资源成功
                val filterName = msg.obj as? String ?: return
                val iterator = getUsableTemplates(assetType, false).iterator()
                while (iterator.hasNext()) {
                    val template = iterator.next()
                    if (TextUtils.equals(filterName, template.mTemplateId)) {
                        // Copies onto the shown instance, since the freshly read list holds
                        // different objects than localTemplates.
                        templateById[filterName]?.path = template.path
                        templateById[filterName]?.sourceType = template.sourceType
                        // sourceType 5 is the same condition selectFilter requires before
                        // applying, and reportClick labels it "local".
                        if (template.sourceType == 5) {
                            if (TextUtils.isEmpty(template.musicKey)) {
                                applyFilter(template)
                            } else {
                                loadMusic(template)
                            }
                            reportClick("cloud", template, "success")
                        } else {
                            reportClick("", template, "failed")
                            Toast.makeText(context, R.string.video_effect_template_error, Toast.LENGTH_SHORT).show()
                            adapter?.notifyDataSetChanged()
                        }
                        // Stops at the first matching id; when no template matches, nothing is
                        // shown or reported.
                        return
                    }
                }
            }

            4 -> {
                // 下载滤镜资源zip文件失败
                val filterName = msg.obj as? String ?: return
                Toast.makeText(context, R.string.video_effect_template_error, Toast.LENGTH_SHORT).show()
                val iterator = getUsableTemplates(assetType, false).iterator()
                while (iterator.hasNext()) {
                    val template = iterator.next()
                    if (TextUtils.equals(filterName, template.mTemplateId)) {
                        templateById[filterName]?.sourceType = template.sourceType
                        adapter?.notifyDataSetChanged()
                        reportClick("", template, "failed")
                        return
                    }
                }
            }
        }
    }

    /**
     * Exits silently when editing is blocked or the id or name is null; assetType is stamped on
     * the template before it is posted.
     */
    private fun applyFilter(template: AssetInfo) {
        if (!isEffectEditable()) {
            return
        }
        if (template.mTemplateId == null) {
            return
        }
        val filterName = template.name ?: return
        currentFilterName = filterName
        template.assetType = assetType
        EventBus.getInstance().events.post(RxEvent("rx_add_normal_filter", template))
        setSelectedStickerName(template.name)

        if (canUseMusic) {
            // Runs first so cutMusic may already be null when the bundled music's title is
            // compared below.
            removeCutMusic()
            if (template.musicInfo != null && !TextUtils.equals(cutMusic?.displayTitle, template.musicInfo?.displayTitle)) {
                // 滤镜带音乐
                EventBus.getInstance().events.post(RxEvent("rx_add_cut_music", template.musicInfo))
                cutMusic = template.musicInfo
            }
        }
    }

    private fun reportClick(status: String, imageInfo: AssetInfo, result: String) {
        // An empty status is derived from sourceType: reportClick("", t, "success") with
        // t.sourceType 5 sends "local", and any other value sends "cloud".
        val status = if (status.isNullOrEmpty()) {
            if (imageInfo.sourceType == 5)
                "local"
            else
                "cloud"
        } else {
            status
        }
        val map = HashMap<String, String>()
        map["effect_key"] = imageInfo.mTemplateId
        map["status"] = status
        map["result"] = result
        ReportEvent("click_normal_filter", map, null, null, null, null, null, null, false, false, true,
                AppSwitch.isOn() && LoginManager.getLoginUser() != null, false, false, null)
                .send()
    }

    private fun reportImpression(imageInfo: AssetInfo) {
        val status = if (imageInfo.sourceType == 5)
            "local"
        else
            "cloud"
        val map = HashMap<String, String>()
        map["effect_key"] = imageInfo.mTemplateId
        map["status"] = status
        ReportEvent("imp_normal_filter", map, null, null, null, null, null, null, false, false, true,
                AppSwitch.isOn() && LoginManager.getLoginUser() != null, false, false, null)
                .send()
    }


    private fun loadMusic(bean: AssetInfo) {
        // The outcome of the music request is handled by MusicCallback, which is given both this
        // view and the template.
        MusicRequest(bean.musicKey, true).load(MusicCallback(this, bean))
    }

    class LayoutHandler(layout: FilterLayout) : Handler() {
        /**
         * Held weakly so queued messages do not keep a detached view alive; messages that arrive
         * after collection are dropped.
         */
        private val layoutRef = WeakReference(layout)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            layoutRef.get()?.dispatchMessage(msg)
        }
    }

    override fun onItemClick(position: Int, assetInfo: AssetInfo) {
        // Goes straight to selectFilter, without the header, range and sub-category checks done in
        // bindItemView.
        selectFilter(assetInfo)
    }

    private fun selectFilter(bean: AssetInfo) {
        if (!isEffectEditable()) {
            return
        }

        bean.let { template ->
            if (template.autoLoad == 1 && template.preloadState == 0) {
                template.preloadState = 1
                adapter?.notifyDataSetChanged()
                i_2.a(PreloadSource(template)).b(b_2.a()).g()
            }

            // 检查是否已经下载过
            if (!template.path.isNullOrEmpty()
                    && mAssetManager.isAssetDownloaded(template.path, assetType, template.downloaded)
                    && template.sourceType == 5) {
                // 点击选择的滤镜名与当前滤镜不是同一个才进行操作
                if (!TextUtils.equals(currentFilterName, template.name)) {
                    // A template with a musicKey is applied either from cached music or, after
                    // loadMusic, by the music callback.
                    if (!TextUtils.isEmpty(template.musicKey)) {
                        // 本地是否已经加载好了对应的音乐
                        if (musicInfoByKey.containsKey(template.mTemplateId)) {
                            template.musicInfo = musicInfoByKey[template.mTemplateId]
                            applyFilter(template)
                        } else {
                            loadMusic(template)
                        }
                    } else {
                        applyFilter(template)
                    }
                    reportClick("", template, "success")
                } else {
                    // Tapping the filter that is already applied toggles it off.
                    clearSelectedFilter()
                }
                return
            } else {
                // Not downloaded, no path, or sourceType other than 5: requests the zip by id, and
                // a later message 3 carrying that id applies it.
                mAssetManager.downloadZipFileTemplate(assetType, template.mTemplateId)
            }
        }
    }


    override fun bindItemView(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // 将view居中对齐
        recyclerView.layoutManager?.also {
            val size = snapHelper.a(it, view)
            // Example: with a 1080 px screen and a 200 px item, limit is 340, so size[0] = 400
            // scrolls by 200 and size[0] = 300 does not scroll.
            val limit = ScreenUtils.getScreenWidth(context) / 2 - view.width
            if (abs(size[0]) > limit) {
                recyclerView.smoothScrollBy(size[0] / 2, size[1])
            }
        }

        // 获取对应的滤镜
        if ((localTemplates.size + 1) <= position) {
            return
        }
        if (position == 0) {
            clearSelectedFilter()
            return
        }
        localTemplates[position - 1].let { template ->
            // 上报点击
            if (assetType == 21) {
                Statistics.track(
                        "filter",
                        FilterClickEvent(template.mTemplateId, template.mId))
            }

            // Set when a child of this parent is the applied filter; the tap then clears it
            // instead of selecting the parent.
            var avoidSubFilter = false
            // 如果是二级分类，需要检测下子分类
            if (template.mChildrenAssetInfos.size > 0) {
                template.mChildrenAssetInfos.forEach {
                    if (TextUtils.equals(currentFilterName, it.name)) {
                        // 当前在二级分类里面选择了该滤镜，点击需要移除未应用
                        avoidSubFilter = true
                    }
                }
            }

            if (avoidSubFilter) {
                // 移除子分类里面的滤镜
                clearSelectedFilter()
                return
            }
            selectFilter(template)
        }
    }
}
