/*
 * Displays a comment list in one of two modes chosen by an integer type: 1 shows the wrapper's
 * main list and 2 shows its secondary reply list. The host pushes data in through bindData and
 * updateComments into a shared CommentListWrapper. refreshList, bindData and onViewCreated copy
 * the mode's list into both the presenter's dataList and the adapter, then set the footer tip.
 * Deletes, inserts and sub-comment loads change the wrapper and are broadcast on LiveBus or passed
 * to the action listener. In mode 2, onStop adds up visible time and onDestroy reports it together
 * with the shown comment ids.
 */
package com.alnevia.comment

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.comment.adapter.CommentAdapter
import com.alnevia.comment.data.CommentItem
import com.alnevia.comment.model.CommentDeleteEvent
import com.alnevia.comment.model.CommentListWrapper
import com.alnevia.comment.model.CommentUrls
import com.alnevia.comment.model.OnErrorCallback
import com.alnevia.comment.model.OnSuccessCallback
import com.alnevia.comment.report.CommentTimeTracker
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.msgcenter.mvp.BaseRefreshFragment
import com.alnevia.stats.TrackEvent
import com.alnevia.stats.track.params.TrackingParamsBuilder
import com.alnevia.utils.TextUtil
import com.alnevia.view.adapter.BaseQuickViewHolder
import com.alnevia.widget.adapter.BaseAdapter2
import lib.common.event.bus.LiveBus
import lib.common.net.request.RemoteRequest
import lib.common.rx.RxListener
import lib.common.rx.RxMessage
import lib.common.rx.RxUtil

/**
 * 评论列表fragment公用页
 */
class CommentListFragment : BaseRefreshFragment<CommentListPresenter, CommentItem>() {
    companion object {
        /**
         * 设置页面类型
         * @param type 页面类型，1 全部评论，2 二级评论
         * @return CommentListFragment
         */
        fun createFragment(type: Int): CommentListFragment {
            // The type is put into the arguments so that onCreate can read it back after the
            // fragment is recreated; saved instance state takes priority over it there.
            CommentListFragment().apply {
                val args = Bundle().apply {
                    putInt("extra_type", type)
                }
                arguments = args
                this.commentPresenter?.type = type
                return this
            }
        }
    }

    interface ViewDestroyListener {
        fun onViewDestroyed()
    }

    interface CommentActionListener {
        fun onCommentDeleted(item: CommentItem?)
        fun onSubCommentsLoaded(parentComment: CommentItem, items: List<CommentItem>)
        fun onCommentSelected(item: CommentItem?)
        fun onCommentAutoAction(item: CommentItem?, action: String?)
    }

    /**
     * Receives the subscription handed to rxListener.handle; it is disposed in onDestroy and
     * through disposeRequest.
     */
    private var disposable: z.a.x.b? = null

    @JvmField
    var source: String? = null // 来源渠道
    /**
     * Set to 1 for the main list and 2 for the secondary list; it decides which list
     * getCommentList returns, how insert and delete behave, and whether onStop and onDestroy
     * report anything.
     */
    private var type: Int = 1
    private var commentPresenter: CommentListPresenter? = null
    private var zalsaViaItem: ZalsaViaItem? = null
    private var contentId: String? = null
    private var contentType: String? = null
    private var replyTargetId: String? = null
    private var commentList: CommentListWrapper? = null
    private var destroyListener: ViewDestroyListener? = null
    private var actionListener: CommentActionListener? = null
    private var targetComment: CommentItem? = null
    private var scrollToTarget = false
    /**
     * Stays false until the first onViewCreated has run; until then bindData only stores its
     * inputs and leaves the adapter untouched.
     */
    private var dataLoaded = false
    private var startTime = 0L
    /**
     * Total visible time in mode 2, accumulated by onStop and kept across state saving;
     * loadDuration is measured from loadStartTime, which bindData sets.
     */
    private var showDuration = 0L
    private var loadStartTime = 0L
    private var loadDuration = 0L

    override fun getLayoutId(): Int {
        return R.layout.fragment_comment_list
    }

    override fun createPresenter(): CommentListPresenter {
        // The reference is kept so that onCreate and bindData can push the type and the binding
        // parameters into the presenter.
        return CommentListPresenter(0, 1).apply {
            commentPresenter = this
        }
    }

