/*
 * Hosts a vertically paged video feed for one channel and ties it to the shared
 * SlideLoaderManager, a SlideFeedPresenter and a side panel that slides in a profile or a list. A
 * load starts in loadMore, goes through flowDataSource.setRefreshing to
 * SlideLoaderManager.updateData, and comes back through SlideLoaderCallback, which hides spinners,
 * drops duplicates and hands new items to the presenter, or shows the error view. For the
 * "ssss_popular" channel a BackupVideoManager also wraps each page load, can feed items through
 * feedCallback and can suppress the error view. Playback pauses and resumes with the lifecycle,
 * with dialog results and with the side panel, and isActive keeps onResume from restarting it
 * while a dialog covers the feed. Deeplink items wait in pendingInsert until the fragment is
 * resumed.
 */
package com.alnevia.video.norteria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.main.PageTrackingFragment
import app.abtest2.RemoteConfig
import app.deeplink.data.DeeplinkVideoData
import app.effect.guide.UploadGuideManager
import app.follow.recommend.TabFragment
import app.solvirex.SolviRexManager
import app.friend.FriendHelper
import app.friend.update.FriendUpdateManager
import app.language.FeedLanguageHelper
import app.news.RefreshSituation
import app.report.SessionActionsRecorder
import app.ui.widget.ButtonStyler
import app.main.util.CommonUtils
import app.util.MainHandler
import app.util.NetCheckUtils
import app.util.UserUtils
import app.contact.ContactPermissionManager
import app.video.backup.BackupVideoManager
import app.alteno.share.AltenoShareManager2
import app.norteria.BaseFlowList
import app.norteria.FeedLoadTracker
import app.norteria.SlideControllerHolder
import app.norteria.SlideFeedPresenter
import app.norteria.NorteRiaPagerAdapter
import app.ad.slide.SlideAdLoadManager
import app.slide.guide.SlideLeftController
import app.norteria.loader.FeedChannel
import app.norteria.loader.LoadParams
import app.video.timeout.VideoReport as VideoRefreshReporter
import app.norteria.report.NorteRiaDataReportHelper
import com.alnevia.video.norteria.slideleft.SlideProfileController
import slideup.SlideListeners
import java.lang.ref.WeakReference
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import common.core.event.EventBus
import app.cache.model2.KeyCount
import net.gardanex.NetworkException
import app.network.impl.NetworkImpl.ConnectionEventListener as NetworkStateListener
import miui.common.log.LogRecorder
import miui.common.network.NetworkManager

