/*
 * Shows the followed-channel videos as a vertical swipe pager. Feed data lives in
 * `SlideLoaderManager` under the channel id, and the anonymous `dataSource` wraps that store for
 * `SlidePagePresenter`, which drives the pager and playback. `onCreate` registers `loadCallback`
 * for the channel. `onCreateView` builds the views, sets up the presenter and loads when the list
 * is short. `refresh` checks lifecycle, network and `canLoad` before calling `dataSource.load`.
 * Results come back to `LoadCallback`, which hides the spinners and then replaces the list on
 * refresh or appends de-duplicated items otherwise.
 */
package com.alnevia.video.norteria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.feed.FeedItemUpdater
import app.common.feed.model.FeedItem
import app.common.follow.page.state.FollowPageManager
import app.common.follow.page.state.RefreshRecord
import app.common.home.tab.TabPage
import app.common.home.track.TrackingInfo
import app.common.network.NetworkUtils
import app.news.RefreshSituation
import app.common.util.DislikeRecorder
import app.common.util.ToastUtils
import app.common.video.slide.SlideDataSource
import app.common.video.slide.SlideFeedManager
import app.common.video.slide.SlidePagePresenter
import app.common.video.slide.SlidePageState
import app.common.video.slide.SlideVideoAdapter
import app.common.video.slide.loader.FeedLoader
import app.common.video.slide.loader.LoadRequest
import app.common.video.slide.report.ExposureReporter
import com.airbnb.lottie.LottieAnimationView
import com.cocos.lib.R as CocosR
import com.funnypuri.client.R
import com.alnevia.BaseFragment
import com.alnevia.data.beans.ZalsaViaItem
import lib.base.bus.live.MessageBus
import lib.base.event.video.VideoScrollEvent
import lib.base.log.Logger
import lib.base.net.error.LoadError

class FollowingVerVideoFragment : BaseFragment(), TabPage, SlidePagePresenter.Callback {

