/*
 * Backs a pull-to-refresh, load-more RecyclerView list whose data and loading callbacks come from
 * a presenter, with the fragment itself serving as that presenter's data source through
 * createModel. onCreateView inflates the layout once and runs initViews, which wires the swipe
 * layout, the empty view, the adapter, the click listeners, the item decoration and the scroll
 * listener. After the activity is created, presenter.load(true) starts the first page. Swipes and
 * empty-view retries go through loadData, and scrolling to the end calls presenter.load(false).
 * The presenter then reports back through setData, appendData, showEmpty, onLoadError and the
 * load-more callbacks.
 */
package com.alnevia.msgcenter.mvp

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
import com.alnevia.view.flowview.BaseFragment

import com.alnevia.view.adapter.BaseQuickAdapter as BaseAdapter2
import app.common.mvp.refresh.BasePresenter
import app.common.mvp.refresh.MsgDataSource
import app.core.util.ToastUtils
import app.support.base.core.error.ShareLauncher
import data.remote.api.error.RequestError

/**
 * Subclasses must supply createAdapter, and can override the layout, empty view, layout manager,
 * decoration and feature flags before initViews reads them.
 */
abstract class BaseRefreshFragment<T : BasePresenter<D>, D> : BaseFragment<T, MsgDataSource<D>>(), SwipeRefreshLayout.OnRefreshListener, BaseEmptyView.OnRefreshListener, MsgDataSource<D>, BaseAdapter2.RequestLoadMoreListener {
    lateinit var mRecyclerView: RecyclerView
    lateinit var adapter: BaseAdapter2<D, BaseQuickViewHolder>
    var refreshLayout: SwipeRefreshLayout? = null
        private set
    lateinit var mEmptyView: DefaultEmptyView
    private var loadingView: LottieAnimationView? = null
    var rootView: View? = null
        private set
    /**
     * Shared by the item, child and long-click listeners, so a tap on one kind also throttles the
     * other two.
     */
    private var lastClickTime: Long = 0
    /**
     * Kept so that a second initViews call on a reused root view can remove the previous
     * decoration before adding a new one.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    open val isRefreshEnabled: Boolean
        get() = true
    open val isEmptyViewEnabled: Boolean
        get() = true
    /**
     * Read only in initViews, so changing it later has no effect until the views are set up again.
     */
    open var isLoadMoreEnabled: Boolean = true

    open fun shouldLoadOnCreate(): Boolean = true

    fun isAdapterInitialized() = this::adapter.isInitialized

    /**
     * Clears the swipe spinner, the empty view and the Lottie loading view together.
     */
    open fun finishLoading() {
        refreshLayout?.isRefreshing = false
        mEmptyView.hide()
        showLoading(false)
    }

    /**
     * REFRESH_STATUS is the only status that shows the loading animation, and every status stops
     * the swipe spinner.
     */
    fun setViewStatus(viewStatus: BaseEmptyView.Status) {
        refreshLayout?.isRefreshing = false
        mEmptyView.setStatus(viewStatus)
        if (viewStatus == BaseEmptyView.Status.REFRESH_STATUS) {
            showLoading(true)
        } else {
            showLoading(false)
        }
    }

    override fun showError(e: RequestError) {
        ShareLauncher.handleError(activity, e)
    }

