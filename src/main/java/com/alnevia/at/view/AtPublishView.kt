/*
 * Shows mention suggestions as a vertical list for publishing, filling the hooks of BaseAtView.
 * Loading and error states appear through the adapter's LightDefaultEmptyView, and its retry calls
 * onRefresh, which searches again. AtListener hears true when a user is picked, and false when
 * loading fails or the user drags vertically beyond the touch slop. bind flags the view model as
 * searching once the base binding is done.
 */
package com.alnevia.at.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.adapter.AtPublishAdapter
import at.bean.AtUserBean
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.main.util.ToastUtils
import com.funnypuri.client.R
import com.alnevia.view.BaseEmptyView
import com.alnevia.view.LightDefaultEmptyView
import com.alnevia.view.adapter.BaseQuickViewHolder
import kotlin.math.abs

class AtPublishView : BaseAtView, ItemAdapter.AdapterListener, ItemAdapter.ItemClickListener, BaseEmptyView.OnRefreshListener {
    private var emptyView: LightDefaultEmptyView? = null
    /**
     * Gets told when the suggestion panel should show (true) or go away (false).
     */
    var atListener: AtListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.layout_at_publish
    }

    override fun createRecyclerView(context: Context, rootView : View): RecyclerView {
        var mAtRV = rootView.findViewById<RecyclerView>(R.id.rv_at)
        val llm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mAtRV.layoutManager = llm
        return mAtRV
    }

    override fun createAdapter(view : RecyclerView): ItemAdapter<AtUserBean, BaseQuickViewHolder> {
        var mAdapter = AtPublishAdapter(context, mutableListOf())
        mAdapter.setUseEmpty(true)
        // The empty view reports retries to this view and does not start loading on its own.
        emptyView = LightDefaultEmptyView(context).apply {
            setOnRefreshListener(this@AtPublishView)
            autoLoading = false
        }
        mAdapter.setEmptyView(emptyView)
        mAdapter.setEnableLoadMore(true)
        if (mAdapter.loadMoreEnabled) {
            mAdapter.setOnLoadMoreListener(this, view)
        }
        mAdapter.onItemClickListener = this
        return mAdapter
    }

    override fun initViews(rootView : View) {
        mAtRV?.adapter = mAdapter
    }

    /**
     * The flag is set after super.bind, which is where mAtViewModel would be in place to receive
     * it.
     */
    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, etText: EditText,maxLength: Int) {
        super.bind(viewModelStoreOwner, lifecycleOwner, etText, maxLength)
        mAtViewModel?.isSearching = true;
    }

    override fun resetList() {
        // While the list is reset, the empty view shows its loading state.
        emptyView?.showStatus(BaseEmptyView.Status.LOADING_STATUS)
    }

    /**
     * After the base selection, the listener hears that a mention is active.
     */
    override fun selectItem(item: AtUserBean) {
        super.selectItem(item)
        atListener?.onAtStateChanged(true)
    }

    /**
     * On failure the content stays visible with the error state in the empty view, and the
     * listener hears false.
     */
    override fun refresh() {
        emptyView?.showStatus(BaseEmptyView.Status.ERROR_STATUS)
        contentLayout?.visibility = View.VISIBLE
        atListener?.onAtStateChanged(false)
    }

    /**
     * Retry from the empty view shows loading and searches the current keyword again with true;
     * loadMore passes false.
     */
    override fun onRefresh() {
        showLoading()
        mAtViewModel?.let { it.search(it.keyword, true) }
    }

    override fun onMaxLengthExceeded() {
        ToastUtils.showToast(R.string.video_editing_publish_title_too_long_toast)
    }

    override fun onItemClick(adapter : ItemAdapter<*,*>?, view: View?, position: Int) {
        val atAdapter = adapter as? AtPublishAdapter
        // Ignores clicks from any other adapter type and positions outside the current data.
        if (atAdapter == null || position < 0 || position >= atAdapter.data.size) {
            return
        }
        val atBean = atAdapter.getItem(position)
        if (atBean == null) {
            return
        }
        selectItem(atBean)
        val params = HashMap<String, Any>()
        // Same report as for comments, but under the publish event name.
        val request = ReportRequest("click_recommend_friend", params, null, null, null, null, null, null,
            false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false)
        request.needRetry = false
        request.report()
    }

    /**
     * Sends the status code under the "content" extra as an impression event.
     */
    override fun onStatusChanged(status: Int) {
        val params = HashMap<String, Any>()
        val extras = HashMap<String, Any>()
        extras["content"] = status
        val request = ReportRequest("imp_recommend_friend", params, null, null, null, extras, null, null,
            false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false)
        request.needRetry = false
        request.report()
    }

    override fun loadMore() {
        mAtViewModel?.let { it.search(it.keyword, false) }
    }

    private var downY: Float = 0.0f
    private var isDragging: Boolean = false
    /**
     * Lazy, because the slop needs the context, which is ready only once the view exists.
     */
    private val mTouchSlop: Int by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * A press arms the check, and the first vertical move beyond the slop tells the listener
     * false. For example, with slop 8, a press at y=100 and a move to 109 gives 9 > 8. Events are
     * never taken here, since the result always comes from super.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = true
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    if (abs(ev.y - downY) > mTouchSlop) {
                        // Cleared so the listener is told only once per gesture, until the next
                        // press.
                        isDragging = false
                        atListener?.onAtStateChanged(false)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Lets the host show or hide the mention panel.
     */
    public interface AtListener {
        fun onAtStateChanged(show:Boolean)
    }
}