    companion object {

        /**
         * The `channelId` argument is read in `onCreate`; when it is null there, the fragment
         * falls back to "ssss_follow".
         */
        fun newInstance(channelId: String?, enterWay: Int): FollowingVerVideoFragment {
            return FollowingVerVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("channelId", channelId)
                    putInt("enter_way", enterWay)
                }
            }
        }

        private const val TAG = "FollowingVerVideoFragment"

    }

    private val pageState = SlidePageState()
    /**
     * Holds "" until `onCreate` runs, so every `dataSource` call goes through the store only after
     * that point.
     */
    private var mChannelId: String = ""
    private val loadCallback = LoadCallback()
    /**
     * Until the first load is dispatched, `refresh` does not show the load-more spinner, so the
     * first load only uses the main loading view.
     */
    private var isFirstLoad = true

    /**
     * Lazy because `dataSource` is declared below it. An eager initializer would run first in
     * declaration order and would see `dataSource` still null.
     */
    private val presenter by lazy { SlidePagePresenter(this, dataSource, pageState) }

    private val dataSource = object : SlideDataSource() {

        override fun cancel() {
            SlideLoaderManager.getInstance().cancelLoad(mChannelId)
        }

        // Returns false only when this source is marked loading and the registered loader also
        // reports loading. If the loader is idle, or none is registered, a new load is allowed
        // even though `isLoading` is still set.
        override fun canLoad(): Boolean {
            if (isLoading) {
                SlideLoaderManager.getInstance().loaders[mChannelId]?.let {
                    return !it.isLoading
                }
            }
            return true
        }

        override fun getDataList(): List<FeedItem> {
            return SlideLoaderManager.getInstance().getDataList(mChannelId)
        }

        override fun load(isRefresh: Boolean) {
            isLoading = true
            // Cursor for the request is "0" when the list is empty or on refresh. Otherwise it is
            // the last item's cursor, or "0" if that item has none or is not a ZalsaViaItem. A
            // refresh while on the first page also restarts its playback.
            val pos = if (!isEmpty()) if (isRefresh) {
                if (presenter.videoController != null && presenter.viewPager.currentItem == 0) {
                    presenter.videoController?.resetPlay()
                }
                "0"
            } else {
                (getLastItem() as? ZalsaViaItem)?.cursor ?: "0"
            } else "0"

            // `onLoadFinished` reads this stored flag, not its own `isRefresh` argument, to choose
            // between replacing and appending.
            loadCallback.refreshing = isRefresh

            // The result arrives later through the `loadCallback` registered in `onCreate`;
            // `isLoading` stays true until that callback clears it.
            SlideLoaderManager.getInstance().load(mChannelId, LoadRequest(isRefresh, false, pos, false))
        }
    }

    private lateinit var mRootView: View
    lateinit var mRefreshLayout: SwipeRefreshLayout
    lateinit var mLoadMoreLoadingView: ViewGroup
    lateinit var mLoadingView: LottieAnimationView

    private var errorView: View? = null

    private var viewCreated = false

    /**
     * True only between `onCreateView` and `onDestroyView`. Load callbacks and `refresh` check it
     * so they never touch views that are gone.
     */
    private val isViewReady: Boolean
        get() = viewCreated && ::mRefreshLayout.isInitialized

    private val statusListener = object : FollowPageManager.Listener {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registering under the channel id routes the loader's results for this channel to
        // `loadCallback`.
        mChannelId = arguments?.getString("channelId") ?: "ssss_follow"
        SlideLoaderManager.getInstance().register(mChannelId, loadCallback, this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        FollowPageManager.getInstance().setListener(statusListener)
        mRootView = inflater.inflate(R.layout.following_ver_fragment, null)
        mLoadingView = mRootView.findViewById(R.id.loading_view)
        mRefreshLayout = mRootView.findViewById<View>(R.id.easylayout) as SwipeRefreshLayout
        mLoadMoreLoadingView = mRootView.findViewById(CocosR.id.load_more_loading_view)
        mLoadMoreLoadingView.visibility = View.GONE
        // Setup must finish and `viewCreated` must be set before the threshold check below,
        // because `refresh` returns early while `isViewReady` is false.
        presenter.apply {
            pageType = 3
            setup(this@FollowingVerVideoFragment, arguments, savedInstanceState, mRootView)
        }
        viewCreated = true
        // fall back to 5 when no threshold is configured
        if (dataSource.getCount() <= (if (SlideFeedManager.getInstance().getConfig().refreshThreshold > 0)
                SlideFeedManager.getInstance().getConfig().refreshThreshold else 5)) {
            Logger.debug(TAG, "refresh data list, current: ${dataSource.getCount()}")
            refresh(dataSource.isEmpty())
        }
        SlideFeedManager.getInstance().bindDataList(dataSource.feedList)
        return mRootView
    }

    /**
     * `viewCreated` is cleared first, so any callback that arrives during teardown returns early.
     * After that the shared manager state is cleared, the presenter is released and the pending
     * load is cancelled.
     */
    override fun onDestroyView() {
        viewCreated = false
        super.onDestroyView()
        FollowPageManager.getInstance().apply {
            refreshRecord = null
            listener = null
        }
        presenter.release()
        dataSource.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current page under "VIDEO_POSITION" in the same bundle that `onCreateView`
        // passes to `presenter.setup`.
        outState.putInt("VIDEO_POSITION", presenter.viewPager.currentItem)
    }


    /**************************************norteRiaController***************************************/

    override fun createVideoController(viewPager: SlideViewPager, virtualList: Int, bottom: SlideUpController?): NorteRiaController {
        // The controller shares `dataSource.feedList`, so list changes made through the presenter
        // are what it plays.
        return NorteRiaController(activity, viewPager, virtualList, dataSource.feedList, null, "following", null, this)
    }

    override fun onPageSelected(position: Int) {
        MessageBus.getInstance().get("scroll_video_flow").post(
            VideoScrollEvent(mChannelId, position))
    }

    override fun onItemSelected(listSize: Int, startItem: ZalsaViaItem) {}

    override fun onItemExposed(item: ZalsaViaItem?, position: Int, totalSize: Int) {
        // Ad items and null items are never reported. The value 4 passed here is also the one
        // given to the adapter below.
        if (item != null && !item.isAd()) {
            ExposureReporter.reportExposure(item, position, 4)
        }
    }

    override fun createSlideAdapter(pagerController: NorteRiaController): SlideVideoAdapter {
        return SlideVideoAdapter(activity, pagerController, dataSource.feedList, 4)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun isRefreshEnabled(): Boolean = true

    override fun onSwipeStart() {}

    /**
     * The steps run in this order: lifecycle guard, network check, load-more spinner, `canLoad`
     * guard, then load. When offline, all loading indicators are cleared, and the error view
     * appears only if there is nothing to show.
     */
    override fun refresh(isRefresh: Boolean) {
        if (!isAdded || !isViewReady) return
        Logger.info(TAG, "refresh $isRefresh")
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(R.string.no_network)
            mLoadingView.visibility = View.GONE
            mLoadingView.a()
            mLoadMoreLoadingView.visibility = View.GONE
            presenter.setRefreshing(false)
            if (dataSource.isEmpty()) {
               showErrorView()
            }
            return
        }

        if (!isFirstLoad) {
            mLoadMoreLoadingView.visibility = View.VISIBLE
        }
        if (!dataSource.canLoad()) {
            Logger.error(TAG, "is already refreshing")
            return
        }
        // `isFirstLoad` is cleared only after a load has actually been dispatched.
        hideErrorView()
        dataSource.load(isRefresh)
        isFirstLoad = false
    }

    fun stopRefresh() {
        if (!isViewReady) return
        if (isRefreshEnabled()) {
            if (!mRefreshLayout.isRefreshing) {
                // disabling resets the layout's pull state
                mRefreshLayout.isEnabled = false
                mRefreshLayout.isEnabled = true
            }
        }
        // Cancelling the pending load leaves `dataSource.isLoading` as it was; `canLoad` then
        // consults the loader's own state.
        dataSource.cancel()
        mRefreshLayout.isRefreshing = false
    }

    /*************************************leave main page****************************************/

    override fun onShow() {
        // `shouldResume` records tab visibility so that `onResume` restarts playback only while
        // this tab is shown.
        shouldResume = true
        presenter.resumePlay()
    }

    override fun onHide() {
        shouldResume = false
        presenter.pausePlay()
        presenter.onPageHidden()
    }

    /**
     * The refresh indicator is turned on before `refresh(true)`. The offline path clears it, and
     * so do both load callbacks.
     */
    override fun refreshData() {
        presenter.setRefreshing(true)
        refresh(true)
    }

    override fun getTabPosition(): Int = 0

    override fun getTrackingInfo(): TrackingInfo = presenter.getTrackingInfo()

    override fun onRefreshSituation(refreshSituation: RefreshSituation) {}

    override fun onBackPressed(): Boolean {
        return presenter.onBackPressed()
    }

    private fun shareItem(item: ZalsaViaItem) {
        FeedItemUpdater.update(item)
    }

    /**
     * Drops incoming items that are already in the feed, using `FeedItem` equality, so a load-more
     * never shows the same item twice.
     */
    private fun removeDuplicates(data: MutableList<FeedItem>) {
        data.removeAll { dataSource.feedList.contains(it) }
    }

    /*****************************************load data*********************************************/

    inner class LoadCallback : FeedLoader.Callback {

        /**
         * Set by `dataSource.load` for each request and read when its result arrives.
         */
        var refreshing: Boolean = false

        override fun onLoadError(isRefresh: Boolean, e: LoadError) {
            Logger.error(TAG, "onError, $e")
            // `isLoading` is cleared before the view check, so a failure after the view is
            // destroyed does not block later loads.
            dataSource.isLoading = false
            if (!isViewReady) return
            mLoadingView.visibility = View.GONE
            mLoadingView.a()
            presenter.setRefreshing(false)
            mLoadMoreLoadingView.visibility = View.GONE
            if (dataSource.isEmpty()) {
                showErrorView()
                ToastUtils.show(R.string.no_network)
            }
        }

        override fun onLoadFinished(isRefresh: Boolean, isEmpty: Boolean, data: MutableList<FeedItem>) {
            if (!isViewReady) return
            // A successful refresh marks the shared `refreshRecord` as refreshed, creating the
            // record when `onDestroyView` or an earlier state left it null.
            if (isRefresh) {
                presenter.videoController?.let { it.bottomView.setBottomOffset(true) }
                val followPageManager = FollowPageManager.getInstance()
                if (followPageManager.refreshRecord == null) {
                    followPageManager.refreshRecord = RefreshRecord()
                }
                followPageManager.refreshRecord?.refreshed = true
            }
            dataSource.isLoading = false
            mLoadingView.visibility = View.GONE
            mLoadingView.a()
            presenter.setRefreshing(false)
            mLoadMoreLoadingView.visibility = View.GONE
            if (data.isEmpty()) {
                Logger.error(TAG, "loadFinished, data is null or empty")
                // An empty refresh, or an empty result on an empty list, posts 2 on
                // "update_following_ui" and pushes an empty list to the presenter. An empty
                // load-more on a non-empty list is handed to `FollowPageManager.onEmptyData`
                // instead.
                if (dataSource.isEmpty() || isRefresh) {
                    MessageBus.getInstance().get("update_following_ui").postValue(2)
                    dataSource.feedList.clear()
                    presenter.appendData(dataSource.feedList)
                } else {
                    FollowPageManager.getInstance().onEmptyData(this@FollowingVerVideoFragment)
                }
                return
            }
            Logger.info(TAG, "loadFinished, size=${data.size}")

            (data.first() as ZalsaViaItem).let {
                // Only the first item of each non-empty batch is recorded.
                DislikeRecorder.getInstance().record(it.cmd, it.mediaId)
            }

            if (refreshing) {
                // A refresh replaces the whole list with the batch as-is, without de-duplication.
                presenter.replaceData(data)
                return
            }

            removeDuplicates(data)

            Logger.info(TAG, "afterRemoveDuplicate, size=${data.size}")

            data.let {
                presenter.appendData(it)
            }
        }

        override fun onItemClick(item: FeedItem) {
            item as ZalsaViaItem
            // `indexOf` gives -1 for an item not in the list, which fails the range check, so
            // unknown items are ignored.
            val position = dataSource.indexOf(item)
            if (position in 0 until dataSource.getCount()) {
                presenter.updateItem(position, item)
                shareItem(item)
            }
        }

    }

    /**
     * The `ViewStub` is inflated once and then reused. Its retry button hides the error view,
     * shows the loading view and starts `refresh(true)`.
     */
    private fun showErrorView() {
        if (errorView == null) {
            errorView = mRootView.findViewById<ViewStub>(R.id.view_stub_error).inflate()
            errorView?.findViewById<View>(R.id.btn_refresh)?.setOnClickListener {
                hideErrorView()
                mLoadingView.visibility = View.VISIBLE
                mLoadingView.p()
                refresh(true)
            }
        }
        errorView?.visibility = View.VISIBLE
    }

    private fun hideErrorView() {
        errorView?.visibility = View.GONE
    }

    /**
     * Set by `onShow` and `onHide`.
     */
    private var shouldResume = true

    override fun onResume() {
        super.onResume()
        // The controller is resumed on every `onResume`, but playback restarts only when the tab
        // is shown.
        presenter.videoController?.resume()
        if (shouldResume) presenter.resumePlay()
    }

    override fun onPause() {
        super.onPause()
        presenter.pausePlay()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

}
