/*
 * Shows recommended creators below a fixed header in a refreshable list and reports analytics on
 * what the user sees. After a load completes, and whenever scrolling stops, two reports run.
 * ExposureRunnable, posted with a 500 ms delay, reports the feed items of rows whose alpha is at
 * least 0.5. reportVisibleImpressions sends one "imp_creators_list" event per user, with
 * reportedIds suppressing repeats until onResume clears it. firstLoad keeps onResume from
 * reporting before the first load has finished. When followingUiPending is set, onResume and
 * refreshOnEnter post "update_following_ui" instead of reporting or refreshing. Adapter positions
 * include the header rows, so data indexes are shifted by headerLayoutCount throughout.
 */
package com.alnevia.homepage.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.funnypuri.client.R
import com.alnevia.msgcenter.mvp.BaseRefreshFragment
import com.alnevia.view.BaseEmptyView
import com.alnevia.view.DarkDefaultEmptyView
import com.alnevia.view.DefaultEmptyView
import com.alnevia.view.adapter.BaseQuickViewHolder
import app.core.ui.adapter.BaseAdapter2
import app.core.analytics.AnalyticsConfig
import app.core.analytics.TrackEvent
import app.core.feed.FeedTracker
import app.core.recommend.RecommendStatus
import app.core.recommend.RecommendUser
import app.core.recommend.list.RecommendAdapter
import app.core.recommend.list.RecommendPresenter
import app.core.util.ResUtils
import app.util.MainHandler
import app.core.home.follow.FollowActionListener
import lib.eventbus.core.LiveDataBus

class FollowUserFragment : BaseRefreshFragment<RecommendPresenter, RecommendUser>() {

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Returned by isLoadMoreEnabled; while false, loading more is not enabled.
     */
    private var hasMore = false
    /**
     * While true, the next onResume or refreshOnEnter posts a following-UI update and clears the
     * flag instead of doing its usual work.
     */
    private var followingUiPending = false

    /**
     * User ids already sent in "imp_creators_list"; onResume clears the set so each user is
     * reported again after the screen comes back.
     */
    private val reportedIds = HashSet<String>()
    /**
     * Stays true until the first onLoadComplete, so onResume does no reporting before the first
     * data arrives.
     */
    private var firstLoad = true
    override fun getLayoutId() = R.layout.fragment_following_user

    override fun createEmptyView(context: Context): DefaultEmptyView = DarkDefaultEmptyView(context)

    override fun createPresenter() = RecommendPresenter()

    override fun clearCache() {
        viewCache?.clear()
    }

    override fun initViews(root: View) {
        super.initViews(root)
        refreshLayout?.apply {
            setProgressViewOffset(
                false, resources.getDimensionPixelOffset(R.dimen.home_video_refresh_top),
                resources.getDimensionPixelOffset(R.dimen.home_video_refresh_bottom)
            )
        }
        // Turns off item animations on the base adapter.
        adapter.apply {
            animateItems = false
            firstOnly = false
        }
    }

    override fun createAdapter(): BaseAdapter2<RecommendUser, BaseQuickViewHolder> {
        val adapter = RecommendAdapter(context, R.layout.layout_recommend_user_item)
        // The header shows the dark "no video" image and sits above every data row, which is why
        // positions are offset by the header count elsewhere.
        val headerView = LayoutInflater.from(adapter.context).inflate(R.layout.layout_recommend_user_header, null)
        headerView.findViewById<ImageView>(R.id.img_no_video).setImageDrawable(
            ResUtils.getDrawable(
                adapter.context,
                R.drawable.no_video_history_dark
            )
        )
        adapter.addHeaderView(headerView, -1, LinearLayout.VERTICAL)
        // Registered while the adapter is built, with the fragment as lifecycle owner for
        // "follow_action" events.
        LiveDataBus.Holder.INSTANCE.with("follow_action").observeEvent(this, FollowActionListener(this))
        return adapter
    }

    fun scrollToTop() {
        // Posting defers the scroll until the RecyclerView processes its queue, such as a pending
        // layout.
        recyclerView?.post { recyclerView?.smoothScrollToPosition(0) }
    }

    fun updateRefreshState() {
        // Guards against running before the view and adapter exist or after the fragment is
        // detached.
        if (isAdded && rootView != null && adapterInitialized()) {
            val itemCount = presenter?.dataList?.size ?: 0
            if (itemCount > 0) {
                // 数据条数>0，显示loading
                refreshLayout?.isRefreshing = true
            } else {
                // 数据条数=0，显示空页面
                refreshLayout?.isRefreshing = false
                emptyView?.showStatus(BaseEmptyView.Status.REFRESH_STATUS)
            }
        }
    }

    fun resetRefreshLayout() {
        refreshLayout?.apply {
            // Toggles enabled off and on only when no refresh is running; a refresh in progress is
            // left alone.
            if (!isRefreshing) {
                isEnabled = false
                isEnabled = true
            }
        }
    }

    override fun isLoadMoreEnabled() = hasMore

    /**
     * Order matters: the reports run on the freshly loaded data, and only then is firstLoad
     * cleared so later onResume calls may report.
     */
    override fun onLoadComplete() {
        finishLoading()
        reportImpressionsDelayed()
        reportCreatorsCard()
        reportVisibleImpressions()
        firstLoad = false
    }

