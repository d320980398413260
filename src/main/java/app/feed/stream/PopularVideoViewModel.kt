/*
 * Runs a swiped popular-video feed. It seeds the list from a preset video, restores the last
 * viewed position from the shared slide loader's cached items, and merges fresh pages into the
 * flow store. A load goes from an action type through resolveLoadParams, checkCanLoadData and
 * startLoad into SlideLoaderManager, and the results come back through presenter to onLoadFinish.
 * An ad position listener registered with SlideAdLoadManager places ads relative to the current
 * position. If the list is too short for an ad, the ad is parked in pendingInsert and applied by a
 * later onLoadFinish. Bus observers are attached once in observeData, and onCleared detaches
 * presenter and the ad listener.
 */
package app.feed.stream

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.abtest2.RemoteConfig
import app.content.filter.VideoWatchedRecorder
import app.deeplink.CachedNewsItems
import app.main.feed.news.NewsFlowCache
import app.homepage.guide.EffectGuideManager
import app.effect.guide.UploadGuideManager
import app.report.PendingKeys
import app.report.ReportEvent
import app.report.SensorsDataWrapper
import app.report.SessionActionsRecorder
import app.util.NetCheckUtils
import app.util.UserUtils
import app.contact.ContactPermissionManager
import app.util.showShortToastRes
import app.video.backup.BackupVideoManager
import app.playvideo.state.FeedType
import app.playvideo.state.ListChangeEvent
import app.playvideo.state.LoadState
import app.playvideo.state.LoadUiState
import app.feed.rerank.RerankManager
import app.norteria.FeedLoadTracker
import app.norteria.VideoPresetManager
import app.ad.slide.SlideAdLoadManager
import app.slide.guide.SlideGuideManager
import app.slide.guide.SlideLeftPrefs
import app.norteria.loader.LoadParams
import app.video.follow.FollowGuideManager
import app.alteno.share.AltenoShareManager2
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.playvideo.viewmodel.PlayVideoEventHandler
import com.alnevia.video.norteria.SlideLoaderManager
import common.core.event.EventBus
import net.gardanex.NetworkException
import miui.common.log.LogRecorder
import unnamed.ZalsaViaObserver

class PopularVideoViewModel : SolviRexViewModel() {
    /**
     * Supplies the first preset video at construction, and later tells onLoadFinish through
     * consumePresetAt whether the preset still sits at the current position.
     */
    private val pageLoader = VideoPresetManager()
    /**
     * Page bookkeeping: startLoadPage marks a page in flight with its pull flag. loadPageFinish,
     * called by checkCanLoadData on failure and at the start of onLoadFinish, closes it.
     */
    @JvmField internal val feedRepository = BackupVideoManager(viewModelScope, FlowListCallback(this))
    /**
     * Created on first use, so it reads channelId at that moment. The same instance is added as a
     * loader listener in onLoadMore and removed in onCleared, so those two calls must see one
     * object.
     */
    val presenter by lazy { ListLoadCallback(this, channelId) }
    /**
     * Set by startLoad to 3 for action 3, 1 for other pull loads and 2 for appends. onLoadFinish
     * stamps it on every item of a successful non-empty load.
     */
    private var refreshType = 0

    /**
     * Set from onFocusChanged; while true, checkPresetVideo rejects the preset list and returns
     * false.
     */
    private var paused = false
    /**
     * An ad whose requested index was at or past the list end. onLoadFinish inserts it once the
     * new list is longer than that index, then clears it.
     */
    private var pendingInsert: Pair<Int, ZalsaViaItem>? = null

    init {
        reportListener = RerankManager()
        exposureHelper = FollowGuideManager(true)
        // The preset callback reports whether the list was taken; a null list or the paused flag
        // makes it false.
        pageLoader.loadFirstPreset(viewModelScope, ::checkPresetVideo)
    }

