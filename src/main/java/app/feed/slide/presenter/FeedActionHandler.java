/*
 * Implements the item callbacks of the slide feed by routing each UI event to the shared
 * PlayPageController and its SolviRexViewModel. Most handlers first resolve the affected
 * ZalsaViaItem with findItem(position, docId) and do nothing when it returns null. Follow-type
 * events go through the view model's FlowItemDispatcher, which updates the event via
 * dispatchContent and starts background work in the view-model scope. Two getters hand out a
 * pending value and clear it, so call order matters. The retry handler reads the timeoutState that
 * ContentStateObserver stores.
 */
package app.feed.slide.presenter;

import androidx.lifecycle.ViewModelKt;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.SlideLoaderManager;

import app.account.AccountManager2;
import app.music.edit.FallbackLoadCallback;
import app.music.edit.ResourceDetailLoader;
import app.feed.state.NewsFeedState;
import app.norteria.player.NorteRiaPresenter;
import app.slideup.callback.ItemController;
import app.video.playback.PlaybackCallback;
import app.feed.state.timeout.RetryReason;
import app.feed.state.timeout.VideoTimeoutState;
import app.ui.state.item.ConditionItem;
import app.ui.state.item.ContentItem;
import app.ui.state.item.HeaderItem;
import app.feed.stream.FlowItemCallback;
import app.feed.stream.FlowItemDispatcher;
import app.feed.stream.FollowRequestJob;
import app.feed.stream.MusicInfoCallback;
import app.feed.stream.SolviRexViewModel;
import app.norteria.NorteRiaUtils;
import app.ad.slide.AdViewCallback;
import app.ad.tracking.DownloadAdManager;
import app.video.timeout.VideoReport;
import app.follow.FollowHelper;
import app.friend.FriendHelper;
import app.util.AppUtilsKt;
import app.util.NetCheckUtils;

import java.util.Objects;

public final class FeedActionHandler implements ItemController {
    /**
     * Every callback reads the view model, player delegate, page state or ad objects through this
     * one controller.
     */
    public final PlayPageController presenter;

    public FeedActionHandler(PlayPageController playPageController) {
        this.presenter = playPageController;
    }