    override fun createAdapter(): BaseAdapter2<CommentItem, BaseQuickViewHolder> {
        //没有Activity时使用全局的Context
        val context = activity ?: NewsApplication.getAppContext()
        // The adapter starts empty and is filled later by onViewCreated, bindData or refreshList;
        // a reply target already known at this point is preset as the highlighted id.
        val adapter = CommentAdapter(this, context, viewLifecycleOwner.lifecycle, arrayListOf())
        if (!replyTargetId.isNullOrEmpty()) {
            adapter.highlightCommentId = replyTargetId
        }
        return adapter
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun shouldLoadOnCreate(): Boolean {
        // A load on create starts only when the adapter holds at most one item, so a list already
        // filled from the wrapper is not fetched again.
        return adapter.data.size <= 1
    }

    override fun isLoadMoreEnabled(): Boolean {
        return isLoadMoreEnable
    }

    private var isLoadMoreEnable = true

    fun setViewStatus(destroyListener: ViewDestroyListener?) {
        this.destroyListener = destroyListener
    }

    fun setActionListener(actionListener: CommentActionListener?) {
        this.actionListener = actionListener
    }

    fun insertComment(target: CommentItem?, comment: CommentItem) {
        // Mode 1 lets the wrapper decide where the comment goes and announces the content id on
        // "comment_add"; mode 2 inserts at index 1, so the item at index 0 stays first.
        if (type == 1) {
            commentList?.addComment(target, comment)
            //全部评论插入评论
            LiveBus.with("comment_add").postValue(contentId)
            refreshList()
        } else {
            commentList?.add(1, comment)
            refreshList()
        }
        // A top-level comment (null target) scrolls to position 1; a reply scrolls only when
        // indexOf finds it beyond position 0, which also skips the -1 returned when it is absent.
        if (target == null) {
            scrollToPosition(1)
        } else {
            val position = adapter.data.indexOf(comment)
            if (position > 0) {
                scrollToPosition(position)
            }
        }
    }

    override fun onLoadMoreEnd() {
        // 没有更多数据时更新底部提示
        val tip = if (adapter.data.size > 1) {
            " "
        } else {
            viewContext?.resources?.getString(R.string.comment_empty) ?: ""
        }
        adapter.setFooterTip(tip)
        super.onLoadMoreEnd()
    }

    fun scrollToComment(comment: CommentItem?) {
        // indexOf gives -1 for an item that is absent, and scrollToPosition ignores that value
        // because it equals RecyclerView.NO_POSITION.
        val position = adapter.data.indexOf(comment)
        scrollToPosition(position)
    }

    fun dispatchCommentAction(operateCommentItem: CommentItem?, action: String?) {
        this.actionListener?.onCommentAutoAction(operateCommentItem, action)
    }

    fun setSource(source: String?) {
        this.source = source
    }

    fun selectComment(item: CommentItem?) {
        this.actionListener?.onCommentSelected(item)
    }

    fun bindData(news: ZalsaViaItem, replyTargetId: String?, comments: CommentListWrapper,
                 comment: CommentItem?, scrollToFirst: Boolean) {
        this.targetComment = comment
        this.scrollToTarget = scrollToFirst
        this.loadStartTime = SystemClock.elapsedRealtime()
        // Rebinding the same content id with an equal wrapper only redraws and performs the
        // pending scroll, and returns without resetting the presenter parameters or the highlight.
        if (this.contentId == news.contentId && this.commentList == comments) {
            if (this.dataLoaded) {
                adapter.notifyDataSetChanged()
                if (this.scrollToTarget) {
                    scrollToPosition(0)
                    this.scrollToTarget = false
                }
            }
            return
        }
        this.zalsaViaItem = news
        this.contentId = news.contentId
        this.contentType = news.contentType
        this.replyTargetId = replyTargetId
        this.commentList = comments

        commentPresenter?.type = type
        // Mode 2 also passes the last SECOND_LEVEL_COMMENT_OPERATE item from the wrapper; mode 1
        // passes null.
        commentPresenter?.bindParams(news, contentId, contentType, this.replyTargetId,
                if (type == 1) null else getOldComment())

        // Before the first onViewCreated, the data is only stored here; onViewCreated later shows
        // it and runs autoOpenReply.
        if (dataLoaded) {
            getCommentList()?.let {
                commentPresenter?.dataList?.clear()
                commentPresenter?.dataList?.addAll(it)
                adapter.setNewData(it)
                val emptyStr = if (adapter.data.size > 1) {
                    " "
                } else {
                    viewContext?.resources?.getString(R.string.comment_empty) ?: ""
                }
                adapter.setFooterTip(emptyStr)
                //数据加载完毕时重新显示底部提示
                if (hasMoreReplies()) {
                    onLoadMoreEnd()
                }
                if (scrollToTarget) {
                    scrollToPosition(0)
                    scrollToTarget = false
                }
            }

            (adapter as? CommentAdapter)?.apply {
                highlightCommentId = replyTargetId
                newsExtra = news.extra
            }

            autoOpenReply()
        }
    }

    fun hasMoreReplies(): Boolean {
        // Mode 2 walks backwards to the last second-level comment or reply and returns true when
        // there is none or that item has no more replies; mode 1 returns true only when a wrapper
        // exists and reports no more.
        if (type != 1) {
            val commentList = commentList ?: return false
            var comment: CommentItem? = null
            val iterator = commentList.listIterator(commentList.size)
            while (iterator.hasPrevious()) {
                val item = iterator.previous()
                if (item.getItemType() == CommentType.SECOND_LEVEL_COMMENT.value || item.getItemType() == CommentType.SECOND_LEVEL_COMMENT_REPLY.value) {
                    comment = item
                    break
                }
            }
            return comment == null || !comment.hasMore()
        } else {
            val data = commentList
            if (data == null || data.hasMore()) {
                return false
            }
            return true
        }
    }

    fun onCommentDelete(item: CommentItem?) {
        // A first-level delete broadcasts its reply count plus one: a comment with 3 replies posts
        // 4. Mode 1 removes it locally, while mode 2 leaves the removal to the listener.
        if (item != null && item.getItemType() == CommentType.FIRST_LEVEL_COMMENT.value) {
            if (type == 1) { //全部评论删除
                commentList?.removeComment(item, item.getItemType())
                refreshList()
            } else { //二级评论删除
                actionListener?.onCommentDeleted(item)
            }
            LiveBus.with("comment_delete").postValue(CommentDeleteEvent(contentId, item.getReplyCount() + 1))
        } else {
            // Every other item, including null, is passed to the listener, removed from the
            // wrapper with the extra false flag, and counted as 1.
            actionListener?.onCommentDeleted(item)
            commentList?.removeComment(item, item?.getItemType(), false)
            LiveBus.with("comment_delete").postValue(CommentDeleteEvent(contentId, 1))
            refreshList()
        }

        // The server type is "1" only when the comment has no text but has a video id; otherwise
        // it is "0".
        val isVideoReply = if (TextUtil.isEmpty(item?.getText()) && !TextUtil.isEmpty(item?.getVideoId())) {
            1
        } else {
            0
        }
        // 上报删除评论
        val params = AppCompatDelegateImpl.h.b()
        params["docId"] = item?.getDocId()
        params["commentId"] = item?.getCommentId()
        params["type"] = isVideoReply.toString()
        val request = RemoteRequest(2).addParams(params)
        request.url = CommentUrls.deleteCommentUrl()
        request.needSign = true
        // The server call is made after the local list has already changed, and both callbacks are
        // built with null.
        request.subscribeOn(z.a.c0.b.b())
                .observeOn(z.a.w.a.a_2.a())
                .subscribe(OnSuccessCallback(null), OnErrorCallback(null))
    }

    fun removeComment(operateCommentItem: CommentItem?) {
        commentList?.removeComment(operateCommentItem, operateCommentItem?.getItemType())
        refreshList()
    }

    fun dispatchSubCommentsLoaded(operateCommentItem: CommentItem, subComments: List<CommentItem>) {
        // An empty batch just ends paging for the operate item. Otherwise the last reply's hasMore
        // flag and comment id become the operate item's paging state. The adapter is not refreshed
        // here.
        if (subComments.isEmpty()) {
            operateCommentItem.setHasMore(false)
        } else {
            operateCommentItem.setHasMore(subComments[subComments.size - 1].hasMore())
            operateCommentItem.setLastReplyId(subComments[subComments.size - 1].getCommentId())
            commentList?.addReplies(operateCommentItem, subComments)
            this.actionListener?.onSubCommentsLoaded(operateCommentItem, subComments)
        }
    }

    private val rxListener = object : RxListener {
        // Both keys are acted on only when the message data equals this fragment's content id: a
        // music update just redraws, while a list update rebuilds the list from the wrapper.
        override fun route(o: Any?) {
            val msg = o as RxMessage
            if (TextUtils.equals(msg.key, "rx_music_update")) {
                if (TextUtils.equals(contentId, msg.data as String)) {
                    adapter.notifyDataSetChanged()
                    return
                }
            }
            if (TextUtils.equals(msg.key, "rx_comment_list_update")) {
                if (TextUtils.equals(contentId, msg.data as String)) {
                    refreshList()
                }
            }
        }

        override fun handle(d: z.a.x.b) {
            disposable = d
        }
    }


    private fun scrollToPosition(position: Int) {
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // Posting delays the scroll until pending layout has run; offset 0 puts the item at the
        // top, and only a LinearLayoutManager is handled.
        recyclerView.post {
            val manager = recyclerView.layoutManager
            if (manager is LinearLayoutManager) {
                manager.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    fun autoOpenReply() {
        var target: CommentItem? = null
        val list = this.commentList
        list?.let {
            for (item in list) {
                // Only the first operate item with a positive auto-expand count is taken.
                if (item.getItemType() == CommentType.SECOND_LEVEL_COMMENT_OPERATE.value && item.getAutoExpandCount() > 0) {
                    target = item
                    break
                }
            }
        }
        if (target != null) {
            // The count is reset to 0 before dispatching, so later calls from bindData,
            // updateComments or onViewCreated do not expand the same item again.
            target?.setAutoExpandCount(0)
            dispatchCommentAction(target, "auto")
        }
    }

    fun updateComments(comments: CommentListWrapper) {
        // The load time is recorded only while the current wrapper holds at most one item and
        // bindData has set a start time.
        if ((commentList?.size ?: 0) <= 1 && loadStartTime > 0) {
            loadDuration = SystemClock.elapsedRealtime() - loadStartTime
        }

        val first = commentList
        if (first != null) {
            // 数据去重
            var delete = false
            val it: MutableIterator<CommentItem> = comments.iterator()
            while (it.hasNext()) {
                val item = it.next()
                if (item.getItemType() == CommentType.FIRST_LEVEL_COMMENT.value) {
                    if (first.contains(item)) {
                        delete = true
                        it.remove()
                    } else {
                        delete = false
                    }
                } else if (delete) {
                    it.remove()
                }
            }
            // The remaining items are appended to the wrapper but not to the adapter; nothing is
            // appended when no wrapper is bound.
            if (comments.isNotEmpty()) {
                first.addAll(comments)
            }
        }
        autoOpenReply()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Without saved state the current total is kept.
        showDuration = savedInstanceState?.getLong("show_total_time") ?: showDuration
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("extra_type", type)
        outState.putLong("show_total_time", showDuration)
    }

    override fun onStart() {
        super.onStart()
        startTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        // Each visible session in mode 2 is reported on its own and also added to the total that
        // onDestroy reports.
        if (this.type == 2) {
            if (startTime > 0) {
                val duration = SystemClock.elapsedRealtime() - startTime
                zalsaViaItem?.let {
                    CommentTimeTracker.trackShowTime(it, duration, "secondary")
                }
                showDuration += duration
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any earlier subscription is dropped before rxListener registers again; the follow_action
        // observer is tied to this fragment's lifecycle.
        disposeRequest()
        // rx监听
        RxUtil.getInstance().bus.b(RxMessage::class.java).a(rxListener)
        LiveBus.with("follow_action").observe(this, FollowActionListener(this))
        // The type comes from saved state first, then from the arguments, then defaults to 1, and
        // is pushed into the presenter.
        this.type = savedInstanceState?.getInt("extra_type", 1)
                ?: arguments?.getInt("extra_type", 1) ?: 1
        commentPresenter?.type = type
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()

        // Mode 2 reports the shown ids and the total visible time. A source of "auto" is reported
        // as "notification"; the shown ids are cleared only after reporting.
        if (this.type == 2) {
            // 二级评论展示event
            val source = if ("auto" == this.source) {
                "notification"
            } else {
                "view_secondary_comment"
            }

            val commentIdList = getCommentIdList()
            val params = HashMap<String, String>()
            params["content_id"] = contentId ?: ""
            params["triggered_by"] = source
            val builder = TrackEvent.Builder()
            builder.eventName = "imp_list_comment_secondary"
            builder.addParams(params)
            builder.addParam("commentid_list", commentIdList)
            builder.setDefaultParams()
            builder.realtime = true
            builder.build().report()

            zalsaViaItem?.let {
                val exposeParams = TrackingParamsBuilder.buildParams(it, "expose", 2, getCommentIdList(), 0L, null, null)
                val exposeEvent = TrackEvent(null, HashMap(), exposeParams, null, null, null, null, null,
                        true, false, true, false, false, false)
                exposeEvent.needCommonParams = false
                exposeEvent.report()
                val durationParams = TrackingParamsBuilder.buildParams(it, "duration", 2, null, showDuration, null, null)
                val durationEvent = TrackEvent(null, HashMap(), durationParams, null, null, null, null, null,
                        true, false, true, false, false, false)
                durationEvent.needCommonParams = false
                durationEvent.report()
            }

            clearSelectedIds()
        }
        // Reset in every mode after reporting.
        showDuration = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is notified once and then dropped, so a later view teardown does not call
        // it again.
        recyclerView.removeAllViews()
        adapter.release()
        destroyListener?.onViewDestroyed()
        destroyListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first view creation fills the adapter from the wrapper; on later ones the
        // adapter already has its data.
        if (!dataLoaded) {
            getCommentList()?.apply {
                commentPresenter?.dataList?.clear()
                commentPresenter?.dataList?.addAll(this)
                adapter.setNewData(this)
                val emptyStr = if (adapter.data.size > 1) {
                    " "
                } else {
                    viewContext?.resources?.getString(R.string.comment_empty) ?: ""
                }
                adapter.setFooterTip(emptyStr)
                //数据加载完毕时重新显示底部提示
                if (hasMoreReplies()) {
                    onLoadMoreEnd()
                }
                if (scrollToTarget) {
                    scrollToPosition(0)
                    scrollToTarget = false
                }
                autoOpenReply()
            }
        }
        // The index is captured now, and after 500 ms the item at that index is highlighted by its
        // comment id.
        targetComment?.let {
            val index = adapter.data.indexOf(it)
            scrollToPosition(index)
            // 高亮目标评论
            if (index != RecyclerView.NO_POSITION && adapter is CommentAdapter) {
                recyclerView.postDelayed(Runnable {
                    val adapterV = adapter as CommentAdapter
                    val item = adapterV.getItem(index) as CommentItem?
                    adapterV.highlightCommentId = item?.getCommentId()
                    adapterV.notifyItemChanged(index)
                }, 500)
            }
        }
        // Set even when no wrapper was bound, so later bindData calls update the adapter directly.
        dataLoaded = true
    }

    private fun clearSelectedIds() {
        // Only when the view has been loaded and the adapter is a CommentAdapter.
        if (dataLoaded && adapter is CommentAdapter) {
            val commentAdapter = adapter as CommentAdapter
            commentAdapter.showedCommentIds.clear()
        }
    }

    fun getCommentIdList(): String {
        return if (dataLoaded && adapter is CommentAdapter) {
            val ids = (adapter as CommentAdapter).showedCommentIds
            val builder = StringBuilder()
            // The flag starts true for the first id and then flips, so a comma comes before every
            // id except the first: ids [7, 9] give "7,9". The result is "" before the view has
            // loaded.
            var isNotFirst = true
            for (id in ids) {
                if (!isNotFirst) {
                    builder.append(",")
                } else {
                    isNotFirst = !isNotFirst
                }
                builder.append(id)
            }
            builder.toString()
        } else {
            ""
        }
    }

    private fun refreshList() {
        // Keeps the presenter's dataList and the adapter holding the same items as the wrapper
        // list for the current mode; nothing happens when no wrapper is bound.
        getCommentList()?.let {
            commentPresenter?.dataList?.clear()
            commentPresenter?.dataList?.addAll(it)
            adapter.replaceData(it)
            val emptyStr = if (adapter.data.size > 1) {
                " "
            } else {
                viewContext?.resources?.getString(R.string.comment_empty) ?: ""
            }
            adapter.setFooterTip(emptyStr)
        }
    }

    private fun getCommentList() = if (type == 1)
        commentList?.getMainList() else commentList?.getSecondaryList()


    /**
     * forEach keeps overwriting the result, so the last operate item in the wrapper wins, or null
     * when there is none.
     */
    private fun getOldComment(): CommentItem? {
        var lastComment: CommentItem? = null
        commentList?.apply {
            this.forEach {
                if (it.getItemType() == CommentType.SECOND_LEVEL_COMMENT_OPERATE.value) {
                    lastComment = it
                }
            }
        }
        return lastComment
    }

    fun disposeRequest() {
        disposable?.dispose()
    }

    fun hasFirstLevelComments(): Boolean {
        // 一级评论数
        val firstLevelCount = commentList?.count {
            it.getItemType() == CommentType.FIRST_LEVEL_COMMENT.value
                    && (it.isTop() || it.isMine())
        } ?: 0
        return firstLevelCount > 0
    }

    /**
     * Stays 0 until updateComments has measured the first load.
     */
    fun getLoadDuration(): Long {
        return loadDuration
    }
}