    /**
     * Takes one of two branches. If the store is unlocked and empty, the whole preset list is
     * appended. Otherwise only the first preset item is inserted or moved to index 0. Both
     * branches end in onIdle.
     */
    private fun checkPresetVideo(list: List<ZalsaViaItem>?): Boolean {
        if (list == null || paused) return false
        val store = getFlowStore()
        return if (!isLocked() && store.isEmpty()) {
            val array = store.createItemList()
            // Size before appending, so the APPEND event starts where the preset items begin; with
            // an empty copy and one preset, the event starts at 0 and covers one item.
            val fromIndex = array.size
            array.addAll(list)
            // Publish only when the built list differs from the store's current items.
            if (array != store.items) {
                store.watcher.publishList(
                    array,
                    ListChangeEvent(fromIndex, ListChangeEvent.ListChangeType.APPEND)
                )
            }
            onIdle()
            true
        } else {
            // An empty preset list here returns false without touching the store.
            val item = list.firstOrNull() ?: return false
            store.insertOrMove(store.createItemList(), 0, item)
            onIdle()
            true
        }
    }

    override fun onFocusChanged(isFocus: Boolean) {
        paused = isFocus
    }

    override fun onSwipe(f1: Float, f2: Float) {
        super.onSwipe(f1, f2)
        val item = getCurrentItem() ?: return
        val pageState = flowParams?.pageState ?: return
        val stats = pageState.stats ?: return
        // The watch duration is divided by 1000 before it reaches the ad manager as a time value.
        val time = stats.getWatchDuration(item) / 1000
        // Ads may be inserted on scroll only while unlocked, but the last ad position is updated
        // either way.
        if (!isLocked()) {
            SlideAdLoadManager.getInstance()
                .insertAdOnScroll(time, currentPosition)
        }
        SlideAdLoadManager.getInstance().updateLastAdPosition(currentPosition, time)
    }

    override fun onCleared() {
        // Undoes the registrations made in onLoadMore so the singletons stop calling back into
        // this view model.
        SlideLoaderManager.InstanceHolder.INSTANCE.removeListener(channelId, presenter)
        SlideAdLoadManager.getInstance().insertListener = null
        super.onCleared()
    }

    override fun onLoadMore() {
        // Setup runs once per view model; each later call only reports the init event and returns.
        if (hasLoaded) {
            val event = ReportEvent(
                "popular_vm_inited", HashMap<String, String>(), null, null, null, null, null, null,
                false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false
            )
            event.extraFlag = false
            event.report()
            return
        }
        hasLoaded = true

        if (UserUtils.isSameDayAsOpen()) {
            // On the same day as the app open the slide guide is switched on again before its show
            // check.
            SlideLeftPrefs.setGuideEnabled(true)
        }
        if (SlideLeftPrefs.shouldShowGuide()) {
            // Restores the guide counter from prefs, defaulting to 0; -1 marks that no slide has
            // been recorded yet.
            SlideGuideManager.slideGuideCount =
                SlideLeftPrefs.prefs.getInt("pref_slide_guide_first_count", 0)
            SlideGuideManager.lastSlideIndex = -1
        }

        val fetchManager = SlideLoaderManager.InstanceHolder.INSTANCE
        // Registered before items are read, so loader results that arrive later reach presenter.
        fetchManager.addListener(channelId, presenter, null)

        reportListener?.reset()
        exposureHelper?.reset()

        val items: MutableList<ZalsaViaItem> = ArrayList()
        val clearWatched = app.config.RemoteConfig.getClearWatchedConfig(
        ).isEnabled()
        // Cached items for this channel; the remote clear-watched flag is passed through to the
        // loader.
        val localList = fetchManager.getItems(channelId, clearWatched)
        items.addAll(localList as MutableList<ZalsaViaItem>)

        var viewedIndex = -1

        // The previously selected item is matched by puriId when it is positive, else by docId. If
        // it is not found, it is put back at the head and becomes index 0.
        selectedItem?.let { last ->
            viewedIndex = items.indexOfFirst {
                if (last.puriId > 0)
                    it.puriId == last.puriId
                else
                    last.docId == it.docId
            }

            if (viewedIndex == -1) {
                items.add(0, last)
                viewedIndex = 0
            }
        }
        if (viewedIndex == -1) {
            viewedIndex = 0
        }

        // A stored lastPosition wins when it lies strictly between 0 and the size: with 10 items,
        // 3 selects index 3, while 0 or 10 keep the earlier index.
        if (lastPosition > 0 && lastPosition < items.size) {
            viewedIndex = lastPosition
        }

        if (items.isNotEmpty()) {
            // getOrNull keeps an out-of-range index from throwing; PendingKeys then receives a
            // null key.
            val anchor = items.getOrNull(viewedIndex)
            PendingKeys.addKey(anchor?.docId)
            // Cached items go through the same success path as a fresh load, which replaces the
            // store contents.
            onLoadFinish(true, true, items as? MutableList<BaseFlowItem>, null)

            presenter.refreshing = false

            // Index 0 is already the default selection, so only a positive index needs updating.
            if (viewedIndex > 0) {
                updateSelectState(viewedIndex, false, false)
            }
        }
        val idle = !fetchManager.hasMore(channelId)
        // With no more loader data and at most 5 items, a load starts after user info is
        // available: action 1 (pull) when empty, else 2 (append). With more data pending and
        // nothing cached, only a pull page is marked.
        if (idle && items.size <= 5) {
            LogRecorder.d(3, TAG, "initData(), current: " + items.size)
            UserUtils.withUserInfo { _, _ ->
                val actionType = if (items.isEmpty()) 1 else 2
                if (checkCanLoadData(actionType)) {
                    startLoad(actionType)
                }
            }
        } else if (!idle && items.isEmpty()) {
            feedRepository.startLoadPage(true, getFlowStore().items)
        }

        // A weak reference keeps the ad manager from holding the listener alive; the field keeps
        // it strongly for this view model's lifetime.
        SlideAdLoadManager.getInstance().insertListener = java.lang.ref.WeakReference(itemInsertListener)
        FeedLoadTracker.INSTANCE.reportFirstPopularCount(ArrayList<BaseFlowItem>(items))
    }

