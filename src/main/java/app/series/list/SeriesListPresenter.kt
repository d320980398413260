/*
 * Feeds a refreshable list of flow items from one of two sources, chosen by calling setTopicKey or
 * setUserId. Each setter clears the list and count, blanks the other key, builds a repository and
 * starts a pull refresh. requestData runs that repository's remote load in the host's lifecycle
 * scope, cancelling any earlier job, and sends successes to loadData and failures to handleResult
 * as a no-network error. loadData tags every item for reporting and shapes the list by mode. Topic
 * lists are cut to pageLimit, while user lists take totalCount from the first item and move
 * pinnedItem to the top on a pull.
 */
package app.series.list

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.result.Result
import app.status.LanguageSettings
import app.topic.detail.TopicVideoRepository
import app.ui.refresh.BaseRefreshPresenter
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.ErrorCode as ErrorType2
import net.gardanex.NetworkException as ApiError
import repository.source.DataRepository

class SeriesListPresenter : BaseRefreshPresenter<BaseFlowItem>() {

    interface ItemClickListener {
        fun onItemClicked(view: View, item: BaseFlowItem, position: Int)
    }

    var totalCount = 0
    private var refreshJob: Job? = null
    private var topicKey: String = ""
    private var userId: String = ""
    var itemClickListener: ItemClickListener? = null
    private var dataSource: DataRepository<List<BaseFlowItem>>? = null
    var pageLimit: Int? = null
    var pinnedItem: ZalsaViaItem? = null

    /** The list's fragment is destroyed: requests still in flight are dropped. */
    fun onDestroy() {
        // Cancelling the job stops a load that finishes after destroy from reaching loadData and
        // applyData.
        refreshJob?.cancel()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    override fun onItemClick(view: View, item: BaseFlowItem, position: Int) {
        itemClickListener?.onItemClicked(view, item, position)
    }

    fun setTopicKey(topicKey: String) {
        data.clear()
        totalCount = 0
        this.topicKey = topicKey
        userId = ""
        if (topicKey.isEmpty()) return
        // Without a target the new key is stored but no repository is built, so dataSource keeps
        // whatever it held before.
        if (target == null) return
        val topicLan = LanguageSettings.getLanguage()
        dataSource = TopicVideoRepository(this.topicKey, topicLan, true)
        requestData(true)
    }

    fun setUserId(userId: String) {
        data.clear()
        totalCount = 0
        this.userId = userId
        topicKey = ""
        if (userId.isEmpty()) return
        if (target == null) return
        dataSource = UserVideoRepository(this.userId, 0, 1)
        requestData(true)
    }

    override fun requestData(isPull: Boolean) {
        refreshJob?.cancel()
        val context = target?.getHostContext()
        // The host context must be a LifecycleOwner. A null target gives a null context, and this
        // cast then throws, as it does for any other context type.
        val lifecycleOwner = context as LifecycleOwner
        refreshJob = lifecycleOwner.lifecycleScope.launch {
            // A null dataSource yields a null result, which falls to the empty else branch, as
            // does any other Result type, so nothing is loaded.
            when (val result = dataSource?.loadRemote(isPull)) {
                is Result.Success -> {
                    loadData(isPull, result.data, true)
                }

                is Result.Failure -> {
                    // Every failure is reported as NO_NETWORK_ERROR whatever its cause, keeping
                    // only the error's message.
                    handleResult(isPull,
                        ApiError(
                            Exception(), ErrorType2.NO_NETWORK_ERROR,
                            result.error?.message
                        )
                    )
                }

                else -> {

                }
            }
        }
    }

    /**
     * Every path passes false as applyData's last argument, whatever isEmpty holds.
     */
    override fun loadData(
        isPull: Boolean,
        result: List<BaseFlowItem>?,
        isRemote: Boolean,
        isEmpty: Boolean
    ) {
        val newResult = result
        newResult?.forEach {
            it.bindChannel("detail_page_swipe", it.reportPath)
        }
        if (!TextUtils.isEmpty(topicKey)) {
            // totalCount is the size before trimming. For example, 30 items with pageLimit 10 give
            // totalCount 30 and show 10 items.
            totalCount = newResult?.size ?: 0
            val list = ArrayList<BaseFlowItem>()
            if (newResult != null) {
                list.addAll(newResult)
                val limit = pageLimit
                // A null pageLimit, or a list no longer than it, keeps every item.
                if (limit != null && newResult.size > limit) {
                    list.clear()
                    list.addAll(newResult.subList(0, limit))
                }
            }
            applyData(isPull, list, isRemote, false)
            return
        } else if (!TextUtils.isEmpty(userId)) {
            // A user list takes its total from the first item. It is 0 when that item is missing
            // or is not a ZalsaViaItem.
            totalCount = (newResult?.firstOrNull() as? ZalsaViaItem)?.totalCount ?: 0
            val list = ArrayList<BaseFlowItem>()
            if (newResult != null) {
                list.addAll(newResult)
            }
            // On a pull refresh the pinned item is moved to the top
            if (isPull) {
                pinnedItem?.let {
                    // Removing before inserting keeps the pinned item in the list only once. If it
                    // was not in the list, it is still added at index 0.
                    list.remove(it)
                    list.add(0, it)
                }
            }
            applyData(isPull, list, isRemote, false)
            return
        }
        // With neither key set, the result goes through unchanged and may be null.
        applyData(isPull, result, isRemote, false)
    }
}
