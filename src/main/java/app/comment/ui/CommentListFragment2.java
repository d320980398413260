/*
 * Shows the comments of one document, or the replies to one comment, and handles every tap, long
 * press, like, copy, complaint and delete on those rows. commentMode picks the flow: mode 1 pages
 * first-level comments through commentPager, and any other mode loads replies to pendingComment
 * through replyLoader and CommentReplyCallback. Almost every action reaches the screen through
 * host, which is cast to CommentListFragment or ListView each time and skipped when it is absent
 * or of another type. Each response is merged into the host's commentList before
 * showDataWithDefaults$default shows the visible items. Taps also send tracking through
 * CommentEventTracker and ReportSender, whose second reportClick argument is usually 1 in mode 1
 * and 2 otherwise.
 */
package app.comment.ui;

import android.content.Context;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.CommentOperationSelectFragment;
import com.alnevia.comment.data.CommentItem;
import com.alnevia.comment.data.SourceUser;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.TagInfo;

import app.ads.WrappedAdInfo;
import app.account.AccountManager2;
import app.at.span.AtSpanHelper;
import app.ad.nativecommon.NativeAdConfigHelper;
import app.ad.nativecommon.NativeAdLoadManager;
import app.collage.edit.EffectTagHelper;
import app.report.ReportEvent;
import app.report.ReportSender;
import app.trend.list.BaseListPresenter;
import app.trend.list.ListView;
import app.comment.gif.CommentApiUrls;
import app.comment.gif.CommentDeleteBean;
import app.comment.gif.CommentErrorConsumer;
import app.comment.gif.CommentListenerErrorConsumer;
import app.comment.gif.CommentList;
import app.comment.gif.CommentListConsumer;
import app.comment.gif.CommentListener;
import app.comment.gif.CommentParseFunction;
import app.comment.gif.CommentRequest;
import app.comment.gif.CommentSuccessConsumer;
import app.comment.gif.ErrorNotifyConsumer;
import app.comment.gif.ErrorReportConsumer;
import app.comment.gif.SecondLevelCommentMapper;
import app.comment.gif.SimpleStatusCallbackConsumer;
import app.comment.gif.SimpleStatusConsumer;
import app.comment.track.CommentEventTracker;
import app.util.AppUtilsKt;
import app.util.MainHandler;
import app.util.NetCheckUtils;
import app.util.UserUtils;
import app.comment.widget.adapter.RecyclerAdapter;
import app.ui.marker.ItemMarker;
import app.net.common.util.RequestUtils;
import base.core.bus.MessageBus;
import app.network.request.RemoteRequest;
import net.gardanex.NetworkException;
import nav.AppUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CommentListFragment2 extends BaseListPresenter implements CommentOperationSelectFragment.OperationCallback {
    /**
     * Selects the flow: 1 means the paged first-level list in refresh, onContentClick and the
     * click handlers, and any other value means the reply list of pendingComment.
     */
    public int commentMode;
    /**
     * Parent comment whose replies are loaded when commentMode is not 1. Its commentId and since
     * go with each reply request, and refresh loads nothing while it is null.
     */
    public CommentItem pendingComment;
    /**
     * Holds the disposable of the running reply request so the next reply load can dispose it. The
     * reply load is skipped while this is null.
     */
    public CommentListener replyLoader;
    /**
     * Document id used only in tracking events; the requests send sourceDocId instead.
     */
    public String docId;
    /**
     * Passed to CommentParseFunction and SecondLevelCommentMapper for every list and reply
     * response.
     */
    public String pageSource;
    /**
     * Paging state for mode 1. It supplies page and useRecommend and keeps the disposable of the
     * running list request.
     */
    public CommentRequest commentPager;
    /**
     * Document id sent as docId with list and reply requests. refresh does nothing while it is
     * null, and the comment-ad check uses "" in its place.
     */
    public String sourceDocId;
    /**
     * Sent as topCommentId with the page-0 list request only, and handed to CommentParseFunction.
     */
    public String topCommentId;
    /**
     * Feed item the comments belong to. Its source goes into tracking and its channelId into the
     * ad check, and reportClick is skipped while it is null.
     */
    public ZalsaViaItem newsItem;

    static {
        AppMethodBeat.i(40202);
        AppMethodBeat.o(40202);
    }

    /**
     * The no-argument constructor always starts in mode 1.
     */
    public CommentListFragment2() {
        this.commentMode = 1;
        AppMethodBeat.i(40194);
        AppMethodBeat.o(40194);
    }

    /**
     * When bit 0 of i2 is set, the given i is ignored and the mode becomes 1. For example, (3, 1)
     * gives mode 1 and (3, 0) gives mode 3.
     */
    public CommentListFragment2(int i, int i2) {
        if ((i2 & 1) != 0) {
            i = 1;
        }
        this.commentMode = i;
        AppMethodBeat.i(40194);
        AppMethodBeat.o(40194);
    }

    /**
     * Removes the comment from the host's list, posts on the "comment_delete" bus how many
     * comments went away, then sends the delete request. Nothing happens unless host is a
     * CommentListFragment.
     */
    @Override
    public void onDelete(CommentItem commentItem) {
        ItemMarker itemMarker;
        AppMethodBeat.i(40162);
        itemMarker = this.host;
        if (!(itemMarker instanceof CommentListFragment)) {
            itemMarker = null;
        }
        CommentListFragment commentListFragment = (CommentListFragment) itemMarker;
        if (commentListFragment != null) {
            AppMethodBeat.i(39819);
            // A first-level comment counts together with its replies, so the bus gets replyCount +
            // 1: 3 replies give 4. When the host's commentType is 1 the item is removed with the
            // true flag and the list is redrawn; otherwise only the listener is told.
            if (commentItem != null && commentItem.itemType == CommentType.FIRST_LEVEL_COMMENT.getType()) {
                if (commentListFragment.commentType == 1) {
                    CommentList commentList = commentListFragment.commentList;
                    if (commentList != null) {
                        AppMethodBeat.i(39761);
                        commentList.removeComment(commentItem, commentItem.itemType, true);
                        AppMethodBeat.o(39761);
                    }
                    commentListFragment.refreshList();
                } else {
                    CommentListFragment.CommentActionListener commentActionListener = commentListFragment.listener;
                    if (commentActionListener != null) {
                        commentActionListener.onCommentSelected(commentItem);
                    }
                }
                MessageBus.get().with("comment_delete").postValue(new CommentDeleteBean(commentListFragment.docId, commentItem.replyCount + 1));
            } else {
                CommentListFragment.CommentActionListener commentActionListener = commentListFragment.listener;
                if (commentActionListener != null) {
                    commentActionListener.onCommentSelected(commentItem);
                }
                CommentList commentList2 = commentListFragment.commentList;
                if (commentList2 != null) {
                    commentList2.removeComment(commentItem, commentItem != null ? Integer.valueOf(commentItem.itemType) : null, false);
                }
                MessageBus.get().with("comment_delete").postValue(new CommentDeleteBean(commentListFragment.docId, 1));
                commentListFragment.refreshList();
            }
            // type 1: the video owner deletes a comment written by someone else
            boolean z = false;
            // For example, the video owner deleting a stranger's comment sends type "1", and
            // anyone deleting their own comment sends "0".
            if (UserUtils.isCurrentAccount(commentItem != null ? commentItem.videoUserId : null) && !UserUtils.isCurrentAccount(commentItem != null ? commentItem.userId : null)) {
                z = true;
            }
            String docId2 = commentItem != null ? commentItem.docId : null;
            String commentId = commentItem != null ? commentItem.commentId : null;
            String valueOf = String.valueOf(z ? 1 : 0);
            AppMethodBeat.i(39884);
            Map<String, String> buildCommonParams = RequestUtils.getBasicParams();
            HashMap<String, String> params = (HashMap) buildCommonParams;
            params.put("docId", docId2);
            params.put("commentId", commentId);
            params.put("type", valueOf);
            // The end of this chain is not stored, so this class never disposes the delete request
            // and nothing here waits on its answer.
            RemoteRequest remoteRequest = new RemoteRequest(2);
            remoteRequest.setParams(buildCommonParams);
            remoteRequest.url = CommentApiUrls.DELETE_URL;
            remoteRequest.decodeEnabled = true;
            remoteRequest.toObservable(g1.a.a0.a.c).o(g1.a.u.a.a.a()).p(new SimpleStatusConsumer<>(null), new ErrorReportConsumer<>(null), g1.a.y.b.a.c, g1.a.y.b.a.d);
            AppMethodBeat.o(39884);
            AppMethodBeat.o(39819);
        }
        AppMethodBeat.o(40162);
    }

    /**
     * Opens the "/app/comment/complaint" route and passes the whole comment as the "comment_item"
     * parcelable.
     */
    @Override
    public void onComplaint(CommentItem commentItem) {
        AppMethodBeat.i(40170);
        AppMethodBeat.i(25228);
        ARouter.getInstance().build("/app/comment/complaint").withParcelable("comment_item", commentItem).navigation();
        AppMethodBeat.o(25228);
        AppMethodBeat.o(40170);
    }

    /**
     * Copies the comment's documents text to the clipboard service of the host's context. The
     * success toast is shown whether or not host or the service was found.
     */
    @Override
    public void onCopy(CommentItem commentItem) {
        Context context;
        ListView<CommentItem> listView;
        AppMethodBeat.i(40166);
        listView = (ListView<CommentItem>) this.host;
        Object systemService = (listView == null || (context = listView.getContext()) == null) ? null : context.getSystemService("clipboard");
        ClipboardManager clipboardManager = (ClipboardManager) (systemService instanceof ClipboardManager ? systemService : null);
        if (clipboardManager != null) {
            clipboardManager.setText(commentItem != null ? commentItem.documents : null);
        }
        AppUtilsKt.showShortToastRes(R.string.comment_copy_success);
        AppMethodBeat.o(40166);
    }

    /**
     * Sends the comment to the host's onCommentClick, the same call reply taps use. It is ignored
     * when host is not a CommentListFragment.
     */
    @Override
    public void onReply(CommentItem commentItem) {
        ItemMarker itemMarker;
        AppMethodBeat.i(40158);
        itemMarker = this.host;
        if (!(itemMarker instanceof CommentListFragment)) {
            itemMarker = null;
        }
        CommentListFragment commentListFragment = (CommentListFragment) itemMarker;
        if (commentListFragment != null) {
            commentListFragment.onCommentClick(commentItem);
        }
        AppMethodBeat.o(40158);
    }

    /**
     * z true starts a fresh load and false asks for the next page; nothing runs while sourceDocId
     * is null. Mode 1 sends a list request through commentPager and other modes send a reply
     * request for pendingComment through replyLoader, each skipped when that object is null.
     */
    @Override
    public void refresh(final boolean z) {
        AppMethodBeat.i(40114);
        String str = this.sourceDocId;
        if (str != null) {
            if (this.commentMode == 1) {
                // A next-page request is skipped while dataList holds at most one item. A fresh
                // load always goes ahead.
                if (this.dataList.size() <= 1 && !z) {
                    AppMethodBeat.o(40114);
                    return;
                }
                CommentRequest commentRequest = this.commentPager;
                if (commentRequest != null) {
                    // Merges each parsed page into the host's commentList and shows it. When
                    // nothing new is visible it ends the host's loading state instead.
                    CommentRequest.Callback callback = new CommentRequest.Callback() {
                        @Override
                        public void onError(NetworkException networkException) {
                            AppMethodBeat.i(40157);
                            CommentListFragment2.this.updateStatus(false, networkException);
                            AppMethodBeat.o(40157);
                        }

                        @Override
                        public void onSuccess(CommentList commentList) {
                            AppMethodBeat.i(40153);
                            // Both flags are read before the loop below drops duplicates from
                            // commentList, so they describe the page the server sent, not what
                            // remains after filtering.
                            boolean isEmpty = commentList.isEmpty();
                            boolean hasMoreOfLastFirstLevel = commentList.hasMoreOfLastFirstLevel();
                            ListView<CommentItem> listView = (ListView<CommentItem>) CommentListFragment2.this.host;
                            if (!(listView instanceof CommentListFragment)) {
                                listView = null;
                            }
                            CommentListFragment commentListFragment = (CommentListFragment) listView;
                            if (commentListFragment != null) {
                                AppMethodBeat.i(39824);
                                CommentList commentList2 = commentListFragment.commentList;
                                // lastVisibleTime is set only when the host list had at most one
                                // item and a start time was recorded. It is the elapsedRealtime
                                // span since loadStartTime.
                                if ((commentList2 != null ? commentList2.size() : 0) <= 1 && commentListFragment.loadStartTime > 0L) {
                                    commentListFragment.lastVisibleTime = SystemClock.elapsedRealtime() - commentListFragment.loadStartTime;
                                }
                                CommentList commentList3 = commentListFragment.commentList;
                                if (commentList3 != null) {
                                    AppMethodBeat.i(39769);
                                    Iterator<CommentItem> it2 = commentList.iterator();
                                    CommentItem commentItem = null;
                                    // drop first-level comments that are already shown, together with their replies
                                    boolean z3 = false;
                                    // For example, an incoming [A, a1, B, b1] where A is already
                                    // listed becomes [B, b1]. a1 goes because z3 stays true until
                                    // the next first-level item resets it, and replies that come
                                    // before any first-level item are kept since z3 starts false.
                                    while (it2.hasNext()) {
                                        Object next = it2.next();
                                        commentItem = (CommentItem) next;
                                        if (commentItem.itemType == CommentType.FIRST_LEVEL_COMMENT.getType()) {
                                            if (commentList3.contains(commentItem)) {
                                                it2.remove();
                                                z3 = true;
                                            } else {
                                                z3 = false;
                                            }
                                        } else if (z3) {
                                            it2.remove();
                                        }
                                    }
                                    // The remaining items are appended after the existing entries,
                                    // in their original order.
                                    if (!commentList.isEmpty()) {
                                        commentList3.addAll(commentList);
                                    }
                                    AppMethodBeat.o(39769);
                                }
                                // Called after the merge, so a pending operation sees the new
                                // items.
                                commentListFragment.triggerPendingOperate();
                                AppMethodBeat.o(39824);
                            }
                            // Data is shown when the page was empty or still has visible comments.
                            // The else branch covers a non-empty page with nothing visible, such
                            // as a page made only of duplicates.
                            if (isEmpty || !commentList.getVisibleComments().isEmpty()) {
                                // Ads are added only on a fresh load, never to a later page.
                                if (z) {
                                    CommentListFragment2 commentListFragment2 = CommentListFragment2.this;
                                    AppMethodBeat.i(40119);
                                    NativeAdConfigHelper homePageAdHelper = NativeAdConfigHelper.INSTANCE;
                                    BaseFlowItem newsItem = commentListFragment2.newsItem;
                                    String channelId;
                                    // A missing channelId or sourceDocId is passed to the check as
                                    // "" rather than null.
                                    if (newsItem == null || (channelId = newsItem.channelId) == null) {
                                        channelId = "";
                                    }
                                    String sourceId = commentListFragment2.sourceDocId;
                                    if (sourceId == null) {
                                        sourceId = "";
                                    }
                                    if (homePageAdHelper.canShowCommentAd(channelId, sourceId)) {
                                        WrappedAdInfo nativeReporter = commentListFragment2.getNativeReporter();
                                        if (nativeReporter != null) {
                                            // An ad is added only when the helper allows one for
                                            // this channel and document and getNativeReporter
                                            // returns an ad.
                                            commentList.addAd(nativeReporter);
                                        }
                                    }
                                    AppMethodBeat.o(40119);
                                }
                                // The last flag is the inverse of hasMoreOfLastFirstLevel, so a
                                // page with nothing more after its last first-level comment passes
                                // true.
                                BaseListPresenter.showDataWithDefaults$default(CommentListFragment2.this, false, commentList.getVisibleComments(), false, false, !hasMoreOfLastFirstLevel, 12, null);
                            } else {
                                // On a fresh load the host just shows its content. On a next page
                                // it gets loadMoreFail when hasMoreOfLastFirstLevel is false and
                                // loadMoreComplete when it is true.
                                if (z) {
                                    ListView<CommentItem> listView2 = (ListView<CommentItem>) CommentListFragment2.this.host;
                                    if (listView2 != null) {
                                        listView2.showContent();
                                    }
                                } else if (!hasMoreOfLastFirstLevel) {
                                    ListView<CommentItem> listView3 = (ListView<CommentItem>) CommentListFragment2.this.host;
                                    if (listView3 != null) {
                                        listView3.loadMoreFail();
                                    }
                                } else {
                                    ListView<CommentItem> listView4 = (ListView<CommentItem>) CommentListFragment2.this.host;
                                    if (listView4 != null) {
                                        listView4.loadMoreComplete();
                                    }
                                }
                            }
                            AppMethodBeat.o(40153);
                        }

                    };
                    AppMethodBeat.i(39737);
                    // A disposable still held from the previous list request is disposed when c()
                    // returns false, so the new page request replaces it.
                    g1.a.v.b disposable = commentRequest.disposable;
                    if (disposable != null && !disposable.c()) {
                        disposable.dispose();
                    }
                    Map<String, String> buildCommonParams = RequestUtils.getBasicParams();
                    HashMap<String, String> params = (HashMap) buildCommonParams;
                    params.put("docId", str);
                    params.put("page", String.valueOf(commentRequest.page));
                    // The page size is fixed at 10 items.
                    params.put("size", String.valueOf(10));
                    params.put("isUseRecommend", commentRequest.useRecommend ? "1" : "0");
                    // topCommentId is sent only with page 0.
                    if (commentRequest.page == 0) {
                        params.put("topCommentId", this.topCommentId);
                    }
                    RemoteRequest remoteRequest = new RemoteRequest(0, 1);
                    // List responses are not written to the cache.
                    remoteRequest.writeCache = false;
                    remoteRequest.decodeEnabled = true;
                    remoteRequest.setParams(buildCommonParams);
                    remoteRequest.url = CommentApiUrls.LIST_URL;
                    g1.a.p scheduler = g1.a.a0.a.c;
                    // The response passes through CommentParseFunction, built from commentRequest,
                    // the document id, pageSource and topCommentId, before CommentListConsumer or
                    // CommentErrorConsumer hand it to callback.
                    g1.a.j observable = remoteRequest.toObservable(scheduler).n(new CommentParseFunction<>(commentRequest, str, this.pageSource, this.topCommentId)).o(g1.a.u.a.a.a()).u(scheduler);
                    // Kept in commentRequest.disposable so the next refresh can dispose it first.
                    commentRequest.disposable = new g1.a.y.e.d.d<>(observable)
                            .p(new CommentListConsumer<>(commentRequest, callback), new CommentErrorConsumer<>(callback), g1.a.y.b.a.c, g1.a.y.b.a.d);
                    AppMethodBeat.o(39737);
                }
            } else {
                // Reply mode needs both a parent comment and replyLoader; without either nothing
                // is requested.
                CommentItem commentItem = this.pendingComment;
                if (commentItem != null) {
                    CommentListener commentListener = this.replyLoader;
                    if (commentListener != null) {
                        // CommentReplyCallback records the new cursor and hasMore on the parent,
                        // then shows the replies.
                        CommentReplyCallback callback = new CommentReplyCallback(commentItem, str, this, z);
                        AppMethodBeat.i(39821);
                        g1.a.v.b disposable = commentListener.disposable;
                        if (disposable != null && !disposable.c()) {
                            disposable.dispose();
                        }
                        Map<String, String> buildCommonParams = RequestUtils.getBasicParams();
                        HashMap<String, String> params = (HashMap) buildCommonParams;
                        params.put("docId", str);
                        params.put("commentId", commentItem.commentId);
                        // since is the paging cursor. CommentReplyCallback sets it from each
                        // returned page, so the next request continues after that page.
                        params.put("since", commentItem.since);
                        params.put("size", String.valueOf(10));
                        RemoteRequest remoteRequest = new RemoteRequest(0, 1);
                        remoteRequest.writeCache = false;
                        remoteRequest.decodeEnabled = true;
                        remoteRequest.setParams(buildCommonParams);
                        remoteRequest.url = CommentApiUrls.REPLY_LIST_URL;
                        g1.a.p scheduler = g1.a.a0.a.c;
                        g1.a.j observable = remoteRequest.toObservable(scheduler).n(new SecondLevelCommentMapper<>(commentListener, commentItem, str, this.pageSource)).o(g1.a.u.a.a.a()).u(scheduler);
                        // Stored on replyLoader so the next reply load can dispose it first.
                        commentListener.disposable = new g1.a.y.e.d.d<>(observable)
                                .p(new CommentSuccessConsumer<>(callback), new CommentListenerErrorConsumer<>(callback), g1.a.y.b.a.c, g1.a.y.b.a.d);
                        AppMethodBeat.o(39821);
                    }
                }
            }
        }
        AppMethodBeat.o(40114);
    }

    /**
     * Takes a "comment_native" ad from the NativeAdLoadManager of the host's context. Returns null
     * when host is not a CommentListFragment, has no context, or no manager is found.
     */
    public final WrappedAdInfo getNativeReporter() {
        Context context;
        NativeAdLoadManager adLoadManager;
        AppMethodBeat.i(40124);
        ItemMarker itemMarker = this.host;
        if (!(itemMarker instanceof CommentListFragment)) {
            itemMarker = null;
        }
        Fragment commentListFragment = (CommentListFragment) itemMarker;
        WrappedAdInfo wrappedAdInfo = null;

        if (commentListFragment != null && (context = commentListFragment.getContext()) != null && (adLoadManager = RequestUtils.getNativeAdLoadManager(context)) != null) {
            wrappedAdInfo = adLoadManager.getAd("comment_native");
        }
        AppMethodBeat.o(40124);
        return wrappedAdInfo;
    }

    /**
     * Treats a tap on a row as a tap on its content.
     */
    @Override
    public void onBindItem(View view, Object obj, int i) {
        AppMethodBeat.i(40132);
        onContentClick(view, (CommentItem) obj);
        AppMethodBeat.o(40132);
    }

    /**
     * Routes a first-level tap to the action flow in mode 1 and to the reply flow otherwise. A
     * second-level comment or a reply to one always goes to onCommentClick, and any other item
     * type is ignored. Each handled tap is tracked as first_comment_content or
     * secondary_comment_content.
     */
    public void onContentClick(View view, CommentItem commentItem) {
        AppMethodBeat.i(40128);
        int itemType = commentItem.itemType;
        if (itemType == CommentType.FIRST_LEVEL_COMMENT.getType()) {
            if (this.commentMode == 1) {
                ItemMarker itemMarker = this.host;
                if (!(itemMarker instanceof CommentListFragment)) {
                    itemMarker = null;
                }
                CommentListFragment commentListFragment = (CommentListFragment) itemMarker;
                if (commentListFragment != null) {
                    commentListFragment.onCommentAction(commentItem, "click");
                }
            } else {
                ItemMarker itemMarker2 = this.host;
                if (!(itemMarker2 instanceof CommentListFragment)) {
                    itemMarker2 = null;
                }
                CommentListFragment commentListFragment2 = (CommentListFragment) itemMarker2;
                if (commentListFragment2 != null) {
                    commentListFragment2.onCommentClick(commentItem);
                }
            }

            // Mode 1 tracks a list click with source, commentId, docId and the follow report path.
            // Other modes track a reply-page click with the commentId only.
            if (this.commentMode == 1) {
                CommentEventTracker commentEventTracker = CommentEventTracker.instance;
                ZalsaViaItem zalsaViaItem = this.newsItem;
                String source = zalsaViaItem != null ? zalsaViaItem.source : null;
                String commentId = commentItem.commentId;
                String str2 = this.docId;
                AtSpanHelper atSpanHelper = AtSpanHelper.INSTANCE;
                commentEventTracker.trackClickListComment("first_comment_content", source, commentId, str2, atSpanHelper.getReportPathForFollow(zalsaViaItem));
            } else {
                CommentEventTracker.instance.trackReplyPageClick("first_comment_content", commentItem.commentId);
            }
            ZalsaViaItem zalsaViaItem2 = this.newsItem;
            if (zalsaViaItem2 != null) {
                // reportClick gets 1 in mode 1 and 2 in any other mode.
                ReportSender.INSTANCE.reportClick(zalsaViaItem2, this.commentMode == 1 ? 1 : 2, commentItem.commentId, "comment_content");
            }
        } else if (itemType == CommentType.SECOND_LEVEL_COMMENT.getType() || itemType == CommentType.SECOND_LEVEL_COMMENT_REPLY.getType()) {
            ItemMarker itemMarker3 = this.host;
            if (!(itemMarker3 instanceof CommentListFragment)) {
                itemMarker3 = null;
            }
            CommentListFragment commentListFragment3 = (CommentListFragment) itemMarker3;
            if (commentListFragment3 != null) {
                commentListFragment3.onCommentClick(commentItem);
            }
            if (this.commentMode == 1) {
                CommentEventTracker commentEventTracker = CommentEventTracker.instance;
                ZalsaViaItem zalsaViaItem = this.newsItem;
                String source = zalsaViaItem != null ? zalsaViaItem.source : null;
                String commentId = commentItem.commentId;
                String str2 = this.docId;
                AtSpanHelper atSpanHelper = AtSpanHelper.INSTANCE;
                commentEventTracker.trackClickListComment("secondary_comment_content", source, commentId, str2, atSpanHelper.getReportPathForFollow(zalsaViaItem));
            } else {
                CommentEventTracker.instance.trackReplyPageClick("secondary_comment_content", commentItem.commentId);
            }
            ZalsaViaItem zalsaViaItem3 = this.newsItem;
            if (zalsaViaItem3 != null) {
                ReportSender.INSTANCE.reportClick(zalsaViaItem3, this.commentMode == 1 ? 1 : 2, commentItem.commentId, "comment_content");
            }
        }
        AppMethodBeat.o(40128);
    }

    @Override
    public void onItemChildClick(RecyclerAdapter adapter, View view, int i) {
        String str;
        AppMethodBeat.i(40144);
        // Positions outside dataList are ignored, and so are view ids not listed in the switch.
        if (i >= 0 && i < this.dataList.size()) {
            CommentItem commentItem = (CommentItem) this.dataList.get(i);
            switch (view.getId()) {
                case R.id.iv_avatar:
                    // Opens the author's profile with follow passed as 1 or 0 and "detail_page" as
                    // the last argument.
                    AppUtils.navigateToAccountPage(commentItem.userId, commentItem.userName, commentItem.icon, commentItem.follow ? 1 : 0, "detail_page");
                    if (this.commentMode == 1) {
                        CommentEventTracker commentEventTracker = CommentEventTracker.instance;
                        ZalsaViaItem zalsaViaItem = this.newsItem;
                        String source = zalsaViaItem != null ? zalsaViaItem.source : null;
                        String str2 = this.docId;
                        AtSpanHelper atSpanHelper = AtSpanHelper.INSTANCE;
                        // Profile taps send "" as the commentId to the list tracker.
                        commentEventTracker.trackClickListComment("profile_image", source, "", str2, atSpanHelper.getReportPathForFollow(zalsaViaItem));
                    } else {
                        CommentEventTracker.trackReplyPageClick$default(CommentEventTracker.instance, "profile_image", null, 2);
                    }
                    ZalsaViaItem zalsaViaItem2 = this.newsItem;
                    if (zalsaViaItem2 != null) {
                        ReportSender.INSTANCE.reportClick(zalsaViaItem2, this.commentMode == 1 ? 1 : 2, commentItem.commentId, "profile_image");
                        break;
                    } else {
                        break;
                    }
                case R.id.tv_name:
                    AppUtils.navigateToAccountPage(commentItem.userId, commentItem.userName, commentItem.icon, commentItem.follow ? 1 : 0, "detail_page");
                    if (this.commentMode == 1) {
                        CommentEventTracker commentEventTracker = CommentEventTracker.instance;
                        ZalsaViaItem zalsaViaItem = this.newsItem;
                        String source = zalsaViaItem != null ? zalsaViaItem.source : null;
                        String str2 = this.docId;
                        AtSpanHelper atSpanHelper = AtSpanHelper.INSTANCE;
                        commentEventTracker.trackClickListComment("profile_name", source, "", str2, atSpanHelper.getReportPathForFollow(zalsaViaItem));
                    } else {
                        CommentEventTracker.trackReplyPageClick$default(CommentEventTracker.instance, "profile_name", null, 2);
                    }
                    ZalsaViaItem zalsaViaItem17 = this.newsItem;
                    if (zalsaViaItem17 != null) {
                        ReportSender.INSTANCE.reportClick(zalsaViaItem17, this.commentMode == 1 ? 1 : 2, commentItem.commentId, "profile_image");
                        break;
                    } else {
                        break;
                    }
                // Tracking reads liked before the toggle: a liked comment reports cancel_like and
                // an unliked one reports like, because the tap is about to flip it.
                case R.id.tv_like:
                    if (this.commentMode != 1) {
                        if (commentItem.liked) {
                            CommentEventTracker.instance.trackReplyPageClick("cancel_like", commentItem.commentId);
                            ZalsaViaItem zalsaViaItem3 = this.newsItem;
                            if (zalsaViaItem3 != null) {
                                ReportSender.INSTANCE.reportClick(zalsaViaItem3, 2, commentItem.commentId, "cancel_like");
                            }
                        } else {
                            if (commentItem.itemType == CommentType.FIRST_LEVEL_COMMENT.getType()) {
                                CommentEventTracker.instance.trackReplyPageClick("like_first", commentItem.commentId);
                            } else {
                                CommentEventTracker.instance.trackReplyPageClick("like_secondary", commentItem.commentId);
                            }
                            ZalsaViaItem zalsaViaItem4 = this.newsItem;
                            if (zalsaViaItem4 != null) {
                                ReportSender.INSTANCE.reportClick(zalsaViaItem4, 2, commentItem.commentId, "like");
                            }
                        }
                    } else if (commentItem.liked) {
                        CommentEventTracker commentEventTracker2 = CommentEventTracker.instance;
                        ZalsaViaItem zalsaViaItem5 = this.newsItem;
                        String source2 = zalsaViaItem5 != null ? zalsaViaItem5.source : null;
                        String commentId = commentItem.commentId;
                        str = this.docId;
                        AtSpanHelper atSpanHelper2 = AtSpanHelper.INSTANCE;
                        commentEventTracker2.trackClickListComment("cancel_like", source2, commentId, str, atSpanHelper2.getReportPathForFollow(zalsaViaItem5));
                        ZalsaViaItem zalsaViaItem6 = this.newsItem;
                        if (zalsaViaItem6 != null) {
                            ReportSender.INSTANCE.reportClick(zalsaViaItem6, 1, commentItem.commentId, "cancel_like");
                        }
                    } else {
                        CommentEventTracker commentEventTracker3 = CommentEventTracker.instance;
                        ZalsaViaItem zalsaViaItem7 = this.newsItem;
                        String source3 = zalsaViaItem7 != null ? zalsaViaItem7.source : null;
                        String commentId2 = commentItem.commentId;
                        str = this.docId;
                        AtSpanHelper atSpanHelper3 = AtSpanHelper.INSTANCE;
                        commentEventTracker3.trackClickListComment("like", source3, commentId2, str, atSpanHelper3.getReportPathForFollow(zalsaViaItem7));
                        ZalsaViaItem zalsaViaItem8 = this.newsItem;
                        if (zalsaViaItem8 != null) {
                            ReportSender.INSTANCE.reportClick(zalsaViaItem8, 1, commentItem.commentId, "like");
                        }
                    }
                    {
                        // doLike runs at once when the user is logged in. Without a host or its
                        // context, no login is offered and the tap has no further effect.
                        AppMethodBeat.i(40176);
                        AccountManager2 accountManager = AccountManager2.getInstance();
                        if (accountManager.isLogin()) {
                            doLike(commentItem, i);
                        } else {
                            // log in first, the like is applied from the login callback
                            ListView<CommentItem> loginHost = (ListView<CommentItem>) this.host;
                            if (loginHost != null) {
                                Context context = loginHost.getContext();
                                if (context != null) {
                                    accountManager.login(context, "like_comment", context.getString(R.string.login_desc_like),
                                            new LikeLoginCallback(this, commentItem, i));
                                }
                            }
                        }
                        AppMethodBeat.o(40176);
                    }
                    break;
                case R.id.tv_reply_name:
                case R.id.tv_reply_name_long:
                    // Opens the profile of the user being replied to, passing null id and name
                    // when sourceUser is absent.
                    SourceUser sourceUser = commentItem.sourceUser;
                    AppUtils.navigateToAccountPageNoType(sourceUser != null ? sourceUser.userId : null, sourceUser != null ? sourceUser.name : null, "", "detail_page");
                    CommentEventTracker.trackReplyPageClick$default(CommentEventTracker.instance, "profile_name", null, 2);
                    ZalsaViaItem zalsaViaItem9 = this.newsItem;
                    if (zalsaViaItem9 != null) {
                        ReportSender.INSTANCE.reportClick(zalsaViaItem9, 1, commentItem.commentId, "profile_image");
                        break;
                    } else {
                        break;
                    }
                // Mode 1 opens the comment action flow. Other modes start a reply through
                // onCommentClick and track first_comment_reply or secondary_comment_reply by item
                // type.
                case R.id.tv_reply:
                    if (this.commentMode == 1) {
                        ItemMarker itemMarker = this.host;
                        if (!(itemMarker instanceof CommentListFragment)) {
                            itemMarker = null;
                        }
                        CommentListFragment commentListFragment = (CommentListFragment) itemMarker;
                        if (commentListFragment != null) {
                            commentListFragment.onCommentAction(commentItem, "click");
                        }
                        CommentEventTracker commentEventTracker4 = CommentEventTracker.instance;
                        ZalsaViaItem zalsaViaItem10 = this.newsItem;
                        String source4 = zalsaViaItem10 != null ? zalsaViaItem10.source : null;
                        String commentId3 = commentItem.commentId;
                        String str3 = this.docId;
                        AtSpanHelper atSpanHelper4 = AtSpanHelper.INSTANCE;
                        commentEventTracker4.trackClickListComment("first_comment_reply", source4, commentId3, str3, atSpanHelper4.getReportPathForFollow(zalsaViaItem10));
                        ZalsaViaItem zalsaViaItem11 = this.newsItem;
                        if (zalsaViaItem11 != null) {
                            ReportSender.INSTANCE.reportClick(zalsaViaItem11, 1, commentItem.commentId, "others");
                            break;
                        } else {
                            break;
                        }
                    } else {
                        ItemMarker itemMarker2 = this.host;
                        if (!(itemMarker2 instanceof CommentListFragment)) {
                            itemMarker2 = null;
                        }
                        CommentListFragment commentListFragment2 = (CommentListFragment) itemMarker2;
                        if (commentListFragment2 != null) {
                            commentListFragment2.onCommentClick(commentItem);
                        }
                        if (commentItem.itemType == CommentType.FIRST_LEVEL_COMMENT.getType()) {
                            CommentEventTracker.instance.trackReplyPageClick("first_comment_reply", commentItem.commentId);
                        } else {
                            CommentEventTracker.instance.trackReplyPageClick("secondary_comment_reply", commentItem.commentId);
                        }
                        ZalsaViaItem zalsaViaItem12 = this.newsItem;
                        if (zalsaViaItem12 != null) {
                            ReportSender.INSTANCE.reportClick(zalsaViaItem12, 2, commentItem.commentId, "others");
                            break;
                        } else {
                            break;
                        }
                    }
                // Opens the "more" action on the comment and tracks it as view_secondary_comment.
                case R.id.tv_more:
                    ItemMarker itemMarker3 = this.host;
                    if (!(itemMarker3 instanceof CommentListFragment)) {
                        itemMarker3 = null;
                    }
                    CommentListFragment commentListFragment3 = (CommentListFragment) itemMarker3;
                    if (commentListFragment3 != null) {
                        commentListFragment3.onCommentAction(commentItem, "more");
                    }
                    CommentEventTracker commentEventTracker5 = CommentEventTracker.instance;
                    ZalsaViaItem zalsaViaItem13 = this.newsItem;
                    String source5 = zalsaViaItem13 != null ? zalsaViaItem13.source : null;
                    String commentId4 = commentItem.commentId;
                    String str4 = this.docId;
                    AtSpanHelper atSpanHelper5 = AtSpanHelper.INSTANCE;
                    commentEventTracker5.trackClickListComment("view_secondary_comment", source5, commentId4, str4, atSpanHelper5.getReportPathForFollow(zalsaViaItem13));
                    ZalsaViaItem zalsaViaItem14 = this.newsItem;
                    if (zalsaViaItem14 != null) {
                        ReportSender.INSTANCE.reportClick(zalsaViaItem14, 1, commentItem.commentId, "others");
                        break;
                    } else {
                        break;
                    }
                case R.id.tv_music:
                    // The music topic opens only when the tag info carries music data, but the
                    // tracking below runs either way.
                    TagInfo tagInfo = commentItem.getTagInfo();
                    EffectTagHelper.EffectTagInfo musicTagInfo = tagInfo != null ? tagInfo.getMusicTagInfo() : null;
                    if (musicTagInfo != null) {
                        AppUtils.navigateToTopicDetailChannel(null, musicTagInfo.effectKey, musicTagInfo.effectName, commentItem.lang, 107, null);
                    }
                    CommentEventTracker commentEventTracker6 = CommentEventTracker.instance;
                    ZalsaViaItem zalsaViaItem15 = this.newsItem;
                    String source6 = zalsaViaItem15 != null ? zalsaViaItem15.source : null;
                    String str5 = this.docId;
                    AtSpanHelper atSpanHelper6 = AtSpanHelper.INSTANCE;
                    commentEventTracker6.trackClickListComment("music_btn", source6, "", str5, atSpanHelper6.getReportPathForFollow(zalsaViaItem15));
                    ZalsaViaItem zalsaViaItem16 = this.newsItem;
                    if (zalsaViaItem16 != null) {
                        ReportSender.INSTANCE.reportClick(zalsaViaItem16, 1, commentItem.commentId, "others");
                        break;
                    } else {
                        break;
                    }
                default:
                    break;
            }
            AppMethodBeat.o(40144);
            return;
        }
        AppMethodBeat.o(40144);
    }

    /**
     * Opens CommentOperationSelectFragment for first- and second-level comments and reports the
     * press; other item types do nothing. There are three cases: the user's own comment, a comment
     * under the user's own video, and anyone else's. They differ only in the fifth and sixth
     * booleans passed to show, and the last boolean is true when the comment has no image.
     */
    @Override
    public void onItemLongClick(View view, Object obj, int i) {
        AppMethodBeat.i(40149);
        CommentItem commentItem = (CommentItem) obj;
        AppMethodBeat.i(40146);
        int itemType = commentItem.itemType;
        CommentType commentType = CommentType.FIRST_LEVEL_COMMENT;
        if (itemType == commentType.getType() || itemType == CommentType.SECOND_LEVEL_COMMENT.getType() || itemType == CommentType.SECOND_LEVEL_COMMENT_REPLY.getType()) {
            // The checks run in this order, so the user's own comment under their own video takes
            // the first branch.
            if (UserUtils.isCurrentAccount(commentItem.userId)) {
                Context context = null;
                ListView<CommentItem> listView = (ListView<CommentItem>) this.host;
                if (listView != null) {
                    context = listView.getContext();
                }
                // The sheet needs a FragmentActivity context; without one nothing is shown, but
                // the press is still reported below.
                FragmentActivity fragmentActivity = (FragmentActivity) (context instanceof FragmentActivity ? context : null);
                if (fragmentActivity != null) {
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        CommentOperationSelectFragment fragment = new CommentOperationSelectFragment();
                        fragment.show(supportFragmentManager, this, commentItem, false, true, false, !commentItem.hasImageInfo());
                    }
                }
            } else if (UserUtils.isCurrentAccount(commentItem.videoUserId)) {
                Context context2 = null;
                ListView<CommentItem> listView2 = (ListView<CommentItem>) this.host;
                if (listView2 != null) {
                    context2 = listView2.getContext();
                }
                FragmentActivity fragmentActivity2 = (FragmentActivity) (context2 instanceof FragmentActivity ? context2 : null);
                if (fragmentActivity2 != null) {
                    FragmentManager supportFragmentManager2 = fragmentActivity2.getSupportFragmentManager();
                    if (supportFragmentManager2 != null) {
                        CommentOperationSelectFragment fragment2 = new CommentOperationSelectFragment();
                        fragment2.show(supportFragmentManager2, this, commentItem, false, true, true, !commentItem.hasImageInfo());
                    }
                }
            } else {
                Context context3 = null;
                ListView<CommentItem> listView3 = (ListView<CommentItem>) this.host;
                if (listView3 != null) {
                    context3 = listView3.getContext();
                }
                FragmentActivity fragmentActivity3 = (FragmentActivity) (context3 instanceof FragmentActivity ? context3 : null);
                if (fragmentActivity3 != null) {
                    FragmentManager supportFragmentManager3 = fragmentActivity3.getSupportFragmentManager();
                    if (supportFragmentManager3 != null) {
                        CommentOperationSelectFragment fragment3 = new CommentOperationSelectFragment();
                        fragment3.show(supportFragmentManager3, this, commentItem, false, false, true, !commentItem.hasImageInfo());
                    }
                }
            }
            // Reports "first" or "secondary", the comment id and its text, with null values sent
            // as "".
            String str = commentItem.itemType == commentType.getType() ? "first" : "secondary";
            String commentId = commentItem.commentId;
            String documents = commentItem.documents;
            AppMethodBeat.i(39974);
            HashMap hashMap = new HashMap();
            hashMap.put("triggered_by", str);
            hashMap.put("commentid", commentId != null ? commentId : "");
            HashMap params = f.f.a.a.a.p(hashMap, "comment_content", documents != null ? documents : "", 24832, 24832, 24838);
            if (!hashMap.isEmpty()) {
                params.putAll(hashMap);
            }
            boolean isEnabled = f.f.a.a.a.q0(24838, 24848).enabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent reportEvent = new ReportEvent("imp_press_comment", params, null, null, null, null, null, null, false, false, true, isEnabled, false, false);
            reportEvent.async = false;
            f.f.a.a.a.D(25261, reportEvent, 39974);
        }
        AppMethodBeat.o(40146);
        AppMethodBeat.o(40149);
    }

    /**
     * On Wi-Fi this flips liked, moves likeCount by one, redraws row i with the "like" payload and
     * sends the new state. For example, an unliked comment with 10 likes becomes liked with 11,
     * and the request carries like="true".
     */
    public final void doLike(final CommentItem commentItem, final int i) {
        AppMethodBeat.i(40182);
        if (NetCheckUtils.isWifi()) {
            boolean z = !commentItem.liked;
            commentItem.liked = z;
            if (z) {
                commentItem.likeCount = commentItem.likeCount + 1;
            } else {
                commentItem.likeCount = commentItem.likeCount - 1;
            }
            ListView<CommentItem> listView = (ListView<CommentItem>) this.host;
            if (listView != null) {
                listView.setItem(i, "like");
            }
            String docId2 = commentItem.docId;
            String commentId = commentItem.commentId;
            boolean isLiked = commentItem.liked;
            AppMethodBeat.i(39890);
            Map<String, String> buildCommonParams = RequestUtils.getBasicParams();
            HashMap<String, String> params = (HashMap) buildCommonParams;
            params.put("docId", docId2);
            params.put("commentId", commentId);
            // String.valueOf on the boolean sends the text "true" or "false".
            params.put("like", String.valueOf(isLiked));
            RemoteRequest remoteRequest = new RemoteRequest(2);
            remoteRequest.setParams(buildCommonParams);
            remoteRequest.url = CommentApiUrls.LIKE_URL;
            remoteRequest.decodeEnabled = true;
            remoteRequest.toObservable(g1.a.a0.a.c).o(g1.a.u.a.a.a()).p(new SimpleStatusCallbackConsumer<>(null), new ErrorNotifyConsumer<>(null), g1.a.y.b.a.c, g1.a.y.b.a.d);
            AppMethodBeat.o(39890);
        } else {
            // toggle optimistically, then revert and tell the user there is no network
            commentItem.liked = !commentItem.liked;
            ListView<CommentItem> listView2 = (ListView<CommentItem>) this.host;
            if (listView2 != null) {
                listView2.setItem(i, "like");
            }
            // After 500 ms the runnable flips liked back and redraws the row still at captured
            // position i, then shows the no-network toast.
            MainHandler.postDelayed2(new Runnable() {
                @Override
                public final void run() {
                    AppMethodBeat.i(39963);
                    commentItem.liked = !commentItem.liked;
                    ListView<CommentItem> listView = (ListView<CommentItem>) CommentListFragment2.this.host;
                    if (listView != null) {
                        listView.setItem(i, "like");
                    }
                    AppUtilsKt.showShortToastRes(R.string.no_network);
                    AppMethodBeat.o(39963);
                }
            }, 500L);
        }
        AppMethodBeat.o(40182);
    }

}