    override fun observeData(owner: LifecycleOwner) {
        // The eventHandler check makes the registrations below happen only on the first call.
        if (eventHandler == null) {
            val handler = PlayVideoEventHandler(this)
            eventHandler = handler
            // The three channel observers are attached only when the handler's view model is this
            // popular type.
            val mPopularVideoViewModel = handler.viewModel as? PopularVideoViewModel
            if (mPopularVideoViewModel != null) {
                EventBus.getInstance().channel<Any>("welcome_config_updated")
                    .observe(owner, RefreshObserver<Any>(mPopularVideoViewModel))
                EventBus.getInstance().channel<Any>("effect_tab_icon_download_success")
                    .observe(owner, ZalsaViaObserver<Any>(0, mPopularVideoViewModel))
                EventBus.getInstance().channel<Any>("ad_video_request")
                    .observe(owner, ZalsaViaObserver<Any>(1, mPopularVideoViewModel))
            }

            EventBus.getInstance().event("comment_dialog_dismiss")
                .observe(owner, PlayProgressObserver(handler))
            EventBus.getInstance().event("click_share")
                .observe(owner, ShareObserver(handler))
            EventBus.getInstance().event("click_download")
                .observe(owner, DownloadObserver(handler))
            EventBus.getInstance().event("topping")
                .observe(owner, ToppingObserver(handler))
            EventBus.getInstance().channel<Any>("account_state_change")
                .observe(owner, ForceRefreshObserver(handler))

            EventBus.getInstance().event("comment_add")
                .observe(owner, CommentObserver(handler))
            EventBus.getInstance().event("comment_delete")
                .observe(owner, CommentRemoveObserver(handler))

            EventBus.getInstance().event("update_video_visible_status")
                .observe(owner, VisibilityObserver(handler))
            EventBus.getInstance().event("duet_status")
                .observe(owner, DuetObserver<Any>(handler))

            // follow user
            val followUserObserver = PlayVideoEventHandler.FollowUserObserver(handler.viewModel)
            // Follow and like observers observe forever instead of with owner, and are also added
            // to owner's lifecycle as observers.
            owner.lifecycle.addObserver(followUserObserver)
            EventBus.getInstance().event("follow_action")
                .observeForever(followUserObserver)

            // like
            val observer = PlayVideoEventHandler.LikeObserver(handler.viewModel)
            owner.lifecycle.addObserver(observer)
            EventBus.getInstance().event("like_action")
                .observeForever(observer)
        }
    }

