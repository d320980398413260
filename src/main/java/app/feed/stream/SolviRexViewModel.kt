/*
 * Base view model for a vertical video feed. Subclasses supply paging (onLoadMore, onRefresh) and
 * data observation; this class finds items in a lazily built FlowItemList using the selected index
 * in flowParams. Page-wide UI signals such as selection, load state and scroll or animation state
 * go into uiStateStore, which the item list is also built on. Per-item changes go out as
 * notifyItemChanged calls carrying a ListItem payload. Like handling is delegated to
 * VideoLikeManager, which calls back into findItem and dispatchEvent, while rerank reports and
 * follow guides run only once reportListener and exposureHelper have been assigned.
 */
package app.feed.stream

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.content.filter.VideoWatchedRecorder
import app.effect.guide.EffectChangeData
import common.core.event.EventBus
import app.feed.state.NewsFeedState
import app.playvideo.state.LoadState
import app.playvideo.state.LoadUiState
import app.playvideo.state.ScrollState
import app.playvideo.state.VideoSelectUiState
import app.ui.state.item.ConditionItem
import app.ui.state.item.ItemLoadState
import app.ui.state.item.ListItem
import app.friend.FriendHelper
import app.friend.update.FriendUpdateManager
import app.main.AppViewModel
import app.feed.rerank.RerankManager
import f.a.review.ReviewPrefs
import app.norteria.NorteRiaUtils
import app.norteria.VideoCacheManager
import app.ad.slide.AdGuideHelper
import app.video.timeout.NorteRiaTimeoutManager
import app.video.follow.FollowGuideManager
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.playvideo.viewmodel.PlayVideoEventHandler

/**
 * 视频流 ViewModel 基类。
 *
 * 封装事件分发、页面状态、点赞、分页加载等通用能力，差异由子类实现。
 */
abstract class SolviRexViewModel : AppViewModel() {

    /**
     * Hook that onItemSelected calls with true before it preloads; the base class does nothing
     * with it.
     */
    open fun onFocusChanged(isScrolling: Boolean) {
        // 默认 do nothing
    }

    // ==================== 事件分发 ====================

    /** 发送自定义事件，可指定目标 item，未指定时使用当前 item */
    fun dispatchEvent(item: ListItem?, targetItem: ZalsaViaItem? = null) {
        // A null payload sends nothing. With no target, the item at currentPosition is refreshed,
        // and if that is also null, dispatchItemEvent returns early.
        item?.let { dispatchItemEvent(targetItem ?: getCurrentItem(), it) }
    }

    /** 上报重排算法 */
    fun reportRerank(position: Int, docId: String?, rerankType: String) {
        // The docId check stops a report when the list has shifted and the position now holds
        // another document. The whole item list is passed along, not only the found item.
        findItem(position, docId) ?: return
        reportListener?.triggerRerank(rerankType, position, getFlowStore().items)
    }

    /** 上报重排算法（使用当前 position） */
    fun reportRerankByType(rerankType: String) {
        // Passing null skips the docId check, so whatever item sits at the selected index counts.
        reportRerank(currentPosition, null, rerankType)
    }

    /** 通知列表中指定 item 发生变化 */
    fun dispatchItemEvent(item: ZalsaViaItem?, event: ListItem? = null) {
        if (item == null) return
        val store = getFlowStore()
        // The index is looked up at call time, so the payload reaches the item's current row even
        // if rows were inserted or removed since the event was created.
        store.notifyItemChanged(store.indexOfItem(item), event)
    }

    var lastPosition = 0

    // ==================== 首页效果联动 ====================

    /** 首页 Tab 效果联动 */
    fun updateHomeEffect(item: ZalsaViaItem) {
        // Only the home tab drives the shared effect channel; other tabs leave it untouched.
        if (getTabId() != "home") return
        val eventChannel = EventBus.getInstance().channel<EffectChangeData>("home_tab_change_effect")
        // Items that can be follow-shot post an all-empty EffectChangeData to clear the effect.
        // Others post their tag effect key, their music effect key (null if there is no music tag)
        // and their docId.
        if (NorteRiaUtils.canFollowShoot(item)) {
            // 清空首页 Tab 效果
            eventChannel.postValue(EffectChangeData("", "", ""))
        } else {
            val effect = item.tagInfo.musicTagInfo?.effectKey
            val effectName = item.tagInfo.effectKey
            eventChannel.postValue(
                EffectChangeData(effectName, effect, item.docId)
            )
        }
    }

