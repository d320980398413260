/*
 * A base fragment for a paged list screen, showing a RecyclerView with swipe-to-refresh, an empty
 * or error view, a Lottie loading animation and a load-more footer. It is also the RefreshView
 * that its presenter drives: the presenter pushes pages and state changes in through setNewData,
 * appendData, showEmpty, onError and finishLoadMore. In the other direction, swipes, empty-view
 * retries and load-more requests go back to the presenter as requestData(true) for the first page
 * or requestData(false) for the next one. The root view is inflated once and kept, but initViews
 * runs on every onCreateView, so each view creation builds a new adapter and empty view.
 * Subclasses supply the adapter and may override the layout, empty view, decoration, layout
 * manager and the refresh, load-more and load-on-create flags.
 */
package app.ui.refresh

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util3.AppUtils
import app.follow.anim.FollowThemeHelper
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.widget.flow.BaseZalsaViaFragment
import ui.binding.api.AttachTarget
import app.util.CoroutineUtils
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.BaseEmptyView
import com.alnevia.view.DefaultEmptyView
import com.alnevia.view.LightDefaultEmptyView
import com.alnevia.view.adapter.BaseQuickViewHolder
import androidx.recyclerview.widget.SimpleItemAnimator
import lib.common.net.error.ApiError
import net.gardanex.NetworkException
import java.util.Objects

