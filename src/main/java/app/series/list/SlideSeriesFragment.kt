package app.series.list

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.refresh.BaseRefreshFragment
import app.data.dao.SolviRexManager
import app.follow.anim.OffsetSnapHelper
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import com.funnypuri.client.R
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.view.BaseEmptyView
import com.alnevia.view.adapter.BaseQuickViewHolder

/**
 * Vertical list of a user's series, loaded only once a user id is given and kept in step with the
 * selected item.
 */
class SlideSeriesFragment : BaseRefreshFragment<SeriesListPresenter, BaseFlowItem>(), SeriesListPresenter.ItemClickListener {

    interface SeriesUpdateListener {
        fun onSeriesUpdated(items: List<BaseFlowItem>, totalCount: Int)
    }

    // Current selected item
    @JvmField
    var selectedItem: ZalsaViaItem? = null

    // Shows the "more" footer when the total count exceeds it, null disables it
    var maxCount: Int? = null

    // Callback when item is clicked
    var externalListener: SeriesListPresenter.ItemClickListener? = null

    // Callback when series data updated
    var seriesListener: SeriesUpdateListener? = null

    private var isUserVisible = false
    private val viewCache = mutableMapOf<Int, View?>()

    private var pendingUserId: String = ""
    @JvmField var pendingDocId: String = ""
    @JvmField internal var currentUserId: String = ""
    private val scrollHelper:OffsetSnapHelper = OffsetSnapHelper()

    override fun createPresenter(): SeriesListPresenter {
        val presenter = SeriesListPresenter()
        presenter.itemClickListener = this
        return presenter
    }

    override val layoutId: Int get() = R.layout.fragment_slide_series_list

    override val isRefreshEnabled: Boolean get() = false

    /**
     * Paging runs only while the list is visible; setUserVisible switches it on and off.
     */
    override val isLoadMoreEnabled: Boolean get() = isUserVisible

    override val hasEmptyViewEnabled: Boolean get() = false

    override val shouldLoadOnCreate: Boolean get() = false

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager =
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    override fun createAdapter(): ItemAdapter<BaseFlowItem, BaseQuickViewHolder> =
        SlideSeriesAdapter(context, R.layout.item_layout_slide_series)

    override fun initViews(view: View) {
        super.initViews(view)

        // Replays a user id requested before the adapter existed.
        if (pendingUserId.isNotEmpty()) {
            loadSeriesForUser(pendingUserId)
        }

    }

    override fun clearCache() {
        viewCache.clear()
    }

    fun setUserVisible(visible: Boolean) {
        isUserVisible = visible
        if (isAdapterInitialized()) {
            if (visible) {
                adapter.setOnLoadMoreListener(this, mRecyclerView)
            } else {
                // While hidden, the load-more listener and flags are reset so no page request
                // starts off screen; attachTo wires them again when shown.
                val itemAdapter = adapter
                itemAdapter.loadMoreListener = null
                itemAdapter.loadMoreEnabled = false
                itemAdapter.loadMoreEnabled = false
                itemAdapter.loading = false
            }
            adapter.setEnableLoadMore(visible)

        }
    }

    fun setSelectedItem(item: ZalsaViaItem?) {
        if (selectedItem == item) return
        selectedItem = item
        // A null item clears selectedItem but leaves the highlight and the pinned item as they
        // were.
        if (item != null) {
            presenter.pinnedItem = item
            if (isAdapterInitialized()) {
                (adapter as? SlideSeriesAdapter)?.setSelectedDocId(
                    item.docId
                )

                val index = adapter.data.indexOf(item)

                // An item not loaded yet is not scrolled to here; onRefreshStopped scrolls to it
                // by docId after loading.
                if (index >= 0) {
                    findCachedView<RecyclerView>(R.id.recycle_view)?.scrollToPosition(index)
                }
            }
        }
    }

    fun loadSeriesForUser(userId: String) {
        // Pending values are cleared first; the else branch stores the id again when the adapter
        // is not ready.
        pendingUserId = ""
        pendingDocId = ""
        if (isAdapterInitialized()) {
            setUserVisible(true)
            if (currentUserId != userId) {
                currentUserId = userId
                clearData()
                presenter?.setUserId(userId)
            } else if (adapter.data.isEmpty()) {
                clearData()
                presenter?.setUserId(userId)
            }
        } else {
            pendingUserId = userId
        }
    }

    override fun finishLoadMore() {
        super.finishLoadMore()
        seriesListener?.onSeriesUpdated(presenter.data, presenter.totalCount)
    }

