/*
 * Shows one comment list for a content item, either the top-level list (commentType 1) or a single
 * secondary thread (commentType 2), backed by a shared mutable CommentList passed in through
 * bindData. Every data change goes the same way: the list is edited, then visibleComments filters
 * it and the result is copied into both the presenter's data and the adapter. bindData may run
 * before or after the view exists, so viewCreated decides whether rows are pushed at once or left
 * for onViewCreated. Bus events and lifecycle callbacks trigger refreshes, ad insertion, and (in
 * mode 2 only) show-time and exposure reporting.
 */
package app.comment

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.comment.data.CommentItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.view.adapter.BaseQuickViewHolder
import app.ad.nativead.AdStrategyGate
import app.bus.BaseObserver
import app.bus.EventBus
import app.bus.TaggedValue
import at.span.AtTextHelper
import app.comment.adapter.CommentListAdapter
import app.comment2.CommentList
import app.comment2.CommentListRequest
import app.comment2.CommentSortConfig
import app.comment.track.CommentEventTracker as CommentReporter
import common.core.event.EventBus as LiveDataBus
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.location.listener.LocationCache
import app.report.BrivaTorReporter as ItemStatsReporter
import app.report.ReportRequest
import app.report.SensorsDataWrapper as ReportSettings
import app.ui.refresh.BaseRefreshFragment
import ui.binding.Attachable
import java.util.ArrayList
import java.util.HashMap

class CommentListFragment : BaseRefreshFragment<CommentItemClickHandler, CommentItem>() {

    var openSource: String? = null
    protected var from: String? = null

    /**
     * Set in onStart; in mode 2, onStop adds the time since then to totalShowTime, which survives
     * recreation through the saved state and is reset in onDestroy.
     */
    protected var startElapsedTime: Long = 0
    protected var totalShowTime: Long = 0
    // 1: first-level comment list, 2: secondary comment list
    var commentType = 1
        private set

    /**
     * Released and cleared in onDestroyView, so it covers one view lifetime at most.
     */
    var cleanup: Cleanup? = null
    /**
     * Assigned only in createPresenter; every use goes through a safe call, so writes made before
     * that point have no effect and onCreate writes detailMode and sourceId again.
     */
    protected var dataHolder: CommentItemClickHandler? = null

    /**
     * Captured by rxObserver.onStart and disposed both before a new subscription in onCreate and
     * in onDestroy.
     */
    private var commentDisposable: io.reactivex.disposables.Disposable? = null
    var newsItem: ZalsaViaItem? = null
        private set

    /**
     * Together with the CommentList reference, lets bindData detect a rebind of the same data and
     * skip rebuilding.
     */
    internal var docId: String? = null
    protected var userId: String? = null
    private var extraParam: String? = null
    var commentList: CommentList? = null
    /**
     * Comment to scroll to and then update once the view is created.
     */
    private var targetComment: CommentItem? = null
    /**
     * One-shot flag: whichever path scrolls to the top clears it.
     */
    private var scrollToTop = false
    private var viewCreated = false
    internal var resumeTimestamp: Long = 0
    /**
     * Set on every bindData call, including the early-return path.
     */
    internal var bindTime: Long = 0
    var listener: CommentListener? = null

    fun notifyOperate(item: CommentItem, trigger: String) {
        listener?.onOperate(item, trigger)
    }

    override val isLoadMoreEnabled: Boolean get() {
        return autoLoad
    }

    var autoLoad = true

    /**
     * Requests an initial load when the adapter holds at most one row, e.g. 0 or 1 rows loads and
     * 2 rows does not.
     */
    override val shouldLoadOnCreate: Boolean get() {
        return adapter.data.size <= 1
    }

    override fun createPresenter(): CommentItemClickHandler = CommentItemClickHandler().also {
        dataHolder = it
    }

    override val layoutId: Int get() {
        return R.layout.fragment_comment_list
    }

    /**
     * Gets from and newsItem as they are now; values bound later reach this adapter only through
     * highlightCommentId and sourceName in bindData.
     */
    override fun createAdapter(): ItemAdapter<CommentItem, BaseQuickViewHolder> {
        val ctx = activity ?: NewsApplication.getContext()
        val adapter = CommentListAdapter(
                this,
                ctx,
                viewLifecycleOwner.lifecycle,
                ArrayList(),
                from,
                newsItem)
        if (!extraParam.isNullOrEmpty()) {
            adapter.highlightCommentId = extraParam
        }
        return adapter
    }