abstract class BaseRefreshFragment<T : BaseRefreshPresenter<D>, D :Any?> : BaseZalsaViaFragment<T, RefreshView<D>>(),
    SwipeRefreshLayout.OnRefreshListener, BaseEmptyView.OnRefreshListener, RefreshView<D>, ItemAdapter.AdapterListener {
    private val cachedViews: MutableMap<Int, View> = mutableMapOf()
    /**
     * Remembered so that a later initViews run removes the decoration it added before, rather than
     * stacking a second one on the reused RecyclerView.
     */
    private var addedItemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Remembered for the same reason as addedItemDecoration, so that each initViews run leaves
     * only one scroll listener on the list.
     */
    private var addedScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Assigned in initViews; isAdapterInitialized lets outside callers check it before touching
     * it.
     */
    lateinit var adapter: ItemAdapter<D, BaseQuickViewHolder>

    lateinit var mRecyclerView: RecyclerView
    /**
     * Outlives onDestroyView, so the next onCreateView reattaches this same view instead of
     * inflating again.
     */
    var rootView: View? = null

    override fun getHostContext(): Context? = context
    fun isAdapterInitialized(): Boolean = ::adapter.isInitialized
    protected var loadingView: LottieAnimationView? = null
    lateinit var mEmptyView: DefaultEmptyView
    @JvmField
    protected var refreshLayout: SwipeRefreshLayout? = null
    var lastActionTime: Long = 0
    /**
     * Backing value for isLoadMoreEnabled; initViews reads it, so a change only takes effect on
     * the next initViews run.
     */
    protected var loadMoreEnabled = true
    protected open val layoutId: Int
        get() = R.layout.fragment_base_refresh

    /**
     * The object returned here is the model the presenter is attached to, which by default is the
     * fragment itself.
     */
    override fun createModel(): RefreshView<D> {
        return getRefreshView()
    }

    protected open fun getRefreshView(): RefreshView<D> {
        return this
    }

    protected open val isDividerEnabled: Boolean
        get() = false

    protected open fun createEmptyView(context: Context): DefaultEmptyView {
        return LightDefaultEmptyView(context)
    }

    protected open fun createItemDecoration(context: Context): RecyclerView.ItemDecoration? {
        return null
    }

    protected open val hasEmptyViewEnabled: Boolean
        get() = true

    protected abstract fun createAdapter(): ItemAdapter<D, BaseQuickViewHolder>

    protected open val shouldLoadOnCreate: Boolean
        get() = true

    /**
     * The layout must contain recycle_view; refresh_layout_container and loading_view may be
     * missing, which is why those two are handled as nullable. The adapter has to be bound to the
     * RecyclerView before the empty view and the load-more listener are set on it.
     */
    protected open fun initViews(view: View) {
        refreshLayout = view.findViewById(R.id.refresh_layout_container)
        mRecyclerView = view.findViewById(R.id.recycle_view)
        loadingView = view.findViewById(R.id.loading_view)
        refreshLayout?.isEnabled = isRefreshEnabled
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setColorSchemeResources(R.color.refresh_swipe_layout_background)
        refreshLayout?.let { FollowThemeHelper.applyRefreshColors(it) }
        mEmptyView = createEmptyView(view.context)
        mEmptyView.setOnRefreshListener(this)
        mRecyclerView.layoutManager = createLayoutManager(view.context)
        adapter = createAdapter()
        adapter.setAnimationEnabled(true)
        adapter.bindToRecyclerView(mRecyclerView)
        if (hasEmptyViewEnabled) {
            adapter.setEmptyView(mEmptyView)
        }
        adapter.setLoadMoreEnabled(isLoadMoreEnabled)
        if (isLoadMoreEnabled) {
            adapter.setLoadMoreListener(this, mRecyclerView)
        }
        // Taps are forwarded to the presenter, and the row's item is fetched and cast to D. The
        // long-click handler returns true so the event counts as consumed.
        adapter.onItemChildClickListener = ItemAdapter.OnItemChildClickListener { a, v, p -> (presenter as T).onItemChildClick(a, v, p) }
        adapter.onItemClickListener = ItemAdapter.OnItemClickListener { _, v, p -> (presenter as T).onItemClick(v, adapter.getItem(p) as D, p) }
        adapter.onItemLongClickListener = ItemAdapter.OnItemLongClickListener { _, v, p -> (presenter as T).onItemLongClick(v, adapter.getItem(p) as D, p); true }
        val itemDecoration = createItemDecoration(view.context)
        addedItemDecoration?.let { mRecyclerView.removeItemDecoration(it) }
        addedItemDecoration = itemDecoration
        itemDecoration?.let { mRecyclerView.addItemDecoration(it) }
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        addedScrollListener?.let { mRecyclerView.removeOnScrollListener(it) }
        addedScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                AppMethodBeat.i(53663)
                // If the presenter is null when the scroll state changes, requireNonNull throws.
                val presenter2: BaseRefreshPresenter<D>? = presenter as BaseRefreshPresenter<D>?
                Objects.requireNonNull(presenter2)
                AppMethodBeat.o(53663)
            }
        }.also { mRecyclerView.addOnScrollListener(it) }
    }

    protected open fun createLayoutManager(context: Context): RecyclerView.LayoutManager? {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    protected open val isLoadMoreEnabled: Boolean
        get() = loadMoreEnabled

    /**
     * Load-more asks the presenter for the next page rather than the first.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onLoadMore() {
        (presenter as T).requestData(false)
    }

    /**
     * Marks the load-more attempt as failed on the adapter and also shows a toast.
     */
    override fun onNetworkError() {
        adapter.loadMoreFail()
        CoroutineUtils.showToastRes(R.string.net_gardanex)
    }

    override fun notifyItemChanged2(position: Int) {
        adapter.notifyItemChanged(position)
    }

    /**
     * Does nothing when the layout has no loading_view. Hiding the view also cancels the
     * animation, so it does not keep running while out of sight.
     */
    protected fun setLoadingVisible(isVisible: Boolean) {
        if (loadingView != null) {
            val visibility = if (isVisible) View.VISIBLE else View.GONE
            loadingView!!.visibility = visibility
            if (isVisible) {
                loadingView!!.playAnimation()
            } else {
                loadingView!!.cancelAnimation()
            }
        }
    }

    /**
     * Empties the list and puts the empty view into REFRESH_STATUS, which also shows the loading
     * animation through setViewStatus.
     */
    open fun clearData() {
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        setViewStatus(BaseEmptyView.Status.REFRESH_STATUS)
    }

    /**
     * Always stops the swipe spinner. The loading animation shows only for REFRESH_STATUS;
     * EMPTY_STATUS and ERROR_STATUS hide it.
     */
    protected fun setViewStatus(viewStatus: BaseEmptyView.Status) {
        refreshLayout?.isRefreshing = false
        mEmptyView.setStatus(viewStatus)
        if (viewStatus == BaseEmptyView.Status.REFRESH_STATUS) {
            setLoadingVisible(true)
        } else {
            setLoadingVisible(false)
        }
    }

    override fun showError(e: NetworkException) {
        AppUtils.showApiError(activity, e)
    }

    /**
     * The request is skipped when the fragment is not added to an activity. Swipe refresh and
     * retry both end up here.
     */
    @Suppress("UNCHECKED_CAST")
    open fun loadData() {
        if (!isAdded) {
            return
        }
        (presenter as T).requestData(true)
    }

    /**
     * The presenter calls this after a page is appended, so it stops any swipe spinner as well as
     * closing the load-more footer.
     */
    override fun finishLoadMore() {
        if (refreshLayout?.isRefreshing == true) {
            refreshLayout?.isRefreshing = false
        }
        adapter.loadMoreComplete()
    }

    override fun onError() {
        setViewStatus(BaseEmptyView.Status.ERROR_STATUS)
    }

    open fun onRetry() {
        loadData()
    }

    /** A swipe on the list or the empty view's refresh button reloads from the first page. */
    override fun onRefresh() {
        loadData()
    }

    /**
     * The first load goes straight to the presenter, without the isAdded check that loadData
     * makes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (shouldLoadOnCreate) {
            (presenter as T).requestData(true)
        }
    }

    /**
     * On a later call the kept root is first removed from its old parent, because a View can have
     * only one parent and adding it elsewhere would throw. initViews then rebinds everything to
     * the reused view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            val view = inflater.inflate(layoutId, container, false)
            initViews(view)
            rootView = view
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            rootView?.let { initViews(it) }
        }
        return rootView
    }

    /**
     * Adapter positions count header rows, so the notification is shifted by headerCount. For
     * example, with one header, inserting 3 items at data position 2 notifies the range starting
     * at 3 with a count of 3.
     */
    override fun addData(position: Int, items: List<D>) {
        adapter.data.addAll(position, items)
        adapter.notifyItemRangeInserted(adapter.headerCount + position, items.size)
        adapter.addLoadedCount(items.size)
    }

    override fun notifyItemChangedWithPayload(position: Int, payload: Any) {
        adapter.notifyItemChanged(position,payload)
    }

    /**
     * When this removes the last row, the screen switches to the empty state.
     */
    override fun remove(position: Int) {
        adapter.remove(position)
        if (adapter.data.isEmpty()) {
            showEmpty()
        }
    }

    override fun showEmpty() {
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        setViewStatus(BaseEmptyView.Status.EMPTY_STATUS)
    }

    override fun onRefreshStopped() {
        stopRefreshing()
    }

    /**
     * This is the adapter's live list, not a copy. The presenter's duplicate check reads it.
     */
    override val data: MutableList<D>
        get() = adapter.data

    override fun setNewData(mData: List<D>) {
        adapter.setNewData(mData)
    }

    override fun showLoadMoreEnd() {
        adapter.loadMoreEnd()
    }

    override fun appendData(items: List<D>) {
        adapter.addData(items)
    }

    /**
     * Returns 0 when no view holder is bound at that position, for example when the row is off
     * screen.
     */
    override fun getItemProgress(position: Int): Float {
        val vh = mRecyclerView.findViewHolderForAdapterPosition(position)
        return if (vh is BaseQuickViewHolder) {
            vh.getVisibleRatio()
        } else {
            0f
        }
    }

    override fun scrollToPosition(position: Int) {
        mRecyclerView.scrollToPosition(position)
    }

    /**
     * The item is found by equals. An absent item removes nothing, but the empty check still runs.
     */
    override fun remove(item: D) {
        val index: Int= adapter.data.indexOf(item)
        if (index >= 0) {
            adapter.remove(index)
        }
        if (adapter.data.isEmpty()) {
            showEmpty()
        }
    }

    /**
     * Detaches listeners and stops the animation, while rootView itself is kept for the next
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mEmptyView.setOnRefreshListener(null)
        mEmptyView.release()
        loadingView?.cancelAnimation()
        loadingView?.removeAllAnimatorListeners()
        loadingView?.setImageDrawable(null)
        refreshLayout?.setOnRefreshListener(null)
        adapter.destroy()
        clearCache()
    }

    protected open fun clearCache() {
        cachedViews.clear()
    }

    protected open val isRefreshEnabled: Boolean
        get() = true

    /**
     * Stops all three loading indicators: the swipe spinner, the empty view's refresh view and the
     * Lottie animation.
     */
    open fun stopRefreshing() {
        refreshLayout?.isRefreshing = false
        mEmptyView.hideRefreshView()
        setLoadingVisible(false)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
