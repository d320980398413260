/*
 * Shows one user's series items in a vertical list on top of a refresh-list base, with a custom
 * adapter and presenter. Loads start in loadSeries: before the adapter is ready the user id is
 * parked in pendingUserId and replayed by initViews; afterwards the list is cleared and the
 * presenter fetches that user's feed. Selection lives in selectedItem and reaches the adapter as a
 * docId, either from setSelectedItem or from a tap in onItemClicked, which also scrolls the row
 * into place and forwards the click. When results arrive, showContent, showEmpty and
 * loadMoreComplete pass the presenter's list and total to itemsListener, and a scroll listener
 * reports visible items once scrolling settles.
 */
package com.alnevia.video.norteria.slideuplist

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.task.AppUtils
import app.follow.diff.QuickViewAdapter
import app.slide.series.SeriesScrollRunnable
import app.slide.series.SlideSeriesAdapter
import app.slide.series.SlideSeriesListPresenter
import app.slide.series.SlideSeriesListPresenter.ItemClickListener
import app.trend.list.BaseRefreshFragment
import app.ui.holder.ItemHolder
import app.ui.widget.SnapOffsetHelper
import app.solvirex.SolviRexManager
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.view.BaseEmptyView
import com.alnevia.view.adapter.BaseQuickViewHolder

class SlideSeriesListFragment : BaseRefreshFragment(), ItemClickListener {

    /**
     * Created lazily in findViewCached and cleared in onDestroyView, so views from an old view
     * hierarchy are not handed back.
     */
    var viewCache: HashMap<Int, View?>? = null
    /**
     * Holds a user id requested before the adapter existed; loadSeries resets it to empty on every
     * call.
     */
    var pendingUserId: String = ""
    /**
     * When non-empty, onViewCreated loads this topic instead of the user feed, and the "more"
     * header navigates with it; loadSeries clears it.
     */
    var seriesId: String = ""
    /**
     * Last user whose feed was requested; loadSeries compares against it so the same user is not
     * reloaded while data is present.
     */
    var currentUserId: String = ""

    /**
     * Compared with equals, so selecting an equal item again changes nothing.
     */
    private var selectedItem: ZalsaViaItem? = null
    /**
     * When set, showContent adds a "more" header once the presenter's total itemCount exceeds it;
     * null means no header.
     */
    var moreThreshold: Int? = null
    val scrollHelper = SnapOffsetHelper()

    var itemClickListener: ItemClickListener? = null
    var itemsListener: ItemsListener? = null
    private var userVisible = false

    override fun releaseResources() {
        AppMethodBeat.i(33770)
        viewCache?.clear()
        AppMethodBeat.o(33770)
    }


    override fun createAdapter(): QuickViewAdapter<BaseFlowItem, BaseQuickViewHolder> {
        AppMethodBeat.i(33656)
        val adapter = SlideSeriesAdapter(
            context, R.layout.item_layout_slide_series
        )
        AppMethodBeat.o(33656)
        return adapter
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        AppMethodBeat.i(33671)
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        AppMethodBeat.o(33671)
        return manager
    }

    override fun createPresenter(): ItemHolder {
        AppMethodBeat.i(33667)
        AppMethodBeat.i(33660)
        val presenter = SlideSeriesListPresenter().apply {
            itemClickListener = this@SlideSeriesListFragment
        }
        AppMethodBeat.o(33660)
        AppMethodBeat.o(33667)
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_slide_series_list
    }

    override fun initViews(view: View) {
        AppMethodBeat.i(33677)
        super.initViews(view)
        // Replays a load that loadSeries deferred because the adapter was not ready.
        if (pendingUserId.isNotEmpty()) {
            loadSeries(pendingUserId)
        }
        AppMethodBeat.o(33677)
    }

