/*
 * Shows the comments of one document in a recycler list, either as the top-level list
 * (TYPE_PRIMARY) or as a reply list (TYPE_SECONDARY), with the mode read from arguments or saved
 * state. bindData hands in the item and a CommentList; getVisibleComments derives the rows from
 * it, and each rebuild copies them into both the presenter's dataList and the adapter so the two
 * stay in step. If bindData runs before the view exists it only stores the data, and onViewCreated
 * applies it later. Bus messages keyed by doc id redraw or rebuild the list. In secondary mode,
 * onStop adds visible time and onDestroy reports exposure and duration.
 */
package app.comment.ui

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ad.feed.comment.config.CommentAdConfig
import app.comment.list.CommentAdapter
import app.comment.gif.CommentList
import app.comment.track.CommentEventTracker
import app.trend.list.BaseRefreshFragment
import app.report.ReportSender
import app.core.widget.adapter.BaseListAdapter
import app.core.widget.mvp.presenter.BasePresenter
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.comment.data.CommentItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.view.adapter.BaseQuickViewHolder
import common.bus.live.LiveBus
import app.cache3.BaseObserver
import app.cache3.EventMessage
import app.cache3.RxBus

class CommentListFragment : BaseRefreshFragment() {
    /**
     * Visible milliseconds of the secondary list, summed over start/stop pairs, kept across
     * recreation through the saved bundle and zeroed in onDestroy after it is reported.
     */
    private var showTotalTime: Long = 0
    private var lastTrigger: String? = null
    private var commentType = TYPE_PRIMARY
    private var from: String? = null
    private var releaseListener: OnReleaseListener? = null
    private var listState: CommentListPresenter? = null
    /**
     * Handle received when the bus subscription starts; disposeRxBus disposes it on resubscribe
     * and on destroy.
     */
    private var disposable: g1.a.v.b? = null
    /**
     * Both bus keys act only when the message value equals this fragment's mDocId, so other
     * documents' updates are ignored; the cast assumes the value for these keys is a String.
     */
    private val rxObserver = object : BaseObserver<EventMessage>() {
        override fun handleSubscribe(d: g1.a.v.b) {
            disposable = d
        }

        override fun handleNext(rxEvent: EventMessage) {
            val key = rxEvent.key
            if (TextUtils.equals(key, "rx_music_update") && TextUtils.equals(
                    mDocId,
                    rxEvent.value as String
                )
            ) {
                // Music updates change no rows, so only a redraw is needed, not a rebuild from
                // commentList.
                requireAdapter().notifyDataSetChanged()
                return
            }
            if (TextUtils.equals(key, "rx_comment_list_update") && TextUtils.equals(
                    mDocId,
                    rxEvent.value as String
                )
            ) {
                refreshList()
            }
        }
    }
    var listener: CommentActionListener? = null
    private var zalsaViaItem: ZalsaViaItem? = null
    private var mDocId: String? = null
    private var mPageSource: String? = null
    private var sourceTag: String? = null
    private var commentList: CommentList? = null
    /**
     * Comment to scroll to and highlight once the view is created; indexOf on adapter data finds
     * it by equality.
     */
    private var targetComment: CommentItem? = null
    /**
     * One-shot request to jump to the top; every place that honours it resets it to false.
     */
    private var scrollOnLoad = false
    private var loadStartTime: Long = 0
    var loadMoreEnabled: Boolean = true
    private var lastVisibleTime: Long = 0
    /**
     * Becomes true at the end of onViewCreated; before that, bindData only stores data and adapter
     * calls are skipped.
     */
    var isViewReady: Boolean = false
    /**
     * Set in onStart; the > 0 check in onStop skips timing until the first start.
     */
    private var startTime: Long = 0

    interface CommentActionListener {
        fun onCommentAction(clickComment: CommentItem, trigger: String)
        fun onCommentSelected(item: CommentItem)
        fun onCommentClick(clickComment: CommentItem)
        fun onCommentListChanged(firstCommentItem: CommentItem, datas: MutableList<CommentItem>?)
    }

    /**
     * Type precedence is saved bundle, then arguments, then TYPE_PRIMARY: with a bundle present,
     * getInt returns its value or the default, so arguments are only read when there is no bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeRxBus()
        observeFollowAction()
        commentType = savedInstanceState?.getInt(
            EXTRA_TYPE,
            TYPE_PRIMARY
        )
            ?: (arguments?.getInt(EXTRA_TYPE, TYPE_PRIMARY) ?: TYPE_PRIMARY)
        from = savedInstanceState?.getString(EXTRA_FROM)
            ?: arguments?.getString(EXTRA_FROM)
        // Copies mode and source into the presenter if it already exists; bindData repeats this
        // before binding.
        listState?.commentMode = commentType
        listState?.from = from
    }

    /**
     * Disposing first keeps at most one live subscription for rxObserver.
     */
    private fun subscribeRxBus() {
        disposeRxBus()
        RxBus.getInstance().toObservable(EventMessage::class.java)
            .c(rxObserver)
    }

