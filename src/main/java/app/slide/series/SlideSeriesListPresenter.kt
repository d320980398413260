/*
 * Fills a swipeable video list from either a topic or one user's videos. loadTopic or loadUserFeed
 * clears the list, stores its own key, blanks the other key, builds a CacheDataSource and calls
 * refresh. refresh cancels any earlier fetch and sends a success to loadData or a failure to
 * updateStatus. loadData tags every item with a channel and then shapes the list by mode: topic
 * mode applies pageLimit, and user mode moves mPinnedItem to the front. Clicks go to listener.
 */
package app.slide.series

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.cache.result.CacheResult
import app.cache.source.CacheDataSource
import app.mepage.userlist.UserVideoRequest
import app.cloudconfig.LanguagePrefs
import app.topic.TopicVideoRepository
import app.trend.list.BaseListPresenter
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.gardanex.NetworkException

class SlideSeriesListPresenter : BaseListPresenter<BaseFlowItem>() {

    /**
     * Held so that a new refresh can cancel the fetch still running, which stops an older result
     * from landing after a newer one.
     */
    private var refreshJob: Job? = null
    private var dataSource: CacheDataSource<List<BaseFlowItem>>? = null
    /**
     * Read only in topic mode; null means the shown list has no cap.
     */
    var pageLimit: Int? = null
    /**
     * In topic mode this is the fetched size before capping, in user mode the first item's
     * totalCount, and 0 after a reset.
     */
    var itemCount: Int = 0
    var listener: ItemClickListener? = null
    var mPinnedItem: ZalsaViaItem? = null
    /**
     * At most one of topicKey and userId is non-empty after a load call, and loadData uses them to
     * pick its branch.
     */
    private var topicKey: String = ""
    private var userId: String = ""

    override fun loadData(
        fromPolling: Boolean,
        data: List<BaseFlowItem>?,
        pullToRefresh: Boolean,
        triggerType: Boolean
    ) {
        if (data != null) {
            data.forEach {
                it.bindChannel("detail_page_swipe", it.reportPath)
            }
        }
        // Example: 30 items with pageLimit 20 give itemCount 30 and show the first 20 items.
        if (topicKey.isNotEmpty()) {
            itemCount = data?.size ?: 0
            val showNumber = ArrayList<BaseFlowItem>()
            if (data != null) {
                showNumber.addAll(data)
                pageLimit?.let {
                    if (data.size > it) {
                        showNumber.clear()
                        showNumber.addAll(data.subList(0, it))
                    }
                }
            }
            showData(fromPolling, showNumber, pullToRefresh, false)
        } else if (userId.isNotEmpty()) {
            // The count comes from the first item's totalCount, not from the list size, so it can
            // exceed what was loaded.
            itemCount = if (data.isNullOrEmpty()) {
                0
            } else {
                (data[0] as? ZalsaViaItem)?.totalCount ?: 0
            }
            val showNumber = ArrayList<BaseFlowItem>()
            if (data != null) {
                showNumber.addAll(data)
            }
            // Remove-then-insert means the pinned item appears once, at index 0, whether or not
            // the fetch returned it; non-polling loads leave it out unless fetched.
            if (fromPolling) {
                mPinnedItem?.let { item ->
                    showNumber.remove(item)
                    showNumber.add(0, item)
                }
            }
            showData(fromPolling, showNumber, pullToRefresh, false)
        } else {
            // With neither key set, the list passes through uncapped and itemCount keeps its last
            // value.
            showData(fromPolling, data, pullToRefresh, false)
        }
    }

    override fun onItemClick(itemView: View, item: BaseFlowItem, position: Int) {
        listener?.onItemClicked(itemView, item, position)
    }

    interface ItemClickListener {
        fun onItemClicked(view: View, item: BaseFlowItem, position: Int)
    }

    override fun refresh(isPull: Boolean) {
        refreshJob?.cancel()
        // The cast needs listView's context2 to be a LifecycleOwner; the job is cancelled with
        // that lifecycle.
        refreshJob = (listView?.context2 as LifecycleOwner).lifecycleScope.launch {
            val result = dataSource?.fetch(isPull)
            when (result) {
                is CacheResult.Success -> {
                    // isPull is passed as fromPolling, so pull refreshes trigger the pinned-item
                    // placement.
                    loadData(isPull, result.data, true)
                }
                is CacheResult.Failure -> {
                    // Every failure is reported as NO_NETWORK_ERROR carrying the cache exception's
                    // message.
                    updateStatus(
                        isPull,
                        NetworkException(
                            Exception(),
                            app.model.ErrorCode.NO_NETWORK_ERROR,
                            result.exception?.message
                        )
                    )
                }
            }
        }
    }

    fun loadUserFeed(userId: String) {
        // Clearing first means an empty id still leaves an empty list.
        dataList.clear()
        itemCount = 0
        this.userId = userId
        topicKey = ""
        if (userId.isEmpty()) {
            return
        }
        // The key is already stored, so without a listView no fetch runs but later branches still
        // follow this mode.
        listView ?: return
        dataSource = UserVideoRequest(this.userId, 0, 1)
        refresh(true)
    }

    fun loadTopic(topicKey: String) {
        dataList.clear()
        itemCount = 0
        this.topicKey = topicKey
        userId = ""
        if (topicKey.isEmpty()) {
            return
        }
        listView ?: return
        val language = LanguagePrefs.getPrimaryVideoLanguage()
        dataSource = TopicVideoRepository(this.topicKey, language, true)
        refresh(true)
    }

}
