/*
 * Connects a swipe-to-refresh layout, a load-more spinner and a slide container to a feed view
 * model so the video pager can refresh and page. Construction runs its init steps in a fixed
 * order, each finding views under rootView, then starts observing the view model's UI state.
 * Pull-to-refresh, the refresh button and near-end page selection all go through loadData. It
 * loads only when videoContext allows refreshing and the view model is a PopularVideoViewModel
 * that accepts that load type. The central loading state goes to uiBridge, and load-more
 * visibility is mirrored into the slide container.
 */
package com.alnevia.video.playvideo.ui.refresh

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.video.playvideo.ui.PlayVideoViewPagerHost
import com.alnevia.video.playvideo.view.FrameSlideParent
import com.alnevia.video.norteria.SlideSwipeRefreshLayout
import app.util.CoroutineUtils
import app.feed.state.NewsFeedState
import app.feed.slide.presenter.PlayVideoUIControllerBridge
import app.base.video.play.ui.refresh.LoadMoreObserver
import app.base.video.play.ui.refresh.PlayVideoEventBridge
import app.base.video.play.ui.refresh.RefreshCoroutine
import app.playvideo.state.FeedType
import app.playvideo.state.LoadUiState
import app.playvideo.state.LoadState
import app.feed.stream.PopularVideoViewModel
import app.feed.stream.SolviRexViewModel
import app.base.video.feed.report.TrackHelper
import app.base.widget.SwipeRefreshHelper