    private fun disposeRxBus() {
        disposable?.dispose()
    }

    private fun observeFollowAction() {
        LiveBus.getInstance().observable("follow_action")
            .observe(this, FollowActionObserver(this))
    }

    /**
     * Secondary-mode reporting happens here, after onStop has added the last visible stretch to
     * showTotalTime.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeRxBus()
        if (commentType == TYPE_SECONDARY) {
            val triggeredBy: String?
            val enterPage =
                from
            // Trigger choice: from equal to "push_recommend" is reported as is; otherwise
            // lastTrigger "auto" gives "notification"; anything else gives
            // "view_secondary_comment".
            if (enterPage == "push_recommend") {
                triggeredBy = enterPage
            } else if ("auto" == lastTrigger) {
                triggeredBy = "notification"
            } else {
                triggeredBy = "view_secondary_comment"
            }
            CommentEventTracker.trackImpListCommentSecondary(
                zalsaViaItem,
                mDocId,
                triggeredBy,
                joinExpandedIds()
            )
            val newsItem = zalsaViaItem
            if (newsItem != null) {
                ReportSender.reportExpose(
                    newsItem,
                    2,
                    joinExpandedIds()
                )
                ReportSender.reportDuration(
                    newsItem,
                    2,
                    showTotalTime
                )
            }
            // Cleared only after both reports have read the joined ids.
            clearExpandedIds()
        }
        showTotalTime = 0
    }

    fun interface OnReleaseListener {
        fun onRelease()
    }

    /**
     * The release callback is called once and then dropped, so a later view destroy does not call
     * it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireRecyclerView().removeAllViews()
        requireAdapter().destroy()
        val b1 = releaseListener
        if (b1 != null) {
            b1.onRelease()
        }
        releaseListener = null
    }

    /**
     * Applies data that bindData stored while the view did not exist; once isViewReady is true,
     * bindData updates the adapter itself.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isViewReady) {
            val datas = getVisibleComments()
            if (datas != null) {
                listState?.dataList?.clear()
                listState?.dataList?.addAll(datas)
                requireAdapter().setNewData(datas)
                requireAdapter().setEmptyText(getEmptyViewText(requireAdapter().data.size))
                if (isLoadMoreEnd()) {
                    loadMoreEnd()
                }
                if (scrollOnLoad) {
                    scrollToPosition(0)
                    scrollOnLoad = false
                }
                triggerPendingOperate()
            }
        }
        // A missing target gives -1, which scrollToPosition ignores; the highlight is posted 500
        // ms later so it runs after the posted scroll.
        targetComment?.let {
            val position = requireAdapter().data.indexOf(it)
            scrollToPosition(position)
            if (position != -1 && requireAdapter() is CommentAdapter) {
                requireRecyclerView().postDelayed(ScrollToPositionTask(position, this), 500)
            }
        }
        isViewReady = true
    }

    // 高亮指定位置的评论
    class ScrollToPositionTask(
        private val mPosition: Int,
        private val mFragment: CommentListFragment
    ) : Runnable {

        /**
         * If getItem returns null, highlightId becomes null and no row is highlighted.
         */
        override fun run() {
            val adapter = mFragment.requireAdapter() as CommentAdapter
            adapter.highlightId = adapter.getItem(mPosition)?.commentId
            adapter.notifyItemChanged(mPosition)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Without a bundle the current total is kept rather than reset.
        showTotalTime = savedInstanceState?.getLong(SHOW_TOTAL_TIME) ?: showTotalTime
    }

