/*
 * Shows the home recommend list in a two-column grid, with refresh, load-more, header and footer
 * turned off. A header view or scroll listener given before the adapter or recycler view exists is
 * held in a pending field and attached in onViewCreated. onCreate subscribes to RxEvent on the
 * event bus and registers RecommendTracker. onDestroy disposes the stored Disposable and
 * unregisters the tracker. reportImpressions maps visible rows to data items and sends
 * imp_list_templates once per item.
 */
package com.mi.globalTrendNews.homepage.fragment.collage.recommend

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.funnypuri.client.R
import com.mi.globalTrendNews.news.layoutmanager.NewsGridLayoutManager
import com.mi.globalTrendNews.video.upload.effects.CheckUpdateDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.stats.sdk.upload.helper.UReportHelper
import app.news.core.report.LoginManager
import app.news.core.report.ReportEvent
import app.news.core.util.PermissionUtils
import app.news.core.widget.adapter.BaseItemAdapter
import app.news.core.widget.adapter.ItemData
import app.news.core.video.loader.DataLoader
import app.news.core.homepage.fragment.collage.recommend.HomeRecommendPresenter
import app.news.core.homepage.fragment.collage.recommend.RecommendAdapter
import app.news.core.homepage.fragment.collage.recommend.RecommendEventConsumer
import app.news.core.homepage.fragment.collage.recommend.RecommendGlobalLayoutListener
import app.news.core.homepage.fragment.collage.recommend.RecommendItem
import app.news.core.homepage.fragment.collage.recommend.RecommendPresenterCallback
import app.news.core.homepage.fragment.collage.recommend.RecommendScrollListener
import app.news.core.homepage.fragment.collage.recommend.RecommendTracker
import app.news.core.base.list.BaseListFragment
import app.news.core.common.AppSwitch
import app.news.core.common.layout.VisibleRangeLayoutManager
import io.reactivex.disposables.Disposable
import lib.rx.load.error.LoadException
import lib.rx.bus.EventBus
import lib.rx.bus.RxEvent

class HomeRecommendListFragment : BaseListFragment<HomeRecommendPresenter, RecommendItem?>() {
    /**
     * Holds one header view until onViewCreated. A second addHeaderView call before then replaces
     * the first.
     */
    private var pendingHeaderView: View? = null
    /**
     * Follows the same single-slot rule for a scroll listener added before the recycler view
     * exists.
     */
    private var pendingScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Set only through setDisposable. cancelDisposable and onDestroy dispose it when it is not
     * already disposed.
     */
    private var disposable: Disposable? = null

    /**
     * Items already reported, so each item sends imp_list_templates once per fragment instance.
     * Matching relies on RecommendItem's equals and hashCode.
     */
    private val exposedItems: HashSet<RecommendItem?> = HashSet<RecommendItem?>()
    /**
     * Read by both canScroll overrides, so false blocks scrolling in both directions.
     */
    private var scrollEnabled = true

    override fun createAdapter(): BaseItemAdapter<RecommendItem?, ItemData?>? {
        return RecommendAdapter(
            getContext(),
            R.layout.item_layout_home_recommend
        )
    }

    fun addHeaderView(view: View) {
        if (getAdapter() != null) {
            getAdapter().addHeaderView(view)
        } else {
            this.pendingHeaderView = view
        }
    }