    // ==================== Item 查询 ====================

    /** 当前位置的 item */
    fun getCurrentItem(): ZalsaViaItem? {
        return findItem(currentPosition)
    }

    /** 当前选中位置，无参数时为 -1 */
    val currentPosition: Int
        get() {
            // Without flowParams the index is -1, so getCurrentItem asks the store for position
            // -1.
            return flowParams?.selectedIndex ?: -1
        }

    /** 按 position 查找 item，传入 docId 时需与该 item 的 docId 一致 */
    fun findItem(position: Int, docId: String? = null): ZalsaViaItem? {
        val store = getFlowStore()
        val item = store.getItem(position)
        // When a docId is given but no item exists, item?.docId is null and differs, so null is
        // returned. With a null docId, the item is returned unchecked.
        if (docId != null && docId != item?.docId) return null
        return item
    }

    /** 按 docId 查找 item */
    fun findItemByDocId(docId: String): ZalsaViaItem? {
        return getFlowStore().findByDocId(docId)
    }

    // ==================== 状态查询 ====================
    /** 频道 ID */
    val channelId: String
        get() {
            return flowParams?.channelId ?: ""
        }

    fun getFlowStore(): app.feed.stream.FlowItemList {
        // The list is built on the first call, wrapping uiStateStore, and the same instance is
        // reused for the life of the view model.
        return flowStoreLazy.value
    }

    /** Tab 标识 */
    fun getTabId(): String = flowParams?.pageFrom ?: ""


    /** 是否为最后一条 */
    fun isLastItem(): Boolean {
        // Example: size 5 and position 4 gives 4 >= 4, which is true. For an empty list the bound
        // is -1, so even the -1 position with no flowParams counts as last.
        return currentPosition >= getFlowStore().size - 1
    }

    /** 是否锁定状态 */
    fun isLocked(): Boolean {
        // Missing flowParams count as unlocked.
        return flowParams?.isPaused == true
    }

    // ==================== 播放器回调 ====================

    var flowParams: NewsFeedState? = null

    /** 播放器回调处理器 */
    var eventHandler: PlayVideoEventHandler? = null

    // ==================== 数据层 ====================

    val likeManager = VideoLikeManager(this)
    @JvmField
    val eventForwarder = FlowItemDispatcher(this)
    /**
     * These managers get this during construction, before uiStateStore and flowStoreLazy are
     * assigned, so anything they read from the store must wait until after construction.
     */
    val playbackController = VideoUpdateManager(this)
    @JvmField
    val uiStateStore = FlowStateHolder()

    val flowStoreLazy = lazy { FlowItemList(uiStateStore) }

    // ==================== 分页 ====================

    /** 加载更多 */
    abstract fun onLoadMore()

    /** 下拉刷新 */
    abstract fun onRefresh()

    /** 更新选中页状态 */
    fun updateSelectState(position: Int, scrollToTop: Boolean, playFirst: Boolean) {
        // Replaces the whole selection state at once: position, scroll-to-top and play-first reach
        // observers together.
        uiStateStore.listLive.value = VideoSelectUiState(position, scrollToTop, playFirst)
    }

    /** 处理点赞事件 */
    fun onLikeEvent(event: ConditionItem) {
        likeManager.onLikeEvent(event)
    }

    /** 通知加载失败状态 */
    fun onLoadFailed() {
        uiStateStore.setUiState(LoadUiState(LoadState.LOAD_FAIL, null, null))
    }

    /** 通知空闲状态 */
    fun onIdle() {
        uiStateStore.setUiState(LoadUiState(LoadState.IDLE, null, null))
    }

    // ==================== 生命周期 ====================

    /** 由子类实现的数据观察 */
    abstract fun observeData(owner: LifecycleOwner)