    /**
     * Handles a follow-style click on a content item. An unknown item or one with an empty userId
     * is ignored. When the user is logged out, the event is flagged needLogin and dispatched. For
     * the user's own item, follow_action is posted on the event bus, and the event is flagged
     * isSelf and dispatched. Otherwise the event is flagged requested and dispatched, and then a
     * FollowRequestJob is launched.
     */
    @Override
    public void onClick2(ContentItem contentItem) {
        AppMethodBeat.i(31249);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentItem, "event");
        SolviRexViewModel solviRexViewModel = this.presenter.viewModel;
        Objects.requireNonNull(solviRexViewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentItem, "event");
        FlowItemDispatcher eventForwarder = solviRexViewModel.eventForwarder;
        Objects.requireNonNull(eventForwarder);
        AppMethodBeat.i(31530);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentItem, "event");
        ZalsaViaItem findItem = eventForwarder.viewModel.findItem(contentItem.position, contentItem.docId);
        if (findItem != null) {
            String userId = findItem.userId;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userId, "item.userId");
            // Each early exit closes the inner trace marker, so the enter and exit calls stay
            // paired on every path.
            if (userId.length() == 0) {
                AppMethodBeat.o(31530);
            } else {
                AccountManager2 accountManager = AccountManager2.getInstance();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
                if (accountManager.isLoggedIn()) {
                    AppMethodBeat.i(31535);
                    String itemUserId = findItem.userId;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
                    // areEqual is null-tolerant, so a null account userId counts as a different
                    // user and takes the follow-request branch.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(itemUserId, accountManager.getUserId())) {
                        // the item belongs to the logged-in user
                        common.core.event.EventBus.get().channel("follow_action").post();
                        contentItem.isSelf = true;
                        eventForwarder.dispatchContent(findItem, contentItem);
                    } else {
                        contentItem.requested = true;
                        eventForwarder.dispatchContent(findItem, contentItem);
                        AppMethodBeat.i(31538);
                        // The job is given the view model's coroutine scope, and nothing here
                        // waits for it.
                        new FollowRequestJob(eventForwarder, findItem, contentItem).launchIn(ViewModelKt.getViewModelScope(eventForwarder.viewModel));
                        AppMethodBeat.o(31538);
                    }
                    AppMethodBeat.o(31535);
                } else {
                    contentItem.needLogin = true;
                    eventForwarder.dispatchContent(findItem, contentItem);
                }
                AppMethodBeat.o(31530);
            }
        } else {
            AppMethodBeat.o(31530);
        }
        AppMethodBeat.o(31249);
    }

    /**
     * Follows the header item's author through FollowHelper in the view-model scope, with a
     * FlowItemCallback built from the dispatcher, the event and the item. An event already marked
     * handled, or one whose item is not found, does nothing.
     */
    @Override
    public void onEvent(HeaderItem headerItem) {
        AppMethodBeat.i(31253);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerItem, "event");
        SolviRexViewModel solviRexViewModel = this.presenter.viewModel;
        Objects.requireNonNull(solviRexViewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerItem, "event");
        FlowItemDispatcher eventForwarder = solviRexViewModel.eventForwarder;
        Objects.requireNonNull(eventForwarder);
        AppMethodBeat.i(31542);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerItem, "event");
        ZalsaViaItem findItem = eventForwarder.viewModel.findItem(headerItem.position, headerItem.docId);
        if (findItem != null) {
            if (headerItem.handled) {
                AppMethodBeat.o(31542);
            } else {
                FollowHelper.follow(ViewModelKt.getViewModelScope(eventForwarder.viewModel), findItem, new FlowItemCallback(eventForwarder, headerItem, findItem));
                AppMethodBeat.o(31542);
            }
        } else {
            AppMethodBeat.o(31542);
        }
        AppMethodBeat.o(31253);
    }

    /**
     * Only clickPosition is passed on, to the page's PlaybackCallback. Nothing happens when
     * pageState is null.
     */
    @Override
    public void onReportAction(int position, String docId, String clickPosition) {
        AppMethodBeat.i(31273);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickPosition, "clickPosition");
        PlaybackCallback playbackCallback = this.presenter.mVideoContext.pageState;
        if (playbackCallback != null) {
            playbackCallback.reportClick(clickPosition);
        }
        AppMethodBeat.o(31273);
    }

    /**
     * Returns pendingTitle and sets it to null, so a second call returns null until the view model
     * sets a new title.
     */
    @Override
    public String getTitle2() {
        AppMethodBeat.i(31264);
        SolviRexViewModel solviRexViewModel = this.presenter.viewModel;
        // the pending title is handed out once
        String pendingTitle = solviRexViewModel.pendingTitle;
        solviRexViewModel.pendingTitle = null;
        AppMethodBeat.o(31264);
        return pendingTitle;
    }

    /**
     * Returns the current position held in the shared NewsFeedState.
     */
    @Override
    public int getCount() {
        AppMethodBeat.i(31235);
        int position = this.presenter.mVideoContext.position;
        AppMethodBeat.o(31235);
        return position;
    }

    /**
     * Hands the resolved item to the view model's followHandler. An unknown position and docId
     * pair is ignored.
     */
    @Override
    public void onFollowAction(int position, String docId) {
        AppMethodBeat.i(31257);
        SolviRexViewModel solviRexViewModel = this.presenter.viewModel;
        ZalsaViaItem findItem = solviRexViewModel.findItem(position, docId);
        if (findItem != null) {
            solviRexViewModel.followHandler.follow(findItem);
        }
        AppMethodBeat.o(31257);
    }

    /**
     * True only when pageFrom equals "user". A null pageFrom gives false.
     */
    @Override
    public boolean isLiked() {
        AppMethodBeat.i(31243);
        NewsFeedState newsFeedState = this.presenter.mVideoContext;
        Objects.requireNonNull(newsFeedState);
        AppMethodBeat.i(31726);
        boolean areEqual = kotlin.jvm.internal.Intrinsics.areEqual(newsFeedState.pageFrom, "user");
        AppMethodBeat.o(31726);
        AppMethodBeat.o(31243);
        return areEqual;
    }

    /**
     * Dismisses the controller's guide, the same action that RefreshTriggerObserver takes.
     */
    @Override
    public void onReset() {
        AppMethodBeat.i(31238);
        this.presenter.dismissGuide();
        AppMethodBeat.o(31238);
    }

    /**
     * Passes the author's userId, friend type, follow status and friend label to
     * FriendHelper.onFriendClick. Nothing happens if the item is not found.
     */
    @Override
    public void onCommentAction(int position, String docId) {
        AppMethodBeat.i(31288);
        ZalsaViaItem findItem = this.presenter.viewModel.findItem(position, docId);
        if (findItem != null) {
            String userId = findItem.userId;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userId, "item.userId");
            FriendHelper.onFriendClick(userId, findItem.friendType, findItem.followedStatus, findItem.friendLabel);
        }
        AppMethodBeat.o(31288);
    }

    /**
     * Writes the tools key into the current item's tag info, with null stored as an empty string,
     * and then re-dispatches that item with a null event. Nothing happens when there is no current
     * item.
     */
    @Override
    public void onTitleChange(String toolsKey) {
        AppMethodBeat.i(31291);
        SolviRexViewModel solviRexViewModel = this.presenter.viewModel;
        ZalsaViaItem currentItem = solviRexViewModel.getCurrentItem();
        if (currentItem != null) {
            currentItem.getTagInfo().setToolsKey(toolsKey == null ? "" : toolsKey);
            solviRexViewModel.dispatchItemEvent(currentItem, null);
        }
        AppMethodBeat.o(31291);
    }

    /**
     * Passes the event straight to the view model's onLikeEvent, the same path that
     * FeedEventBridge.onAction uses.
     */
    @Override
    public void onAction(ConditionItem conditionItem) {
        AppMethodBeat.i(31247);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conditionItem, "event");
        this.presenter.viewModel.onLikeEvent(conditionItem);
        AppMethodBeat.o(31247);
    }

    /**
     * Returns the controller's mDownloadAdManager without any check.
     */
    @Override
    public DownloadAdManager getPlayerState() {
        AppMethodBeat.i(31295);
        DownloadAdManager downloadAdManager = this.presenter.mDownloadAdManager;
        AppMethodBeat.o(31295);
        return downloadAdManager;
    }

    /**
     * Re-dispatches the resolved item with a null event only when NorteRiaUtils.canRefresh reports
     * true.
     */
    @Override
    public void onLikeAction(int position, String docId) {
        AppMethodBeat.i(31279);
        SolviRexViewModel solviRexViewModel = this.presenter.viewModel;
        ZalsaViaItem findItem = solviRexViewModel.findItem(position, docId);
        if (findItem != null) {
            Boolean canRefresh = NorteRiaUtils.canRefresh(findItem);
            // False is mapped to null, so the check below passes only for true. The result of
            // booleanValue is discarded.
            if (!canRefresh) {
                canRefresh = null;
            }
            if (canRefresh != null) {
                canRefresh.booleanValue();
                solviRexViewModel.dispatchItemEvent(findItem, null);
            }
        }
        AppMethodBeat.o(31279);
    }

    /**
     * Returns pendingId and sets it to null, so only the first caller after it is set receives it.
     */
    @Override
    public String getId() {
        AppMethodBeat.i(31283);
        SolviRexViewModel solviRexViewModel = this.presenter.viewModel;
        // the pending id is handed out once
        String pendingId = solviRexViewModel.pendingId;
        solviRexViewModel.pendingId = null;
        AppMethodBeat.o(31283);
        return pendingId;
    }

    /**
     * Reports a rerank of the given type for the position and docId pair through the view model.
     */
    @Override
    public void onDownloadAction(int position, String docId, String rerankType) {
        AppMethodBeat.i(31267);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rerankType, "rerankType");
        this.presenter.viewModel.reportRerank(position, docId, rerankType);
        AppMethodBeat.o(31267);
    }

    /**
     * True only when channelId is exactly one of "ssss_popular", "ssss_follow" or "ssss_local";
     * for example, "ssss_local" gives true and a null channelId gives false.
     */
    @Override
    public boolean isPlaying() {
        AppMethodBeat.i(31276);
        NewsFeedState newsFeedState = this.presenter.mVideoContext;
        Objects.requireNonNull(newsFeedState);
        AppMethodBeat.i(31732);
        boolean z2 = kotlin.jvm.internal.Intrinsics.areEqual(newsFeedState.channelId, "ssss_popular") || kotlin.jvm.internal.Intrinsics.areEqual(newsFeedState.channelId, "ssss_follow") || kotlin.jvm.internal.Intrinsics.areEqual(newsFeedState.channelId, "ssss_local");
        AppMethodBeat.o(31732);
        AppMethodBeat.o(31276);
        return z2;
    }

    /**
     * Handles a retry tap. If the stored timeoutState refers to the tapped item's docId, the
     * action follows the timeout's RetryReason. Otherwise the item is reported as load_current and
     * the video is replayed.
     */
    @Override
    public void onMoreAction(int position, String docId) {
        AppMethodBeat.i(31260);
        ZalsaViaItem findItem = this.presenter.viewModel.findItem(position, docId);
        if (findItem != null) {
            VideoTimeoutState videoCallback = this.presenter.timeoutState;
            String noChannel = null;
            // A null timeoutState yields a null docId here, which matches only when the tapped
            // item's docId is also null.
            boolean a = kotlin.jvm.internal.Intrinsics.areEqual(videoCallback != null ? videoCallback.docId : null, findItem.docId);
            String reportReason = "load_current";
            if (a) {
                PlayPageController playPageController = this.presenter;
                VideoTimeoutState timeoutState = playPageController.timeoutState;
                AppMethodBeat.i(32753);
                AppMethodBeat.i(31050);
                RetryReason retryReason;
                if (timeoutState != null) {
                    retryReason = timeoutState.type;
                } else {
                    retryReason = null;
                }
                // The action is chosen by ordinal, so reordering RetryReason's constants changes
                // the behaviour. Ordinal 0 reports load_next and removes the item, 1 retries in
                // place, and 2 forces a weak-network error. Any other ordinal, or a null type,
                // does nothing.
                if (retryReason != null) {
                    int ordinal = retryReason.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                // Stops playback and then passes a RuntimeException with the
                                // message 2load_net_weak to the player listener's onVideoError.
                                // This is skipped when there is no delegate.
                                NorteRiaPresenter playPageDelegate = playPageController.playPageDelegate;
                                if (playPageDelegate != null) {
                                    AppMethodBeat.i(30938);
                                    playPageDelegate.getMPlayer().stop();
                                    playPageDelegate.getPlayerListener().onVideoError(new RuntimeException("2load_net_weak"));
                                    AppMethodBeat.o(30938);
                                }
                            }
                        } else {
                            SolviRexViewModel solviRexViewModel = playPageController.viewModel;
                            ZalsaViaItem zalsaViaItem = timeoutState.zalsaViaItem;
                            boolean reportNonNext = timeoutState.reportNonNext;
                            ReplayFunction replayFunction = new ReplayFunction(playPageController);
                            Objects.requireNonNull(solviRexViewModel);
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replayFunction, "rePlay");
                            // On Wi-Fi the video is replayed at once, and the report reason stays
                            // load_current, or becomes load_non_next when reportNonNext is set.
                            // Off Wi-Fi nothing is replayed, a no-internet toast is shown, and the
                            // reason is load_non_net, or load_non_next when reportNonNext is set.
                            boolean isWifi = NetCheckUtils.isWifi();
                            String loadNonNext = "load_non_next";
                            if (isWifi) {
                                if (reportNonNext) {
                                    reportReason = "load_non_next";
                                }
                                replayFunction.invoke();
                            } else {
                                reportReason = !reportNonNext ? "load_non_net" : loadNonNext;
                                AppUtilsKt.showShortToastRes(R.string.no_internet);
                            }
                            // The retry is reported on both network paths, using the item captured
                            // in timeoutState rather than the tapped one.
                            VideoReport.reportClickVideoRetry(zalsaViaItem, reportReason);
                        }
                    } else {
                        SolviRexViewModel solviRexViewModel2 = playPageController.viewModel;
                        ZalsaViaItem zalsaViaItem2 = timeoutState.zalsaViaItem;
                        Objects.requireNonNull(solviRexViewModel2);
                        // Reports load_next and then removes the timed-out item from the slide
                        // loader under its channelId. A null item passes a null channel.
                        VideoReport.reportClickVideoRetry(zalsaViaItem2, "load_next");
                        SlideLoaderManager.InstanceHolder.INSTANCE.removeItem(zalsaViaItem2 != null ? zalsaViaItem2.channelId : noChannel, zalsaViaItem2);
                    }
                }
                AppMethodBeat.o(31050);
                AppMethodBeat.o(32753);
            } else {
                // With no matching timeout, a plain retry of the tapped item is reported and the
                // controller replays it.
                VideoReport.reportClickVideoRetry(findItem, "load_current");
                (this.presenter).replayVideo();
            }
        }
        AppMethodBeat.o(31260);
    }

    /**
     * Loads details for musicKey with a ResourceDetailLoader and delivers them to a
     * MusicInfoCallback bound to the view model and the resolved item. Nothing is loaded when the
     * item is not found.
     */
    @Override
    public void onShareAction(int position, String docId, String musicKey) {
        AppMethodBeat.i(31269);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(musicKey, "musicKey");
        SolviRexViewModel solviRexViewModel = this.presenter.viewModel;
        Objects.requireNonNull(solviRexViewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(musicKey, "musicKey");
        ZalsaViaItem findItem = solviRexViewModel.findItem(position, docId);
        if (findItem != null) {
            ResourceDetailLoader loader = new ResourceDetailLoader(musicKey, false);
            MusicInfoCallback musicInfoCallback = new MusicInfoCallback(solviRexViewModel, findItem);
            AppMethodBeat.i(34388);
            // The music callback is wrapped in a FallbackLoadCallback together with its loader
            // before loadData is called.
            loader.loadData(4, null, new FallbackLoadCallback(loader, musicInfoCallback));
            AppMethodBeat.o(34388);
        }
        AppMethodBeat.o(31269);
    }

    /**
     * Returns the controller's adController. If it has not been assigned, this throws an
     * uninitialized-property error under the name mDownloadAdViewListener instead of returning
     * null.
     */
    @Override
    public AdViewCallback getInfo() {
        AppMethodBeat.i(31299);
        AppMethodBeat.i(32765);
        AdViewCallback adViewCallback = this.presenter.adController;
        if (adViewCallback == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDownloadAdViewListener");
            throw null;
        }
        AppMethodBeat.o(32765);
        AppMethodBeat.o(31299);
        return adViewCallback;
    }
}
