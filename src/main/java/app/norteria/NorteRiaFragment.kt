/*
 * Hosts a vertically sliding video feed for one channel. Loading goes through the shared
 * SlideLoaderManager, keyed by channelId, and results come back to the inner ChannelLoader.
 * ChannelLoader tags the items, may divert one to the backup cache, drops duplicates and passes
 * the rest to pagerPresenter. dataSource, pagerPresenter, slideHolder and channelLoader share the
 * channel's item list and loading flags, and the lazy members read channelId, so they are first
 * touched in onCreate after channelId is set. Page exposures and selections drive the upload
 * guide, the share guide, watch rewards and the language and contact prompts, while a pending
 * deeplink video is shown once the fragment is resumed.
 */
package app.norteria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alnevia.BaseFragment
import app.video.backup.BackupVideoManager
import app.config.RemoteConfig
import app.deeplink.CachedNewsItems
import app.home.dialog.DialogScheduler
import app.deeplink.data.DeeplinkVideoData
import app.deeplink.model.ExitVideoData
import app.home.fragment.FollowingContract
import app.effect.guide.UploadGuideManager
import app.language.FeedLanguageHelper
import app.permission.PermissionUtils
import app.player.PlayerState
import app.preload.ChannelVideoPreloader
import app.news.RefreshSituation
import app.reward.WatchRewardManager
import app.reward.WatchRewardPrefs
import app.reward.dialog.RewardDialogLauncher
import app.cloudconfig.LanguagePrefs as LanguageManager
import app.cloudconfig.KvPrefs as SettingsPrefs
import app.ad.tracking.SlideAdLoadManager
import app.norteria.loader.BaseLoadListener
import app.norteria.loader.LoadParams
import net.gardanex.NetworkException
import app.norteria.listener.SlideUpHolder
import app.norteria.report.NorteRiaDataReportHelper as VideoTracker
import app.report.ReportEvent as StatEvent
import app.report.SensorsDataWrapper as StatSettings
import app.stat.TraceIdRecorder
import app.sync.ItemSync
import app.base.ui.ViewUtils
import app.dialog.BaseDialogFragment
import app.util.AppUtils
import app.util.MainHandler
import com.news.app.common.NetworkUtils
import app.util.StringUtils
import app.util.CoroutineUtils
import app.util.contact.ContactManager
import app.util.contact.ContactPrefs
import app.alteno.AltenoPrefsHolder
import app.alteno.share.AltenoShareManager
import app.alteno.share.AltenoShareHelper
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.dislike.DislikeManager
import com.alnevia.language.FeedVideoLanguageDialogFragment
import com.alnevia.video.norteria.SlideLoaderManager
import com.alnevia.video.norteria.NorteRiaController
import com.alnevia.video.norteria.SlideViewPager
import kotlinx.coroutines.launch
import common.core.event.EventBus
import app.cache.model2.KeyCount
import miui.common.log.LogRecorder
import miui.common.network.NetworkManager
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

/**
 * Display video list in slide way
 */