    override fun onItemShown(position: Int) {
        super.onItemShown(position)
        val item = findItem(position)
        if (item != null) {
            val docId = item.docId
            // Only unwatched items, and only when flowParams is absent or not paused, count as
            // exposures for the upload guide and share manager.
            if (!VideoWatchedRecorder.isWatched(docId)) {
                val solviRexParams = flowParams
                if (solviRexParams == null || !solviRexParams.isPaused) {
                    UploadGuideManager.getInstance().onVideoExposed(item)
                    AltenoShareManager2.onZalsaViaItemShown(item)
                }
            }

            // Ad items are recorded whether or not they were watched.
            if (item.isAdmob) {
                SlideAdLoadManager.getInstance().recordAdItem(item)
            }
        }

        // Page selection reaches the repository only while unlocked.
        if (!isLocked()) {
            feedRepository.onPageSelected(position, getFlowStore().items)
        }
        if (ContactPermissionManager.shouldRequest(
                position, NewsApplication.getContext()
            )
        ) {
            EventBus.getInstance().channel<Any>("contact_show")
                .postValue(false)
        }
    }

    override fun onActivityChanged(activity: Activity, isResume: Boolean) {

        // When the activity stops resuming, the interstitial targets the next position. The next
        // position also gets an ad load when playback ads are not allowed; onItemSelected covers
        // the allowed case.
        if (!isResume) {
            SlideAdLoadManager.getInstance()
                .showInterstitial(activity, currentPosition + 1)

            if (!SlideAdLoadManager.getInstance()
                    .isPlaybackAdAllowed()
            ) {
                SlideAdLoadManager.getInstance()
                    .loadAd(activity, currentPosition + 1, getFlowStore().items as List<BaseFlowItem>)
            }
        }
    }

    override fun onItemSelected(
        item: ZalsaViaItem?, activity: Activity, isManualScroll: Boolean
    ) {
        super.onItemSelected(item, activity, isManualScroll)
        // A non-manual selection loads an ad for the current position, but only when playback ads
        // are allowed.
        if (SlideAdLoadManager.getInstance()
                .isPlaybackAdAllowed() && !isManualScroll
        ) {
            SlideAdLoadManager.getInstance()
                .loadAd(activity, currentPosition, getFlowStore().items as List<BaseFlowItem>)
        }
    }

    private val itemInsertListener: SlideAdLoadManager.AdPositionListener =
        object : SlideAdLoadManager.AdPositionListener {
            // Returns the index where the ad was placed, or -1. If the current position is past
            // the request, the index is pushed past it: position 2 with current 5 gives 2+1+3 = 6,
            // then it is capped at the store size. Short lists park the ad and return the position
            // unchanged.
            override fun insertPositionFor(position: Int, data: ZalsaViaItem): Int {
                if (isLocked()) return -1

                var insertAt = position
                if (getFlowStore().size > position) {
                    if (currentPosition > position) {
                        insertAt = position + 1 + (currentPosition - position)
                    }

                    if (getFlowStore().size < insertAt) {
                        insertAt = getFlowStore().size
                    }

                    // A false result from insertOrMove turns into -1; a success posts the ad info
                    // on the bus.
                    val inserted = getFlowStore().insertOrMove(getFlowStore().items, insertAt, data)
                    if (!inserted) {
                        insertAt = -1
                    } else {
                        EventBus.getInstance().event("ad_insert_succ").postValue(data.adInfo)
                    }
                } else {
                    pendingInsert = Pair(position, data)
                }
                return insertAt
            }
        }

    /** Whether a load of this action type may start now (network, loader state). */
    fun canLoad(loadType: Int): Boolean = checkCanLoadData(loadType)

    /** Starts a load: 1 and 3 pull from the top, 2 appends, 4 reloads, 5 pulls only when empty. */
    fun load(loadType: Int) = startLoad(loadType)