    override fun onRefreshStopped() {
        stopRefreshing()

        // The selection may have been set before its page loaded, so scrolling is retried after
        // every load.
        selectedItem?.docId?.let {
            scrollToItem(it)
        }

        seriesListener?.onSeriesUpdated(presenter.data, presenter.totalCount)

        // Using >= also stops paging when more items have loaded than the reported total.
        if (presenter.data.size >= presenter.totalCount) {
            adapter.loadMoreEnd()
        }

        val max = maxCount
        if (max != null && presenter.totalCount > max) {
            // Old footer views are removed first so repeated loads never stack several "more"
            // footers; -1 means no footer position.
            if (adapter.getFooterCount() != 0) {
                adapter.footerLayout.removeAllViews()
                val position = adapter.headerLayoutCount + adapter.data.size
                if (position != -1) {
                    adapter.notifyItemRemoved(position)
                }
            }
            val footerView = layoutInflater.inflate(R.layout.item_layout_slide_series_more, null)
            adapter.addFooterView(footerView)
            footerView.setOnClickListener(TrackedClickListener(this))
        }
    }

    // Scrolls the list to the item with the given docId once the view is laid out
    private fun scrollToItem(docId: String) {
        if (TextUtils.isEmpty(docId)) {
            return
        }
        // Posting waits for layout, so the new items can be found and scrolled to.
        view?.post {
            // Matching by docId also finds an equal item held as a different instance.
            val index = adapter.data.indexOfFirst { TextUtils.equals((it as? ZalsaViaItem)?.docId, docId) }
            if (index >= 0) {
                findCachedView<RecyclerView>(R.id.recycle_view)?.scrollToPosition(index)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.target = this

        // A topic key takes precedence over the user id.
        when {
            !TextUtils.isEmpty(pendingDocId) -> presenter.setTopicKey(pendingDocId)
            !TextUtils.isEmpty(currentUserId) -> presenter.setUserId(currentUserId)
        }

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleExposure()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // RecyclerView also calls onScrolled with zero deltas after a layout, so rows
                // shown without any scroll are reported too.
                if (dx == 0 && dy == 0 && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleExposure()
                }
            }
        })
    }

    override fun onItemClicked(view: View, item: BaseFlowItem, position: Int) {
        // Clicking the already selected item does nothing, including no click report.
        if (item != selectedItem) {
            val flowItem = item as ZalsaViaItem
            selectedItem = flowItem
            (adapter as? SlideSeriesAdapter)?.setSelectedDocId(
                flowItem.docId
            )

            if (view != null){
                val list = findCachedView<RecyclerView>(R.id.recycle_view)
                list?.let {
                    it.layoutManager?.let {
                        // distances holds the x and y offsets the snap helper wants for the
                        // clicked row.
                        val distances = scrollHelper.calculateDistanceToFinalSnap(it, view)!!
                        list.smoothScrollBy(distances[0], distances[1])
                    }
                }
            }

            externalListener?.onItemClicked(view, item, position)

            SolviRexManager.reportClick(item)
        }
    }

    override fun onError() {
        setViewStatus(BaseEmptyView.Status.ERROR_STATUS)
        seriesListener?.onSeriesUpdated(presenter.data, presenter.totalCount)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy and must not be returned for the next
        // one.
        viewCache.clear()
    }

    private fun reportVisibleExposure() {
        if (adapter.data.isNullOrEmpty()) {
            return
        }
        val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = (mRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        val headerCount = adapter.headerCount
        // Positions include header rows; footer and load-more rows past the items are excluded.
        while (firstVisibleItemPosition <= lastVisibleItemPosition && firstVisibleItemPosition < adapter.data.size + headerCount) {
            // Only item rows at least 34% visible are reported; with one header, position 3 maps
            // to item 2.
            if (!(getItemProgress(firstVisibleItemPosition) < 0.34f || firstVisibleItemPosition < headerCount)) {
                SolviRexManager.reportExposure(
                    adapter.getItem(firstVisibleItemPosition - headerCount) as BaseFlowItem
                )
            }
            firstVisibleItemPosition += 1
        }
    }

    fun <T : View> findCachedView(id: Int): T? {
        // A null lookup is not kept, since getOrPut calls the lambda again on the next call; the
        // cast is unchecked, so a wrong T fails where the result is used.
        return viewCache.getOrPut(id) { view?.findViewById(id) } as? T
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
