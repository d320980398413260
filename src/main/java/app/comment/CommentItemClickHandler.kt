/*
 * Routes taps, long presses and operation-menu choices on comment rows to navigation, the
 * clipboard, like and delete requests, and analytics, and loads comment pages for the list it
 * presents. The presenter runs in one of two modes set by detailMode: with 1 it pages first-level
 * comments through commentPageLoader, and with any other value it pages replies of
 * operateCommentItem through secondaryCommentLoader. Loads, likes and deletes each build a
 * RemoteRequest from AppUtils.getBasicParams, subscribe on the io scheduler and observe on the
 * main thread. The view is reached through target, cast to RefreshView or CommentListFragment, and
 * fragment-only steps are skipped when the cast fails. Each AppMethodBeat.i call is paired with an
 * o call of the same id, including before every early return.
 */
package app.comment

import android.os.SystemClock
import android.text.ClipboardManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.WrappedAdInfo as AdInfo2
import com.alibaba.android.arouter.launcher.ARouter
import app.account.AccountManager2
import app.ad.nativead.AdStrategyGate
import app.comment2.CommentDeleteBean
import app.comment2.CommentList
import app.comment2.CommentListErrorHandler
import app.comment2.CommentListParser
import app.comment2.CommentListRequest
import app.comment2.CommentListSuccessHandler
import app.comment2.CommentSortConfig
import app.comment2.CommentUrls
import com.app.comment.api.DeleteCommentConsumer
import com.app.comment.api.DeleteCommentErrorConsumer
import com.app.comment.api.LikeCommentConsumer
import com.app.comment.api.LikeCommentErrorConsumer
import com.app.comment.api.ReplyListErrorHandler
import com.app.comment.api.ReplyListParser
import com.app.comment.api.ReplyListSuccessHandler
import app.comment.track.CommentEventTracker as CommentReporter
import at.span.AtTextHelper
import com.app.stat.FeedClickReporter
import app.report.ReportEvent
import app.report.SensorsDataWrapper
import app.ui.refresh.BaseRefreshPresenter
import app.ui.refresh.RefreshView
import app.util.CoroutineUtils
import app.util.NetworkCheckUtil
import app.core.thread.ThreadUtils
import app.util.UserUtils
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.util3.AppUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.CommentOperationSelectFragment
import com.alnevia.comment.data.CommentItem
import com.alnevia.data.beans.ZalsaViaItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.router.DeepLinkRouter
import net.gardanex.NetworkException as ApiError
import common.core.event.EventBus
import app.network.request.RemoteRequest
import java.util.HashMap

/**
 * detailMode defaults to 1 through the JvmOverloads constructor. The value 1 selects the
 * first-level list flow, and every other value selects the reply flow, both in requestData and in
 * which report calls the click handlers make. The class also implements the operation menu
 * callback, so the menu shown in showOperationSelect calls back into onDelete, onComplaint, onCopy
 * and onReply.
 */
class CommentItemClickHandler @JvmOverloads constructor(@JvmField var detailMode: Int = 1) : BaseRefreshPresenter<CommentItem>(), CommentOperationSelectFragment.OperationCallback {
    @JvmField
    var commentPageLoader: CommentSortConfig? = null
    @JvmField
    var secondaryCommentLoader: CommentListRequest? = null

    @JvmField
    var operateCommentItem: CommentItem? = null
    @JvmField
    var newsItem: ZalsaViaItem? = null
    @JvmField
    var channelId: String? = null
    @JvmField
    var docId: String? = null
    @JvmField
    var topCommentId: String? = null
    @JvmField
    var sourceId: String? = null

    /**
     * Delete from the menu runs only when the target is a CommentListFragment, because delete
     * needs that fragment's list, listener and docId.
     */
    override fun onDelete(commentItem: CommentItem?) {
        AppMethodBeat.i(49138)
        val commentFragment = target as? CommentListFragment
        if (commentFragment != null) {
            delete(commentItem, commentFragment)
        }
        AppMethodBeat.o(49138)
    }