    /**
     * Edits commentList in place and then rebuilds the rows. In mode 1, a first-level reply goes
     * right after the row at index 0. Other replies join their parent's group, which runs up to
     * the row before the next first-level comment. Example: [X, A, B] with A and B first-level,
     * reply r to A: the group ends at A, so r goes in at 2 and a new operate row at 3, giving [X,
     * A, r, op, B]. A second reply r2 to A finds op as the group's last row, raises its counters
     * to 2 and goes in at 2.
     */
    fun insertReply(target: CommentItem?, reply: CommentItem) {
        if (commentType == 1) {
            commentList?.run {
                when {
                    reply.type == CommentItemType.FIRST_LEVEL_COMMENT.value -> {
                        if (this.isEmpty()) {
                            this.add(reply)
                        } else {
                            this.add(1, reply)
                        }
                    }
                    target == null -> {
                        // return@run only leaves the run block; the "comment_add" post and the
                        // refresh below still happen.
                        return@run
                    }
                    else -> {
                        val topId = target.id
                        reply.topCommentId = topId
                        var targetIndex = this.indexOf(target)
                        if (targetIndex == -1) {
                            return@run
                        }
                        // A reply to a reply is grouped under the nearest first-level comment
                        // above its target; a target at index 0 has nothing above it, so nothing
                        // is added.
                        if (reply.type == CommentItemType.SECOND_LEVEL_COMMENT_REPLY.value) {
                            if (targetIndex == 0) {
                                return@run
                            }
                            // a reply belongs to the nearest first-level comment above it
                            for (i in (targetIndex - 1) downTo 0) {
                                if (this[i].type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
                                    targetIndex = i
                                    break
                                }
                            }
                        }
                        var lastIndex = this.size - 1
                        for (i in (targetIndex + 1) until this.size) {
                            if (this[i].type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
                                lastIndex = i - 1
                                break
                            }
                        }
                        if (lastIndex == targetIndex) {
                            this.add(targetIndex + 1, reply)
                            val operateItem = CommentItem()
                            operateItem.type = CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.value
                            operateItem.replyIndex = 1
                            operateItem.replyTotal = 1
                            operateItem.isLast = false
                            reply.operateItem = operateItem
                            this.add(targetIndex + 2, operateItem)
                        } else {
                            val operateItem = this.getOrNull(lastIndex)
                            if (operateItem != null) {
                                operateItem.replyIndex += 1
                                operateItem.replyTotal += 1
                            }
                            reply.operateItem = operateItem
                            this.add(targetIndex + 1, reply)
                        }
                        // The direct target always counts the reply; for a reply to a reply, the
                        // first-level parent found above is counted as well.
                        target.replyCount += 1
                        if (reply.type == CommentItemType.SECOND_LEVEL_COMMENT_REPLY.value) {
                            this[targetIndex].replyCount += 1
                        }
                    }
                }
            }
            LiveDataBus.getInstance().with<Any?>("comment_add").postValue(docId)
            refreshCommentList()
        } else {
            // In the secondary thread a new reply always goes in at index 1, just after the row at
            // index 0.
            commentList?.add(1, reply)
            refreshCommentList()
        }
        // No target (a new first-level comment) scrolls to row 1; otherwise the reply's row is
        // used, and index 0 or a miss (-1) causes no scroll.
        if (target == null) {
            scrollToPosition2(1)
        } else {
            val index = adapter.data.indexOf(reply)
            if (index > 0) {
                scrollToPosition2(index)
            }
        }
    }

    /**
     * Only the first operate row with autoOpen set fires; resetting it to 0 first keeps later
     * calls from opening it again.
     */
    fun autoOpenOperateItem() {
        val item = commentList?.firstOrNull {
            it.type == CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.value && it.autoOpen > 0
        }
        if (item != null) {
            item.autoOpen = 0
            notifyOperate(item, "auto")
        }
    }

    /**
     * A missing list never loads more. Mode 1 asks the list whether the last top-level page was
     * reached. Mode 2 checks isLast on the last second-level comment or reply, so a thread with
     * none of these still reports more to load.
     */
    fun canLoadMore(): Boolean = if (commentType == 1) {
        commentList?.let { !it.lastTopLevelFlag() } ?: false
    } else {
        commentList?.let { list ->
            !(list.findLast { it.type == CommentItemType.SECOND_LEVEL_COMMENT.value || it.type == CommentItemType.SECOND_LEVEL_COMMENT_REPLY.value }?.isLast
                    ?: false)
        } ?: false
    }