class RefreshManager(
    private val rootView: View,
    private val uiBridge: PlayVideoUIControllerBridge,
    private val videoContext: NewsFeedState,
    private val viewModel: SolviRexViewModel
) : SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Built on first read of eventBridge and given this manager; initViewPager reads it during
     * construction.
     */
    private val eventBridgeLazy: Lazy<PlayVideoEventBridge> = lazy { PlayVideoEventBridge(this) }
    /**
     * Number of items left after the current page below which checkAndTriggerRefresh asks for the
     * next page.
     */
    private val loadMoreThreshold = 3

    private lateinit var refreshLayout: SlideSwipeRefreshLayout
    private lateinit var loadMoreLoadingView: ViewGroup
    private lateinit var viewPagerParent: PlayVideoViewPagerHost
    private lateinit var frameSlideParent: FrameSlideParent

    internal var isRefreshPending = false

    /**
     * Order matters: later steps and the public setters rely on the view fields assigned by the
     * earlier helpers, so the observers start last, once every view is set.
     */
    init {
        AppMethodBeat.i(16655)
        initSwipeLayout()
        initLoadMoreView()
        initViewPager()
        setupLoadStateObserver()
        AppMethodBeat.o(16655)
    }

    private fun initSwipeLayout() {
        AppMethodBeat.i(16664)
        refreshLayout = rootView.findViewById(R.id.easylayout)
        refreshLayout.setProgressViewOffset(
            false,
            NewsApplication.getInstance().resources.getDimensionPixelOffset(R.dimen.home_video_refresh_top),
            NewsApplication.getInstance().resources.getDimensionPixelOffset(R.dimen.home_video_refresh_bottom)
        )
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setColorSchemeResources(R.color.refresh_swipe_layout_background)
        SwipeRefreshHelper.setupRefreshLayout(refreshLayout)
        // Runs after refreshLayout is assigned; the layout still stays disabled when videoContext
        // cannot refresh, even though true is passed.
        setRefreshEnabled(true)
        AppMethodBeat.o(16664)
    }

    private fun initLoadMoreView() {
        AppMethodBeat.i(16673)
        // Only dispatches through uiBridge, so it does not need the view found below; the feed
        // starts in the centered loading state.
        showLoadingState()
        loadMoreLoadingView = rootView.findViewById(R.id.load_more_loading_view)
        loadMoreLoadingView.visibility = View.GONE
        rootView.findViewById<TextView>(R.id.loading_text).setText(R.string.news_loading)
        AppMethodBeat.o(16673)
    }

    private fun initViewPager() {
        AppMethodBeat.i(16679)
        viewPagerParent = rootView.findViewById(R.id.viewpager_parent)
        frameSlideParent = rootView.findViewById(R.id.fl_slide_parent)
        frameSlideParent.bind(videoContext.pageSource, viewPagerParent, eventBridge)
        AppMethodBeat.o(16679)
    }

    override fun onRefresh() {
        AppMethodBeat.i(16676)
        // Pull-to-refresh always requests load type 1, which shows no central loading state in
        // loadData.
        loadData(1)
        AppMethodBeat.o(16676)
    }

    fun loadData(loadType: Int) {
        AppMethodBeat.i(16724)
        // Nothing happens, not even a loading state, when refreshing is not allowed or the view
        // model is not a PopularVideoViewModel.
        if (videoContext.canRefresh()) {
            val pagedViewModel = viewModel as? PopularVideoViewModel
            if (pagedViewModel != null) {
                if (!pagedViewModel.canLoad(loadType)) {
                    AppMethodBeat.o(16724)
                    return
                }

                // Type 5 shows the loading state only over an empty feed: with 0 items it shows,
                // and with 3 items it loads silently. Type 4 always shows it, and every other type
                // never does.
                when (loadType) {
                    5 -> {
                        if (viewModel.getFlowStore().size == 0) {
                            showLoadingState()
                        }
                    }
                    4 -> showLoadingState()
                    else -> {}
                }
                pagedViewModel.load(loadType)
            }
        }
        AppMethodBeat.o(16724)
    }

    fun setRefreshEnabled(value: Boolean) {
        AppMethodBeat.i(16736)
        // Both must hold: passing true while videoContext.canRefresh() is false still disables the
        // gesture.
        refreshLayout.isEnabled = value && isRefreshSupported()
        AppMethodBeat.o(16736)
    }

    private fun isRefreshSupported(): Boolean {
        AppMethodBeat.i(16666)
        val supported = videoContext.canRefresh()
        AppMethodBeat.o(16666)
        return supported
    }

    fun setRefreshing(isRefreshing: Boolean) {
        AppMethodBeat.i(16698)
        refreshLayout.isRefreshing = isRefreshing
        AppMethodBeat.o(16698)
    }

    private fun showLoadingState() {
        AppMethodBeat.i(16697)
        uiBridge.dispatchLoadUiState(LoadUiState(LoadState.LOADING, FeedType.CENTER, null))
        AppMethodBeat.o(16697)
    }

    fun showLoadMoreLoading() {
        AppMethodBeat.i(16701)
        setLoadMoreVisibility(true)
        AppMethodBeat.o(16701)
    }

    fun hideLoadMoreLoading() {
        AppMethodBeat.i(16693)
        // Also stops the swipe spinner, so one call ends either kind of loading indicator.
        setRefreshing(false)
        setLoadMoreVisibility(false)
        AppMethodBeat.o(16693)
    }

    private fun setupLoadStateObserver() {
        AppMethodBeat.i(16686)
        // rootView must sit in an AppCompatActivity, or this cast throws; both observers below are
        // bound to that activity's lifecycle.
        val activity = rootView.context as AppCompatActivity

        // 监听加载更多状态变化
        viewModel.uiStateStore.uiStateLive.observe(activity, LoadMoreObserver(this))

        CoroutineUtils.launch(
            activity.lifecycleScope,
            block = RefreshCoroutine(activity, this, null)
        )
        AppMethodBeat.o(16686)
    }

    private fun setLoadMoreVisibility(visible: Boolean) {
        AppMethodBeat.i(16706)
        loadMoreLoadingView.visibility = if (visible) View.VISIBLE else View.GONE
        frameSlideParent.setLoadingMore(visible)
        AppMethodBeat.o(16706)
    }

    // 更新滑动启用状态
    fun updateSlideEnable(position: Int) {
        AppMethodBeat.i(16690)
        // With 10 items, position 9 enables sliding unless isSlideDisabled, and position 8
        // disables it; with an empty store the target is -1, so no valid position enables it.
        val enable =
            !videoContext.isSlideDisabled && (position == viewModel.getFlowStore().size - 1)
        setSlideEnable(enable)
        AppMethodBeat.o(16690)
    }

    private fun setSlideEnable(enable: Boolean) {
        AppMethodBeat.i(16732)
        frameSlideParent.setEnable(enable)
        AppMethodBeat.o(16732)
    }

    private val eventBridge: PlayVideoEventBridge
        get() {
            AppMethodBeat.i(16661)
            val bridge = eventBridgeLazy.value
            AppMethodBeat.o(16661)
            return bridge
        }

    override fun onClick(v: View?) {
        AppMethodBeat.i(16716)
        // Only the refresh button triggers a load, type 4 with the centered loading state; the
        // click tracking below runs for every view, including null.
        when (v?.id) {
            R.id.btn_refresh -> {
                TrackHelper.onRefreshClick()
                loadData(4)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(16716)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Called for each selected page: once it is within loadMoreThreshold of the last item, the
     * next page is appended (load type 2), before the user reaches the end.
     */
    fun checkAndTriggerRefresh(position: Int) {
        // The items left after position must be fewer than three: with 10 items, position 7 leaves
        // 2 and loads, while position 6 leaves 3 and does not. An empty store gives -1 and always
        // requests.
        if (viewModel.getFlowStore().size - 1 - position < loadMoreThreshold) {
            loadData(2)
        }
    }
}