    /**
     * Opens the complaint route with the comment as a parcelable extra; a null item is passed
     * through as it is.
     */
    override fun onComplaint(commentItem: CommentItem?) {
        AppMethodBeat.i(49150)
        AppMethodBeat.i(35404)
        ARouter
            .getInstance()
            .build("/app/comment/complaint")
            .withParcelable("comment_item", commentItem)
            .navigation()
        AppMethodBeat.o(35404)
        AppMethodBeat.o(49150)
    }

    override fun onCopy(commentItem: CommentItem?) {
        AppMethodBeat.i(49145)
        // The clipboard service is looked up through the host context. With no host, or a service
        // of another type, cmb is null and nothing is copied.
        val context = (target as RefreshView<CommentItem>?)?.getHostContext()?.getSystemService("clipboard")
        val cmb = context as? ClipboardManager

        cmb?.text = commentItem?.content
        // The success toast is shown whether or not the copy took place.
        CoroutineUtils.showToastRes(R.string.comment_copy_success)
        AppMethodBeat.o(49145)
    }

    override fun onReply(commentItem: CommentItem?) {
        AppMethodBeat.i(49135)
        val commentFragment = target as? CommentListFragment
        // With a fragment target, a null item throws at the !!; with any other target the safe
        // call skips evaluating the argument and nothing happens.
        commentFragment?.onCommentTap(commentItem!!)
        AppMethodBeat.o(49135)
    }