    /**
     * Does nothing before the view exists or when the adapter is of another type.
     */
    fun clearExposedComments() {
        val adapter = adapter
        if (!viewCreated || adapter !is CommentListAdapter) {
            return
        }
        adapter.exposedCommentIds.clear()
    }

    /**
     * Joins the adapter's exposed ids with commas and no spaces, e.g. ids 5 and 9 give "5,9"; it
     * is empty when there is no view or no ids.
     */
    val exposedCommentIds: String
        get() {
            val adapter = adapter
            if (!viewCreated || adapter !is CommentListAdapter) {
                return ""
            }
            val commentIds = adapter.exposedCommentIds
            var isFirst = true
            val builder = StringBuilder()
            for (id in commentIds) {
                if (isFirst) {
                    isFirst = false
                } else {
                    builder.append(",")
                }

                builder.append(id)
            }
            return builder.toString()
        }

    /**
     * Mode 1 uses the list's own display view; mode 2 copies every row except operate rows. It is
     * null when no list is bound.
     */
    val visibleComments: List<CommentItem>?
        get() {
            if (commentType == 1) {
                return commentList?.getDisplayComments()
            }

            return commentList?.let {
                val r = ArrayList<CommentItem>()
                it.forEach { item ->
                    if (item.type != CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.value) {
                        r.add(item)
                    }
                }
                r
            }
        }

    /**
     * The presenter's data is kept as a copy of the adapter rows. The empty text is blanked to a
     * space once there are two or more rows, since a single row does not count as content here.
     */
    fun refreshCommentList() {
        visibleComments?.let {
            dataHolder?.data?.clear()
            dataHolder?.data?.addAll(it)
            val adapter = adapter
            adapter.setData(it)
            adapter.setEmptyText(if (adapter.data.size > 1) " " else context?.resources?.getString(R.string.comment_empty)
                    ?: "")
        }
    }

    /**
     * -1, the result of a failed indexOf, is ignored; the scroll is posted so it runs after the
     * pending layout pass.
     */
    fun scrollToPosition2(position: Int) {
        if (position != -1) {
            mRecyclerView.post(ScrollToPositionTask(this, position))
        }
    }

    fun bindData(newsItem: ZalsaViaItem, extraParam: String?, commentList: CommentList, target: CommentItem?, scrollTop: Boolean) {
        targetComment = target
        scrollToTop = scrollTop
        bindTime = SystemClock.elapsedRealtime()
        // Same document and an equal list means only redrawing, plus a pending top scroll when the
        // view exists; without a view, the flags set above wait for onViewCreated.
        if (this.docId == newsItem.docId && this.commentList == commentList) {
            if (viewCreated) {
                adapter.notifyDataSetChanged()
                if (scrollToTop) {
                    scrollToPosition2(0)
                    this.scrollToTop = false
                }
            }
            return
        }
        this.newsItem = newsItem
        this.docId = newsItem.docId
        this.userId = newsItem.userId
        this.extraParam = extraParam
        this.commentList = commentList

        dataHolder?.detailMode = commentType
        dataHolder?.sourceId = this.from
        val holder = dataHolder
        if (holder != null) {
            // Only the secondary thread hands the presenter an operate row, the last one in the
            // list; mode 1 passes null.
            val operateItem = if (commentType != 1) {
                commentList.findLast { it.type == CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.value }
            } else {
                null
            }
            holder.newsItem = newsItem
            holder.docId = docId
            holder.channelId = userId
            holder.topCommentId = extraParam
            holder.operateCommentItem = operateItem
            holder.secondaryCommentLoader = CommentListRequest()
            holder.commentPageLoader = CommentSortConfig()
        }

        // Before the view exists this block is skipped and onViewCreated fills the adapter
        // instead.
        if (viewCreated) {
            visibleComments?.let {
                dataHolder?.data?.clear()
                dataHolder?.data?.addAll(it)
                val adapter = adapter
                adapter.setNewData(it)
                adapter.setEmptyText(if (adapter.data.size > 1) " " else context?.resources?.getString(R.string.comment_empty) ?: "")
                if (!canLoadMore()) {
                    showLoadMoreEnd()
                }
                if (scrollToTop) {
                    scrollToPosition2(0)
                    this.scrollToTop = false
                }
            }
            val adapter = adapter
            if (adapter is CommentListAdapter) {
                adapter.highlightCommentId = extraParam
                adapter.sourceName = newsItem.source
            }
            autoOpenOperateItem()
        }
    }