    /**
     * Marks a page in flight with the action's pull flag before any check. With no network it
     * shows a toast, closes the page, and shows failure UI if the store is empty and the hint was
     * not shown (else goes idle), then returns false. It also returns false, closing the page,
     * when the loader's hasMore is true for the channel.
     */
    private fun checkCanLoadData(actionType: Int): Boolean {
        val pull = resolveLoadParams(actionType).first

        feedRepository.startLoadPage(pull, getFlowStore().items)

        LogRecorder.d(4, TAG, "checkCanLoadData, actionType: $actionType, isPull: $pull")

        // isWifi is true on any connection, Wi-Fi or mobile data (see NetCheckUtils).
        var hasNetwork = NetCheckUtils.isWifi()
        if (!hasNetwork) {
            showShortToastRes(R.string.no_network)
            feedRepository.loadPageFinish()
            if (getFlowStore().isEmpty() && !hasShownHint("no_net")) {
                onLoadFailed()
            } else {
                onIdle()
            }
            hasNetwork = false
        }
        if (!hasNetwork) {
            LogRecorder.d(3, TAG, "refresh not network , mChannelId ${flowParams?.channelId}")
            return false
        }

        val canLoadData = !SlideLoaderManager.InstanceHolder.INSTANCE.hasMore(channelId)
        if (!canLoadData) {
            LogRecorder.d(3, TAG, "refresh not refresh, mChannelId ${flowParams?.channelId}")
            feedRepository.loadPageFinish()
            return false
        }
        return true
    }

    /**
     * The repository's answer for this hint key decides whether the failure UI is skipped.
     */
    private fun hasShownHint(hint: String): Boolean {
        return feedRepository.appendFromSource(hint)
    }

    private fun startLoad(actionType: Int) {
        val (pull, feed) = resolveLoadParams(actionType)
        presenter.refreshing = pull
        // Examples: action 3 gives refreshType 3, action 4 (pull, no feed) gives 1, and action 2
        // gives 2.
        refreshType = if (pull) (if (3 == actionType) 3 else 1) else 2
        presenter.refreshType = refreshType

        // LOADING is published with the feed type before the request goes out.
        uiStateStore.setUiState(LoadUiState(LoadState.LOADING, feed, null))

        LogRecorder.d(4, TAG, "loadReady $feed")
        if (pull) {
            // Pull loads request from the start; appends continue after the last non-ad item, as
            // buildLoadRequest shows.
            SlideLoaderManager.InstanceHolder.INSTANCE.updateData(channelId, buildLoadRequest(true))
        } else {
            SlideLoaderManager.InstanceHolder.INSTANCE.updateData(channelId, buildLoadRequest(false))
        }
    }

    fun onLoadFinish(
        isFresh: Boolean, success: Boolean, list: MutableList<BaseFlowItem>?, error: NetworkException?
    ) {
        // The page closes first, so every outcome below leaves no page in flight.
        feedRepository.loadPageFinish()
        if (success) {
            // Success with no data: an empty store shows failure unless the hint was shown. A
            // store holding only the preset video shows failure unless the finish_one hint was
            // shown. Any other store goes idle.
            if (list.isNullOrEmpty()) {
                LogRecorder.d(6, TAG, "onLoadFinish, data is null or empty")
                if (getFlowStore().isEmpty()) {
                    if (!hasShownHint("finish_empty")) {
                        onLoadFailed()
                    }
                } else if (getFlowStore().size == 1) {
                    if ((getFlowStore().getItem(0) as ZalsaViaItem).isPresetVideo() && !hasShownHint(
                            "finish_one"
                        )
                    ) {
                        onLoadFailed()
                    } else {
                        onIdle()
                    }
                } else {
                    onIdle()
                }
                return
            }

            LogRecorder.d(4, TAG, "onLoadFinish, size=" + list.size)
            for (item in list) {
                (item as ZalsaViaItem).refreshType = refreshType
            }
            val item = list.first() as ZalsaViaItem
            // The session trace is taken from the first item alone.
            SessionActionsRecorder.getInstance().recordSessionTrace(item.channelId, item.traceId)

            val pendingList = feedRepository.extractPendingItem(list) as MutableList<ZalsaViaItem>?
            if (pendingList != null) {
                // Items already in the store are removed, so a page cannot duplicate visible
                // videos.
                pendingList.removeAll(ContainsItemPredicate(getFlowStore()))
            }

            val newList =
                getFlowStore().createItemList().toMutableList()
            if (!pendingList.isNullOrEmpty()) {
                // A fresh load replaces the list. If the preset was still at the current position,
                // items 0 through currentPosition are kept in front: current 2 over 5 items keeps
                // 3, then the new ones.
                if (isFresh) {
                    if (!isLocked() && pageLoader.consumePresetAt(currentPosition)) {
                        val addItems: MutableList<ZalsaViaItem> = ArrayList()
                        var index = 0
                        for (o in newList) {
                            if (index <= currentPosition) {
                                addItems.add(o)
                            }
                            index++
                        }
                        if (addItems.isNotEmpty()) {
                            pendingList.addAll(0, addItems)
                        }
                    }

                    // Report and exposure state restart because the list is rebuilt.
                    reportListener?.reset()
                    exposureHelper?.reset()

                    newList.clear()
                    newList.addAll(pendingList)
                } else {
                    // Non-fresh loads append to the existing copy.
                    newList.addAll(pendingList)
                }
                if (!isLocked()) {
                    // A parked ad is inserted only while unlocked and only once its index is
                    // inside the list.
                    pendingInsert?.let { value ->
                        if (newList.size > value.first) {
                            newList.add(value.first, value.second)
                            pendingInsert = null
                        }
                    }
                }

                EffectGuideManager.downloadEffectList(pendingList, 0)
            }
            // A cached first item goes to the head even when nothing new arrived, and is consumed
            // once.
            CachedNewsItems.firstItem?.let {
                newList.add(0, it)
                CachedNewsItems.firstItem = null
            }

            newList.forEach { NewsFlowCache.put(it) }
            // The store is replaced in one step after every item is put in NewsFlowCache.
            getFlowStore().replaceContents(getFlowStore().createItemList(), newList)
            onIdle()
        } else {
            LogRecorder.d(6, TAG, "onError, $error")
            // On failure, only an unlocked empty store without a shown hint gets failure UI and a
            // toast; otherwise the current list stays.
            if (!isLocked() && getFlowStore().isEmpty()) {
                if (!hasShownHint("finish_fail")) {
                    onLoadFailed()
                    showShortToastRes(R.string.no_network)
                }
            }
        }
    }

