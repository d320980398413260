/*
 * List fragment that shows the items of a series in a vertical RecyclerView, loaded by a
 * SlideSeriesPresenter keyed by either a topic key or a user id. Each setter clears the other key,
 * so only one is active at a time. The presenter reports through onDataLoaded, onLoadError and
 * onDataRefreshed. Each of these forwards the presenter's items and totalCount to the Callback,
 * which must be a SlideUpController. onItemClick and setCurrentItem track the highlighted item,
 * mark it in the SlideSeriesAdapter and scroll to it; only a click also forwards to the item
 * listener and sends a report event.
 */
package com.mi.globalTrendNews.video.norteria.slideuplist

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.funnypuri.client.R
import com.mi.globalTrendNews.data.beans.ZalsaViaItem
import com.mi.globalTrendNews.video.norteria.SlideUpController
import com.mi.globalTrendNews.view.BaseEmptyView

import app.shared.common.stats.LoginManager
import app.shared.common.stats.ReportEvent
import app.shared.common.navigation.PermissionUtils
import app.shared.common.video.slide.series.ScrollToItemTask
import app.shared.common.video.slide.series.SlideSeriesAdapter
import app.shared.common.video.slide.series.SlideSeriesPresenter
import app.shared.common.video.slide.series.SlideSeriesScrollListener
import app.shared.common.widget.ScrollHelper
import app.shared.common.widget.adapter.BaseItemAdapter
import app.shared.common.widget.adapter.ItemData
import app.shared.common.model.news.Article
import app.shared.common.ui.fragment.BaseListFragment
import app.shared.common.config.AppSwitch

import kotlinx.android.synthetic.main.fragment_slide_series_list.*

