/*
 * Drives a vertical video pager: a ViewPager2 shows the adapter of a PlayVideoEpoxyController,
 * NorteRiaPresenter plays the selected item, and a slide-left panel exists only on the popular
 * channel. The constructor runs in a fixed order: it registers the page callback, builds the Epoxy
 * controller and UI bridge, creates the refresh and ad managers, wires the slide-left controller
 * into the presenter, and then subscribes LiveData and EventBus channels against the view
 * lifecycle owner. Page changes come back through the PageStateCallback overrides.
 * mVideoContext.isRefreshing is the shared flag for "should be playing": pauseVideo clears it,
 * resumeVideo sets it, and onStart reads it. The hosting fragment calls the lifecycle and
 * back-handling methods at the end.
 */
package app.feed.slide.presenter

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import app.ad.slide.AdViewCallback
import app.ad.tracking.DownloadAdManager
import app.ad.slide.SlideAdLoadManager
import app.feed.state.NewsFeedState
import app.feed.stream.PopularVideoViewModel
import app.feed.stream.SolviRexViewModel
import app.feed.stream.VisibleItemsFilter
import app.feed.state.timeout.VideoTimeoutState
import app.language.FeedLanguageHelper
import app.share.ShareAppInfoHelper
import app.share.initShareAppInfo
import app.slide.guide.SlideLeftController
import app.slide.guide.SlideLeftPrefs
import app.norteria.NorteRiaUtils
import app.norteria.player.NorteRiaPresenter
import app.ui.state.item.ItemLoadState
import app.util.getRecyclerView
import app.util.replacePagerSnapHelper
import app.watchtime.WatchTimerManager
import com.funnypuri.client.R
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.playvideo.ui.PlayVideoEpoxyController
import com.alnevia.video.playvideo.ui.PlayVideoViewPagerHost
import com.alnevia.video.playvideo.ui.refresh.RefreshManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import common.core.event.EventBus
import unnamed.FeedStateObserver

/**
 * Slide視頻控制器
 *
 * 主要功能：
 * - 管理ViewPager2和Epoxy配置
 * - 處理刷新、播放、暫停等操作
 */