    override fun onItemChildClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        AppMethodBeat.i(49114)
        // Guards against stale positions; an out-of-range position returns without acting or
        // reporting.
        if (position < 0 || position >= data.size) {
            AppMethodBeat.o(49114)
            return
        }
        val commentItem = data[position]
        val id = view.id
        when (id) {
            // The report is chosen from the state before the toggle, so an item already liked is
            // reported as cancel_like. In mode 1 the reporter uses reportAction and
            // FeedClickReporter gets 1. Otherwise it uses reportCommentAction, choosing like_first
            // or like_secondary by level, and FeedClickReporter gets 2.
            R.id.tv_like -> {
                if (detailMode == 1) {
                    if (commentItem.isLiked) {
                        CommentReporter.reportAction("cancel_like", newsItem?.source, commentItem.commentId, sourceId, AtTextHelper.getFollowReportPath(newsItem))
                        newsItem?.let {
                            FeedClickReporter.reportClick(
                                it,
                                1,
                                commentItem.commentId,
                                "cancel_like"
                            )
                        }
                    } else {
                        CommentReporter.reportAction("like", newsItem?.source, commentItem.commentId, sourceId, AtTextHelper.getFollowReportPath(newsItem))
                        newsItem?.let {
                            FeedClickReporter.reportClick(
                                it,
                                1,
                                commentItem.commentId,
                                "like"
                            )
                        }
                    }
                } else if (commentItem.isLiked) {
                    CommentReporter.reportCommentAction("cancel_like", commentItem.commentId)
                    newsItem?.let {
                        FeedClickReporter.reportClick(
                            it,
                            2,
                            commentItem.commentId,
                            "cancel_like"
                        )
                    }
                } else {
                    if (commentItem.type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
                        CommentReporter.reportCommentAction("like_first", commentItem.commentId)
                    } else {
                        CommentReporter.reportCommentAction("like_secondary", commentItem.commentId)
                    }
                    newsItem?.let {
                        FeedClickReporter.reportClick(
                            it,
                            2,
                            commentItem.commentId,
                            "like"
                        )
                    }
                }
                // Liking needs a logged-in user; otherwise the like runs after login
                AppMethodBeat.i(49154)
                val userSession = AccountManager2.getInstance()
                // A logged-in user toggles at once. Otherwise the login flow gets a
                // CommentActionCallback carrying the item and its position. With no host context
                // neither happens, and the tap only produces the reports above.
                if (userSession.isLoggedIn()) {
                    likeComment(commentItem, position)
                } else {
                    val hostContext = (target as RefreshView<CommentItem>?)?.getHostContext()
                    if (hostContext != null) {
                        userSession.login(
                            hostContext,
                            "like_comment",
                            hostContext.getString(R.string.login_desc_like),
                            CommentActionCallback(this, commentItem, position)
                        )
                    }
                }
                AppMethodBeat.o(49154)
            }
            R.id.iv_avatar -> {
                // Opens the author's profile with the anonymity flag. In mode 1 the report carries
                // an empty comment id rather than the row's id.
                DeepLinkRouter.openProfile(commentItem.authorId, commentItem.authorName, commentItem.authorAvatar, commentItem.isAnonymous, "detail_page")
                if (detailMode == 1) {
                    CommentReporter.reportAction(
                        "profile_image",
                        newsItem?.source,
                        "",
                        sourceId,
                        AtTextHelper.getFollowReportPath(newsItem)
                    )
                } else {
                    CommentReporter.reportCommentAction("profile_image")
                }
                newsItem?.let {
                    FeedClickReporter.reportClick(
                        it,
                        if (detailMode == 1) 1 else 2,
                        commentItem.commentId,
                        "profile_image"
                    )
                }
            }
            R.id.tv_music -> {
                // The music page opens only when the comment has tag info with a music tag. The
                // report is sent either way, and FeedClickReporter always gets 1 here, whatever
                // detailMode is.
                val musicTagInfo = commentItem.getTagInfo()?.musicTagInfo
                if (musicTagInfo != null) {
                    DeepLinkRouter.openMusic(
                        null,
                        musicTagInfo.effectKey,
                        musicTagInfo.effectName,
                        commentItem.lang,
                        107,
                        null
                    )
                }
                CommentReporter.reportAction("music_btn", newsItem?.source, "", sourceId, AtTextHelper.getFollowReportPath(newsItem))
                newsItem?.let { FeedClickReporter.reportClick(it, 1, commentItem.commentId, "others") }
            }
            R.id.tv_more -> {
                // Hands the row to the fragment with "more"; the reports use
                // view_secondary_comment and mode value 1 regardless of detailMode.
                val commentFragment = target as? CommentListFragment
                commentFragment?.notifyOperate(commentItem, "more")
                CommentReporter.reportAction("view_secondary_comment", newsItem?.source, commentItem.commentId, sourceId, AtTextHelper.getFollowReportPath(newsItem))
                newsItem?.let {
                    FeedClickReporter.reportClick(
                        it,
                        1,
                        commentItem.commentId,
                        "others"
                    )
                }
            }
            R.id.tv_name -> {
                // Mirrors the avatar tap, and FeedClickReporter receives the same "profile_image"
                // label that the avatar sends.
                DeepLinkRouter.openProfile(commentItem.authorId, commentItem.authorName, commentItem.authorAvatar, commentItem.isAnonymous, "detail_page")
                if (detailMode == 1) {
                    CommentReporter.reportAction("profile_name", newsItem?.source, "", sourceId, AtTextHelper.getFollowReportPath(newsItem))
                } else {
                    CommentReporter.reportCommentAction("profile_name")
                }
                newsItem?.let {
                    FeedClickReporter.reportClick(
                        it,
                        if (detailMode == 1) 1 else 2,
                        commentItem.commentId,
                        "profile_image"
                    )
                }
            }
            R.id.tv_reply -> {
                // In mode 1 the row goes to the fragment's notifyOperate with "click". In other
                // modes it goes to onCommentTap, and the report label depends on whether the row
                // is first-level.
                if (detailMode == 1) {
                    val commentFragment = target as? CommentListFragment
                    commentFragment?.notifyOperate(commentItem, "click")
                    CommentReporter.reportAction("first_comment_reply", newsItem?.source, commentItem.commentId, sourceId, AtTextHelper.getFollowReportPath(newsItem))
                    newsItem?.let {
                        FeedClickReporter.reportClick(
                            it,
                            1,
                            commentItem.commentId,
                            "others"
                        )
                    }
                } else {
                    val commentFragment = target as? CommentListFragment
                    commentFragment?.onCommentTap(commentItem!!)
                    if (commentItem.type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
                        CommentReporter.reportCommentAction("first_comment_reply", commentItem.commentId)
                    } else {
                        CommentReporter.reportCommentAction("secondary_comment_reply", commentItem.commentId)
                    }
                    newsItem?.let {
                        FeedClickReporter.reportClick(
                            it,
                            2,
                            commentItem.commentId,
                            "others"
                        )
                    }
                }
            }
            R.id.tv_reply_name, R.id.tv_reply_name_long -> {
                // Both reply-name views open the profile of the replied-to user by name and id. A
                // null sourceUser passes null for both values.
                val sourceUser = commentItem.sourceUser
                DeepLinkRouter.openProfileByName(sourceUser?.getName(), sourceUser?.getId(), "", "detail_page")
                CommentReporter.reportCommentAction("profile_name")
                newsItem?.let {
                    FeedClickReporter.reportClick(
                        it,
                        1,
                        commentItem.commentId,
                        "profile_image"
                    )
                }
            }
        }
        AppMethodBeat.o(49114)
    }

    override fun onItemClick(view: View, item: CommentItem, position: Int) {
        AppMethodBeat.i(49171)
        // Row taps delegate to reportContentClick, which both acts on the row and reports it.
        reportContentClick(view, item as CommentItem)
        AppMethodBeat.o(49171)
    }

    override fun onItemLongClick(view: View, item: CommentItem, position: Int) {
        AppMethodBeat.i(49174)
        // Long press opens the operation menu, but only for the comment types that
        // showOperationSelect accepts.
        showOperationSelect(item as CommentItem)
        AppMethodBeat.o(49174)
    }

    /**
     * For first-level rows, mode 1 calls notifyOperate with "click" and other modes call
     * onCommentTap. Second-level rows and replies call onCommentTap in both modes. Rows of any
     * other type do nothing and report nothing. Report labels differ by level, and the mode value
     * follows detailMode as in onItemChildClick.
     */
    fun reportContentClick(itemView: View, item: CommentItem) {
        AppMethodBeat.i(49101)
        val itemType = item.type
        val type = CommentItemType.FIRST_LEVEL_COMMENT.value
        if (itemType == type) {
            if (detailMode == 1) {
                val commentFragment = target as? CommentListFragment
                commentFragment?.notifyOperate(item, "click")
            } else {
                val commentFragment = target as? CommentListFragment
                commentFragment?.onCommentTap(item)
            }
            if (detailMode == 1) {
                CommentReporter.reportAction("first_comment_content", newsItem?.source, item.commentId, sourceId, AtTextHelper.getFollowReportPath(newsItem))
            } else {
                CommentReporter.reportCommentAction("first_comment_content", item.commentId)
            }
            newsItem?.let {
                FeedClickReporter.reportClick(
                    it,
                    if (detailMode == 1) 1 else 2,
                    item.commentId,
                    "comment_content"
                )
            }
        } else if (itemType == CommentItemType.SECOND_LEVEL_COMMENT.value || itemType == CommentItemType.SECOND_LEVEL_COMMENT_REPLY.value) {
            val commentFragment = target as? CommentListFragment
            commentFragment?.onCommentTap(item)
            if (detailMode == 1) {
                CommentReporter.reportAction("secondary_comment_content", newsItem?.source, item.commentId, sourceId, AtTextHelper.getFollowReportPath(newsItem))
            } else {
                CommentReporter.reportCommentAction("secondary_comment_content", item.commentId)
            }
            newsItem?.let {
                FeedClickReporter.reportClick(
                    it,
                    if (detailMode == 1) 1 else 2,
                    item.commentId,
                    "comment_content"
                )
            }
        }
        AppMethodBeat.o(49101)
    }

    fun likeComment(commentItem: CommentItem, position: Int) {
        AppMethodBeat.i(49162)
        // The like is optimistic. With network, the local state and count change first and the row
        // is rebound with the "like" payload, then the request is sent with the new state. For
        // example, liked false with count 7 becomes liked true with count 8, and the request
        // carries like=true.
        if (NetworkCheckUtil.hasNetwork()) {
            commentItem.isLiked = !commentItem.isLiked
            if (commentItem.isLiked) {
                commentItem.likeCount = commentItem.likeCount + 1
            } else {
                commentItem.likeCount = commentItem.likeCount - 1
            }
            (target as RefreshView<CommentItem>?)?.notifyItemChangedWithPayload(position, "like")
            AppMethodBeat.i(48882)
            val params = AppUtils.getBasicParams()
            // The cast requires getBasicParams to return a HashMap. The map is filled in place,
            // and the same object is passed to setParams.
            val paramMap = params as HashMap<String, String?>
            paramMap["docId"] = commentItem.docId
            paramMap["commentId"] = commentItem.commentId
            paramMap["like"] = commentItem.isLiked.toString()
            // Uses the same constructor argument as the delete request, and unlike the list
            // requests it does not set useCache.
            val likeRequest = RemoteRequest(2)
            likeRequest.setParams(params)
            likeRequest.url = CommentUrls.LIKE_URL
            likeRequest.decodeEnabled = true
            likeRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LikeCommentConsumer(null), LikeCommentErrorConsumer(null))
            AppMethodBeat.o(48882)
        } else {
            // Without network the like is shown briefly and then reverted
            commentItem.isLiked = !commentItem.isLiked
            (target as RefreshView<CommentItem>?)?.notifyItemChangedWithPayload(position, "like")
            ThreadUtils.postDelayed(LikeCommentTask(commentItem, this, position), 500L)
        }
        AppMethodBeat.o(49162)
    }

    private fun showOperationSelect(commentItem: CommentItem) {
        AppMethodBeat.i(49122)
        // The menu is offered only for first-level, second-level and reply rows; other types get
        // no menu and no event. The flags depend on the current user: the author gets (false,
        // true, false), the replied-to user gets (false, true, true), and anyone else gets (false,
        // false, true). The last flag is always !isSelf().
        if (commentItem.type == CommentItemType.FIRST_LEVEL_COMMENT.value
            || commentItem.type == CommentItemType.SECOND_LEVEL_COMMENT.value
            || commentItem.type == CommentItemType.SECOND_LEVEL_COMMENT_REPLY.value
        ) {
            if (UserUtils.isSameUserId(commentItem.authorId)) {
                val fragmentActivity =
                    (target as RefreshView<CommentItem>?)?.getHostContext() as? FragmentActivity
                val supportFragmentManager = fragmentActivity?.getSupportFragmentManager()
                supportFragmentManager?.let {
                    CommentOperationSelectFragment().show(
                        it,
                        this,
                        commentItem,
                        false,
                        true,
                        false,
                        !commentItem.isSelf()
                    )
                }
            } else if (UserUtils.isSameUserId(commentItem.replyToId)) {
                val fragmentActivity =
                    (target as RefreshView<CommentItem>?)?.getHostContext() as? FragmentActivity
                val supportFragmentManager = fragmentActivity?.getSupportFragmentManager()
                supportFragmentManager?.let {
                    CommentOperationSelectFragment().show(
                        it,
                        this,
                        commentItem,
                        false,
                        true,
                        true,
                        !commentItem.isSelf()
                    )
                }
            } else {
                val fragmentActivity =
                    (target as RefreshView<CommentItem>?)?.getHostContext() as? FragmentActivity
                val supportFragmentManager = fragmentActivity?.getSupportFragmentManager()
                supportFragmentManager?.let {
                    CommentOperationSelectFragment().show(
                        it,
                        this,
                        commentItem,
                        false,
                        false,
                        true,
                        !commentItem.isSelf()
                    )
                }
            }
            // triggered_by is "first" for first-level rows and "secondary" for both other accepted
            // types.
            val triggeredBy =
                if (commentItem.type == CommentItemType.FIRST_LEVEL_COMMENT.value) "first" else "secondary"
            AppMethodBeat.i(48983)
            val params = HashMap<String, String>()
            params["triggered_by"] = triggeredBy
            // A null id or null content is stored as an empty string, so the map holds no nulls.
            params["commentid"] = commentItem.commentId ?: ""
            params["comment_content"] = commentItem.content ?: ""
            val eventParams = HashMap<String, String>()
            // params always holds three keys at this point, so eventParams always receives them.
            if (!params.isEmpty()) {
                eventParams.putAll(params)
            }
            // realtime follows the wrapper's reportEnabled at the moment of sending, and the event
            // is marked instant before send.
            val realtime = SensorsDataWrapper.instance().reportEnabled
            val event = ReportEvent(
                "imp_press_comment", eventParams, null, null, null, null, null, null,
                false, false, true, realtime, false, false
            )
            event.instant = true
            event.send()
            AppMethodBeat.o(48983)
        }
        AppMethodBeat.o(49122)
    }

    /**
     * Starts a page load for the current mode. It returns without loading when docId is null, or
     * when the loader or parent item that the mode needs is missing.
     */
    public override fun requestData(isRefresh: Boolean) {
        AppMethodBeat.i(49082)
        val docId = docId ?: run {
            AppMethodBeat.o(49082)
            return
        }
        if (detailMode == 1) {
            // In mode 1, a load-more is skipped while data holds at most one item; refreshes
            // always go ahead.
            if (!isRefresh && data.size <= 1) {
                AppMethodBeat.o(49082)
                return
            }
            val loader = commentPageLoader ?: run {
                AppMethodBeat.o(49082)
                return
            }
            val channelId = channelId
            val topCommentId = topCommentId
            // Called on the main thread after CommentListParser and CommentListSuccessHandler have
            // run. onSuccess first merges the new items into the fragment's list, then feeds the
            // presenter.
            val listener: CommentSortConfig.CommentListListener = object : CommentSortConfig.CommentListListener {
                override fun onSuccess(commentListWrapper: CommentList) {
                    AppMethodBeat.i(48782)
                    // Both values are read before the dedup loop removes items, so isEmpty
                    // describes the list as parsed. expectMore decides isEnd and which stop method
                    // runs.
                    val isEmpty = commentListWrapper.isEmpty()
                    val expectMore: Boolean = commentListWrapper.lastTopLevelFlag()
                    val commentFragment = target as? CommentListFragment
                    if (commentFragment != null) {
                        AppMethodBeat.i(48945)
                        val commentList2 = commentFragment.commentList
                        // Applies only while the fragment's list holds at most one row and
                        // bindTime is set, and records the time since bindTime. For example,
                        // bindTime 10000 with now at 10450 gives resumeTimestamp 450.
                        if ((commentList2?.size ?: 0) <= 1 && commentFragment.bindTime > 0L) {
                            commentFragment.resumeTimestamp = SystemClock.elapsedRealtime() - commentFragment.bindTime
                        }
                        val fragmentComments = commentFragment.commentList
                        if (fragmentComments != null) {
                            AppMethodBeat.i(48867)
                            // Drop first-level comments already shown, together with their replies
                            val iterator = commentListWrapper.iterator()
                            var ignoreSecond = false
                            while (iterator.hasNext()) {
                                val item = iterator.next()
                                if (item.type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
                                    if (fragmentComments.contains(item)) {
                                        ignoreSecond = true
                                        iterator.remove()
                                    } else {
                                        ignoreSecond = false
                                    }
                                } else if (ignoreSecond) {
                                    iterator.remove()
                                }
                            }
                            if (!commentListWrapper.isEmpty()) {
                                // Only the items that survive the loop are appended to the
                                // fragment's list.
                                fragmentComments.addAll(commentListWrapper)
                            }
                            AppMethodBeat.o(48867)
                        }
                        // Runs after the merge, so it sees the newly added rows.
                        commentFragment.autoOpenOperateItem()
                        AppMethodBeat.o(48945)
                    }
                    // Data is applied when the parsed list was empty or when display comments
                    // remain. Otherwise nothing new is shown, and only the refresh or load-more
                    // state of the view is closed.
                    if (isEmpty || !commentListWrapper.getDisplayComments().isEmpty()) {
                        if (isRefresh) {
                            AppMethodBeat.i(49086)
                            // An ad is inserted only on refresh, only when AdStrategyGate approves
                            // for the channel and docId (null values become ""), and only if
                            // getCommentCache returns an ad.
                            if (AdStrategyGate.shouldShowPopularAd(newsItem?.channelId ?: "", this@CommentItemClickHandler.docId ?: "")) {
                                val commentCache = getCommentCache()
                                if (commentCache != null) {
                                    commentListWrapper.insertAdComment(commentCache)
                                }
                            }
                            AppMethodBeat.o(49086)
                        }
                        // isEnd is the inverse of expectMore, so expectMore false marks the end of
                        // the list.
                        applyData(false, commentListWrapper.getDisplayComments(), isEnd = !expectMore)
                    } else if (isRefresh) {
                        (target as RefreshView<CommentItem>?)?.onRefreshStopped()
                    } else if (expectMore) {
                        (target as RefreshView<CommentItem>?)?.finishLoadMore()
                    } else {
                        (target as RefreshView<CommentItem>?)?.showLoadMoreEnd()
                    }
                    AppMethodBeat.o(48782)
                }

                override fun onError(e: ApiError) {
                    AppMethodBeat.i(48784)
                    // List errors go to handleResult with false.
                    handleResult(false, e)
                    AppMethodBeat.o(48784)
                }
            }
            AppMethodBeat.i(48803)
            // Disposing the previous subscription first keeps a slow earlier response from
            // reaching the listener after a newer request has started.
            val disposable = loader.getDisposable()
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
            val params = AppUtils.getBasicParams()
            val paramMap = params as HashMap<String, String?>
            paramMap["docId"] = docId
            // The "page" value sent is the loader's sort mode as a string.
            paramMap["page"] = loader.getSortMode().toString()
            paramMap["size"] = "10"
            // isUseRecommend is "1" when the loader is enabled and "0" otherwise.
            paramMap["isUseRecommend"] = if (loader.getEnabled()) "1" else "0"
            if (loader.getSortMode() == 0) {
                paramMap["topCommentId"] = topCommentId
            }
            val commentRequest = RemoteRequest()
            commentRequest.useCache = true
            commentRequest.decodeEnabled = true
            commentRequest.setParams(params)
            commentRequest.url = CommentUrls.LIST_URL
            val ioScheduler = Schedulers.io()
            val commentObservable = commentRequest.subscribeOn(ioScheduler)
                .map(CommentListParser(docId, channelId, topCommentId, loader))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ioScheduler)
            // Storing the subscription on the loader is what lets the next requestData call
            // dispose it.
            loader.setDisposable(
                commentObservable.subscribe(
                    CommentListSuccessHandler(loader, listener),
                    CommentListErrorHandler(listener)
                )
            )
            AppMethodBeat.o(48803)
        } else {
            val commentItem = operateCommentItem ?: run {
                AppMethodBeat.o(49082)
                return
            }
            val loader = secondaryCommentLoader ?: run {
                AppMethodBeat.o(49082)
                return
            }
            val channelId = channelId
            // In reply mode the paging state lives on the parent item, operateCommentItem, rather
            // than on the loader.
            val listener: CommentListRequest.CommentListCallback = object : CommentListRequest.CommentListCallback {
                override fun onSuccess(commentList: List<CommentItem>) {
                    AppMethodBeat.i(48786)
                    // hasMore comes from the last reply's hasMoreReplies, and an empty list means
                    // there are no more.
                    val hasMore = if (!commentList.isEmpty()) commentList[commentList.size - 1].hasMoreReplies else false
                    val commentFragment = target as? CommentListFragment
                    if (commentFragment != null) {
                        AppMethodBeat.i(48949)
                        if (commentList.isEmpty()) {
                            // With an empty result the parent is marked complete, nothing is
                            // inserted and the fragment listener is not told.
                            commentItem.hasMoreReplies = false
                        } else {
                            commentItem.hasMoreReplies = commentList[commentList.size - 1].hasMoreReplies
                            // sinceId becomes the last reply's commentId and is sent as "since" on
                            // the next call. For example, after replies r1 to r10 arrive, the next
                            // request asks for replies after r10.
                            commentItem.sinceId = commentList[commentList.size - 1].commentId
                            // The cast requires the delivered list to be mutable; the replies are
                            // inserted under the parent in the fragment's list.
                            commentFragment.commentList?.insertReplies(commentItem, commentList as MutableList<CommentItem>)
                            commentFragment.listener?.onCommentListChanged(commentItem, commentList)
                        }
                        AppMethodBeat.o(48949)
                    }
                    // applyData runs even when the target is not a fragment, with isEnd set to the
                    // inverse of hasMore.
                    applyData(false, commentList, isEnd = !hasMore)
                    AppMethodBeat.o(48786)
                }

                override fun onError(e: ApiError) {
                    AppMethodBeat.i(48790)
                    // Reply errors take the same handleResult path as list errors.
                    handleResult(false, e)
                    AppMethodBeat.o(48790)
                }
            }
            AppMethodBeat.i(48829)
            val disposable = loader.getDisposable()
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
            val params = AppUtils.getBasicParams()
            val paramMap = params as HashMap<String, String?>
            paramMap["docId"] = docId
            paramMap["commentId"] = commentItem.commentId
            // Paging continues from the sinceId stored by the previous success.
            paramMap["since"] = commentItem.sinceId
            paramMap["size"] = "10"
            val replyRequest = RemoteRequest()
            replyRequest.useCache = true
            replyRequest.decodeEnabled = true
            replyRequest.setParams(params)
            replyRequest.url = CommentUrls.REPLY_LIST_URL
            val ioScheduler = Schedulers.io()
            val replyObservable = replyRequest.subscribeOn(ioScheduler)
                .map(ReplyListParser(loader, commentItem, docId, channelId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ioScheduler)
            loader.setDisposable(
                replyObservable.subscribe(
                    ReplyListSuccessHandler(listener),
                    ReplyListErrorHandler(listener)
                )
            )
            AppMethodBeat.o(48829)
        }
        AppMethodBeat.o(49082)
    }

    /**
     * Returns the ad that the page context hands out for the "comment_native" slot. It returns
     * null when the target is not a fragment, has no context, or when asPageContext returns null.
     */
    fun getCommentCache(): AdInfo2? {
        AppMethodBeat.i(49090)
        var commentCache: AdInfo2? = null
        val commentFragment = target as? CommentListFragment
        if (commentFragment != null) {
            val context = commentFragment.getContext()
            if (context != null) {
                val adStrategyManager = AppUtils.asPageContext(context)
                if (adStrategyManager != null) {
                    commentCache = adStrategyManager.takeCachedAd("comment_native")
                }
            }
        }
        AppMethodBeat.o(49090)
        return commentCache
    }

    /**
     * Local removal and event posting happen before the server request is sent, so the list
     * updates whatever the request's outcome. For a first-level comment, commentType 1 removes the
     * row (with the true flag) and refreshes the list; any other commentType hands the item to
     * listener.onCommentSelected.
     */
    private fun delete(commentItem: CommentItem?, target: CommentListFragment) {
        AppMethodBeat.i(48941)
        if (commentItem != null && commentItem.type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
            if (target.commentType == 1) {
                target.commentList?.removeComment(commentItem, commentItem.type, true)
                target.refreshCommentList()
            } else {
                target.listener?.onCommentSelected(commentItem!!)
            }
            // The posted value is replyIndex + 1, so replyIndex 4 posts 5. Replies take the other
            // branch, which always posts 1.
            val delEvent = CommentDeleteBean(target.docId, commentItem.replyIndex + 1)
            EventBus.getInstance().channel<Any?>("comment_delete").postValue(delEvent)
        } else {
            // For non-first-level rows, the listener is notified, the row is removed with the
            // false flag, the event is posted and the list is refreshed, in that order.
            target.listener?.onCommentSelected(commentItem!!)

            target.commentList?.removeComment(commentItem, commentItem?.type, false)
            val delEvent = CommentDeleteBean(target.docId, 1)
            EventBus.getInstance().channel<Any?>("comment_delete").postValue(delEvent)
            target.refreshCommentList()
        }
        // deleteType is 1 only when the current user is the one replied to and is not the author,
        // for example deleting a reply another user sent them. Deleting one's own comment gives 0.
        val deleteType =
            if (UserUtils.isSameUserId(commentItem?.replyToId) && !UserUtils.isSameUserId(commentItem?.authorId)) 1 else 0
        AppMethodBeat.i(48873)
        val params = AppUtils.getBasicParams()
        val paramMap = params as HashMap<String, String?>
        paramMap["docId"] = commentItem?.docId
        paramMap["commentId"] = commentItem?.commentId
        paramMap["type"] = deleteType.toString()
        val deleteRequest = RemoteRequest(2)
        deleteRequest.setParams(params)
        deleteRequest.url = CommentUrls.DELETE_URL
        deleteRequest.decodeEnabled = true
        // Both consumers are built with null, and the subscription is not stored, so nothing can
        // dispose it.
        deleteRequest.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeleteCommentConsumer(null), DeleteCommentErrorConsumer(null))
        AppMethodBeat.o(48873)
        AppMethodBeat.o(48941)
    }
}