class SlideSeriesListFragment : BaseListFragment<SlideSeriesPresenter, Article>(),
    SlideSeriesPresenter.Callback {

    // Empty means no topic. onViewCreated checks it before userId, so a non-empty topic wins.
    private var topicKey: String = ""
    private var userId: String = ""
    // Receives clicks forwarded from onItemClick after the fragment has updated its own selection.
    private var itemClickListener: SlideSeriesPresenter.Callback? = null
    // Compared by equality in onItemClick and setCurrentItem, so a repeat of the same item skips
    // all work.
    private var currentItem: ZalsaViaItem? = null
    private val scrollHelper = ScrollHelper()
    private val loadedIds: HashSet<Article> = HashSet()
    // Mirrors the last setUserVisible value and is what isEnabled reports.
    private var enabled: Boolean = false
    // When null, no "more" footer is ever added.
    private var moreThreshold: Int? = null

    // Cast to SlideUpController in each data callback, so any other implementation throws
    // ClassCastException there.
    private var callback: Callback? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_slide_series_list
    }

    // Refresh, base load-more and the empty view are all off; load-more is switched instead by
    // setUserVisible.
    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun isEmptyViewEnabled(): Boolean {
        return false
    }

    override fun createAdapter(): BaseItemAdapter<Article, ItemData> {
        return SlideSeriesAdapter(context, R.layout.item_layout_slide_series)
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    // The presenter reports load results to this fragment through viewCallback; onViewCreated also
    // sets itemCallback.
    override fun createPresenter(): SlideSeriesPresenter {
        return SlideSeriesPresenter().apply {
            viewCallback = this@SlideSeriesListFragment
        }
    }

    // Enabling registers this fragment as the load-more listener. Disabling clears the listener
    // and sets nextLoadEnabled, loadMoreEnabled and loading to false. enableLoadMore then runs
    // with the new value in both cases.
    override fun setUserVisible(userVisible: Boolean) {
        enabled = userVisible
        if (enabled) {
            getListAdapter().setOnLoadMoreListener(this, getRecyclerView())
        } else {
            val adapter = getListAdapter()
            adapter.loadMoreListener = null
            adapter.nextLoadEnabled = false
            adapter.loadMoreEnabled = false
            adapter.loading = false
        }
        getListAdapter().enableLoadMore(enabled)
    }

    override fun isEnabled(): Boolean = enabled

    // Stops any pending loading work of the presenter.
    fun releasePresenter() {
        // Clears the queued list-loader tasks and the loading flag, then cancels the page loader;
        // with no presenter it does nothing.
        getPresenter()?.let {
            val loader = it.listLoader()
            loader.tasks.clear()
            loader.isLoading = false
            it.pageLoader().cancel()
        }
    }

    fun getTopicKey(): String {
        return topicKey
    }

    fun getUserId(): String {
        return userId
    }

    // Starts a load for a key set before the view existed. The cast and !! throw if the base class
    // has not created the presenter.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (getPresenter() as SlideSeriesPresenter).itemCallback = this
        if (!TextUtils.isEmpty(topicKey)) {
            getPresenter()!!.updateTopicKey(topicKey)
            getPresenter()!!.loadData()
        } else if (!TextUtils.isEmpty(userId)) {
            getPresenter()!!.updateUserId(userId)
            getPresenter()!!.loadData()
        }
        // The safe call skips adding the listener when the synthetic recycle_view is absent.
        recycle_view?.addOnScrollListener(
            SlideSeriesScrollListener(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Posting ScrollToItemTask defers the scroll to the current docId until after this callback
    // returns on the UI thread.
    override fun onDataLoaded() {
        showContent()
        val docId = currentItem?.docId
        if (TextUtils.isEmpty(docId).not()) {
            view?.post(ScrollToItemTask(this, docId))
        }
        if (callback != null) {
            (callback as SlideUpController).updateSeries(
                (getPresenter() as SlideSeriesPresenter).items,
                (getPresenter() as SlideSeriesPresenter).totalCount
            )
        }
        // Shows a "more" footer once the series holds more items than the threshold.
        if (moreThreshold != null) {
            // With moreThreshold 5 and totalCount 8 the footer is added; with totalCount 5 it is
            // not.
            if (((getPresenter() as SlideSeriesPresenter).totalCount) > moreThreshold!!) {
                val pre = getListAdapter()
                // Any existing footer is cleared first so repeated loads do not stack footers;
                // notifyFooterRemoved runs only for a position other than -1.
                if (pre.footerCount() != 0) {
                    pre.footerLayout.removeAllViews()
                    val position = pre.footerPosition()
                    if (position != -1) {
                        pre.notifyFooterRemoved(position)
                    }
                }
                val add = layoutInflater.inflate(R.layout.item_layout_slide_series_more, null)
                getListAdapter().addFooterView(add, -1, 1)
                add.setOnClickListener {
                    // Opens the series list by topicKey alone, passing null for userId.
                    PermissionUtils.openSeriesList(topicKey = topicKey, userId = null)
                }
            }
        }
    }

    // Shows the error status but still forwards whatever items and count the presenter holds.
    override fun onLoadError() {
        showStatus(BaseEmptyView.ViewStatus.ERROR_STATUS)
        if (callback != null) {
            (callback as SlideUpController).updateSeries(
                (getPresenter() as SlideSeriesPresenter).items,
                (getPresenter() as SlideSeriesPresenter).totalCount
            )
        }
    }

    // Stops the refresh spinner only if it is running, and ends load-more before forwarding the
    // items.
    override fun onDataRefreshed() {
        val refreshView = refreshLayout
        if (refreshView != null && refreshView.isRefreshing) {
            refreshLayout?.setRefreshing(false)
        }
        adapter.finishLoadMore()
        if (callback != null) {
            (callback as SlideUpController).updateSeries(
                (getPresenter() as SlideSeriesPresenter).items,
                (getPresenter() as SlideSeriesPresenter).totalCount
            )
        }
    }

    override fun onItemClick(itemView: View?, item: Article, position: Int) {
        // Clicking the item that is already current does nothing: no scroll, no listener call and
        // no report. The item must be a ZalsaViaItem, or the cast throws.
        if (item != currentItem) {
            currentItem = item as ZalsaViaItem
            val lastDocId = currentItem?.docId
            // Sets selectedDocId and rebinds the whole list, so both the old and the new highlight
            // redraw.
            val adapter = getListAdapter() as? SlideSeriesAdapter
            if (adapter != null) {
                adapter.selectedDocId = lastDocId
                adapter.notifyDataSetChanged()
            }
            if (itemView != null) {
                val recyclerView = recycle_view
                if (recyclerView != null) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager != null) {
                        // calculateDistance returns an x, y pair that is passed straight to
                        // smoothScrollBy. The scroll is skipped without an itemView, view or
                        // layout manager.
                        val intArray = scrollHelper.calculateDistance(layoutManager, itemView)
                        recyclerView.smoothScrollBy(intArray[0], intArray[1])
                    }
                }
            }
            itemClickListener?.onItemClick(itemView, item, position)
            if (currentItem != null) {
                val hashMap = HashMap<String, Any?>()
                // series_name and position come from the clicked item's first tag value and its
                // episode.
                hashMap["series_name"] = currentItem!!.getFirstTagValue()
                hashMap["position"] = currentItem!!.episode

                val params = HashMap<String, Any?>()
                if (hashMap.isNotEmpty()) {
                    params.putAll(hashMap)
                }

                // True only when AppSwitch is enabled and a user is logged in; it fills one of the
                // report's boolean flags.
                val profileRegister = AppSwitch.isEnabled() && LoginManager.getCurrentUser() != null
                ReportEvent(
                    "click_series_card",
                    params,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    false,
                    true,
                    profileRegister,
                    false,
                    false,
                    null
                ).send()
            }
        }
    }

    // Stored here for the footer check and in the presenter; the presenter copy is skipped if no
    // presenter exists yet.
    fun setMoreThreshold(count: Int?) {
        this.moreThreshold = count
        getPresenter()?.moreThreshold = count
    }

    // Switches to user mode: it clears the topic in fragment and presenter and enables load-more.
    // It reloads only when the id changed or the list is empty. Example: a second call with the
    // same id on a loaded list loads nothing.
    fun setUserId(userId: String) {
        topicKey = ""
        getPresenter()?.updateTopicKey(topicKey)
        setUserVisible(true)
        if (this.userId != userId) {
            this.userId = userId
            getPresenter()?.userId = userId
            resetList()
            getPresenter()?.loadData()
        } else if (getListAdapter().data.isEmpty()) {
            resetList()
            getPresenter()?.loadData()
        }
    }

    // Mirror of setUserId for topics, except that load-more is disabled.
    fun setTopicKey(topicKey: String) {
        userId = ""
        getPresenter()?.updateUserId(userId)
        setUserVisible(false)
        if (this.topicKey != topicKey) {
            this.topicKey = topicKey
            getPresenter()?.updateTopicKey(topicKey)
            resetList()
            getPresenter()?.loadData()
        } else if (getListAdapter().data.isEmpty()) {
            resetList()
            getPresenter()?.loadData()
        }
    }

    // Unlike onItemClick, this only updates selection and scroll, with no listener call or report.
    // A null item clears currentItem but leaves the adapter's selection unchanged.
    fun setCurrentItem(item: ZalsaViaItem?) {
        if (currentItem != item) {
            currentItem = item
            currentItem?.let {
                (this.getPresenter() as SlideSeriesPresenter).currentItem = it
                val adapter = getListAdapter()
                if (adapter is SlideSeriesAdapter) {
                    adapter.selectDocId(it.docId)
                }
                // indexOf uses Article equality and gives -1 when the item is not loaded, so no
                // scroll happens. recycle_view has no null check, so this must run while the view
                // exists.
                val index = getListAdapter().data.indexOf(it)
                if (index >= 0) {
                    recycle_view.smoothScrollToPosition(index)
                }
            }
        }
    }

    fun setItemClickListener(listener: SlideSeriesPresenter.Callback) {
        itemClickListener = listener
    }

    fun setCallback(listener: Callback) {
        this@SlideSeriesListFragment.callback = listener
    }

    // Has no members; the listener passed to setCallback is cast to SlideUpController whenever
    // data is forwarded.
    interface Callback
}