class NorteRiaFragment : BaseFragment(), FollowingContract, NorteRiaFeedController.Callback,
    FragmentResultListener {
    /**
     * Inflated layout, set in onCreateView; initView and showErrorView look up child views on it,
     * so they only work after inflation.
     */
    private var rootView: View? = null
    private var loadMoreView: ViewGroup? = null//滑动到底loading
    /**
     * Full-screen loading animation: resetLoadingState shows it, and every load outcome (finish,
     * error, no network) hides it again.
     */
    private var loadingView: LottieAnimationView? = null
    /**
     * Inflated from a ViewStub on the first showErrorView call and nulled in onDestroyView, so a
     * recreated view hierarchy inflates its own copy.
     */
    private var errorView: View? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Last page index seen by trackItem or onPageSelected; trackItem counts an exposure only when
     * the new position is at or after this one, so paging backwards does not add to the guide and
     * reward counters.
     */
    private var currentPosition = 0
    /**
     * Set by refreshData and read once by the next loadData, where it turns refreshType 1 into 3;
     * loadData clears it straight away.
     */
    private var needsRefresh = false
    /**
     * Deeplink video waiting to be shown; set by the event bus observer and cleared by
     * showPendingVideo only when it can actually place the item.
     */
    var pendingResult: DeeplinkVideoData? = null
    /**
     * Stays empty until onCreate reads the argument; the lazy loader, presenter and backup manager
     * capture whatever value it has when they are first used.
     */
    var channelId: String = ""
    /**
     * Starts true and is cleared after the first load request that passes the network and canLoad
     * checks, so the bottom load-more spinner appears only from the second request on.
     */
    private var showLoadMore = true
    /**
     * Cleared by onPageHidden and set by refreshFollowing; onResume restarts playback only while
     * it is true, so a page paused under a dialog stays paused across a resume.
     */
    private var refreshOnResume = true

    /**
     * First evaluated in onCreate, where it is registered with SlideLoaderManager, so it is built
     * with the channelId read from the arguments.
     */
    private val channelLoader by lazy {
        ChannelLoader(channelId)
    }
    /**
     * Holds the slide-up list and profile panels; while either is showing, ad insertion, exposure
     * counting and the backup list are all skipped.
     */
    private val slideHolder = SlideControllerHolder()
    /**
     * Receives this fragment, dataSource and slideHolder; every page, refresh and lifecycle call
     * in this class is forwarded to it.
     */
    private val pagerPresenter by lazy {
        HomeNorteRiaFeedController(this, dataSource, slideHolder)
    }

    /**
     * Exists only for the "ssss_popular" channel; every use is null-safe, so other channels skip
     * all backup logic. Being lazy, it is built after construction, when loaderCallback is already
     * set.
     */
    private val backupManager by lazy {
        if (channelId == "ssss_popular") BackupVideoManager(lifecycleScope, loaderCallback) else null
    }

    /**
     * Exposes the channel's list held by SlideLoaderManager; isLoading is set in loadData and
     * cleared by ChannelLoader's finish and error callbacks.
     */
    val dataSource = object : BaseFlowList() {

        override fun stopLoading() {
            SlideLoaderManager.getInstance().cancel(channelId)
        }

        override fun canLoad(): Boolean {
            return !isLoading || !SlideLoaderManager.getInstance().isLoading(channelId)
        }

        override fun getDataList(): List<BaseFlowItem> {
            // The remote "clear_watched" switch is read on every call and decides whether
            // SlideLoaderManager filters watched items out of the list it returns.
            val clearWatched = RemoteConfig.store.get("clear_watched", RemoteConfig.ClearWatchedConfig::class.java).isEnabled()
            val list = SlideLoaderManager.getInstance().getDataList(channelId, clearWatched)
            return list
        }

        override fun loadData(refresh: Boolean) {
            isLoading = true
            // "0" is sent for a refresh or an empty list. Otherwise paging continues from the last
            // item's docId, and a last item that is not a ZalsaViaItem also sends "0".
            var docId = "0"
            if (!isEmpty()) {
                if (refresh) {
                    // On a pull refresh of a non-empty list the presenter is told first, and the
                    // request still sends docId "0".
                    pagerPresenter.onPullRefresh()
                } else {
                    val item = lastItem()
                    if (item is ZalsaViaItem) {
                        docId = item.docId ?: "0"
                    }
                }
            }

            // Both fields are read by ChannelLoader when the response arrives. refreshType becomes
            // 3 for a refresh started by refreshData, 1 for any other refresh and 2 for paging;
            // for example, refreshData sets needsRefresh and calls loadMore(true), which gives 3.
            channelLoader.refreshing = refresh
            channelLoader.refreshType = if (refresh) {
                if (needsRefresh) {
                    3
                } else {
                    1
                }
            } else {
                2
            }
            needsRefresh = false
            // The result arrives asynchronously at the channelLoader that onCreate registered
            // under the same channelId.
            SlideLoaderManager.getInstance().loadData(channelId, LoadParams(refresh, false, docId, false, 0))
        }
    }

    /**
     * Handed to SlideAdLoadManager only as a WeakReference in onCreateView, so this field is what
     * keeps the listener alive for the fragment's lifetime.
     */
    val pagerListener = object : SlideAdLoadManager.AdInsertListener {
        override fun getDataList(): List<BaseFlowItem>? {
            return pagerPresenter.controller?.dataList
        }

        // Returns the index where the ad went, -1 when a slide panel is open or the insert fails,
        // or the requested index when the ad is parked. With 10 items, current page 4 and index 3,
        // the ad moves to 5 so it never lands at or before the page being watched; with index 12
        // it is parked as pendingAd and the controller preloads up to 12.
        override fun insertAd(index: Int, item: ZalsaViaItem): Int {
            var ret = -1
            if (!isSlidePanelShowing()) {
                val presenter = pagerPresenter
                var position = index
                if (presenter.pagerData.count() > position) {
                    if (presenter.viewPager.currentItem >= position) {
                        position = presenter.viewPager.currentItem + 1
                    }
                    // Keeps the target within the list size, so the insert at most appends at the
                    // end.
                    if (presenter.pagerData.count() < position) {
                        position = presenter.pagerData.count()
                    }
                    if (presenter.pagerData.insert(position, item)) {
                        presenter.adapter.notifyDataSetChanged()
                    } else {
                        position = -1
                    }
                } else {
                    // The ad position is not loaded yet, keep it until more items arrive
                    presenter.pendingAd = android.util.Pair(position, item)
                    presenter.controller?.preloadUntil(position)
                }
                ret = position
            }
            return ret
        }
    }

    private val loaderCallback = object : BackupVideoManager.Callback {
        // Backup videos re-enter the normal result path; refreshing is set to isPull so
        // ChannelLoader picks prepend or append, then reset so the next real response is not
        // mistaken for a refresh.
        override fun onBackupLoaded(isPull: Boolean, addList: List<BaseFlowItem>) {
            channelLoader.refreshing = isPull
            channelLoader.onLoadFinished(isPull, false, addList)
            channelLoader.refreshing = false
        }

        override fun getCurrentList(): List<BaseFlowItem> {
            // While a slide panel is open the backup manager sees an empty list instead of the
            // feed.
            return if (isSlidePanelShowing()) ArrayList() else dataSource.items
        }
    }

    /**
     * Both the adapter and the controller are given dataSource.items as their data list.
     */
    override fun createAdapter(norteRiaController: NorteRiaController) =
        FeedPagerAdapter(activity, norteRiaController, dataSource.items, 4)

    override fun createController(
        viewPager: SlideViewPager,
        position: Int,
        slideUpHolder: SlideUpHolder?
    ): NorteRiaController {
        slideUpHolder?.setScene(1)
        return NorteRiaController(
            activity,
            viewPager,
            position,
            dataSource.items,
            slideUpHolder,
            "home",
            SlideAdLoadManager.getInstance(),
            this
        )
    }

    /**
     * False when there is no backup manager, so callers show the error view whenever the feed is
     * empty.
     */
    private fun isBackupReady(from: String): Boolean = backupManager?.showBackup(2, from) ?: false

    fun isSlidePanelShowing(): Boolean {
        return slideHolder.isListShowing() || slideHolder.isProfileShowing()
    }

    /**
     * Places the pending deeplink item in one of three ways: jump to it, or restart it if it is
     * already the current page; insert it right after the current page; or, when the list is empty
     * or the item is null, store it in CachedNewsItems.firstItem. If the fragment is not resumed
     * or has no controller, pendingResult is kept and tried again from onResume or
     * notifySeriesHide.
     */
    fun showPendingVideo() {
        val pending = pendingResult
        if (pending != null) {
            if (isResumed) {
                val controller = pagerPresenter.controller
                if (controller != null) {
                    // Consumed once, only when the fragment is resumed and has a controller.
                    pendingResult = null
                    val item = pending.item
                    val from = pending.commentId
                    val tag = pending.noticeType
                    val dataList = controller.dataList
                    if (dataList != null && dataList.isNotEmpty() && item != null) {
                        // Closes any open dislike dialog so it does not cover the video being
                        // switched to.
                        DislikeManager.getInstance().dialog?.dismiss()
                        val index = controller.dataList.indexOf(item)
                        if (index != -1) {
                            controller.pendingFrom = from
                            controller.pendingTag = tag
                            // Setting the pager to the page it already shows would not restart
                            // playback, so the current page gets a fresh PlayerState and is
                            // restarted instead.
                            if (controller.viewPager.currentItem == index) {
                                val curPageView = controller.viewPager.curPageView
                                if (curPageView != null) {
                                    curPageView.playerState = PlayerState()
                                    curPageView.applyPlayerState()
                                    curPageView.restartPlay()
                                }
                            } else {
                                controller.viewPager.setCurrentPage(index, false)
                            }
                        } else {
                            // Insert the item right after the current one
                            var position = controller.currentPosition + 1
                            // Keeps the insert index within 0..size. With currentPosition 9 and 10
                            // items the item goes to 10, the end; with currentPosition -1 it goes
                            // to 0.
                            if (position < 0) {
                                position = 0
                            }
                            if (position >= controller.dataList.size) {
                                position = controller.dataList.size
                            }
                            controller.dataList.add(position, item)
                            // The controller's position and the adapter are updated before the
                            // page change, so the new index is treated as current when the pager
                            // moves there.
                            controller.currentPosition = position
                            controller.viewPager.adapter?.notifyDataSetChanged()
                            controller.pendingFrom = from
                            controller.pendingTag = tag
                            controller.viewPager.setCurrentPage(position, false)
                        }
                    } else {
                        CachedNewsItems.firstItem = pending.item
                    }
                }
            }
        }
    }

    override fun setFeedListener(refreshSituation: RefreshSituation) {
    }

    /**
     * The refresh spinner stays on until onLoadFinished, onLoadError or the no-network path in
     * loadMore turns it off; loadType 3 and needsRefresh mark the request as a user refresh.
     */
    override fun refreshData() {
        pagerPresenter.setRefreshing(true)
        needsRefresh = true
        channelLoader.loadType = 3
        loadMore(true)
    }

    /**
     * Reports every shown item, then runs the guide, share and reward counters only when moving
     * forward and no slide panel is open. currentPosition is updated at the end even when item is
     * null.
     */
    override fun trackItem(item: ZalsaViaItem?, channelType: Int, position: Int) {
        item?.let {
            var type = channelType
            // Items opened from a share or a push are rewritten on the item itself to the popular
            // channel, with channel type 2 or 1 for the report.
            if ("share" == item.channelId) {
                item.channelId = "ssss_popular"
                type = 2
            } else if ("push" == item.channelId) {
                item.channelId = "ssss_popular"
                type = 1
            }
            VideoTracker.reportDetailPageShow(item, type, 1, position)
            if (position >= currentPosition) {
                if (!isSlidePanelShowing()) {
                    // Upload guide: reported at 30, 100 and 300 exposed videos,
                    // then again after 3 and 7 days once 30 more videos were watched
                    val guide = UploadGuideManager.getInstance()
                    val effectKey = item.tagInfo.effectKey
                    // True when the item carries a non-empty effect key; it is passed to every
                    // upload guide call.
                    val hasEffect = !(effectKey == null || effectKey.length == 0)
                    // A pending popup is shown on this exposure and consumed, and this exposure is
                    // not counted.
                    if (guide.popupPending) {
                        guide.popupPending = false
                        guide.showUploadGuide(hasEffect)
                    } else {
                        val state = guide.state
                        // States 0 to 2 count exposures. At 30 the guide shows and the state
                        // becomes 1, at 100 it becomes 2, and at 300 it becomes 3 with the count
                        // parked at -1. The final putInt stores the new count after any of these
                        // branches.
                        if (state < 3) {
                            guide.videoCount++
                            val count = guide.videoCount
                            if (count == 30) {
                                guide.showUploadGuide(hasEffect)
                                guide.state = 1
                            } else if (count == 100) {
                                guide.showUploadGuide(hasEffect)
                                guide.state = 2
                            } else if (count == 300) {
                                guide.showUploadGuide(hasEffect)
                                guide.state = 3
                                guide.videoCount = -1
                                SettingsPrefs.putInt("expose_video_count", -1)
                            } else if (count > 300) {
                                LogRecorder.d(
                                    5, UploadGuideManager.TAG,
                                    "should not exist for no upload mState=" + guide.state + ", mVideoCount=" + guide.videoCount
                                )
                                guide.state = 3
                                guide.videoCount = -1
                                SettingsPrefs.putInt("expose_video_count", -1)
                            }
                            SettingsPrefs.putInt("expose_video_count", guide.videoCount)
                        } else if (state == 4 || state == 5) {
                            val firstStageTime = guide.uploadDate
                            // State 4 waits 259200000 ms (three days) from uploadDate, and state 5
                            // waits 604800000 ms (seven days) from firstUploadDate. Exposures
                            // before that time are ignored.
                            val startTime = if (state == 5) guide.firstUploadDate else firstStageTime
                            val interval = if (state != 4) {
                                if (state != 5) 0L else 604800000L
                            } else {
                                259200000L
                            }
                            if (System.currentTimeMillis() >= interval + startTime) {
                                // Example: in state 4, once three days have passed, the 30th
                                // counted exposure shows the guide, resets the count and moves to
                                // state 5 stamped with the current time. In state 5, the 30th
                                // counted exposure after seven days moves to 6 and clears the
                                // stored keys.
                                guide.uploadCount++
                                if (guide.uploadCount >= 30) {
                                    val currentState = guide.state
                                    if (currentState != 4) {
                                        if (currentState == 5) {
                                            guide.showUploadGuide(hasEffect)
                                            guide.uploadCount = 0
                                            guide.state = 6
                                            SettingsPrefs.remove(guide.uploadCountKey(guide.userId))
                                            SettingsPrefs.putLong(guide.uploadDateKey(guide.userId), -1L)
                                            SettingsPrefs.remove(guide.firstDateKey(guide.userId))
                                        }
                                    } else {
                                        guide.showUploadGuide(hasEffect)
                                        guide.uploadCount = 0
                                        guide.state = 5
                                        guide.firstUploadDate = System.currentTimeMillis()
                                        SettingsPrefs.remove(guide.uploadCountKey(guide.userId))
                                        SettingsPrefs.putLong(guide.firstDateKey(guide.userId), guide.firstUploadDate)
                                    }
                                }
                                SettingsPrefs.putInt(guide.uploadCountKey(guide.userId), guide.uploadCount)
                            }
                        }
                    }

                    // Counts non-ad exposures for the share guide, capped at 80 and persisted.
                    // With guideStatus 0 the event is posted from 20 exposures on, and with 1 from
                    // 80 on. It is posted again on every qualifying exposure while guideStatus
                    // stays the same.
                    if (AltenoShareHelper.isConfigEnabled() && !item.isAd() && AltenoShareManager.guideStatus < 2) {
                        val videoCount = AltenoShareManager.videoCount
                        if (videoCount < 80) {
                            AltenoShareManager.videoCount = videoCount + 1
                            AltenoPrefsHolder.prefs.putInt("me_video_count", AltenoShareManager.videoCount)
                        }
                        if (AltenoShareManager.canShowShareEntry()) {
                            val shownCount = AltenoShareManager.guideStatus
                            if (shownCount == 0 && AltenoShareManager.videoCount >= 20 || shownCount == 1 && AltenoShareManager.videoCount >= 80) {
                                EventBus.get().with<Any?>("alteno_share_me_guide_show").post(null)
                            }
                        }
                    }

                    // Preloads videos for the item's own channel, or for "" when the item has
                    // none.
                    ChannelVideoPreloader.preload(activity?.lifecycleScope, item.channelId ?: "")
                    // The first page never counts toward the watch reward.
                    if (position > 0) {
                        var counted = false
                        // counted is true only when the counter actually grew, that is for a
                        // non-ad item below the maximum. The new count and the time are persisted
                        // together.
                        if (!item.isAd() && WatchRewardManager.watchedCount < WatchRewardManager.maxCount()) {
                            val count = ++WatchRewardManager.watchedCount
                            WatchRewardPrefs.prefs().putInt("watch_video_count", count)
                            WatchRewardPrefs.prefs().putLong("increase_video_count_time", System.currentTimeMillis())
                            counted = true
                        }
                        if (counted) {
                            val hostActivity = attachedActivity
                            val lastShowTime = WatchRewardPrefs.prefs().getLong("show_dialog_time", 0L)
                            // Shows that are more than 604800000 ms (seven days) apart always
                            // belong to different weeks; closer ones compare
                            // Calendar.WEEK_OF_YEAR. A never-stored time of 0 takes the first
                            // branch, so the weekly counter is reset and the time stamped even
                            // though no dialog has been shown yet.
                            val sameWeek = if (Math.abs(System.currentTimeMillis() - lastShowTime) > 604800000L) {
                                false
                            } else {
                                val lastShow = Calendar.getInstance()
                                lastShow.time = Date(lastShowTime)
                                val now = Calendar.getInstance()
                                now.time = Date()
                                lastShow.get(Calendar.WEEK_OF_YEAR) == now.get(Calendar.WEEK_OF_YEAR)
                            }
                            val canShow = if (sameWeek) {
                                // New users use the new-user limit when it is enabled; other users
                                // use the general limit when enabled. A limit of 0 blocks the
                                // dialog whenever the stored weekly count is not negative.
                                val weeklyLimit = if (AppUtils.isNewUser()) {
                                    if (WatchRewardManager.getConfig().isNewUserEnabled()) {
                                        WatchRewardManager.getConfig().newUserWeeklyLimit()
                                    } else {
                                        0
                                    }
                                } else if (WatchRewardManager.getConfig().isEnabled()) {
                                    WatchRewardManager.getConfig().weeklyLimit()
                                } else {
                                    0
                                }
                                WatchRewardPrefs.weeklyShowCount() < weeklyLimit
                            } else {
                                // A new week starts: reset the dialog counter
                                WatchRewardPrefs.prefs().putInt("show_dialog_count", 0)
                                WatchRewardPrefs.prefs().putLong("show_dialog_time", System.currentTimeMillis())
                                true
                            }
                            // Since counting stops at the maximum, equality holds only on the
                            // exposure that reaches it. The dialog also needs fewer than 2 shows
                            // today and the scheduler's consent.
                            if (canShow && WatchRewardManager.watchedCount == WatchRewardManager.maxCount()
                                && WatchRewardPrefs.dailyShowCount() < 2 && DialogScheduler.canShowRewardDialog()
                            ) {
                                if (hostActivity != null) {
                                    RewardDialogLauncher.launch(hostActivity, {
                                        if (hostActivity is FragmentActivity) {
                                            // Registers this fragment for the dialog's result,
                                            // tied to the activity's lifecycle; onFragmentResult
                                            // then resumes or pauses playback.
                                            hostActivity.supportFragmentManager.setFragmentResultListener(
                                                "recommend_user_dialog", hostActivity, this
                                            )
                                        }
                                    }, {})
                                }
                            }
                        }
                    }
                }
            }

        }
        currentPosition = position
    }

    /**
     * Always reports page 0.
     */
    override fun getCurrentPage(): Int {
        return 0
    }

    /**
     * Starts the backup first: it cancels the previous backup job and launches a new page load
     * only for a refresh of an empty list. Then it checks the network, then canLoad. On each early
     * return the spinners are cleared and the backup is told loading has finished.
     */
    override fun loadMore(refresh: Boolean) {
        LogRecorder.d(4, TAG, "refresh $refresh")
        val backupVideoManager = backupManager
        if (backupVideoManager != null) {
            val list = dataSource.items
            if (backupVideoManager.getConfig().isEnabled()) {
                LogRecorder.d(3, "BackupVideoManager", "startLoadPage, isPull: $refresh")
                backupVideoManager.isPull = refresh
                backupVideoManager.loadJob?.cancel()
                if (refresh && list.isEmpty()) {
                    backupVideoManager.loadJob = backupVideoManager.scope.launch {
                        backupVideoManager.loadPage(list)
                    }
                }
            }
        }
        if (!NetworkUtils.isConnected()) {
            CoroutineUtils.showToast(R.string.no_network)
            loadingView?.visibility = View.GONE
            loadingView?.c()
            loadMoreView?.visibility = View.GONE
            pagerPresenter.setRefreshing(false)
            backupManager?.finishLoading()
            // The error view appears only when nothing is loaded and no backup video can be shown
            // instead.
            if (dataSource.isEmpty() && !isBackupReady("no_net")) {
                showErrorView()
            }
            return
        }

        if (!showLoadMore) {
            loadMoreView?.visibility = View.VISIBLE
        }
        // A request already in flight ends this call here; showLoadMore stays unchanged and no new
        // request is made.
        if (!dataSource.canLoad()) {
            LogRecorder.d(6, TAG, "is already refreshing")
            backupManager?.finishLoading()
            return
        }
        errorView?.visibility = View.GONE
        dataSource.loadData(refresh)
        showLoadMore = false
    }

    /**
     * "feed_language" always resumes playback. For "recommend_user_dialog", status 0 (also the
     * default when the key is missing) resumes playback and any other value pauses it.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == "feed_language") {
            refreshFollowing()

        } else if (requestKey == "recommend_user_dialog") {
            val status = result.getInt("recommend_user_dialog_status", 0)
            if (status == 0) {
                refreshFollowing()
            } else {
                onPageHidden()
            }
        }
    }

    /**
     * Resumes playback and marks the page visible, and lets onResume do the same later; no data is
     * loaded here.
     */
    override fun refreshFollowing() {
        refreshOnResume = true
        pagerPresenter.resume()
        pagerPresenter.setUserVisible(true)
    }

    /**
     * Pauses playback and keeps it paused across onResume until refreshFollowing runs.
     */
    override fun onPageHidden() {
        refreshOnResume = false
        pagerPresenter.pause()
        pagerPresenter.setUserVisible(false)
    }

    /**
     * Broadcasts the position and stores it. With no panel open it feeds the backup manager and
     * may show the language dialog. The dialog shows when enabled, not shown before, and with no
     * video language or "none". With showPosition 5 it appears from index 4, the fifth page, and
     * playback pauses until its result arrives.
     */
    override fun onPageSelected(position: Int) {
        EventBus.get().with<KeyCount>("scroll_video_flow").postValue(KeyCount(channelId, position))
        currentPosition = position
        if (!isSlidePanelShowing()) {
            backupManager?.onPageSelected(position, dataSource.items)
            val activity = activity
            val page = currentPosition
            var languageShown = false
            if (activity != null && !activity.isFinishing) {
                val languageManager = LanguageManager.getInstance()
                val canShowLanguage = if (RemoteConfig.getLanguageConfig().isEnabled()) {
                    val hasShown = languageManager.prefs.getBoolean("pref_language_show", false)
                    !hasShown && (StringUtils.isEmpty(languageManager.getVideoLanguage()) || "none" == languageManager.getVideoLanguage())
                } else {
                    false
                }
                if (canShowLanguage) {
                    if (page >= RemoteConfig.getLanguageConfig().showPosition() - 1) {
                        FeedLanguageHelper.dialogShown = true
                        val dialog: BaseDialogFragment = FeedVideoLanguageDialogFragment()
                        activity.supportFragmentManager.setFragmentResultListener("feed_language", activity, this)
                        dialog.showDialog(activity.supportFragmentManager, "BaseDialogFragment")
                        languageShown = true
                    }
                }
            }
            if (languageShown) {
                onPageHidden()
            }
        }
        val page = currentPosition
        val activity = activity
        val contactConfig = RemoteConfig.getContactConfig()
        val waitForRequest = ContactManager.isEnabled() && !ContactPrefs.prefs.getBoolean("key_has_requested", false)
        // The contact prompt follows the same position rule, so showPosition 3 fires from index 2
        // and a negative value never fires. It is skipped while a contact request is still
        // outstanding or when permission is already granted.
        if (!waitForRequest && (contactConfig.isEnabled() || contactConfig.isForceEnabled())
            && contactConfig.showPosition() >= 0 && page >= contactConfig.showPosition() - 1
            && DialogScheduler.canShowContactDialog() && !PermissionUtils.hasContactsPermission(activity)
        ) {
            EventBus.get().with<Boolean>("contact_show").postValue(false)
        }
    }

    override fun onBackPressed(): Boolean {
        return pagerPresenter.onBackPressed()
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun getTabBar(): ExitVideoData? = pagerPresenter.getTabBar()

    /**
     * Reads the channel, defaulting to "ssss_popular", before registering, because registration is
     * the first use of the lazy channelLoader. The NetworkManager callback reloads through
     * resetLoadingState only while the feed is still empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelId =
            arguments?.getString("channelId") ?: "ssss_popular"
        SlideLoaderManager.getInstance().register(channelId, channelLoader, this)
        val manager = NetworkManager.d(context)
        manager.g(v.a.g.e_2(manager, {
            if (dataSource.isEmpty()) {
                resetLoadingState()
            }
        }, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Builds the view, then the slide-up holder whose panel visibility calls notifySeriesShow
        // or notifySeriesHide, then initialises the presenter as page type 3. It triggers a reload
        // when the list is short, reports the first item counts and registers the observers and
        // the ad listener.
        val view = inflater.inflate(R.layout.slide_video_fragment, null)
        rootView = view
        initView()
        slideHolder.slideUpHolder = SlideUpHolder(rootView!!.findViewById<FrameLayout>(R.id.fl_slide_parent), childFragmentManager).apply {
            listController?.setVisibilityListener { visible ->
                if (visible) notifySeriesShow() else notifySeriesHide()
            }
            profileController?.setVisibilityListener { visible ->
                if (visible) notifySeriesShow() else notifySeriesHide()
            }
        }
        pagerPresenter.pageType = 3
        pagerPresenter.init(this, arguments, savedInstanceState, rootView)
        // With 5 or fewer items a load is posted to the UI thread. An empty list gets a refresh,
        // while for example 3 cached items get a next-page request.
        if (dataSource.itemCount() <= 5) {
            LogRecorder.d(3, TAG, "refresh data list, current: ${dataSource.itemCount()}")
            AppUtils.runOnUiThread { resetLoadingState() }
        }

        val dataList = dataSource.items
        // Counts only items whose feedType is not "cache"; video_num reports the full size.
        val requestCount = dataList.filter { (it as? ZalsaViaItem)?.feedType != "cache" }.size
        val params = HashMap<String, Any>()
        params["video_num"] = dataList.size
        params["request_video_count"] = requestCount
        val event = StatEvent(
            "first_popular_video_count", HashMap(), null, null, null, params, null, null, false,
            false, true, StatSettings.instance.reportEnabled, false, false
        )
        event.instant = false
        event.dispatch()

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        EventBus.get().with<Any>("deeplink_video_detail_item").observe(viewLifecycleOwner, Observer<Any> {
            if (it is DeeplinkVideoData) {
                pendingResult = it
                showPendingVideo()
            }
        })
        EventBus.get().with<Any>("welcome_config_updated").observe(viewLifecycleOwner, Observer<Any> {
            if (dataSource.isEmpty()) {
                resetLoadingState()
            }
        })
        // Lets the ad manager call insertAd; cleared in onDestroyView so no ads are inserted into
        // a destroyed pager.
        SlideAdLoadManager.getInstance().listenerRef = WeakReference(pagerListener)
        return view
    }

    /**
     * Drops the error view, destroys the presenter, cancels the channel's request and unregisters
     * the ad listener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        errorView = null
        pagerPresenter.onDestroy()
        dataSource.stopLoading()
        SlideAdLoadManager.getInstance().listenerRef = null
    }

    /**
     * Runs only after rootView is set in onCreateView; the load-more spinner starts hidden.
     */
    private fun initView() {
        loadingView = rootView!!.findViewById(R.id.loading_view)
        swipeRefreshLayout = rootView!!.findViewById(R.id.easylayout)
        loadMoreView = rootView!!.findViewById(R.id.load_more_loading_view)
        loadMoreView?.visibility = View.GONE

    }

    /**
     * The controller always resumes, but the presenter resumes playback only while refreshOnResume
     * is set. The pending deeplink is retried last, when isResumed is already true.
     */
    override fun onResume() {
        super.onResume()
        pagerPresenter.controller?.onResume()
        if (refreshOnResume) {
            pagerPresenter.resume()
            pagerPresenter.setUserVisible(true)
        }
        showPendingVideo()
    }

    override fun onPause() {
        super.onPause()
        pagerPresenter.pause()
        // The presenter is marked invisible only when the fragment itself is no longer visible.
        if (!isVisible) {
            pagerPresenter.setUserVisible(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pagerPresenter.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        pagerPresenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        pagerPresenter.onStop()
    }

    /**
     * Shows the full-screen loader and requests data. An empty list gets loadType 4 and a refresh;
     * otherwise it gets loadType 2 and the next page.
     */
    fun resetLoadingState() {
        errorView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        loadingView?.i()
        val isEmpty = dataSource.isEmpty()
        channelLoader.loadType = if (isEmpty) 4 else 2
        loadMore(isEmpty)
    }

    override fun onEmpty() {}

    override fun onScrollState(scrollState: Int) {

    }

    override fun onItemReady(position: Int, newsItem: ZalsaViaItem) {

    }

    /**
     * Retries a waiting deeplink video once a panel closes; posting defers it until the current
     * message has finished.
     */
    private fun notifySeriesHide() {
        if (slideHolder.currentSeries() != null) {
            EventBus.get().with<String>("home_page_series_slide_hide").postValue("")
        }
        if (pendingResult != null) {
            MainHandler.getMainHandler().post { showPendingVideo() }
        }
    }

    /**
     * While a panel is open, the feed's request is cancelled and the refresh spinner hidden.
     */
    private fun notifySeriesShow() {
        if (slideHolder.currentSeries() != null) {
            EventBus.get().with<String>("home_page_series_slide_show").postValue("")
        }
        dataSource.stopLoading()
        pagerPresenter.setRefreshing(false)
    }

    /**
     * Removes, in place, every item already in the feed, compared with equals. For example,
     * loading [A, B, C] while the feed holds B leaves [A, C].
     */
    private fun removeDuplicates(list: MutableList<BaseFlowItem>) {
        list.removeAll { dataSource.items.contains(it) }
    }

    private fun onItemChanged(item: ZalsaViaItem) {
        ItemSync.update(item)
    }

    /**
     * refreshing and refreshType are set by loadData before each request, and refreshing also by
     * loaderCallback around backup deliveries.
     */
    inner class ChannelLoader(channelId: String) : BaseLoadListener(channelId) {
        var refreshing = false
        var refreshType = 0

        /**
         * Resets loading state and UI. It shows the error view when nothing usable arrived, tags
         * and traces the items, may divert one to the backup cache, then deduplicates and prepends
         * on refresh or appends otherwise. The refreshing parameter is not read; the choice uses
         * the loader's own field.
         */
        override fun onLoadFinished(error: Boolean, refreshing: Boolean, list: List<BaseFlowItem>) {
            setError(null)
            backupManager?.finishLoading()

            dataSource.isLoading = false
            loadingView?.visibility = View.GONE
            loadingView?.c()
            pagerPresenter.setRefreshing(false)
            loadMoreView?.visibility = View.GONE
            if (list.isEmpty()) {
                LogRecorder.d(6, TAG, "loadFinished, data is null or empty")
                if (dataSource.isEmpty()) {
                    if (!isBackupReady("finish_empty")) {
                        showErrorView()
                    }
                } else if (dataSource.itemCount() == 1 && (dataSource.getItem(0) as ZalsaViaItem).isPresetVideo()
                    && !isBackupReady("finish_one")
                ) {
                    showErrorView()
                }
                return
            }
            LogRecorder.d(
                4,
                TAG,
                "loadFinished, size=" + list.size
            )
            // Every loaded item must be a ZalsaViaItem for this cast and the trace record below.
            for (flowItem in list) {
                (flowItem as ZalsaViaItem).refreshType = refreshType
            }
            val lastItem = list.last() as ZalsaViaItem
            TraceIdRecorder.getInstance().record(lastItem.channelId, lastItem.traceId)

            //缓存一个备用视频
            var baseFlowItems: List<BaseFlowItem> = list
            val backupVideoManager = backupManager
            // A video is diverted to backup only when backup is enabled, at least 3 items arrived,
            // and the last one is neither reserved for preload nor a "cache" item.
            if (backupVideoManager != null && backupVideoManager.getConfig().isEnabled()
                && list.size >= 3 && !BackupVideoManager.isReservedForPreload(list.last())
                && (list.last() as? ZalsaViaItem)?.feedType != "cache"
            ) {
                // The current backup item counts too. For example, 1 cached, 1 pending and a
                // current item make 3, which against backupNum 3 skips diverting.
                val currentCacheAndPendingSize = backupVideoManager.cacheList().size +
                    backupVideoManager.pendingQueue().size +
                    if (backupVideoManager.currentItem != null) {
                        1
                    } else {
                        0
                    }
                val backupNum = backupVideoManager.getConfig().backupNum()
                if (currentCacheAndPendingSize >= backupNum) {
                    LogRecorder.d(
                        3,
                        "BackupVideoManager",
                        "cacheVideo, mCacheList: $currentCacheAndPendingSize >= backupNum: $backupNum, return"
                    )
                } else {
                    // Picks the shortest video; non-ZalsaViaItem entries count as duration 0. With
                    // durations 30, 12 and 45, the 12-second item goes to the backup queue and the
                    // other two are shown.
                    val targetItem = list.minByOrNull {
                        var duration = 0L
                        if (it is ZalsaViaItem) {
                            duration = it.duration
                        }
                        return@minByOrNull duration
                    } as? ZalsaViaItem
                    if (targetItem == null) {
                        LogRecorder.d(3, "BackupVideoManager", "cacheVideo, not found target")
                    } else {
                        val newBaseFlowItems = ArrayList<BaseFlowItem>()
                        newBaseFlowItems.addAll(list)
                        newBaseFlowItems.remove(targetItem)
                        LogRecorder.d(3, "BackupVideoManager", "cacheVideo, item to pending, duration: ${targetItem.duration}")
                        backupVideoManager.pendingQueue().offer(Pair(targetItem, false))
                        backupVideoManager.processPending()
                        baseFlowItems = newBaseFlowItems
                    }
                }
            }
            // removeDuplicates edits this list in place; without a diversion it is the list passed
            // in.
            val items = baseFlowItems as MutableList<BaseFlowItem>
            if (this.refreshing) {
                removeDuplicates(items)
                // A refresh with nothing new after deduplication leaves the presenter untouched,
                // while paging always calls appendItems.
                if (items.isNotEmpty()) {
                    pagerPresenter.addRefreshItems(items)
                }
            } else {
                removeDuplicates(items)
                LogRecorder.d(
                    4,
                    TAG,
                    "afterRemoveDuplicate, size=" + items.size
                )
                pagerPresenter.appendItems(items)
            }
        }

        /**
         * Clears the same loading UI as a finish. The error view and toast appear only when the
         * feed is empty and no backup can stand in.
         */
        override fun onLoadError(error: Boolean, apiError: NetworkException) {
            setError(apiError)
            LogRecorder.d(6, TAG, "onError, $apiError")
            backupManager?.finishLoading()
            dataSource.isLoading = false
            loadingView?.visibility = View.GONE
            loadingView?.c()
            pagerPresenter.setRefreshing(false)
            loadMoreView?.visibility = View.GONE
            if (dataSource.isEmpty() && !isBackupReady("finish_fail")) {
                showErrorView()
                loadMoreView?.visibility = View.GONE
                CoroutineUtils.showToast(R.string.no_network)
            }
        }

        /**
         * Updates the page only when the item is still in the feed, then passes it to ItemSync.
         */
        override fun onItemUpdated(item: BaseFlowItem) {
            val flowItem = item as ZalsaViaItem
            val position = dataSource.indexOf(item)
            if (position >= 0 && position < dataSource.itemCount()) {
                pagerPresenter.updateItem(position, flowItem)
                onItemChanged(flowItem)
            }
        }
    }

    /**
     * Inflates the stub on first use and resets the texts each time. Each call dispatches one
     * "imp_video_refresh" event.
     */
    private fun showErrorView() {
        var localErrorView = errorView
        if (null == localErrorView) {
            val parent = rootView?.findViewById<ViewStub>(R.id.view_stub_error)
            localErrorView = parent?.inflate()
            errorView = localErrorView
            // Runs only on the first inflation, so the retry click listener is attached once; it
            // calls loadMore(true).
            localErrorView?.findViewById<TextView>(R.id.btn_refresh)?.run {
                setOnClickListener { loadMore(true) }
                ViewUtils.applyCornerRadius(
                    this,
                    this, null, 21f
                )

            }
        }
        errorView?.findViewById<TextView>(R.id.btn_refresh)?.setText(R.string.refresh)
        errorView?.findViewById<TextView>(R.id.tv_tip)?.setText(R.string.could_not_load_data)
        val event = StatEvent(
            "imp_video_refresh", HashMap(), null, null, null, null, null, null, false, false, true,
            StatSettings.instance.reportEnabled, false, false
        )
        event.instant = false
        event.dispatch()
        errorView?.visibility = View.VISIBLE

    }

    companion object {
        private const val TAG = "NorteRiaFragment"
    }
}