    fun onCommentTap(comment: CommentItem) {
        listener?.onCommentTap(comment)
    }

    fun shouldRefreshOnCreate(): Boolean {
        return false
    }

    /**
     * The old subscription is disposed before subscribing again so that only one stays active. The
     * follow_action observer is tied to this fragment's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commentDisposable?.dispose()
        EventBus.getInstance()
                .observe(TaggedValue::class.java)
                .subscribe(rxObserver)

        LiveDataBus.getInstance().channel<Any?>("follow_action")
                .observe(this, AdapterDataObserver(this))

        // A non-null saved bundle returns its own default of 1 when the key is missing, so
        // arguments are read only when there is no saved state.
        commentType = savedInstanceState?.getInt(EXTRA_TYPE, 1)
                ?: arguments?.getInt(EXTRA_TYPE, 1)
                        ?: 1
        from = savedInstanceState?.getString(EXTRA_FROM)
                ?: arguments?.getString(EXTRA_FROM)

        dataHolder?.detailMode = commentType
        dataHolder?.sourceId = from
    }

    /**
     * Only the secondary thread reports. triggered_by is "push_recommend" when that was the
     * source, "notification" when openSource is "auto", and otherwise "view_secondary_comment".
     * The exposed ids are read before clearExposedComments empties them, and totalShowTime is
     * reset in every mode.
     */
    override fun onDestroy() {
        super.onDestroy()
        commentDisposable?.dispose()
        if (commentType == 2) {
            val triggeredBy = when {
                from == "push_recommend" -> {
                    from
                }
                "auto" == openSource -> {
                    "notification"
                }
                else -> {
                    "view_secondary_comment"
                }
            }
            val item = newsItem
            val commentIdList = exposedCommentIds
            val params = HashMap<String, String>()
            params["content_id"] = docId ?: ""
            params["triggered_by"] = triggeredBy ?: ""
            params["channel"] = item?.reportChannel ?: ""
            val location = LocationCache.getCityAndState()
            params["city"] = location.first
            params["state"] = location.second
            val subChannel = AtTextHelper.getFollowReportPath(item)
            // sub_channel is sent only when a follow path exists for the item.
            if (subChannel != null) {
                params["sub_channel"] = subChannel
            }
            val commonParams = HashMap<String, String>()
            if (params.isNotEmpty()) {
                commonParams.putAll(params)
            }
            val extraParams = HashMap<String, String>()
            extraParams["commentid_list"] = commentIdList
            val realtime = ReportSettings.getInstance().realtime
            val request = ReportRequest("imp_list_comment_secondary", commonParams, null, null, null, extraParams,
                    null, null, false, false, true, realtime, true, false)
            request.silent = false
            request.report()

            // Reads the exposed ids again, before the clear below, so these reports get the same
            // list as the request above.
            newsItem?.let {
                ItemStatsReporter.reportExpose(it, commentType, exposedCommentIds)
                ItemStatsReporter.reportDuration(it, commentType, totalShowTime)
            }
            clearExposedComments()
        }
        totalShowTime = 0
    }

    /**
     * Clears the cache and releases the cleanup hook for this view only; the fragment and its
     * bound list stay.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mRecyclerView.removeAllViews()
        adapter.destroy()
        cleanup?.release()
        cleanup = null
        clearCache()
    }

    /**
     * In mode 1, when the ad gate allows it and top-level comments exist, the cached ad row from
     * the presenter replaces any earlier ad row, so at most one is inserted per resume.
     */
    override fun onResume() {
        super.onResume()
        val channel_id = newsItem?.channelId ?: ""
        val doc_id = docId ?: ""
        val showAd = AdStrategyGate.shouldShowPopularAd(channel_id, doc_id)
        if (showAd && commentType == 1) {
            val count = commentList?.getTopLevelComments()?.size ?: 0
            if (count > 0) {
                val adView = (presenter as CommentItemClickHandler).getCommentCache()
                if (adView != null) {
                    commentList?.removeAdComment()
                    commentList?.insertAdComment(adView)
                    refreshCommentList()
                }
            }
        }
    }

