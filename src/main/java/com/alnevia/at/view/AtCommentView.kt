/*
 * Shows mention suggestions as a horizontal strip under comment input, filling the hooks of
 * BaseAtView with its own layout, list and adapter. createRecyclerView and createAdapter build the
 * list and its AtListAdapter, and initViews then attaches mAdapter to mAtRV, so it relies on both
 * being set. Failure shows a separate empty panel whose refresh icon reruns the search. Item
 * clicks and status changes each send a report event that is not retried.
 */
package com.alnevia.at.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.adapter.AtListAdapter
import at.bean.AtUserBean
import app.at.observer.ItemSpacingDecoration
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.main.ui.adapter.loadmore.LoadMoreView
import app.main.util.ToastUtils
import com.funnypuri.client.R
import com.alnevia.view.adapter.BaseQuickViewHolder

class AtCommentView : BaseAtView, ItemAdapter.ItemClickListener,
    ItemAdapter.AdapterListener, View.OnClickListener {
    private var refreshView: ImageView? = null
    private var emptyView: View? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.layout_at_comment
    }

    override fun createRecyclerView(context: Context, rootView : View): RecyclerView {
        var mAtRV = rootView.findViewById<RecyclerView>(R.id.hor_rv_at)
        // The strip does not take focus when touched.
        mAtRV.isFocusableInTouchMode = false
        val llm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mAtRV.layoutManager = llm
        //添加间隔
        mAtRV.addItemDecoration(ItemSpacingDecoration())
        return mAtRV
    }

    override fun createAdapter(view : RecyclerView): ItemAdapter<AtUserBean, BaseQuickViewHolder> {
        var mAdapter = AtListAdapter(context, mutableListOf())
        // The adapter's own empty view is turned off, because this view shows its own empty panel
        // instead.
        mAdapter.setUseEmpty(false)
        mAdapter.loadMoreView = LoadMoreView(context)
        mAdapter.setEnableLoadMore(true)
        // The load-more listener is only registered if enabling load-more took effect.
        if (mAdapter.loadMoreEnabled) {
            mAdapter.setOnLoadMoreListener(this, view)
        }
        mAdapter.onItemClickListener = this
        return mAdapter
    }

    /**
     * Looks up the empty panel and its refresh icon, which onClick handles.
     */
    override fun initViews(rootView : View) {
        mAtRV?.adapter = mAdapter
        emptyView = rootView.findViewById(R.id.cl_at_empty)
        refreshView = emptyView?.findViewById(R.id.iv_refresh)
        refreshView?.setOnClickListener(this)
    }

    /**
     * Hides the empty panel before a new list is shown.
     */
    override fun resetList() {
        emptyView?.visibility = View.GONE
    }

    /**
     * On failure the content is hidden and the empty panel with its refresh icon is shown.
     */
    override fun refresh() {
        contentLayout?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    override fun onMaxLengthExceeded() {
        ToastUtils.showToast(R.string.comment_input_too_more)
    }

    override fun onItemClick(adapter : ItemAdapter<*,*>?, view: View?, position: Int) {
        val atListAdapter = adapter as? AtListAdapter
        // Ignores clicks from any other adapter type and positions outside the current data, such
        // as -1 during layout changes.
        if (atListAdapter == null || position < 0 || position >= atListAdapter.data.size) {
            return
        }
        val atBean = atListAdapter.getItem(position)
        if (atBean == null) {
            return
        }
        selectItem(atBean);

        val params = HashMap<String, Any>()
        // The click event has no extras; whether it is sent depends on the reportEnabled flag of
        // SensorsDataWrapper.
        val request = ReportRequest("click_recommend_friend_comment", params, null, null, null, null, null, null,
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
        val request = ReportRequest("imp_recommend_friend_comment", params, null, null, null, extras, null, null,
            false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false)
        request.needRetry = false
        request.report()
    }

    /**
     * Only the refresh icon is handled: it shows loading and reruns the current keyword with true,
     * while loadMore passes false.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.iv_refresh) {
            showLoading()
            mAtViewModel?.let { it.search(it.keyword, true) }
        }
    }

    override fun loadMore() {
        mAtViewModel?.let { it.search(it.keyword, false) }
    }
}
