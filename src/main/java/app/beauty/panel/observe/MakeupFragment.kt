/*
 * Shows a grid of makeup templates, applies the tapped one by posting it on event-bus channels,
 * and, when a template has music parameters, fetches and posts its cut music too. Status values
 * from MakeupViewModel drive the load order: stored list, then server list, then the list goes to
 * download tracking. Count changes refresh the grid and re-add a layout listener that fits the
 * column count to the view width. A tap either queues a download, applies the template (with music
 * from a cache, or found by a detail request and download), or clears it if it is already
 * selected. selectedId and the adapter's mSelectedName are kept equal through setSelectedId, and
 * currentMusic records the posted music so it can be removed later.
 */
package app.beauty.panel.observe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.StreamingContextHolder
import com.meicam.sdk.NvsStreamingContext
import app.coroutine.CoroutineProvider
import app.collage.edit.EffectHelper
import app.collage.edit.EffectReporter
import app.data.loader.BaseDataLoader
import app.effect.asset.TemplateItem
import app.effect.download.DownloadViewModel
import app.bratatro.ui.StickerDataManager
import app.bratatro.ui.model.BrataTroUpdate
import app.main.PageTrackingFragment
import app.music.edit.AudioPlayer
import app.music.edit.MusicDownloadManager
import app.music.edit.ResourceDetailLoader
import app.music.history.MusicResourceInfo
import app.util.launchSafely
import com.alnevia.BaseActivity
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.beauty.makeup.MakeupAdapter
import com.alnevia.video.upload.effects.music.MusicInfo
import common.core.event.EventBus
import net.gardanex.NetworkException

class MakeupFragment : PageTrackingFragment(), MakeupAdapter.OnItemClickListener {

    internal val viewModel: MakeupViewModel by lazy { ViewModelProvider(this).get(MakeupViewModel::class.java) }
    /**
     * Lazy, so the adapter is built on first use in onViewCreated, after selectedId has been read
     * from the view model.
     */
    val adapter: MakeupAdapter by lazy { MakeupAdapter(requireContext(), selectedId) }

    private var selectedId = ""

    private var musicEnabled = true

    /**
     * Passed as the type both to the stored-list sync and to setAssets.
     */
    private var makeupType = 24