    fun showLoading(show: Boolean) {
        loadingView?.let {
            it.visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                it.p()
            } else {
                it.a()
            }
        }
    }

    open fun isIgnoreClickInterval() = false

    open fun createEmptyView(context: Context): DefaultEmptyView {
        return LightDefaultEmptyView(context)
    }

    open fun createItemDecoration(context: Context): RecyclerView.ItemDecoration? {
        return null
    }

    open fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    abstract fun createAdapter(): BaseAdapter2<D, BaseQuickViewHolder>

    override fun getData(): List<D> {
        return adapter.data
    }

    override fun getViewContext(): Context? {
        return context
    }

    override fun setData(mData: List<D>) {
        adapter.setNewData(mData)
    }

    /**
     * The notify position is shifted past header rows, so with one header, inserting at data index
     * 2 notifies adapter position 3.
     */
    override fun addDataAt(index: Int, mData: List<D>) {
        adapter.data.addAll(index, mData)
        adapter.notifyItemRangeInserted(index + adapter.headerLayoutCount, mData.size)
        adapter.compatibilityDataSizeChanged(mData.size)
    }

    override fun appendData(mData: List<D>) {
        adapter.data.addAll(mData)
        // Inserted items start at the old size, so if 10 items get 3 appended, the size is 13, the
        // position is 10, and with one header the notify starts at 11 for 3 items.
        val position = adapter.data.size - mData.size
        adapter.notifyItemRangeInserted(position + adapter.headerLayoutCount, mData.size)
        adapter.compatibilityDataSizeChanged(mData.size)
    }

    override fun notifyItemChangedAt(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun notifyItemChanged(position: Int, payload: Any) {
        adapter.notifyItemChanged(position, payload)
    }

    /**
     * Skips loading while the fragment is not attached, since a swipe or retry can arrive after it
     * is detached.
     */
    override fun loadData() {
        if (!isAdded) {
            return
        }
        presenter.load(true)
    }

    override fun remove(item: D) {
        // Removes only the first equal item, and an item that is absent is ignored. Either way, an
        // empty list switches to the empty state.
        val index: Int = adapter.data.indexOf(item)
        if (index >= 0) {
            adapter.remove(index)
        }
        if (adapter.data.isEmpty()) {
            showEmpty()
        }
    }

    /**
     * Returns 0 when the row is not laid out or its holder is not a BaseQuickViewHolder.
     */
    override fun getItemAlpha(position: Int): Float {
        val holder: RecyclerView.ViewHolder? = mRecyclerView.findViewHolderForLayoutPosition(position)
        return if (holder is BaseQuickViewHolder) {
            holder.getAlpha()
        } else {
            0f
        }
    }

    /**
     * Clears the list before showing EMPTY_STATUS, so the adapter's empty view is the only thing
     * visible.
     */
    override fun showEmpty() {
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        setViewStatus(BaseEmptyView.Status.EMPTY_STATUS)
    }

    /**
     * Clears the rows so that the empty view can show its refreshing state with the loading
     * animation.
     */
    open fun showRefreshStatus() {
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        setViewStatus(BaseEmptyView.Status.REFRESH_STATUS)
    }

    override fun onRefresh() {
        loadData()
    }

    /**
     * false asks the presenter for the next page, while true elsewhere reloads from the start.
     */
    override fun onLoadMore() {
        presenter.load(false)
    }

    override fun onLoadMoreEnd() {
        adapter.loadMoreEnd()
    }

    override fun onLoadMoreFailed() {
        adapter.loadMoreFail()
        ToastUtils.show(R.string.net_gardanex)
    }

    override fun onLoadError() {
        setViewStatus(BaseEmptyView.Status.ERROR_STATUS)
    }

    override fun onLoadComplete() {
        finishLoading()
    }

    override fun finishLoadMore() {
        // Stops a swipe spinner that may have started during paging, then closes the load-more
        // footer.
        if (refreshLayout?.isRefreshing == true) {
            refreshLayout?.isRefreshing = false
        }
        adapter.loadMoreComplete()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Subclasses returning false must trigger the first load themselves, for example through
        // loadData.
        if (shouldLoadOnCreate()) {
            presenter.load(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view survives view destruction, so returning to the fragment reuses it. Any old
        // parent is detached, and initViews is run again so that listeners and the adapter are
        // rebuilt.
        if (rootView == null) {
            val view = inflater.inflate(getLayoutRes(), container, false)
            initViews(view)
            rootView = view
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            rootView?.let { initViews(it) }
        }
        return rootView
    }

    /**
     * Clears listeners and releases the adapter and empty view, while rootView itself is kept for
     * the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mEmptyView.setOnRefreshListener(null)
        mEmptyView.destroy()
        loadingView?.a()
        loadingView?.q()
        loadingView?.setImageDrawable(null)
        refreshLayout?.setOnRefreshListener(null)
        adapter.release()
    }

    open fun getLayoutRes(): Int = R.layout.fragment_base_refresh

    open fun initViews(root: View) {
        refreshLayout = root.findViewById(R.id.refresh_layout_container)
        mRecyclerView = root.findViewById(R.id.recycle_view)
        loadingView = root.findViewById(R.id.loading_view)

        // Disabling blocks the swipe gesture, but the listener below is still set.
        refreshLayout?.isEnabled = isRefreshEnabled

        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setColorSchemeResources(R.color.refresh_swipe_layout_background)

        // A new empty view is created on every initViews call, and onDestroyView destroys the
        // previous one.
        mEmptyView = createEmptyView(root.context)
        mEmptyView.setOnRefreshListener(this)

        mRecyclerView.layoutManager = createLayoutManager(root.context)
        adapter = createAdapter()
        // The empty view is attached only when isEmptyViewEnabled, and headers are not shown
        // together with it.
        adapter.useEmpty = true
        adapter.headAndEmptyEnable = false
        adapter.bindToRecyclerView(mRecyclerView)
        if (isEmptyViewEnabled) {
            adapter.setEmptyView(mEmptyView)
        }
        adapter.setEnableLoadMore(isLoadMoreEnabled)
        if (isLoadMoreEnabled) {
            adapter.setOnLoadMoreListener(this, mRecyclerView)
        }
        // Clicks within 300 ms of the previous one are ignored unless isIgnoreClickInterval() says otherwise
        adapter.onItemClickListener = BaseAdapter2.OnItemClickListener { baseAdapter, view, position ->
            if (adapter.data.size > position) {
                val now = SystemClock.elapsedRealtime()
                // The timestamp is updated even for dropped clicks. With the last tap at 1000 ms,
                // a tap at 1250 ms is dropped and resets the time to 1250, so a tap at 1500 ms is
                // dropped too.
                if (isIgnoreClickInterval() || now - lastClickTime > 300) {
                    presenter.onItemClick(view, adapter.data[position], position)
                }
                lastClickTime = now
            }
        }
        adapter.onItemChildClickListener = BaseAdapter2.OnItemChildClickListener { baseAdapter, view, position ->
            val now = SystemClock.elapsedRealtime()
            if (isIgnoreClickInterval() || now - lastClickTime > 300) {
                presenter.onItemChildClick(baseAdapter, view, position)
            }
            lastClickTime = now
        }
        adapter.onItemLongClickListener = BaseAdapter2.OnItemLongClickListener { baseAdapter, view, position ->
            val now = SystemClock.elapsedRealtime()
            if (isIgnoreClickInterval() || now - lastClickTime > 300) {
                // Unlike item clicks, this does not check position against the data size.
                presenter.onItemLongClick(view, adapter.data[position], position)
            }
            lastClickTime = now
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        itemDecoration?.let { mRecyclerView.removeItemDecoration(it) }
        itemDecoration = createItemDecoration(root.context)?.also { mRecyclerView.addItemDecoration(it) }
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Removed first so that repeated initViews calls on the same RecyclerView leave one
        // listener, which forwards each scroll state change to the presenter.
        scrollListener?.let { mRecyclerView.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                presenter.onScroll()
            }
        }.also { mRecyclerView.addOnScrollListener(it) }
    }

    /**
     * The fragment acts as its own model, so the presenter's data calls land on the adapter shown
     * here.
     */
    override fun createModel(): MsgDataSource<D> {
        return this
    }
}
