/*
 * Runs a paged list screen with pull-to-refresh. onCreateView inflates the layout once, caches it
 * in rootView and runs initViews each time, which wires up the swipe layout, empty view, layout
 * manager, adapter, click listeners, decoration and scroll listener. Refresh, retry and load-more
 * events reach the presenter as refresh(true) for a full reload or refresh(false) for the next
 * page. The presenter answers through the ListView methods here, which change the adapter's data
 * and switch between loading, empty, error and content states. onActivityCreated starts the first
 * load by default, and onDestroyView detaches listeners and releases the animation and adapter.
 */
package app.trend.list

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.view.BaseEmptyView
import com.alnevia.view.DefaultEmptyView
import com.alnevia.view.LightDefaultEmptyView
import com.alnevia.view.adapter.BaseQuickViewHolder
import app.util.showShortToastRes
import app.ui.widget.ButtonStyler
import com.alnevia.view.adapter.BaseQuickAdapter
import app.feed.flow.BaseFeedFragment
import app.ui.marker.ItemMarker
import app.util2.CommonUtils
import net.gardanex.NetworkException

/**
 * Base fragment that shows a list in a [RecyclerView] together with a swipe refresh layout,
 * an empty view and a loading view.
 *
 * Subclasses provide the adapter; the presenter loads the data and updates the list through [ListView].
 *
 * @param <T> type of the presenter.
 * @param <D> type of the list items.
 */