    /**
     * Keyed by templateId and filled only after music is resolved, so a failed lookup is requested
     * again on the next tap.
     */
    private val musicCache = hashMapOf<String, MusicInfo>()

    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            updateSpanCount()
        }
    }

    /**
     * The music last posted on "add_cut_music"; releaseCutMusic sets it back to null.
     */
    private var currentMusic : MusicInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.funnypuri.client.R.layout.fragment_makeup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Download state is read from the activity-scoped DownloadViewModel, so downloads are
        // tracked by a model that lives outside this fragment.
        viewModel.subscribeDownloadState(
            ViewModelProvider(requireActivity() as BaseActivity).get(DownloadViewModel::class.java),
            viewLifecycleOwner
        )
        observeData()
        // Observers registered just above deliver nothing before the fragment is started, so this
        // id is in place before any list update reaches the adapter.
        selectedId = viewModel.currentSelectedId()

        adapter.mSelectedName = selectedId
        adapter.mShowMusicIcon = musicEnabled

        StickerDataManager.COMPANION.instance.notifyMicChanged(musicEnabled)
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, 5)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        view.findViewById<TextView>(R.id.tv_load_retry).setOnClickListener {
            viewModel.reload(true)
        }
        adapter.mOnItemClickListener = this
        view.findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {})
    }

    fun observeData() {
        viewModel.countLiveData.observe(viewLifecycleOwner, Observer {
            adapter.notifyDataSetChanged()
            addLayoutListener()
        })
        viewModel.statusLiveData.observe(viewLifecycleOwner, Observer {
            // 0: nothing loaded yet, so the stored list first; 1: the stored list is in, then the
            // server's; 2: the server's list is in; 3: a list is in, for the downloads to find.
            when (it) {
                0 -> lifecycleScope.launchSafely { SyncLocalTemplateInfo(viewModel, makeupType).sync() }
                1 -> viewModel.syncRemoteList()
                3 -> viewModel.makeupEvents.setAssets(viewModel.makeupList, makeupType)
            }
            // Statuses 0 and 3 only refresh the grid; the list itself is replaced on 1 and 2.
            if (it == 1 || it == 2) {
                adapter.setData(viewModel.makeupList)
                // Only an empty answer from the server leaves the retry text.
                view?.findViewById<View>(R.id.tv_load_retry)?.visibility =
                    if (it == 2 && viewModel.makeupList.isEmpty()) View.VISIBLE else View.GONE
            }
            // Runs for every status, including ones that did not change the list.
            adapter.notifyDataSetChanged()
        })
        viewModel.progressLiveData.observe(viewLifecycleOwner, TemplateChangeObserver<BrataTroUpdate>(this))
    }
    fun addLayoutListener() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.viewTreeObserver?.let {
            // Removing first keeps repeated count updates from stacking copies of the same
            // listener.
            it.removeOnGlobalLayoutListener(layoutListener)
            it.addOnGlobalLayoutListener(layoutListener)
        }
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        // Taps on positions outside the current list are ignored.
        if (viewModel.makeupList.size > position) {
            val item = viewModel.makeupList[position]
            item as TemplateItem
            // Taps are ignored while the engine check fails, so nothing is downloaded or applied
            // then.
            if (!isEngineReady()) {
                return
            }
            // Setting category to 1 makes this condition false for the item, so the database
            // removal runs only once per in-memory item.
            if (item.maxVersion == 1 && item.category == 0) {
                item.category = 1
                adapter.notifyDataSetChanged()
                CoroutineProvider.getInstance().ioScope.launchSafely { TemplateItem.removeFromDb(item) }
            }
            val shouldDownload = viewModel.shouldDownload(item)
            if (shouldDownload) {
                viewModel.enqueueDownload(position, item)
            } else {
                // resourceVersion serves as the selection id; tapping the item that is already
                // selected clears it instead.
                if (selectedId != item.resourceVersion) {
                    // A template counts as having music when effectParams is neither null nor
                    // empty.
                    val hasMusic = !(item.effectParams.isNullOrEmpty())
                    if (hasMusic) {
                        if (musicCache.containsKey(item.templateId)) {
                            item.music = musicCache[item.templateId]
                            applyTemplate(item)
                        } else {
                            downloadMusic(item)
                        }
                    } else {
                        applyTemplate(item)
                    }
                    // Reported as soon as applying starts, even while a music lookup is still in
                    // progress.
                    EffectReporter.INSTANCE.reportMakeupState(
                        "", item, "success"
                    )
                } else {
                    clearSelection()
                }
            }
        }
    }

    fun applyTemplate(item: TemplateItem) {
        // A missing templateId or resourceVersion makes the call a no-op, so selection and music
        // stay as they were.
        if (!isEngineReady() || item.templateId == null || item.resourceVersion == null) {
            return
        }
        selectedId = item.resourceVersion
        // An assetType of 0 is worked out once and stored on the item, so later applies skip this
        // lookup.
        if (item.assetType == 0) {
            item.assetType = EffectHelper.getEffectType(item)
        }
        // For type 24, "clear_makeup" is posted before "add_makeup", so the clear is sent first.
        if (item.assetType == 24) {
            val eventLiveData = EventBus.getInstance().signal("clear_makeup")
            eventLiveData.post()
        }
        EventBus.getInstance().channel<TemplateItem>("add_makeup").postValue(item)
        setSelectedId(item.resourceVersion)

        if (musicEnabled) {
            // Releases before posting new music; releaseCutMusic only acts if the player is
            // playing or holds currentMusic.
            if (currentMusic != null || item.music != null) {
                releaseCutMusic()
            }
            // Example: if A is current and paused, and the player holds other music, releasing
            // does nothing; tapping a template that also uses A then posts nothing again. If the
            // release nulled currentMusic, A is posted again.
            if (item.music != null && currentMusic?.localPath != item.music?.localPath) {
                val eventLiveData = EventBus.getInstance().channel<MusicInfo>("add_cut_music")
                eventLiveData.postValue(item.music)
                currentMusic = item.music
            }
        }
    }

    fun downloadMusic(item: TemplateItem) {
        // Every result ends in applyTemplate: with music on success, and without music on an empty
        // result, a network error or a download error.
        ResourceDetailLoader(item.effectParams, false, 2).requestDetail(object :
            BaseDataLoader.Callback<MusicResourceInfo> {

            override fun onSuccess(result: List<MusicResourceInfo>?) {
                if (result.isNullOrEmpty()) {
                    applyTemplate(item)
                } else {
                    val clientMusic = result[0]
                    MusicDownloadManager.getInstance().loadLocalState(clientMusic)
                    // A status of 2 skips the download and uses the record as it is.
                    if (clientMusic.status != 2) {
                        MusicDownloadManager.getInstance().download(clientMusic, object : MusicDownloadManager.DownloadListener {

                            override fun onSuccess(
                                clientMusic: MusicResourceInfo,
                                absoluteLocalPath: String
                            ) {
                                item.music = clientMusic.toMusicInfo()
                                applyTemplate(item)
                                // Cached only after applying, so a later tap on the same template
                                // skips the lookup.
                                musicCache[item.templateId] = item.music
                            }

                            override fun onError(
                                clientMusic: MusicResourceInfo,
                                e: Throwable
                            ) {
                                applyTemplate(item)
                            }

                            override fun onProgress(clientMusic: MusicResourceInfo, progress: Int) {}
                        })
                    } else {
                        item.music = clientMusic.toMusicInfo()
                        applyTemplate(item)
                        musicCache[item.templateId] = item.music
                    }
                }
            }

            override fun onError(e: NetworkException) {
                applyTemplate(item)
            }
        })
    }

    fun isEngineReady() : Boolean{
        val context = NvsStreamingContext.getInstance()
        // True when there is no streaming context, or when its engine state is anything other than
        // 2.
        return context == null || context.getStreamingEngineState() != 2
    }

    fun clearSelection() {
        // Nothing is posted or released when there is no selection.
        if (selectedId.isNullOrEmpty()) {
            return
        }
        val eventLiveData = EventBus.getInstance().signal("clear_makeup")
        eventLiveData.post()
        setSelectedId("")
        releaseCutMusic()
    }

    fun setSelectedId(id: String) {
        adapter.mSelectedName = id
        selectedId = id
    }

    fun updateSpanCount() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        // The current span count is read here, before the coroutine runs, and compared with the
        // new count inside it.
        val mLayoutManager = (recyclerView.layoutManager as GridLayoutManager).spanCount
        lifecycleScope.launchSafely {
            val itemWidth = recyclerView.resources.getDimension(R.dimen.dp_63)
            // Example: width 1080 px and item width 189 px give 5.71, so 5 columns; width 1260 px
            // gives 6.67, so 6. A width of 0 gives 0, which is skipped.
            val columnCount = (recyclerView.width / itemWidth).toInt()
            if (columnCount > 0 && columnCount != mLayoutManager) {
                (recyclerView.layoutManager as GridLayoutManager).spanCount = columnCount
                // The adapter is set again after the span change so the grid lays out its items
                // with the new column count.
                recyclerView.adapter = adapter
            }
        }
    }
    fun releaseCutMusic() {
        // Any playing audio is paused and "remove_cut_music" is posted, even if it is not
        // currentMusic.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().pause()
            val eventLiveData = EventBus.getInstance().signal("remove_cut_music")
            eventLiveData.post()
            currentMusic = null
        } else {
            // When nothing is playing, the remove signal is sent only if the player still holds
            // currentMusic's file.
            if (currentMusic != null && currentMusic?.localPath == AudioPlayer.getInstance().music?.localPath) {
                AudioPlayer.getInstance().pause()
                val eventLiveData = EventBus.getInstance().signal("remove_cut_music")
                eventLiveData.post()
                currentMusic = null
            }
        }
    }

    companion object {
        const val INITIAL_ZERO: Int = 0
    }

}