    override fun refreshOnEnter() {
        if (followingUiPending) {
            LiveDataBus.Holder.INSTANCE.with("update_following_ui").postValue(1)
            followingUiPending = false
        } else {
            presenter?.let {
                // When checkRefresh(true) allows it, the state is set first: a spinner if rows
                // exist, otherwise the empty page's refresh status. The refresh then starts.
                if (it.checkRefresh(true)) {
                    updateRefreshState()
                    onRefresh()
                }
            }
        }
    }

    /**
     * Reads the visible range when run, after the 500 ms delay, not when posted.
     */
    class ExposureRunnable constructor(private val fragment: FollowUserFragment) : Runnable {
        override fun run() {
            val layoutManager = fragment.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val headerSize =
                (fragment.recyclerView.adapter as? RecommendAdapter)?.headerLayoutCount ?: 0
            fragment.presenter.let { presenter ->
                presenter.dataSource?.let { msgDataSource ->
                    if (!presenter.dataList.isEmpty()) {
                        // A snapshot copy, so the loop reads a fixed list even if
                        // presenter.dataList changes.
                        val dataList = ArrayList(presenter.dataList)
                        var index = firstVisibleItem
                        while (index <= lastVisibleItem) {
                            // Example: with 1 header and 3 users, positions 0 to 3 pass; position
                            // 0 is the header and is skipped below, and position 2 maps to
                            // dataList[1].
                            if (index < dataList.size + headerSize) {
                                //大于阈值则上报当前imp
                                if (msgDataSource.getItemAlpha(index) >= 0.5f) {
                                    if (index >= headerSize) {
                                        // Every item of that user's entry is reported, not just
                                        // the user row.
                                        dataList[index - headerSize].items.forEach {
                                            FeedTracker.reportImpression(it)
                                        }
                                    }
                                }
                            }
                            ++index
                        }
                    }
                }
            }
        }
    }

    fun reportImpressionsDelayed() =
        MainHandler.postDelayed2(ExposureRunnable(this), 500)

    private fun reportVisibleImpressions() {
        // Uses completely visible rows and falls back to 0 without a LinearLayoutManager. If
        // nothing is completely visible, both ends are NO_POSITION (-1), so the loop yields a
        // negative index and getOrNull skips it.
        val firstVisibleItem = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
        val lastVisibleItem = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: 0
        for (i in firstVisibleItem..lastVisibleItem) {
            // Converts the adapter position to a data index. For example, position 1 with one
            // header becomes index 0.
            val index = i - adapter.headerLayoutCount
            adapter.data.getOrNull(index)?.let {
                if (!reportedIds.contains(it.userId)) {
                    val status = it.followStatus
                    val imp = HashMap<String, String>().apply {
                        // Position is 1-based, e.g. data index 0 is reported as "1".
                        this["position"] = (index + 1).toString()
                        // A followStatus of 1 reports "yes"; any other value reports "no".
                        this["follow"] = if (status == 1) "yes" else "no"
                        this["article_publisher"] = it.publisher
                    }
                    TrackEvent(
                        "imp_creators_list", imp, null, null, null, null, null, null,
                        false, false, true, AnalyticsConfig.getInstance().trackRealtime, false, false
                    ).apply {
                        persistent = false
                        send()
                    }
                    // The id is recorded only after the event is sent, so each user is sent at
                    // most once until reportedIds is cleared.
                    reportedIds.add(it.userId)
                }
            }
        }
    }

    private fun reportCreatorsCard() {
        val list = adapter.data
        // An empty or null list sends "imp_creators_card" with condition "null"; otherwise the
        // current RecommendStatus is read and written back through setStatus.
        if (list.isNullOrEmpty()) {
            TrackEvent(
                "imp_creators_card", hashMapOf("condition" to "null"), null, null, null, null, null, null,
                false, false, true, AnalyticsConfig.getInstance().trackRealtime, false, false
            ).apply {
                persistent = false
                send()
            }
        } else {
            RecommendStatus.setStatus(RecommendStatus.getStatus())
        }
    }

    override fun onResume() {
        // Skipped on the first resume, before any load has completed, and whenever the adapter is
        // not yet initialized.
        if (!firstLoad && adapterInitialized()) {
            if (followingUiPending) {
                LiveDataBus.Holder.INSTANCE.with("update_following_ui").postValue(1)
                followingUiPending = false
            } else {
                reportedIds.clear()
                reportCreatorsCard()
                reportVisibleImpressions()
            }
        }
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Reporting runs only when scrolling settles to idle, not for every scroll step.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleImpressions()
                    reportImpressionsDelayed()
                }
            }
        })
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onLoadMore() {

    }

    override fun notifyItemChangedAt(position: Int) {
        // Callers pass a data index; adding the header count turns it into the adapter position.
        super.notifyItemChangedAt(adapter.headerLayoutCount + position)
    }

    override fun refresh() {
        // Sets the spinner or empty status before the refresh starts, matching refreshOnEnter.
        updateRefreshState()
        onRefresh()
    }
}