class PlayPageController(
    @JvmField val mRootView: View,
    private val mFragmentManager: FragmentManager,
    private val mViewLifecycleOwner: LifecycleOwner,
    private val mViewModel: SolviRexViewModel,
    @JvmField val mVideoContext: NewsFeedState,
    private val initialPosition: Int
) : VideoPageChangeListener.PageStateCallback {

    /**
     * The root view's context must be an AppCompatActivity; any other context makes the cast throw
     * during construction.
     */
    @JvmField val mActivity = mRootView.context as AppCompatActivity
    private var isSlideEnabled = true
    /**
     * Lazy, so the listener is created only the first time onPageSelected reaches the
     * language-dialog check.
     */
    @JvmField internal val popupLazy = lazy { FeedResultListener(this) }
    /**
     * Evaluated once; it is null whenever the view model is not a PopularVideoViewModel, which
     * turns every slideHolder use below into a no-op.
     */
    val slideHolder by lazy {
        (mViewModel as? PopularVideoViewModel)?.let {
            FeedItemState(it)
        }
    }
    var isReady = false
    @JvmField internal var timeoutState: VideoTimeoutState? = null

    // ViewPager2配置
    private val mViewPagerParent: PlayVideoViewPagerHost =
        mRootView.findViewById<PlayVideoViewPagerHost>(R.id.viewpager_parent)!!
    /**
     * The `!!` makes construction fail if the layout lacks R.id.viewpager; the snap helper is
     * replaced before any adapter is set.
     */
    @JvmField
    internal val mViewPager = mRootView.findViewById<ViewPager2>(R.id.viewpager)!!.apply {
        replacePagerSnapHelper(this)
    }
    /**
     * Attached to the pager's inner RecyclerView here and detached from the same lookup in
     * onDestroy.
     */
    private val pagerAttacher = EpoxyVisibilityTracker().apply {
        attach(getRecyclerView(mViewPager))
    }
    // 引导管理
    private val mGuideManager = SlideGuideController(mRootView)

    // 播放控制
    private val presenter = NorteRiaPresenter(mViewModel, mActivity, mGuideManager, mVideoContext)
    /** The presenter and view model under the names the fragment and its observers read. */
    @JvmField val playPageDelegate: NorteRiaPresenter = presenter
    @JvmField val viewModel: SolviRexViewModel = mViewModel

    // 頁面變化監聽
    @JvmField internal val mPageStateChangeHandler =
        VideoPageChangeListener(mViewPager, presenter, mVideoContext, this)
    // Epoxy配置
    @JvmField internal val mEpoxyController: PlayVideoEpoxyController
    // UI 控制器橋接
    @JvmField
    val mUiControllerBridge: PlayVideoUIControllerBridge
    // 刷新管理器
    @JvmField internal val refreshManager: RefreshManager

    // 廣告管理
    @JvmField internal val mDownloadAdManager: DownloadAdManager
    @JvmField internal val adController: AdViewCallback

    // Slide 左滑控制器
    @JvmField internal var slideLeftController: SlideLeftController? = null

    /**
     * Properties with initializers run before this block in declaration order, so presenter and
     * mPageStateChangeHandler already exist here; mEpoxyController must be assigned before the
     * adapter line and before scrollWhenModelsBuilt, which both read it.
     */
    init {
        // ViewPager對接
        mViewPager.registerOnPageChangeCallback(mPageStateChangeHandler)

        // Posted to the view's queue, so the task runs only after the constructor has returned and
        // every field below is assigned.
        mRootView.post(GestureSetupTask(this))

        // Epoxy配置
        mEpoxyController = PlayVideoEpoxyController(
            mVideoContext,
            SlideRefreshCallback(this),
            FeedActionHandler(this),
            FeedEventBridge(this),
            FeedNoOpCallback(),
            mPageStateChangeHandler
        )
        // The pager has no items until the controller builds its first models.
        mViewPager.adapter = mEpoxyController.adapter

        // UI控制器初始化
        mUiControllerBridge = PlayVideoUIControllerBridge(
            mActivity.lifecycle.coroutineScope,
            mEpoxyController,
            mViewModel.uiStateStore
        )

        // 初始位置設置
        if (initialPosition != 0) {
            // Deferred because the adapter is still empty: an immediate scrollToPosition(5) with
            // itemCount 0 would fail its range check and be dropped.
            scrollWhenModelsBuilt(initialPosition, false, false)
        }

        // 狀態觀察
        mUiControllerBridge.stateHolder.observeData(mActivity)

        // 刷新管理器
        refreshManager = RefreshManager(mRootView, mUiControllerBridge, mVideoContext, mViewModel)

        // 廣告管理
        mDownloadAdManager = DownloadAdManager(mActivity, SlidePlayerListener(this))
        adController = SlideAdapterListener(this)

        // Slide 左滑控制器（僅在指定頻道創建）
        if (NorteRiaUtils.isPopularChannel(mVideoContext.channelId)) {
            // Created only on the popular channel; elsewhere it stays null, isSlideVisible returns
            // false and every `?.` call on it does nothing.
            slideLeftController = SlideLeftController(
                mRootView.findViewById<FrameLayout>(R.id.fl_slide_parent),
                mFragmentManager
            ).apply {
                setFromPage(1)
                // fromUserPage is true only when pageFrom is exactly "user".
                listController?.fromUserPage = mVideoContext.pageFrom == "user"
            }
        }

        SlideFlowController(mVideoContext, this, mViewModel, slideLeftController)

        // Both values are null when no slide-left controller was created.
        presenter.flowState = slideLeftController
        presenter.slideListController = slideLeftController?.listController

        // 分享數據初始化
        initShareAppInfo()

        // 視圖模型觀察
        mViewModel.uiStateStore.listLive.observe(mViewLifecycleOwner, EventObserver<Any>(this))
        val owner = mViewLifecycleOwner
        // These observers follow the view lifecycle, as listLive above does.
        mViewModel.uiStateStore.loadStateLive.observe(owner, ContentStateObserver<Any>(this))
        mViewModel.uiStateStore.pageStateLive.observe(owner, FeedUiStateObserver<Any>(this))

        mViewModel.observeData(owner)

        // 事件總線監聽
        EventBus.getInstance()
            .channel<Int>("video_play")
            .observe(owner, DocChangeObserver<Any>(this))

        // One observer class serves five channels; its first argument (0 to 4) tells show/hide
        // popup, home shoot click and scroll guide show/hide apart.
        EventBus.getInstance().channel<Any>("new_function_popup_show").observe(owner, FeedStateObserver<Any>(0, this))
        EventBus.getInstance().channel<Any>("new_function_popup_hide").observe(
            owner,
            FeedStateObserver<Any>(
                1,
                this
            )
        )
        EventBus.getInstance().channel<Boolean>("slide_first_anim_hide").observe(
            owner,
            RefreshTriggerObserver<Any>(this)
        )
        EventBus.getInstance().channel<Any>("home_shoot_click").observe(owner, FeedStateObserver<Any>(2, this))
        EventBus.getInstance().channel<Any>("scroll_guide_show").observe(owner, FeedStateObserver<Any>(3, this))
        EventBus.getInstance().channel<Any>("scroll_guide_hide").observe(
            owner,
            FeedStateObserver<Any>(
                4,
                this
            )
        )
    }

    /**
     * Does anything only when a popular holder has a data source and playback is wanted; an open
     * slide panel is closed instead of the holder being made ready at the context position.
     */
    fun insertPendingItem() {
        val holder = slideHolder
        if (holder?.dataSource != null && mVideoContext.isRefreshing) {
            if (isSlideVisible()) {
                dismissSlideAndGuide()
            } else {
                slideHolder?.makeReady(mVideoContext.position)
            }
        }
    }

    fun getCurrentPosition() = mViewPager.currentItem

    fun dismissGuide() {
        mGuideManager.hideGuides()
    }

    fun dismissSlideAndGuide() {
        slideLeftController?.reset()
        dismissGuide()
    }

    /**
     * A null controller gives false on both sides, since `null == true` is false.
     */
    fun isSlideVisible(): Boolean =
        slideLeftController?.isListActive() == true ||
                slideLeftController?.isProfileShowing() == true

    /**
     * The flag is cleared first so that later onStart or insertPendingItem calls do not start
     * playback again.
     */
    fun pauseVideo() {
        mVideoContext.isRefreshing = false
        presenter.release()
    }

    fun resumeVideo() {
        // Must be set before insertPendingItem, which checks it.
        mVideoContext.isRefreshing = true
        insertPendingItem()
        val stats = presenter.stats
        stats.clock.start()
        // A null play view or a null triggerPause counts as not paused by the user.
        if (!(presenter.slidePlayView?.triggerPause ?: false)) {
            presenter.slidePlayView?.run {
                start()
                presenter.reportCurrentItem()
            }
        }
        presenter.requestAudioFocus()
        // Cleared on every resume; when the last attempt had failed, the item is replayed rather
        // than only restarted.
        stats.isPlaying = false
        if (stats.playFailed) {
            presenter.replay()
        }
        WatchTimerManager.start()
    }

    fun releasePlayer() {
        presenter.updateLoopPlaying()
    }

    // 重新播放當前視頻
    fun replayVideo() {
        presenter.replay()
    }

    fun scrollToPosition(position: Int, isSmooth: Boolean) {
        // A null adapter gives a count of 0, so every position is ignored; with 3 items, position
        // 3 or -1 is dropped silently.
        if (position in 0 until (mViewPager.adapter?.itemCount ?: 0)) {
            mViewPager.setCurrentItem(position, isSmooth)
        }
    }

    /**
     * With immediately false the scroll runs from a model-build listener, so it happens only after
     * the next Epoxy build.
     */
    fun scrollWhenModelsBuilt(position: Int, isSmooth: Boolean, immediately: Boolean) {
        if (immediately) {
            scrollToPosition(position, isSmooth)
        } else {
            // 等待 Epoxy 模型構建完成後再滾動
            mEpoxyController.addModelBuildListener(
                EpoxyBuildListener(
                    this,
                    { scrollToPosition(position, isSmooth) })
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            // Only the idle state acts: once scrolling stops and the view model is not locked, old
            // ad items around the current item are released, with VisibleItemsFilter consulted
            // over the popular view model.
            ViewPager2.SCROLL_STATE_IDLE -> {
                if (!mViewModel.isLocked()) {
                    if (mViewModel is PopularVideoViewModel) {
                        SlideAdLoadManager.getInstance().releaseOldAdItems(
                            mViewModel.getCurrentItem(),
                            VisibleItemsFilter(mViewModel)
                        )
                    }
                }
            }
        }
    }

    override fun getItem(position: Int): ZalsaViaItem? = mViewModel.findItem(position)

    /**
     * Runs on every selection. The slide panel is bound to the new item before the view model and
     * refresh manager are told the position.
     */
    override fun onPageSelected(position: Int) {
        // 1) slide 位置
        slideLeftController?.bindItem(mViewModel.findItem(position))
        // 2) 通知 ViewModel 當前頁
        mViewModel.onItemShown(position)
        // 3) 检测刷新
        refreshManager.checkAndTriggerRefresh(position)
        // 4) 语言对话框
        if (!isSlideVisible() && mVideoContext.isPopularChannel()) {
            // Shown only while no slide panel is open and on the popular channel; when the dialog
            // appears, playback stops through pauseVideo.
            if (FeedLanguageHelper.showLanguageDialog(mActivity, popupLazy.value, position)) {
                // 如果弹出了语言对话框，暂停播放
                pauseVideo()
            }
        }
        // 5) 插入待處理的內容
        if (slideHolder?.ready == true) {
            insertPendingItem()
            // Clearing ready afterwards means each readiness triggers at most one insert.
            slideHolder?.ready = false
        }
        // 6) 首次播放检测
        if (position > 0 && SlideLeftPrefs.isFirstPlay()) {
            SlideLeftPrefs.markFirstPlayed()
        }
        // 7) Guide
        mGuideManager.hideScrollGuide()
    }

    /**
     * 设置 slide 是否允许打开；关闭时复位 slide、隐藏引导并重置列表状态
     */
    fun setSlideEnabled(enabled: Boolean) {
        isSlideEnabled = enabled
        slideLeftController?.profileController?.rootView?.setCanSlide(enabled)
        // Disabling also closes any open panel, hides guides and dispatches a load state with
        // resetState set; enabling only lets the panel slide again.
        if (!enabled) {
            slideLeftController?.reset()
            mGuideManager.hideGuides()
            mViewModel.dispatchEvent(ItemLoadState().apply { resetState = true })
        }
    }

    fun setViewPagerScrollEnabled(enabled: Boolean) {
        mViewPagerParent.setEnableScroll(enabled)
    }

    // ==================== Fragment lifecycle (PlayVideoBaseFragment) ====================

    /** Back in front: a page that was playing (resumed and not paused by the user) plays on. */
    fun onStart() {
        // Restarts only when playback was wanted and not paused by the user; unlike resumeVideo it
        // leaves stats, pending items and the watch timer alone.
        if (mVideoContext.isRefreshing && !(presenter.slidePlayView?.triggerPause ?: false)) {
            presenter.slidePlayView?.start()
            presenter.requestAudioFocus()
        }
    }

    /** Out of sight: playback pauses and the audio focus is given back. */
    fun onStop() {
        // isRefreshing is left as it was, so a later onStart can restart the same page.
        presenter.pauseSlideView()
        presenter.releaseAudioFocus()
    }

    /** The view goes away: pager callbacks and the visibility tracker are removed, the player released. */
    fun onDestroy() {
        // Undoes the registrations made in init; the LiveData and EventBus observers are bound to
        // the lifecycle owner and are not removed here.
        mViewPager.unregisterOnPageChangeCallback(mPageStateChangeHandler)
        pagerAttacher.detach(getRecyclerView(mViewPager))
        presenter.release()
    }

    /** Back closes the slide-left list or profile when one is open. */
    fun canHandleBack(): Boolean = isSlideVisible()

    fun handleBack() {
        dismissSlideAndGuide()
    }
    // ---- feed7: the page on screen, as the slide flow controller reads it ----

    /** The page on screen: its holder, and whether it must be redrawn when it shows again. */
    class CurrentPageState(@JvmField val holder: androidx.recyclerview.widget.RecyclerView.ViewHolder?) {
        @JvmField
        var needRefresh = false
    }

    private var pageState: CurrentPageState? = null

    /** The state of the page on screen (null before the pager has laid it out); kept while it is the same page. */
    fun getCurrentPageState(): CurrentPageState? {
        // Returns null while the pager has no holder laid out for the current item.
        val holder = app.util.getRecyclerView(mViewPager).findViewHolderForAdapterPosition(mViewPager.currentItem) ?: return null
        // Reused only for the identical holder instance, so a needRefresh mark survives until that
        // page's holder changes; a new holder starts with needRefresh false.
        pageState?.takeIf { it.holder === holder }?.let { return it }
        return CurrentPageState(holder).also { pageState = it }
    }

    /** Brings back the page on screen: redraws it when it was marked, then resumes play. */
    fun restoreCurrentPage() {
        val state = getCurrentPageState()
        // Redraws the current item once and clears the mark, then resumes playback whether or not
        // a redraw happened.
        if (state?.needRefresh == true) {
            state.needRefresh = false
            mViewPager.adapter?.notifyItemChanged(mViewPager.currentItem)
        }
        resumeVideo()
    }
}