    /** 展示到某个 item 时触发：刷新频道关注信息，满足条件时通知页面状态 */
    open fun onItemShown(position: Int) {
        findItem(position)?.let { item ->
            val docId = item.docId
            // Only unwatched items on an unpaused page refresh channel info; missing flowParams
            // count as not paused here.
            if (!VideoWatchedRecorder.isWatched(docId) && flowParams?.isPaused != true) {
                FriendUpdateManager.onChannelEvent(viewModelScope, item.channelId ?: "")
                // takeIf { it } turns a false result into null, so the scrolling state is posted
                // only when tryIncreaseWatchCount returns true.
                FriendHelper.tryIncreaseWatchCount(item).takeIf { it }?.let {
                    val scrollState = ScrollState()
                    scrollState.isScrolling = true
                    uiStateStore.setPageState(scrollState)
                }
            }
        }
    }

    open fun onActivityChanged(activity: Activity, isResumed: Boolean) {
        // 默认 do nothing
    }

    /** 用户滑动到某个 item 时触发，子类可覆盖 */
    open fun onItemSelected(itemSelected: ZalsaViaItem?, activity: Activity, isOnResume: Boolean) {
        // The preload below starts at currentPosition + 1, not at itemSelected's index, so
        // selectedIndex in flowParams must already point at the new item when this runs.
        onFocusChanged(true)

        // 预加载下一个视频
        VideoCacheManager.getInstance().preloadItems(getFlowStore().items as List<BaseFlowItem>, currentPosition + 1)

        // 记录当前视频 id
        ReviewPrefs.recordWatchedVideo(itemSelected?.docId ?: "")
        // Every selection calls reset on the timeout tracker, if one is set.
        requestTracker?.reset()
    }

    open fun onSwipe(offset: Float, itemWidth: Float) {
        val curItem = getCurrentItem()
        if (curItem == null) {
            return
        }
        // Ads stop here. They may post an animating scroll state, but they never reach rerank
        // progress, the guide check or the business-order offset.
        if (curItem.isAd()) {
            if (AdGuideHelper.shouldShowAd(curItem, offset)) {
                //广告动画效果下发通知
                uiStateStore.setPageState(ScrollState().apply { isAnimating = true })
            }
            return
        }
        reportListener?.updateProgress(offset, itemWidth, currentPosition, getFlowStore().items)
        //正反馈引导
        exposureHelper?.let {
            // getCurrentItem is read again rather than reusing curItem, and the guide payload
            // targets that freshly read item.
            if (it.shouldShowGuide(offset, getCurrentItem())) {
                getCurrentItem()?.let { item -> dispatchEvent(ItemLoadState().apply { showGuide = true }, item) }
            }
        }
        // Business-order items get offsetRange as (itemWidth, offset), width first.
        if (curItem.businessOrder != null) {
            //商单视频下发滑动偏移
            uiStateStore.setPageState(ScrollState().apply { this.offsetRange = Pair(itemWidth, offset) })
        }
    }

    fun onDetached() {
    }

    override fun onCleared() {
        // RetryCallback holds this view model, so its pending timeout is cancelled before the view
        // model is cleared.
        requestTracker?.apply {
            cancelTimeout()
        }
        super.onCleared()
    }

    var selectedItem: ZalsaViaItem? = null
    var currentDocId: String? = null
    var sourceTag: String? = null
    var hasLoaded = false

    @JvmField
    var reportListener: RerankManager? = null

    // ==================== 引导 ====================
    var exposureHelper: FollowGuideManager? = null

    // ==================== 超时管理 ====================

    var requestTracker: NorteRiaTimeoutManager? =
        NorteRiaTimeoutManager(RetryCallback(this))

    // ---- feed7: members the slide page's action handler reads ----

    /** A title handed to the page once: the reader clears it. */
    @JvmField
    var pendingTitle: String? = null

    /** An id handed to the page once: the reader clears it. */
    @JvmField
    var pendingId: String? = null

    /** Runs the follow-guide check for a shown item and redraws the item when its guide shows. */
    inner class FollowGuideHandler {
        fun follow(item: ZalsaViaItem) {
            // Runs in viewModelScope, so it ends when the view model is cleared. A true result
            // redraws the item with a null payload; false does nothing.
            app.follow.FollowHelper.follow(viewModelScope, item, object : app.follow.FollowGuideManager.GuideListener {
                override fun onResult(show: Boolean) {
                    if (show) dispatchItemEvent(item, null)
                }
            })
        }
    }

    /**
     * One handler per view model, exposed as a plain field for readers outside Kotlin.
     */
    @JvmField
    val followHandler = FollowGuideHandler()
}