class NorteRiaFragment : PageTrackingFragment(), TabFragment, SlideFeedPresenter.SlideFeedView,
    FragmentResultListener {

    /**
     * Set in onCreateView; showErrorView looks up the error ViewStub through it.
     */
    private var rootView: View? = null
    private var loadMoreLoadingView: ViewGroup? = null
    private var loadingView: LottieAnimationView? = null

    private var errorView: View? = null
    private var refreshLayout: SwipeRefreshLayout? = null

    /**
     * Position last reported by onPageSelected or trackItemView; trackItemView compares the next
     * position with it to tell forward moves from backward ones.
     */
    var currentPosition: Int = 0
        private set

    /**
     * Set by onPageShown so the next refresh request gets refreshType 3 instead of 1;
     * setRefreshing clears it.
     */
    var pendingRefresh = false
    /**
     * Deeplink item waiting to be inserted; kept until insertPendingItem runs while the fragment
     * is resumed.
     */
    private var pendingInsert: DeeplinkVideoData? = null

    /**
     * Empty until onCreate reads the arguments; the lazy members below read it on first use, so
     * none of them may be touched before that.
     */
    private var mChannelId = ""

    /**
     * While true, loadMore leaves the bottom load-more spinner hidden; cleared once the first
     * request is sent.
     */
    var firstLoad = true

    /**
     * False after onRefresh pauses the feed for a dialog, true again after onPageHidden; onResume
     * only restarts playback when it is true.
     */
    var isActive = true
        private set

    /**
     * Created on first use with the channel id at that moment; onCreate assigns mChannelId before
     * calling getChannelLoader.
     */
    private val channelLoaderLazy: Lazy<SlideLoaderCallback> = lazy {
        SlideLoaderCallback(mChannelId)
    }

    private val slideHolder = SlideControllerHolder()

    /**
     * Its initializer runs on first use, after flowDataSource, declared below, has been set; the
     * presenter shares slideHolder with the fragment.
     */
    private val slideControllerLazy: Lazy<SlideFeedPresenter> = lazy {
        object : SlideFeedPresenter(this, flowDataSource, slideHolder) {}
    }

    /**
     * Only the "ssss_popular" channel gets a BackupVideoManager; any other channel gets null, so
     * each getFeedLoader()?. call is skipped and checkFeedFlag returns false. Being lazy also lets
     * it take feedCallback, which is declared further down.
     */
    private val feedLoaderLazy: Lazy<BackupVideoManager?> = lazy {
        if (mChannelId == "ssss_popular") BackupVideoManager(lifecycleScope, feedCallback)
        else null
    }

    /**
     * Item list the presenter and pager adapter page through, filled from SlideLoaderManager for
     * this channel. Its hasMore flag serves as an in-flight marker: setRefreshing sets it true and
     * the loader callbacks set it back to false.
     */
    private val flowDataSource = object : BaseFlowList() {
        override fun loadItems(): List<BaseFlowItem> {
            // The clear-watched switch is read on each load and passed to the manager with the
            // channel id.
            val clearWatched = app.config.RemoteConfig.getClearWatchedConfig(
            ).isEnabled()
            return SlideLoaderManager.getInstance().getItems(mChannelId, clearWatched)
        }

        override fun setRefreshing(isRefresh: Boolean) {
            hasMore = true
            // Refresh and an empty list both send "0". Load-more sends the docId of the last
            // non-ad item, or "0" if that item is not a ZalsaViaItem.
            val docId = if (!isEmpty) if (isRefresh) {
                getSlideController().resumeFirstPage()
                "0"
            } else (getLastNonAdItem() as? ZalsaViaItem)?.docId ?: "0" else "0"
            // The refresh flag and code are stored on the channel loader so onDataLoaded can pick
            // the refresh or load-more path and stamp the code on each loaded item: 3 for a
            // refresh started by onPageShown, 1 for another refresh, 2 for load-more. These
            // overwrite any code set before the call.
            getChannelLoader().isRefresh = isRefresh
            if (isRefresh) {
                getChannelLoader().refreshType = if (pendingRefresh) 3 else 1
            } else getChannelLoader().refreshType = 2
            pendingRefresh = false
            SlideLoaderManager.getInstance()
                .updateData(mChannelId, LoadParams(isRefresh, false, docId, false, 0))
        }

        // False only while a request is out (hasMore true) and the manager still reports more for
        // the channel; loadMore then logs and stops. Example: right after setRefreshing, before
        // any reply, with the manager reporting more, this gives false.
        override fun canLoadMore(): Boolean {
            return !hasMore || !SlideLoaderManager.getInstance().hasMore(mChannelId)
        }

        // Asks the manager to refresh the channel; called when a side panel shows and when the
        // view is destroyed.
        override fun reload() {
            SlideLoaderManager.getInstance().refresh(mChannelId)
        }
    }

    /**
     * Asked by SlideAdLoadManager where to insert an item: -1 while a side panel shows, otherwise
     * the index the presenter's insertItem returns. The manager gets it wrapped in a
     * WeakReference, so this field keeps it alive.
     */
    private val itemListener = object : SlideAdLoadManager.AdPositionListener {
        override fun insertPositionFor(position: Int, item: ZalsaViaItem): Int {
            return if (!isSlideBlocked()) getSlideController().insertItem(position, item)
            else -1
        }
    }

    private val feedCallback: BackupVideoManager.Callback =
        object : BackupVideoManager.Callback {
            // Backup items take the same onDataLoaded path as network data; isRefresh is set for
            // the call so that path treats them as a refresh or a load-more, then reset to false.
            override fun onItemsUpdated(isRefresh: Boolean, addList: List<BaseFlowItem>) {
                getChannelLoader().isRefresh = isRefresh
                getChannelLoader().onDataLoaded(isRefresh, false, addList)
                getChannelLoader().isRefresh = false
            }

            // Empty while a side panel shows, so the backup manager sees no page items then.
            override val pageItems: List<BaseFlowItem>
                get() = if (isSlideBlocked()) ArrayList() else flowDataSource.items
        }

    private fun isSlideBlocked(): Boolean = slideHolder.isProfileShowing || slideHolder.isListShowing

    /** A drag moves over the home pager on this page: the slide guide gives way. */
    fun onPagerTouchMoved() {
        slideHolder.controllerHost?.hideGuideViews()
    }

    /** While a side panel shows, horizontal drags stay with it rather than the home pager. */
    fun shouldBlockPagerSwipe(): Boolean = isSlideBlocked()

    /** True when the item in view slides left to its author's profile. */
    fun canSlideToProfile(): Boolean = slideHolder.profileController?.rootView?.dataEnabled == true

    /**
     * Receives results for this channel from SlideLoaderManager; registered in onCreate with the
     * fragment as lifecycle owner.
     */
    private inner class SlideLoaderCallback(channelId: String) : FeedChannel(channelId) {
        var isRefresh = false

        /**
         * Code copied onto each loaded item: 1 refresh, 2 load-more, 3 refresh from onPageShown, 4
         * set by resetFeedState for an empty feed.
         */
        var refreshType = 0

        /**
         * Each reply first ends the page load, clears the in-flight flag and hides both spinners
         * and the refresh indicator, whatever the data.
         */
        override fun onDataLoaded(refresh: Boolean, loadMore: Boolean, data: List<BaseFlowItem>) {
            super.onDataLoaded(refresh, loadMore, data)
            getFeedLoader()?.loadPageFinish()
            flowDataSource.hasMore = false
            loadingView?.visibility = View.GONE
            loadingView?.cancelAnimation()
            getSlideController().setRefreshing(false)
            loadMoreLoadingView?.visibility = View.GONE
            // With no data, the error view shows when the feed is empty, or when its only item is
            // a preset video, unless the backup manager takes the case for the given key.
            if (data.isEmpty()) {
                LogRecorder.log(6, "NorteRiaFragment", "loadFinished, data is null or empty")
                if (flowDataSource.isEmpty) {
                    if (!checkFeedFlag("finish_empty")) showErrorView()
                } else if (flowDataSource.size() == 1
                    && (flowDataSource.getItemAt(0) as ZalsaViaItem).isPresetVideo()
                    && !checkFeedFlag("finish_one")
                ) showErrorView()
                return
            }
            LogRecorder.log(4, "NorteRiaFragment", "loadFinished, size=${data.size}")
            // Each item is cast to ZalsaViaItem, so the list must hold only that type.
            for (item in data) {
                (item as ZalsaViaItem).refreshType = refreshType
            }
            // The session trace takes the channel and trace ids of the first item only.
            val firstItem = data.first() as ZalsaViaItem
            SessionActionsRecorder.getInstance().recordSessionTrace(
                firstItem.channelId,
                firstItem.traceId
            )
            // The list returned by the backup manager's extractPendingItem is what goes on to the
            // presenter.
            val list = getFeedLoader()?.extractPendingItem(data) as MutableList<BaseFlowItem>
            if (isRefresh) {
                // Refresh results replace the feed only when something is left after duplicates
                // are dropped; load-more results go to onListUpdated even when empty.
                removeDuplicates(list)
                if (list.isNotEmpty()) getSlideController().onRefreshData(list)
            } else {
                removeDuplicates(list)
                LogRecorder.log(
                    4,
                    "NorteRiaFragment",
                    "afterRemoveDuplicate, size=${list.size}"
                )
                getSlideController().onListUpdated(list)
            }
        }

        /**
         * A failed request gets the same cleanup as onDataLoaded; the error view and a no-network
         * toast appear only when the feed is empty and the backup manager does not take the
         * "finish_fail" case.
         */
        override fun onEvent(refresh: Boolean, e: NetworkException) {
            super.onEvent(refresh, e)
            LogRecorder.log(6, "NorteRiaFragment", "onError, $e")
            getFeedLoader()?.loadPageFinish()
            flowDataSource.hasMore = false
            loadingView?.visibility = View.GONE
            loadingView?.cancelAnimation()
            getSlideController().setRefreshing(false)
            loadMoreLoadingView?.visibility = View.GONE
            if (flowDataSource.isEmpty && !checkFeedFlag("finish_fail")) {
                showErrorView()
                loadMoreLoadingView?.visibility = View.GONE
                CommonUtils.showShortToastRes(R.string.no_network)
            }
        }

        /**
         * A changed item is handled as a removal: if it is still in the list, the presenter drops
         * its page and the item is deleted asynchronously. Items not in the list are ignored.
         */
        override fun onItemChanged(item: BaseFlowItem) {
            val zalsaViaItem = item as ZalsaViaItem
            val pos = flowDataSource.indexOfItem(item)
            if (pos >= 0 && pos < flowDataSource.size()) {
                getSlideController().onItemRemoved(pos, zalsaViaItem)
                deleteFlowItem(zalsaViaItem)
            }
        }
    }

    private fun deleteFlowItem(item: ZalsaViaItem) {
        SolviRexManager.deleteItemAsync(item)
    }

    /**
     * Drops loaded items the feed already holds, compared with equals. Example: feed [A, B] and
     * loaded [B, C] leave [C].
     */
    private fun removeDuplicates(list: MutableList<BaseFlowItem>) {
        list.removeAll { flowDataSource.items.contains(it) }
    }

    /**
     * True only when the backup manager exists and appendFromSource accepts the key; callers then
     * skip the error view.
     */
    private fun checkFeedFlag(key: String): Boolean = getFeedLoader()?.appendFromSource(key) == true

    /**
     * The adapter gets flowDataSource.items, the same list the controller is built with.
     */
    override fun createAdapter(pagerController: NorteRiaController) =
        NorteRiaPagerAdapter(activity, pagerController, flowDataSource.items, 4)

    private fun getFeedLoader() = feedLoaderLazy.value

    private fun getChannelLoader() = channelLoaderLazy.value

    override fun createController(
        viewPager: SlideViewPager,
        layoutResId: Int,
        listener: SlideLeftController?
    ): NorteRiaController {
        // Marks the slide-left controller as used from page 1 before the pager controller is built
        // around it.
        listener?.setFromPage(1)
        return NorteRiaController(
            requireActivity(),
            viewPager,
            layoutResId,
            flowDataSource.items,
            listener,
            "home",
            SlideAdLoadManager.getInstance(),
            this
        )
    }

    private fun getSlideController() = slideControllerLazy.value

    override fun getPresenter() = getSlideController().currentShareData

    /**
     * Runs when a side panel hides. The hide event is posted only if a flag still reports a panel
     * showing; a waiting deeplink item is inserted on a later main-thread pass.
     */
    private fun onSlideHide() {
        if (slideHolder.isProfileShowing || slideHolder.isListShowing) {
            EventBus.getInstance().getLiveData<String>("home_page_series_slide_hide")
                .postValue("")
        }
        if (pendingInsert != null) {
            MainHandler.getMainHandler().post { insertPendingItem() }
        }
    }

    /**
     * Runs when a side panel shows: posts the show event under the same flag check, asks the
     * manager to refresh the channel and stops the refresh indicator.
     */
    private fun onSlideShow() {
        if (slideHolder.isProfileShowing || slideHolder.isListShowing) {
            EventBus.getInstance().getLiveData<String>("home_page_series_slide_show")
                .postValue("")
        }
        flowDataSource.reload()
        getSlideController().setRefreshing(false)
    }

    /**
     * Restarts loading after retry, network changes, config updates and the initial check: an
     * empty feed reloads as a refresh with code 4, a non-empty one loads more with code 2.
     * setRefreshing replaces the code if the request goes out.
     */
    private fun resetFeedState() {
        hideErrorView()
        loadingView?.visibility = View.VISIBLE
        loadingView?.playAnimation()
        val isEmpty = flowDataSource.isEmpty
        getChannelLoader().refreshType = if (isEmpty) 4 else 2
        loadMore(isEmpty)
    }

    /**
     * Returns whatever the presenter's back handling reports.
     */
    override fun isTabSelected(): Boolean {
        return getSlideController().onBackPressed()
    }

    override fun showItem(index: Int, startItem: ZalsaViaItem) = Unit

    override fun getTabIndex(): Int = 0

    /**
     * The error layout is inflated from its ViewStub once per view; later calls reuse it, reset
     * both texts and report an impression each time it shows.
     */
    private fun showErrorView() {
        if (errorView == null) {
            val viewStub = rootView?.findViewById<ViewStub>(R.id.view_stub_error)
            errorView = viewStub?.inflate()
            errorView?.run {
                findViewById<TextView>(R.id.btn_refresh)?.let { button ->
                    button.setOnClickListener {
                        VideoRefreshReporter.reportClickVideoRefresh()
                        // Retry runs the same reload as a network change.
                        resetFeedState()
                    }
                    ButtonStyler.applySecondaryStyle(button, button, null, 21.0f)
                }
            }
        }
        errorView?.findViewById<TextView>(R.id.btn_refresh)?.setText(R.string.refresh)
        errorView?.findViewById<TextView>(R.id.tv_tip)?.setText(R.string.could_not_load_data)
        VideoRefreshReporter.reportImpVideoRefresh()
        errorView?.visibility = View.VISIBLE
    }

    private fun hideErrorView() {
        errorView?.visibility = View.GONE
    }

    override fun setDataListener(refreshSituation: RefreshSituation) = Unit

    override fun isRefreshEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a channelId argument the fragment shows "ssss_popular", which also enables the
        // backup manager. Must run before any lazy loader is touched.
        mChannelId = arguments?.getString("channelId") ?: "ssss_popular"
        SlideLoaderManager.getInstance().addListener(
            mChannelId,
            getChannelLoader(),
            this
        )
        NetworkManager.getInstance(context).addListenerForLifecycle(object :
            NetworkStateListener {
            override fun onNetworkTypeChanged(state: Int) {
                // Any network state other than -1 restarts loading; the listener is bound to this
                // fragment's lifecycle.
                if (state != -1) resetFeedState()
            }
        }, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so layout parameters on the XML root are not applied.
        val view = inflater.inflate(R.layout.slide_video_fragment, null)
        rootView = view
        findView(view)
        // The side-panel host and preload count are set before bindView so the presenter has them
        // while binding; checkInitialData then runs against the bound views.
        slideHolder.controllerHost = createSlideLeftController(view)
        getSlideController().preloadCount = 3
        getSlideController().bindView(this, arguments, savedInstanceState, rootView)
        checkInitialData()
        observeEvents()
        // Registered last and cleared in onDestroyView, so ads are inserted only while a view
        // exists.
        SlideAdLoadManager.getInstance().insertListener = WeakReference(itemListener)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the next view inflates its own error layout instead of keeping one from the
        // old view tree.
        errorView = null
        getSlideController().onDestroyView()
        // Asks the manager to refresh the channel once the view is gone.
        flowDataSource.reload()
        SlideAdLoadManager.getInstance().insertListener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getSlideController().onSaveState(outState)
    }

    override fun onPause() {
        super.onPause()
        getSlideController().onPause()
        // Swipes are turned off only when the fragment is no longer visible; a visible but paused
        // page keeps them.
        if (!isVisible) getSlideController().setSlideEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // Playback is not restarted while a dialog has paused the feed through onRefresh.
        if (isActive) {
            getSlideController().onResume()
            getSlideController().setSlideEnabled(true)
        }
        // A deeplink item that arrived while not resumed is inserted now.
        insertPendingItem()
    }

    override fun onStart() {
        super.onStart()
        getSlideController().onStart()
    }

    override fun onStop() {
        super.onStop()
        getSlideController().onStop()
    }

    private fun findView(view: View) {
        loadingView = view.findViewById(R.id.loading_view)
        refreshLayout = view.findViewById(R.id.easylayout)
        loadMoreLoadingView = view.findViewById(R.id.load_more_loading_view)
        // The load-more spinner starts hidden; loadMore shows it for requests after the first.
        loadMoreLoadingView?.visibility = View.GONE
    }

    /**
     * Builds the side panel on fl_slide_parent; both the list and the profile panel route their
     * show and hide to onSlideShow and onSlideHide.
     */
    private fun createSlideLeftController(rootView: View): SlideLeftController {
        val layout: FrameLayout = rootView.findViewById(R.id.fl_slide_parent)
        val controller = SlideLeftController(layout, childFragmentManager)
        controller.listController?.addListeners(object : SlideListeners.SlideListener {
            override fun onVisibilityChanged(visibility: Int) = if (visibility == View.VISIBLE) onSlideShow() else onSlideHide()
        })
        controller.profileController?.addListeners(object : SlideProfileController.ProfileVisibilityListener {
            override fun onProfileShown() = onSlideShow()
            override fun onProfileHidden() = onSlideHide()
        })
        return controller
    }

    private fun checkInitialData() {
        // Five or fewer cached items trigger a reload once user info is available; example: 3
        // cached items reload, 6 do not. The count is reported in both cases.
        if (flowDataSource.size() <= 5) {
            LogRecorder.log(
                3, "NorteRiaFragment", "refresh data list, current: ${flowDataSource.size()}"
            )
            UserUtils.withUserInfo { _, _ -> resetFeedState() }
        }
        FeedLoadTracker.INSTANCE.reportFirstPopularCount(flowDataSource.items)
    }

    private fun observeEvents() {
        // A deeplink item replaces any item still waiting, then is inserted at once if the
        // fragment is resumed.
        EventBus.getInstance().getEventLiveData<DeeplinkVideoData>("deeplink_video_detail_item")
            .observe(viewLifecycleOwner, Observer {
                pendingInsert = it
                insertPendingItem()
            })
        EventBus.getInstance().getLiveData<String>("welcome_config_updated")
            .observe(viewLifecycleOwner, Observer { resetFeedState() })
    }

    /**
     * Each call opens a page load on the backup manager, and every early return closes it again
     * with loadPageFinish.
     */
    override fun loadMore(isRefresh: Boolean) {
        LogRecorder.log(4, "NorteRiaFragment", "refresh $isRefresh")
        getFeedLoader()?.startLoadPage(isRefresh, flowDataSource.items)
        // Offline, all spinners stop and the error view shows only for an empty feed the backup
        // manager does not take.
        if (!NetCheckUtils.isNetworkAvailable()) {
            CommonUtils.showShortToastRes(R.string.no_network)
            loadingView?.visibility = View.GONE
            loadingView?.cancelAnimation()
            loadMoreLoadingView?.visibility = View.GONE
            getSlideController().setRefreshing(false)
            getFeedLoader()?.loadPageFinish()
            if (flowDataSource.isEmpty && !checkFeedFlag("no_net")) showErrorView()
            return
        }
        // The bottom spinner shows before the in-flight check, so a blocked call leaves it to the
        // pending reply to hide it.
        if (!firstLoad) {
            loadMoreLoadingView?.visibility = View.VISIBLE
        }
        if (!flowDataSource.canLoadMore()) {
            LogRecorder.log(6, "NorteRiaFragment", "is already refreshing")
            getFeedLoader()?.loadPageFinish()
            return
        }
        hideErrorView()
        // Sends the request; firstLoad is cleared only when a request actually goes out.
        flowDataSource.setRefreshing(isRefresh)
        firstLoad = false
    }

    /**
     * The language dialog always resumes the feed; the recommend-user dialog resumes it on status
     * 0, also when the status is missing, and pauses it for any other status.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "feed_language" -> onPageHidden()
            "recommend_user_dialog" -> {
                if (result.getInt("recommend_user_dialog_status", 0) == 0) onPageHidden()
                else onRefresh()
            }
        }
    }

    /**
     * Pauses playback and swipes and marks the feed inactive so onResume leaves it paused;
     * onPageHidden undoes all three.
     */
    override fun onRefresh() {
        isActive = false
        getSlideController().onPause()
        getSlideController().setSlideEnabled(false)
    }

    override fun onOverscroll(currentScrollPos: Int) = Unit

    override fun onPageHidden() {
        isActive = true
        getSlideController().onResume()
        getSlideController().setSlideEnabled(true)
    }

    /**
     * Starts a refresh with the indicator on; pendingRefresh makes setRefreshing send code 3.
     */
    override fun onPageShown() {
        getSlideController().setRefreshing(true)
        pendingRefresh = true
        getChannelLoader().refreshType = 3
        loadMore(true)
    }

    /**
     * Report action: 2 for items from "share", 1 for "push", otherwise the position passed in;
     * both sources are rewritten to "ssss_popular" before reporting. Example: a "push" item is
     * reported with action 1 and channel "ssss_popular".
     */
    override fun trackItemView(zalsaViaItem: ZalsaViaItem?, position: Int, currentPos: Int) {
        var action = position
        if (zalsaViaItem != null) {
            if ("share" == zalsaViaItem.channelId) {
                action = 2
                zalsaViaItem.channelId = "ssss_popular"
            } else if ("push" == zalsaViaItem.channelId) {
                zalsaViaItem.channelId = "ssss_popular"
                action = 1
            }
            NorteRiaDataReportHelper.reportDetailPageShow(zalsaViaItem, action, 1, currentPos)
            // Exposure hooks fire only when the position did not move back and no side panel
            // shows; the friend dialog can only appear past the first page.
            if (currentPos >= currentPosition && !isSlideBlocked()) {
                UploadGuideManager.getInstance().onVideoExposed(zalsaViaItem)
                AltenoShareManager2.onZalsaViaItemShown(zalsaViaItem)
                val activity = getActivity()
                FriendUpdateManager.onChannelEvent(
                    activity?.lifecycleScope,
                    zalsaViaItem.channelId ?: ""
                )
                if (currentPos > 0) {
                    if (FriendHelper.tryIncreaseWatchCount(zalsaViaItem)) {
                        FriendHelper.showFriendDialog(activity, this)
                    }
                }
            }
        }
        // Stored even when the item is null, so the next call compares against this position.
        currentPosition = currentPos
    }

    override fun showEmpty() {
        //no-op
    }

    /**
     * Broadcasts the channel and position, then, while no side panel shows, notifies the backup
     * manager and pauses the feed if the language dialog opened.
     */
    override fun onPageSelected(position: Int) {
        EventBus.getInstance().getLiveData<KeyCount>("scroll_video_flow")
            .postValue(KeyCount(mChannelId, position))
        currentPosition = position
        if (!isSlideBlocked()) {
            getFeedLoader()?.onPageSelected(position, flowDataSource.items)
            if (FeedLanguageHelper.showLanguageDialog(requireActivity(), this, currentPosition)) {
                onRefresh()
            }
        }
        // Posts false on "contact_show" when the contact permission manager asks for a request at
        // this position.
        if (ContactPermissionManager.shouldRequest(currentPosition, activity)) {
            EventBus.getInstance().getLiveData<Boolean>("contact_show").postValue(false)
        }
    }

    /**
     * Inserts only while resumed; otherwise the item stays in pendingInsert for onResume or
     * onSlideHide to retry.
     */
    private fun insertPendingItem() {
        val data = pendingInsert
        if (data != null) {
            if (isResumed) {
                getSlideController().insertNoticeDetail(data)
                pendingInsert = null
            }
        }
    }

    companion object
}