    /**
     * These three values are read back in onCreate and onViewStateRestored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_TYPE, commentType)
        outState.putLong(EXTRA_TOTAL_TIME, totalShowTime)
        outState.putString(EXTRA_FROM, from)
    }

    override fun onStart() {
        super.onStart()
        startElapsedTime = SystemClock.elapsedRealtime()
    }

    /**
     * Example: onStart at 10,000 ms and onStop at 13,500 ms reports 3,500 ms for this session and
     * adds it to totalShowTime; a zero start time skips the step.
     */
    override fun onStop() {
        super.onStop()
        if (commentType == 2 && startElapsedTime > 0) {
            val showTime = SystemClock.elapsedRealtime() - startElapsedTime
            newsItem?.let {
                CommentReporter.reportDuration(it, showTime, "secondary")
            }
            totalShowTime += showTime
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First view creation fills the adapter the same way bindData does when the view already
        // exists.
        if (!viewCreated) {
            visibleComments?.let {
                dataHolder?.data?.clear()
                dataHolder?.data?.addAll(it)
                val adapter = adapter
                adapter.setNewData(it)
                adapter.setEmptyText(if (adapter.data.size > 1) " " else context?.resources?.getString(R.string.comment_empty) ?: "")
                if (!canLoadMore()) {
                    showLoadMoreEnd()
                }
                if (scrollToTop) {
                    scrollToPosition2(0)
                    scrollToTop = false
                }
                autoOpenOperateItem()
            }
        }
        // Scrolls to the target comment and, if it is found, updates that row after 500 ms once
        // the scroll has settled.
        if (targetComment != null) {
            val target = targetComment
            val targetIndex = adapter.data.indexOf(target)
            scrollToPosition2(targetIndex)
            if (targetIndex != -1 && adapter is CommentListAdapter) {
                mRecyclerView.postDelayed(UpdateCommentTask(this, targetIndex), 500)
            }
        }
        // Set last, so bindData calls made before this point leave the adapter fill to the block
        // above.
        viewCreated = true
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Without a saved bundle the current value is kept; a bundle without the key gives 0.
        totalShowTime = savedInstanceState?.getLong(EXTRA_TOTAL_TIME) ?: totalShowTime
    }

    /**
     * Updates the empty text first so the end-of-list state shows the right message.
     */
    override fun showLoadMoreEnd() {
        val adapter = adapter
        adapter.setEmptyText(if (adapter.data.size > 1) " " else context?.resources?.getString(R.string.comment_empty)
                ?: "")
        super.showLoadMoreEnd()
    }

    interface Cleanup {
        fun release()
    }

    interface CommentListener {

        fun onCommentTap(comment: CommentItem)

        fun onCommentSelected(comment: CommentItem)

        fun onOperate(comment: CommentItem, trigger: String)

        fun onCommentListChanged(operateCommentItem: CommentItem, commentList: List<CommentItem>)
    }

    companion object Factory {

        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_TOTAL_TIME = "show_total_time"
        private const val EXTRA_FROM = "extra_from"

        /**
         * Type and source travel in the arguments, which onCreate reads when there is no saved
         * state.
         */
        fun newInstance(type: Int, from: String?): CommentListFragment {
            val fragment = CommentListFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_TYPE, type)
            bundle.putString(EXTRA_FROM, from)
            fragment.arguments = bundle
            fragment.dataHolder?.detailMode = type
            fragment.dataHolder?.sourceId = from
            return fragment
        }
    }

    /**
     * Both tags carry a document id, cast to String, and act only when it matches docId: a list
     * update rebuilds the rows, and a music update only redraws them.
     */
    private val rxObserver = object : BaseObserver<TaggedValue>() {
        override fun onStart(d: io.reactivex.disposables.Disposable) {
            commentDisposable = d
        }

        override fun onValue(t: TaggedValue) {
            when (t.tag) {
                "rx_comment_list_update" -> {
                    if (TextUtils.equals(docId, t.value as String)) {
                        refreshCommentList()
                    }
                }
                "rx_music_update" -> {
                    if (TextUtils.equals(docId, t.value as String)) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Called from onDestroyView, so cached views never outlive the view they were made for.
     */
    override fun clearCache() {
        viewCache.clear()
    }

    private val viewCache = mutableMapOf<Int, View>()
}