    override fun createPresenter(): HomeRecommendPresenter {
        return HomeRecommendPresenter()
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager? {
        // A direction is allowed only while scrollEnabled is true and the orientation matches: 0
        // is horizontal and 1 is vertical.
        return object : NewsGridLayoutManager(2, 1) {
            override fun canScrollHorizontally(): Boolean {
                return isScrollEnabled() && orientation == 0
            }

            override fun canScrollVertically(): Boolean {
                return isScrollEnabled() && orientation == 1
            }
        }
    }

    fun setScrollEnabled(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }

    /**
     * Disposes only when a subscription is stored and still live. A second call does nothing.
     */
    fun cancelDisposable() {
        if ((null != disposable) && !disposable!!.isDisposed()) {
            disposable!!.dispose()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_recommend
    }

    override fun isFooterEnabled(): Boolean {
        return false
    }

    override fun isHeaderEnabled(): Boolean {
        return false
    }

    fun isScrollEnabled(): Boolean {
        return scrollEnabled
    }


    /**
     * Returns the first adapter row's top in window coordinates. It returns -1 when that row has
     * no view holder, and 0 when the adapter is empty.
     */
    fun getFirstItemTop(): Int {
        if (getAdapter().getItemCount() > 0) {
            val viewHolder: RecyclerView.ViewHolder? =
                getRecyclerView().findViewHolderForAdapterPosition(0)
            if (viewHolder != null) {
                val location = IntArray(2)
                viewHolder.itemView.getLocationInWindow(location)
                return location[1]
            }
            return -1
        }
        return 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback wraps the same presenter whose event dispatcher it is registered with.
        val homeRecommendPresenter: HomeRecommendPresenter = getPresenter()
        homeRecommendPresenter.getEventDispatcher().register(
          28,
          RecommendPresenterCallback(homeRecommendPresenter)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any stored subscription is disposed first. Every RxEvent on the bus then goes to a
        // RecommendEventConsumer holding this fragment.
        cancelDisposable()
        EventBus.getInstance().bus.ofType(
          RxEvent::class.java
        ).subscribe(
          RecommendEventConsumer(this)
        )
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            // The tracker is registered only when an activity is attached at this point.
            RecommendTracker.register(activity)
        }
    }

    override fun onDestroy() {
        // The subscription is disposed before super.onDestroy, and the tracker is unregistered
        // after it.
        if ((null != disposable) && !disposable!!.isDisposed()) {
            disposable!!.dispose()
        }
        super.onDestroy()
        RecommendTracker.unregister()
    }

    /**
     * Load errors are ignored here.
     */
    override fun onError(e: LoadException) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SensorsDataAutoTrackHelper.onFragmentViewCreated(
            this@HomeRecommendListFragment,
            view,
            savedInstanceState
        )
        // Nested scrolling is off and the list keeps a fixed size. The scroll and global-layout
        // listeners both receive this fragment.
        getRecyclerView().setNestedScrollingEnabled(false)
        getRecyclerView().setHasFixedSize(true)
        getRecyclerView().addOnScrollListener(RecommendScrollListener(this))
        getRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(RecommendGlobalLayoutListener(this))
        // Refresh, load-more and over-scroll are all turned off on the refresh layout.
        getRefreshLayout().setRefreshEnabled(false).setLoadMoreEnabled(false).setOverScrollEnabled(false)

        // Attaches whatever addHeaderView and addScrollListener stored while the adapter or
        // recycler view was null, clearing each slot so nothing is added twice.
        val headerView = this.pendingHeaderView
        if (headerView != null) {
            getAdapter().addHeaderView(headerView)
            this.pendingHeaderView = null
        }

        val scrollListener = this.pendingScrollListener
        if (scrollListener != null) {
            getRecyclerView().addOnScrollListener(scrollListener)
            this.pendingScrollListener = null
        }
    }

    fun addScrollListener(onScrollListener: RecyclerView.OnScrollListener) {
        // Before the recycler view exists the listener is only stored, and onViewCreated adds it
        // later.
        if (getRecyclerView() != null) {
            getRecyclerView().addOnScrollListener(onScrollListener)
        } else {
            this.pendingScrollListener = onScrollListener
        }
    }

    fun scrollToTop() {
        getRecyclerView().smoothScrollToPosition(0)
    }

    fun showCheckUpdateDialog() {
        CheckUpdateDialog().show(getFragmentManager())
    }

    fun loadData(callback: DataLoader.Callback<RecommendItem?>?) {
        getPresenter().loadData(true, callback)
    }

    companion object {
        @JvmStatic
        fun setDisposable(fragment: HomeRecommendListFragment, disposable: Disposable?) {
            fragment.disposable = disposable
        }

        @JvmStatic
        fun reportImpressions(fragment: HomeRecommendListFragment) {
            // First and last stay 0 unless the layout manager is a VisibleRangeLayoutManager.
            var first: Int = 0
            val manager: RecyclerView.LayoutManager? = fragment.getRecyclerView().getLayoutManager()
            if (manager is VisibleRangeLayoutManager) {
                first = (manager as VisibleRangeLayoutManager).getFirstVisiblePosition()
            }

            var last: Int = 0
            val lm: RecyclerView.LayoutManager? = fragment.getRecyclerView().getLayoutManager()
            if (lm is VisibleRangeLayoutManager) {
                last = (lm as VisibleRangeLayoutManager).getLastVisiblePosition()
            }

            val adapter: RecyclerView.Adapter<*>? = fragment.getRecyclerView().getAdapter()
            // Header rows are counted only when the adapter is a RecommendAdapter.
            val headerCount: Int = if ((adapter is RecommendAdapter)) (adapter as RecommendAdapter).getHeaderCount() else 0

            // Visible positions count header rows, so the header count is subtracted to get data
            // indices. With 1 header and rows 0..4 visible, the range is data 0..3; a negative
            // start is clamped to 0, and a negative end leaves nothing to report.
            var start: Int = first - headerCount
            if (start < 0) {
                start = 0
            }

            var end: Int = last - headerCount
            if (end < 0) {
                end = -1
            }

            if (start <= end) {
                var i: Int = start
                // Walks data indices from start to end inclusive, re-reading the adapter data on
                // each step. A null result from PermissionUtils.getItem is skipped.
                while (true) {
                    val data: MutableList<RecommendItem?> = fragment.getAdapter().getData()
                    val item: RecommendItem? = PermissionUtils.getItem(data, i)
                    if (item != null) {
                        // onExposed runs for every visible item on every call. The report below is
                        // sent only for items not yet in exposedItems.
                        RecommendTracker.onExposed(item.id)
                        if (!fragment.exposedItems.contains(item)) {
                            val params: MutableMap<String?, String?> =
                                hashMapOf<String?, String?>("type" to item.type)
                            // content_template falls back to the item id as text when the template
                            // is null or empty. For example, id 42 with no template sends "42".
                            params.put(
                                "content_template",
                                (if (TextUtils.isEmpty(item.contentTemplate)) item.id
                                    .toString() else item.contentTemplate)
                            )
                            // position is the data index, not the adapter row, because the header
                            // offset is already removed.
                            params.put("position", i.toString())
                            params.put("status_tag", UReportHelper.getStatusTag(item.statusList))
                            val map: MutableMap<String?, Any?> = HashMap<String?, Any?>()
                            if (!params.isEmpty()) {
                                map.putAll(params)
                            }

                            // The user is attached only when AppSwitch is enabled and a user is
                            // logged in.
                            val attachUser: Boolean = (AppSwitch.isEnabled()) && (LoginManager.getUser() != null)
                            ReportEvent(
                                "imp_list_templates",
                                map,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                false,
                                true,
                                attachUser,
                                false,
                                false,
                                null
                            ).send()
                            // Added after sending, so later calls skip this item's report.
                            fragment.exposedItems.add(item)
                        }
                    }

                    if (i == end) {
                        break
                    }
                    i++
                }
            }
        }
    }
}