    /**
     * Posting defers the scroll until the recycler has run pending layout; offset 0 puts the row
     * at the top edge.
     */
    private fun scrollToPosition(position: Int) {
        if (position != -1) {
            requireRecyclerView().post {
                (requireRecyclerView().layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /**
     * Primary mode lets CommentList place the comment under replyComment and tells "comment_add"
     * listeners; secondary mode inserts at index 1, leaving index 0 in place.
     */
    fun insertComment(replyComment: CommentItem?, commentItem: CommentItem) {
        val datas = commentList
        if (commentType == TYPE_PRIMARY) {
            datas?.addComment(replyComment, commentItem)
            LiveBus.getInstance().liveData("comment_add")
                .postValue(mDocId)
            refreshList()
        } else {
            datas?.add(1, commentItem)
            refreshList()
        }
        // A comment with no reply target is expected at row 1; a reply is looked up in the rebuilt
        // adapter data and scrolled to only if found past row 0.
        if (replyComment == null) {
            scrollToPosition(1)
        } else {
            requireAdapter().data.indexOf(commentItem)
                .takeIf { it > 0 }
                ?.let { scrollToPosition(it) }
        }
    }

    /**
     * Finds the first reply-operate row still marked with showCount > 0 and zeroes the count
     * before firing, so each pending operate is sent once with trigger "auto".
     */
    fun triggerPendingOperate() {
        val operateItem = commentList?.firstOrNull {
            it.itemType == CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.type && it.showCount > 0
        }
        if (operateItem != null) {
            operateItem.showCount = 0
            onCommentAction(operateItem, "auto")
        }
    }

    /**
     * Returns null when no CommentList is bound, which callers treat as nothing to show; secondary
     * mode copies every row except operate rows.
     */
    fun getVisibleComments(): List<CommentItem>? {
        var list: List<CommentItem>? = null
        if (commentType == TYPE_PRIMARY) {
            list = commentList?.getVisibleComments()
        } else {
            // 过滤掉二级留言操作项
            commentList?.let {
                ArrayList<CommentItem>().apply {
                    val size = it.size
                    for (i in 0 until size) {
                        val item = it[i]
                        if (item.itemType != CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.type) {
                            add(item)
                        }
                    }
                }.also {
                    list = it
                }
            }
        }
        return list
    }

    /**
     * Unlike setNewData in bindData, replaceData keeps the adapter's load-more state while the
     * rows change.
     */
    private fun refreshList() {
        getVisibleComments()?.let {
            listState?.dataList?.clear()
            listState?.dataList?.addAll(it)
            requireAdapter().replaceData(it)
            requireAdapter().setEmptyText(getEmptyViewText(requireAdapter().data.size))
        }
    }

    override fun createAdapter(): BaseListAdapter<CommentItem, BaseQuickViewHolder> {
        // Falls back to the application context when the fragment is not attached to an activity.
        val context: Context = activity ?: NewsApplication.getAppContext()
        val adapter = CommentAdapter(
            this, context, viewLifecycleOwner.lifecycle, ArrayList(), from,
            zalsaViaItem
        )
        // sourceTag comes from bindData; an empty or null tag leaves the adapter's highlight
        // unset.
        if (!sourceTag.isNullOrEmpty()) {
            adapter.highlightId = sourceTag
        }
        return adapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_comment_list
    }

    /**
     * Stores the comment source and pushes it to the presenter and, if the view is ready, to the
     * adapter; the load-more end state and pending operate are rechecked after binding.
     */
    fun bindData(
        zalsaViaItem: ZalsaViaItem,
        highlightId: String?,
        commentListWrapper: CommentList,
        targetComment: CommentItem?,
        scrollOnLoad: Boolean
    ) {
        this.targetComment = targetComment
        this.scrollOnLoad = scrollOnLoad
        loadStartTime = SystemClock.elapsedRealtime()
        // 数据未变化时仅通知刷新
        if (mDocId == zalsaViaItem.docId && commentList == commentListWrapper) {
            if (isViewReady) {
                requireAdapter().notifyDataSetChanged()
                if (this.scrollOnLoad) {
                    scrollToPosition(0)
                    this.scrollOnLoad = false
                }
            }
            return
        }
        this.zalsaViaItem = zalsaViaItem
        mDocId = zalsaViaItem.docId
        mPageSource = zalsaViaItem.userId

        sourceTag = highlightId

        commentList = commentListWrapper
        listState?.commentMode = commentType
        listState?.from = from
        listState?.bindData(
            zalsaViaItem,
            mDocId,
            mPageSource,
            highlightId,
            if (commentType != TYPE_PRIMARY) {
                commentListWrapper.lastOrNull {
                    it.itemType == CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.type
                }
            } else null
        )
        if (isViewReady) {
            val visibleComments = getVisibleComments()
            visibleComments?.let {
                listState?.dataList?.clear()
                listState?.dataList?.addAll(it)
                requireAdapter().setNewData(it)
                requireAdapter().setEmptyText(
                    getEmptyViewText(
                        requireAdapter().data.size
                    )
                )
                if (isLoadMoreEnd()) {
                    loadMoreEnd()
                }
                if (this.scrollOnLoad) {
                    scrollToPosition(0)
                    this.scrollOnLoad = false
                }
            }
            // The adapter was built with the first item, so highlight and source are updated here
            // for the new binding.
            if (requireAdapter() is CommentAdapter) {
                (requireAdapter() as CommentAdapter).apply {
                    this.highlightId = highlightId
                    source = zalsaViaItem.source
                }
            }
            triggerPendingOperate()
        }
    }

    /**
     * One row or fewer counts as empty: with size 1 the comment_empty text is shown, with size 3 a
     * single space hides it; no context gives "".
     */
    private fun getEmptyViewText(size: Int): String {
        return if (size > 1) " " else context?.resources?.getString(R.string.comment_empty) ?: ""
    }

    fun onCommentClick(clickComment: CommentItem) {
        listener?.onCommentClick(clickComment)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return loadMoreEnabled
    }

    /**
     * Loads on activity creation only while the adapter has zero or one row.
     */
    override fun shouldLoadOnActivityCreated(): Boolean {
        return requireAdapter().data.size <= 1
    }

    fun onCommentAction(clickComment: CommentItem, action: String) {
        listener?.onCommentAction(clickComment, action)
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    // true: 没有更多留言可加载
    fun isLoadMoreEnd(): Boolean {
        return if (commentType == TYPE_PRIMARY) {
            val datas = commentList
            datas != null && !datas.hasMoreOfLastFirstLevel()
        } else {
            val datas = commentList
            if (datas != null) {
                val hsLevelLast = datas.lastOrNull {
                    it.itemType == CommentItemType.SECOND_LEVEL_COMMENT.type
                            || it.itemType == CommentItemType.SECOND_LEVEL_COMMENT_REPLY.type
                }
                !(hsLevelLast?.hasMore ?: false)
            } else {
                false
            }
        }
    }

    override fun loadMoreEnd() {
        // Empty text is refreshed before the base class marks loading finished.
        requireAdapter().setEmptyText(getEmptyViewText(requireAdapter().data.size))
        super.loadMoreEnd()
    }

    override fun createPresenter(): BasePresenter {
        // Keeps the presenter in listState so lifecycle methods can set mode, source and data on
        // it.
        return CommentListPresenter().also { listState = it }
    }

    private fun clearExpandedIds() {
        // Expanded ids are only touched when the view exists and the adapter is a CommentAdapter.
        if (isViewReady && requireAdapter() is CommentAdapter) {
            (requireAdapter() as CommentAdapter).boundItemIds.clear()
        }
    }

    private fun joinExpandedIds(): String {
        // For bound ids a and b the result is "a,b"; otherwise an empty string.
        if (isViewReady && requireAdapter() is CommentAdapter) {
            return (requireAdapter() as CommentAdapter).boundItemIds.joinToString(",")
        }
        return ""
    }

    override fun onStart() {
        super.onStart()
        startTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        // Each stop reports one stretch: started at 10000 and stopped at 13500 reports 3500 ms and
        // adds 3500 to showTotalTime.
        if (commentType == TYPE_SECONDARY && startTime > 0) {
            val duration: Long = SystemClock.elapsedRealtime() - startTime

            val item = zalsaViaItem
            if (item != null) {
                CommentEventTracker.trackDurationListComment(
                    item,
                    duration, "secondary"
                )
            }
            showTotalTime += duration
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same keys that onCreate and onViewStateRestored read back.
        outState.putInt(EXTRA_TYPE, commentType)
        outState.putLong(SHOW_TOTAL_TIME, showTotalTime)
        outState.putString(EXTRA_FROM, from)
    }

    override fun onResume() {
        super.onResume()
        // Ads are only for the primary list, need config approval for this channel and doc, and
        // need at least one top-level comment.
        if (CommentAdConfig.canShowAd(zalsaViaItem?.channelId ?: "", mDocId ?: "") && commentType == TYPE_PRIMARY) {
            if ((commentList?.getFirstLevelComments()?.size ?: 0) > 0) {
                (presenter as CommentListPresenter).getNativeAd()?.let { nativeAd ->
                    commentList?.removeAd()
                    // removeAd runs before addAd on every resume that gets a native ad; a null ad
                    // leaves the list as it is.
                    commentList?.addAd(nativeAd)
                    refreshList()
                }
            }
        }
    }

    companion object {
        /**
         * These keys are shared by arguments and the saved bundle, so either source restores the
         * same fields.
         */
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_FROM = "extra_from"
        private const val SHOW_TOTAL_TIME = "show_total_time"
        private const val TYPE_PRIMARY = 1
        private const val TYPE_SECONDARY = 2

        /**
         * Type and from go into arguments so onCreate can read them after the fragment is
         * recreated.
         */
        fun newInstance(type: Int, from: String?): CommentListFragment {
            return CommentListFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_TYPE, type)
                    putString(EXTRA_FROM, from)
                }
                listState?.commentMode = type
                listState?.from = from
            }
        }
    }
}