abstract class BaseRefreshFragment<T : BaseListPresenter<D>, D : Any> : BaseFeedFragment<T, ListView<D>>(), SwipeRefreshLayout.OnRefreshListener,
    BaseEmptyView.OnRefreshListener, ListView<D>, BaseQuickAdapter.FlowItemSource {
    /**
     * Nullable and only used through safe calls, so a layout without this view has no
     * pull-to-refresh and nothing fails.
     */
    @JvmField
    var refreshLayout: SwipeRefreshLayout? = null
    /**
     * The lateinit views and adapter are assigned in initViews; reading them before onCreateView
     * throws, and isAdapterReady exists to check the adapter first.
     */
    lateinit var recyclerView: RecyclerView
    var loadingView: LottieAnimationView? = null
    lateinit var emptyView: DefaultEmptyView
    lateinit var adapter: BaseQuickAdapter<D, BaseQuickViewHolder>
    /**
     * Elapsed-realtime stamp of the last child click or long click, shared by all three listeners,
     * so one 300 ms window spans every kind of tap.
     */
    var lastClickTime = 0L
    /**
     * Kept across view recreation so the same hierarchy is reused instead of re-inflated.
     */
    var rootView: View? = null
    /**
     * Remembered so initViews can remove the previous decoration before adding a new one when the
     * cached root is reinitialized; without this, decorations would stack.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Provide the UI-specific implementation of the adapter.
     */
    abstract fun createAdapter(): BaseQuickAdapter<D, BaseQuickViewHolder>
    /**
     * Default is a vertical, non-reversed linear list.
     */
    open fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Returning null means no decoration is added.
     */
    open fun createItemDecoration(context: Context): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * Hook run last in onDestroyView, after the adapter has been destroyed.
     */
    open fun releaseResources() {}
    open fun createEmptyView(context: Context): DefaultEmptyView {
        return LightDefaultEmptyView(context)
    }

    open fun getLayoutResId(): Int {
        return R.layout.fragment_base_refresh
    }

    fun requireEmptyView(): DefaultEmptyView {
        return emptyView
    }

    fun requireRecyclerView(): RecyclerView {
        return recyclerView
    }

    fun requireAdapter(): BaseQuickAdapter<D, BaseQuickViewHolder> {
        return adapter
    }

    /**
     * createModel returns this, so the presenter talks to the fragment itself unless a subclass
     * overrides it.
     */
    open fun asListView(): ListView<D> {
        return this
    }

    override fun getViewContext(): Context? {
        return context
    }

    open fun initViews(view: View) {
        refreshLayout = view.findViewById(R.id.refresh_layout_container)
        recyclerView = view.findViewById(R.id.recycle_view)
        loadingView = view.findViewById(R.id.loading_view)
        // isRefreshEnabled is read only here, so changing it takes effect only when initViews runs
        // again.
        refreshLayout?.isEnabled = isRefreshEnabled
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setColorSchemeResources(R.color.refresh_swipe_layout_background)
        refreshLayout?.let { ButtonStyler.applyRefreshColors(it) }
        // The empty view is created before the adapter so setEmptyView below can receive it.
        emptyView = createEmptyView(view.context)
        emptyView.setOnRefreshListener(this)
        recyclerView.layoutManager = createLayoutManager(view.context)
        adapter = createAdapter()
        adapter.apply {
            setUseEmpty(true)
            bindToRecyclerView(this@BaseRefreshFragment.recyclerView)
            if (isEmptyViewEnabled) {
                setEmptyView(this@BaseRefreshFragment.emptyView)
            }
            // By default this reads loadMoreEnabled, so that flag must be set before the view is
            // created.
            setEnableLoadMore(isLoadMoreEnabled)
            if (isLoadMoreEnabled) {
                setOnLoadMoreListener(this@BaseRefreshFragment, this@BaseRefreshFragment.recyclerView)
            }
            // The size check drops stale positions: with 3 items, a click at position 3 is skipped
            // and does not even update lastClickTime.
            onItemChildClickListener2 = BaseQuickAdapter.OnItemChildClickListener2 { _, view, position ->
                if (requireAdapter().data.size > position) {
                    val currentClickTime: Long = SystemClock.elapsedRealtime()
                    // Example: last tap at 1000 ms, new tap at 1250 gives 250, not over 300, so it
                    // is ignored; lastClickTime still becomes 1250, so each ignored tap restarts
                    // the window.
                    if (shouldIgnoreClickThrottle() || (currentClickTime - lastClickTime > 300)) {
                        presenter.onBindItem(view, requireAdapter().data[position], position)
                    }
                    lastClickTime = currentClickTime
                }
            }
            // Unlike the other two listeners, this passes the raw adapter and position to the
            // presenter without checking the position against the data size.
            onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                val currentClickTime: Long = SystemClock.elapsedRealtime()
                if (shouldIgnoreClickThrottle() || (currentClickTime - lastClickTime > 300)) {
                    presenter.onItemChildClick(adapter, view, position)
                }
                lastClickTime = currentClickTime
            }
            onItemChildLongClickListener = BaseQuickAdapter.OnItemChildLongClickListener { _, view, position ->
                val currentClickTime: Long = SystemClock.elapsedRealtime()
                if (shouldIgnoreClickThrottle() || (currentClickTime - lastClickTime > 300)
                ) {
                    if (position < requireAdapter().data.size) 
                        presenter.onItemLongClick(view, requireAdapter().data[position], position)
                }
                lastClickTime = currentClickTime
                // The long click is reported as handled even when throttling or the bounds check
                // skipped the presenter.
                true
            }
        }

        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        itemDecoration = createItemDecoration(view.context)?.also {
            recyclerView.addItemDecoration(it)
        }
        // The cast throws if the RecyclerView's animator is not a SimpleItemAnimator; turning off
        // change animations stops the cross-fade when notifyItemChanged redraws an item, as
        // setItem does.
        val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only scroll state changes reach the presenter, not scroll offsets.
                presenter.onScrolled(newState)
            }
        }.also { recyclerView.addOnScrollListener(it) }
    }

    // Override this method if you wish to ignore the click-throttling behavior.
    open fun shouldIgnoreClickThrottle(): Boolean {
        return false
    }

    open val isRefreshEnabled: Boolean
        get() = true
    
    open val isLoadMoreEnabled: Boolean
        get() = loadMoreEnabled

    var loadMoreEnabled: Boolean = true
    open val isEmptyViewEnabled: Boolean
        get() = true

    /**
     * Stops every loading indicator: the swipe spinner, the empty view's refresh view and the
     * Lottie animation.
     */
    open fun onRefreshDone() {
        refreshLayout?.isRefreshing = false
        emptyView.hideRefreshView()
        setLoadingVisible(false)
    }

    /**
     * Hiding also cancels the animation so it does not keep running while gone; without a
     * loadingView this does nothing.
     */
    fun setLoadingVisible(isVisible: Boolean) {
        if (loadingView != null) {
            loadingView?.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) loadingView?.playAnimation() else loadingView?.cancelAnimation()
        }
    }

    /**
     * Only resets the UI to the refresh state; loading the data is left to the caller.
     */
    open fun clearAndRefresh() {
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        showStatus(BaseEmptyView.Status.REFRESH_STATUS)
    }

    /**
     * The swipe spinner always stops; the Lottie animation shows only for REFRESH_STATUS and is
     * hidden for every other status.
     */
    fun showStatus(viewStatus: BaseEmptyView.Status) {
        refreshLayout?.isRefreshing = false
        emptyView.setStatus(viewStatus)
        if (viewStatus === BaseEmptyView.Status.REFRESH_STATUS) {
            setLoadingVisible(true)
        } else {
            setLoadingVisible(false)
        }
    }

    fun isAdapterReady(): Boolean {
        return ::adapter.isInitialized
    }

    override fun onRefresh() {
        // Skips the reload when the fragment is not attached to an activity.
        if (!isAdded) {
            return
        }
        presenter.refresh(true)
    }

    override fun showError(error: NetworkException) {
        CommonUtils.showErrorToast(activity, error)
    }

    override fun onLoadMoreRequested() {
        presenter.refresh(false)
    }

    open fun showNetError() {
        // Ends load-more before showing the toast.
        adapter.loadMoreEnd()
        showShortToastRes(R.string.net_gardanex)
    }

    override fun loadMoreComplete() {
        // A page can arrive while a pull-to-refresh is showing, so the spinner is stopped here as
        // well.
        refreshLayout?.let {
            if (it.isRefreshing) {
                it.isRefreshing = false
            }
        }
        adapter.loadMoreComplete()
    }

    override fun loadMoreFail() {
        adapter.loadMoreFail()
    }

    override fun showEmptyView() {
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        showStatus(BaseEmptyView.Status.EMPTY_STATUS)
    }

    /**
     * Unlike showEmptyView, this keeps the adapter data and shows ERROR_STATUS instead.
     */
    override fun showEmpty() {
        showStatus(BaseEmptyView.Status.ERROR_STATUS)
    }

    override fun showContent() {
        onRefreshDone()
    }

    override fun addNewData(items: List<D>) {
        adapter.addData(items)
    }

    override fun setNewData(data: List<D>) {
        adapter.setNewData(data)
    }

    override fun getData(): MutableList<D> {
        return adapter.data
    }

    override fun setItem(position: Int, data: Any) {
        // Passes data as a change payload; the adapter's list itself is not changed.
        adapter.notifyItemChanged(position, data)
    }

    override fun addData(position: Int, data: List<D>) {
        adapter.data.addAll(position, data)
        // Header rows come first in the adapter, so with 1 header, inserting 3 items at position 2
        // notifies 3 items starting at adapter position 3.
        adapter.notifyItemRangeInserted(adapter.headerLayoutCount + position, data.size)
        adapter.addLoadedCount(data.size)
    }

    override fun remove(data: D) {
        // Removes the first equal item; if the item is absent but the list is already empty, the
        // empty status is still shown.
        val index: Int = adapter.data.indexOf(data)
        if (index >= 0) {
            adapter.remove(index)
        }
        if (adapter.data.isEmpty()) {
            showEmptyView()
        }
    }

    override fun remove(position: Int) {
        adapter.remove(position)
        //handled deleted signal for empty page.
        if (adapter.data.isEmpty()) {
            showEmptyView()
        }
    }

    /**
     * Retrying from the empty view follows the same path as pull-to-refresh, including the isAdded
     * check.
     */
    open fun onEmptyRetry() {
        onRefresh()
    }

    override fun getItemHeight(position: Int): Float {
        // Returns the holder's visible ratio, or 0 when the position has no laid-out
        // BaseQuickViewHolder.
        val holder = recyclerView.findViewHolderForLayoutPosition(position)
        return if(holder is BaseQuickViewHolder) holder.getVisibleRatio() else 0f
    }

    override fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }
    
    override fun notifyItemChanged(position: Int) {
        adapter.notifyItemChanged(position)
    }
    /**
     * Return false to defer the first load; onActivityCreated then does not call the presenter.
     */
    open fun shouldLoadOnActivityCreated(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (shouldLoadOnActivityCreated()) {
            presenter.refresh(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container, false).also { initViews(it) }
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            // initViews runs again on the reused root and replaces the adapter and listeners,
            // which is why it removes the previous decoration and scroll listener first.
            rootView?.let { initViews(it) }
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared so the empty view and swipe layout no longer call back into this
        // fragment after its view is gone.
        emptyView.setOnRefreshListener(null)
        emptyView.release()
        loadingView?.cancelAnimation()
        loadingView?.removeAllAnimatorListeners()
        loadingView?.setImageDrawable(null)
        refreshLayout?.setOnRefreshListener(null)
        adapter.destroy()
        releaseResources()
    }

    override fun createModel(): ListView<D> {
        // Supplies the presenter's view through asListView.
        return asListView()
    }

    /** ListView: stops and hides the loading animation. */
    override fun hideLoading() {
        setLoadingVisible(false)
    }

    /** FlowItemSource: the next page is the presenter's non-forced refresh, as in onLoadMoreRequested. */
    override fun loadData() {
        presenter.refresh(false)
    }
}