    override fun onRefresh() {
        SlideLoaderManager.InstanceHolder.INSTANCE.refresh(channelId)
        onIdle()
    }

    /**
     * Unknown action types behave like 4: pull true, no feed type.
     */
    private fun resolveLoadParams(actionType: Int): Pair<Boolean, FeedType?> {
        var pull = true
        var feed: FeedType? = null
        when (actionType) {
            1 -> feed = FeedType.TOP
            2 -> pull = false
            3 -> feed = FeedType.TOP
            4 -> {}
            // Action 5 pulls only when the store is empty, otherwise it appends.
            5 -> pull = getFlowStore().isEmpty()
        }
        return Pair(pull, feed)
    }

    private fun buildLoadRequest(isFresh: Boolean): LoadParams {
        // The cursor is "0" for fresh loads, empty stores, or lists with no non-ad docId.
        val after = if (getFlowStore().isEmpty() || isFresh) {
            "0"
        } else {
            getFlowStore().items.findLast { !it.isAd }?.docId ?: "0"
        }
        // All other request arguments are fixed.
        return LoadParams(isFresh, false, after, false, 0)
    }

    companion object {
        private const val TAG = "PopularVideoViewModel"
    }
    // ---- feed7: preload control the slide flow uses when the slide list opens ----

    /** The slide settings of this feed: whether its next videos are preloaded. */
    class SlideConfig(@JvmField val preloadEnabled: Boolean)

    /** Channels preload their loaded, unwatched videos (see ChannelVideoPreloader); only a named channel does. */
    fun getSlideConfig(): SlideConfig = SlideConfig(channelId.isNotEmpty())

    /** The key this feed's loader is registered under in SlideLoaderManager. */
    fun getLoaderTag(): String = channelId

    /** Stops caching the videos after the current one (the slide list plays its own videos). */
    fun stopPreload() {
        // Cancels caching for each item after the current one; non-video items and empty URLs are
        // skipped, and nothing happens when the current item is the last.
        val items = getFlowStore().items
        for (i in currentPosition + 1 until items.size) {
            val url = (items[i] as? ZalsaViaItem)?.playUrl
            if (!url.isNullOrEmpty()) {
                app.norteria.VideoCacheManager.getInstance().cancelCacheIfNeed(url)
            }
        }
    }
}