    override fun isEmptyViewEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        // False until setUserVisible(true), so no page is requested for a list that is not shown.
        return userVisible
    }

    override fun shouldLoadOnActivityCreated(): Boolean {
        return false
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    /**
     * Looks each id up once and then serves it from viewCache; returns null without caching while
     * getView() has no root.
     */
    fun findViewCached(id: Int): View? {
        AppMethodBeat.i(33767)
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val rootView = getView()
            if (rootView == null) {
                AppMethodBeat.o(33767)
                return null
            }
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        AppMethodBeat.o(33767)
        return view
    }

    fun setUserVisible(visible: Boolean) {
        AppMethodBeat.i(33642)
        userVisible = visible
        // Without an adapter only the flag is stored, and isLoadMoreEnabled reads it later.
        if (isAdapterReady) {
            if (userVisible) {
                adapter.setOnLoadMoreListener(this, getRecyclerView())
            } else {
                // Hiding drops the listener and resets loading and hasMore, so a pending load-more
                // cannot fire.
                adapter.loadMoreListener = null
                adapter.loading = false
                adapter.hasMore = false
                adapter.loadMoreEnabled = false
            }
            adapter.setEnableLoadMore(visible)
        }
        AppMethodBeat.o(33642)
    }

    fun setSelectedItem(item: ZalsaViaItem?) {
        AppMethodBeat.i(33717)
        // Passing null only clears selectedItem; the presenter's pinnedItem and the adapter
        // highlight keep their previous values.
        if (selectedItem != item) {
            selectedItem = item
            if (item != null) {
                (presenter as SlideSeriesListPresenter).pinnedItem = item
                if (isAdapterReady) {
                    val adapter = adapter
                    if (adapter is SlideSeriesAdapter) {
                        adapter.setSelectedDocId(item.docId)
                    }
                    // Returns -1 when the item is not loaded yet; then there is no scroll here,
                    // and showContent scrolls to it by docId after data arrives.
                    val index = adapter.data.indexOf(item)
                    if (index >= 0) {
                        val recyclerView =
                            findViewCached(com.funnypuri.client.R.id.recycle_view) as RecyclerView?
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(index)
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(33717)
    }

    fun loadSeries(userId: String) {
        AppMethodBeat.i(33711)
        // Example: loadSeries("u1") before the adapter is ready stores "u1" in pendingUserId; once
        // ready, currentUserId "" differs, so the list is cleared and "u1" is loaded. A second
        // call with "u1" and a non-empty list only turns load-more on.
        seriesId = ""
        pendingUserId = ""
        if (isAdapterReady) {
            setUserVisible(true)
            if (currentUserId != userId) {
                currentUserId = userId
                clearAndRefresh()
                (presenter as SlideSeriesListPresenter?)?.loadUserFeed(userId)
            } else if (adapter.data.isEmpty()) {
                clearAndRefresh()
                (presenter as SlideSeriesListPresenter?)?.loadUserFeed(userId)
            }
        } else {
            pendingUserId = userId
        }
        AppMethodBeat.o(33711)
    }

    override fun loadMoreComplete() {
        AppMethodBeat.i(33691)
        super.loadMoreComplete()
        // After each page the listener gets the presenter's accumulated list and total count.
        itemsListener?.run {
            with(presenter as SlideSeriesListPresenter) {
                onItemsUpdated(dataList, itemCount)
            }
        }
        AppMethodBeat.o(33691)
    }

    override fun onItemClicked(view: View?, item: BaseFlowItem, pos: Int) {
        AppMethodBeat.i(33695)
        // Tapping the item that is already selected does nothing: no scroll, no forwarding, no
        // tracking.
        if (item != selectedItem) {
            // The cast assumes every clicked row holds a ZalsaViaItem.
            val docId = (item as ZalsaViaItem).docId
            selectedItem = item

            AppMethodBeat.i(33741)
            val adapter = adapter
            if (adapter is SlideSeriesAdapter) {
                adapter.setSelectedDocId(docId)
            }

            // With no row view, only the highlight changes and the list does not scroll.
            if (view != null) {
                val recyclerView = findViewCached(com.funnypuri.client.R.id.recycle_view) as RecyclerView?
                AppMethodBeat.i(33747)
                if (recyclerView != null) {
                    recyclerView.layoutManager?.let { manager ->
                        val result = scrollHelper.calculateScrollDistance(manager, view)
                        recyclerView.smoothScrollBy(result[0], result[1])
                    }
                }
                AppMethodBeat.o(33747)
            }
            AppMethodBeat.o(33741)

            // Forwarded only after selection and highlight are updated, so the outer listener sees
            // the new state.
            itemClickListener?.onItemClicked(view, item, pos)
            SolviRexManager.trackItemClick(item, 0, null, 6)
        }
        AppMethodBeat.o(33695)
    }

    override fun showEmpty() {
        AppMethodBeat.i(33693)
        // An empty result is shown as the error status, yet the listener is still given the
        // counts.
        showStatus(BaseEmptyView.Status.ERROR_STATUS)
        itemsListener?.run {
            with(presenter as SlideSeriesListPresenter) {
                onItemsUpdated(dataList, itemCount)
            }
        }
        AppMethodBeat.o(33693)
    }


    override fun onDestroy() {
        AppMethodBeat.i(33702)
        super.onDestroy()
        AppMethodBeat.i(33721)
        val seriesPresenter = presenter as SlideSeriesListPresenter
        AppMethodBeat.o(33721)
        AppMethodBeat.o(33702)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(33774)
        super.onDestroyView()
        releaseResources()
        AppMethodBeat.o(33774)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(33674)
        super.onViewCreated(view, savedInstanceState)
        with(presenter as SlideSeriesListPresenter) {
            // The presenter needs this fragment as its view before any load. seriesId wins over
            // currentUserId, and when both are empty nothing loads here.
            this.view = this@SlideSeriesListFragment
            if (!TextUtils.isEmpty(seriesId)) {
                loadTopic(seriesId)
            } else if (!TextUtils.isEmpty(currentUserId)) {
                loadUserFeed(currentUserId)
            }
        }
        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                AppMethodBeat.i(33042)
                // 0 is SCROLL_STATE_IDLE, so impressions are reported once a fling or drag has
                // settled.
                if (newState == 0) {
                    preloadVisibleItems(this@SlideSeriesListFragment)
                }
                AppMethodBeat.o(33042)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                AppMethodBeat.i(33047)
                // RecyclerView calls onScrolled with zero deltas after a layout pass, so rows are
                // reported when new data appears, even if the user never scrolls.
                if (dx == 0 && dy == 0 && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    preloadVisibleItems(this@SlideSeriesListFragment)
                }
                AppMethodBeat.o(33047)
            }
        })
        AppMethodBeat.o(33674)
    }


    override fun showContent() {
        AppMethodBeat.i(33684)
        onRefreshDone()

        val docId = selectedItem?.docId
        AppMethodBeat.i(33738)
        // Posted so the scroll runs after the new rows have been laid out.
        if (!TextUtils.isEmpty(docId)) {
            view?.post(SeriesScrollRunnable(this, docId))
        }
        AppMethodBeat.o(33738)

        itemsListener?.run {
            with(presenter as SlideSeriesListPresenter) {
                onItemsUpdated(dataList, itemCount)
            }
        }
        // Example: 20 loaded of a total of 20 ends paging; 15 of 20 keeps load-more active.
        if ((presenter as SlideSeriesListPresenter).dataList.size >= (presenter as SlideSeriesListPresenter).itemCount) {
            adapter.loadMoreEnd()
        }

        moreThreshold?.run {
            // Example: with moreThreshold 10 and itemCount 25, any old header views are removed
            // first and a fresh "more" header is added, so repeated showContent calls do not stack
            // headers.
            if ((presenter as SlideSeriesListPresenter).itemCount > this) {
                adapter.apply {
                    if (headerLayoutCount != 0) {
                        headerLayout.removeAllViews()
                        val position = headerViewPosition
                        if (position != -1) {
                            notifyItemRemoved(position)
                        }
                    }
                }.also { view ->
                    val moreView =
                        layoutInflater.inflate(R.layout.item_layout_slide_series_more, null)
                    view.addHeaderView(moreView, -1, 1)
                    moreView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            AppMethodBeat.i(33033)
                            // Opens the topic detail for seriesId, then records the click for
                            // auto-tracking.
                            AppUtils.navigateToTopicDetailChannel(null, seriesId, null, null, 103, null)
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            AppMethodBeat.o(33033)
                        }
                    })
                }
            }
        }
        AppMethodBeat.o(33684)
    }

    /**
     * Receives the presenter's loaded items and total count from showContent, showEmpty and
     * loadMoreComplete.
     */
    interface ItemsListener {
        fun onItemsUpdated(items: List<BaseFlowItem>?, totalCount: Int)
    }

    companion object {
        // Reports every item that is at least 34% visible.
        fun preloadVisibleItems(fragment: SlideSeriesListFragment) {
            AppMethodBeat.i(33760)
            AppMethodBeat.i(33699)
            fragment.let {
                val adapter = it.adapter
                // Each early exit closes both trace markers opened above.
                if (adapter.data.isNullOrEmpty()) {
                    AppMethodBeat.o(33699)
                    AppMethodBeat.o(33760)
                    return
                }

                val layoutManager = it.getRecyclerView().layoutManager as LinearLayoutManager
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePosition =
                    (it.getRecyclerView().layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Adapter positions include header rows, so a data index is the position minus
                // headCount.
                val headCount = adapter.headZoneCount
                for (i in firstVisiblePosition..lastVisiblePosition) {
                    // Positions past the data, such as footer rows, end the scan.
                    if (i >= adapter.data.size + headCount) {
                        break
                    }

                    // Header rows are never reported, even when fully visible.
                    if (it.getItemHeight(i) >= 0.34f && i >= headCount) {
                        SolviRexManager.trackItemShow(adapter.getItem(i - headCount), 0, null, 6)
                    }
                }
            }
            AppMethodBeat.o(33699)
            AppMethodBeat.o(33760)
        }
    }
}
