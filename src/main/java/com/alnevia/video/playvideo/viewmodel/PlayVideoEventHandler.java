/*
 * Keeps the video feed's items in step with follow and like events from the EventBus. Each of the
 * two observer classes holds the shared SolviRexViewModel. FollowUserObserver rewrites the follow
 * status on each matching item and its related videos, then pushes page states and notifies the
 * rerank listener. LikeObserver updates the one item it finds by document id. On its owner's
 * destroy, each observer removes itself from its own channel, follow_action or like_action, and
 * PlayVideoEventHandler itself only stores the view model.
 */
package com.alnevia.video.playvideo.viewmodel;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.ZalsaViaRerankData;

import app.follow.UserInfo;
import app.message.model.LikeBean;
import app.playvideo.state.ScrollState;
import app.ui.state.item.ItemLoadState;
import app.feed.stream.FlowItemDispatcher;
import app.feed.stream.FlowStateHolder;
import app.feed.stream.SolviRexViewModel;
import app.feed.rerank.RerankManager;
import app.norteria.NorteRiaUtils;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import common.core.event.EventBus;

public final class PlayVideoEventHandler {
    public final SolviRexViewModel viewModel;

    public PlayVideoEventHandler(SolviRexViewModel solviRexViewModel) {
        Intrinsics.checkNotNullParameter(solviRexViewModel, "mViewModel");
        AppMethodBeat.i(31501);
        this.viewModel = solviRexViewModel;
        AppMethodBeat.o(31501);
    }

    public static final class FollowUserObserver implements EventBus.ChangeListener, DefaultLifecycleObserver {
        public final SolviRexViewModel viewModel;

        public FollowUserObserver(SolviRexViewModel solviRexViewModel) {
            Intrinsics.checkNotNullParameter(solviRexViewModel, "mViewModel");
            AppMethodBeat.i(31521);
            this.viewModel = solviRexViewModel;
            AppMethodBeat.o(31521);
        }

        @Override
        public void onChanged(Object obj) {
            AppMethodBeat.i(31513);
            // The event payload is cast without checks; a null UserInfo skips the item loop but
            // still reaches the page-state and rerank steps below.
            UserInfo userInfo = (UserInfo) obj;
            AppMethodBeat.i(31510);
            SolviRexViewModel solviRexViewModel = this.viewModel;
            // The current position is read once before the loop, so every matching index is
            // compared against the same value.
            int currentPosition = solviRexViewModel.getCurrentPosition();
            FlowItemDispatcher flowItemDispatcher = solviRexViewModel.eventForwarder;
            Objects.requireNonNull(flowItemDispatcher);
            AppMethodBeat.i(31546);
            if (userInfo != null) {
                if (flowItemDispatcher.viewModel.getFlowStore().getSize() != 0) {
                    int count = flowItemDispatcher.viewModel.getFlowStore().getSize();
                    for (int index = 0; index < count; index++) {
                        ZalsaViaItem item = flowItemDispatcher.viewModel.getFlowStore().getItem(index);
                        // Iteration stops at the first null item rather than skipping it, so items
                        // after a gap are not updated.
                        if (item == null) {
                            break;
                        }
                        // Items flagged as following recommendations are left untouched even when
                        // the user id matches. Example: with three items, current position 1 and
                        // the user at indexes 0 and 1, both items take the new follow status and
                        // are dispatched, and index 1 also pushes a page state unless followFrom
                        // is 4.
                        if (!item.isFollowingRecommend() && Intrinsics.areEqual(item.userId, userInfo.userId)) {
                            item.followStatus = userInfo.followStatus;
                            NorteRiaUtils.INSTANCE.updateSourceLevel(item);
                            ZalsaViaRerankData zalsaViaRerankData = item.rerankData;
                            if (zalsaViaRerankData != null) {
                                Iterable<ZalsaViaItem> relatedVideos = zalsaViaRerankData.getRelatedVideos();
                                if (relatedVideos != null) {
                                    // Related videos are matched on user id alone, without the
                                    // following-recommend check applied to their parent item.
                                    for (ZalsaViaItem next : relatedVideos) {
                                        if (Intrinsics.areEqual(next.userId, userInfo.userId)) {
                                            next.followStatus = userInfo.followStatus;
                                            NorteRiaUtils.INSTANCE.updateSourceLevel(next);
                                        }
                                    }
                                }
                            }
                            if (index == currentPosition && userInfo.followFrom != 4) {
                                FlowStateHolder flowStateHolder = flowItemDispatcher.viewModel.uiStateStore;
                                ScrollState scrollState = new ScrollState();
                                // The page state for the visible item carries the new follow
                                // status in its position field.
                                scrollState.position = item.followStatus;
                                flowStateHolder.setPageState(scrollState);
                            }
                            // Every matching item is dispatched with a finished load state,
                            // whether or not it is the current one.
                            ItemLoadState itemLoadState = new ItemLoadState();
                            itemLoadState.loadFinished = true;
                            flowItemDispatcher.viewModel.dispatchItemEvent(item, itemLoadState);
                        }
                    }
                }
            }
            AppMethodBeat.o(31546);
            // Runs after the loop for every event, including a null payload, and publishes a
            // second page state that carries the UserInfo itself as its scroll source.
            FlowStateHolder uiStateStore = solviRexViewModel.uiStateStore;
            ScrollState scrollState2 = new ScrollState();
            scrollState2.scrollSource = userInfo;
            uiStateStore.setPageState(scrollState2);
            RerankManager reportListener = solviRexViewModel.reportListener;
            // The rerank listener is optional; when it is set, it receives the current item, the
            // payload, the current position and the full item list.
            if (reportListener != null) {
                reportListener.onFollowChanged(solviRexViewModel.getCurrentItem(), userInfo, solviRexViewModel.getCurrentPosition(), solviRexViewModel.getFlowStore().items);
            }
            AppMethodBeat.o(31510);
            AppMethodBeat.o(31513);
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onCreate(owner);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            AppMethodBeat.i(31517);
            Intrinsics.checkNotNullParameter(owner, "owner");
            // Removal is tied to the owner's destroy event, the only lifecycle callback here that
            // does more than the default.
            EventBus.get().with("follow_action").removeObserver(this);
            AppMethodBeat.o(31517);
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onResume(owner);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
        }
    }

    public static final class LikeObserver implements EventBus.ChangeListener, DefaultLifecycleObserver {
        public final SolviRexViewModel viewModel;

        public LikeObserver(SolviRexViewModel solviRexViewModel) {
            Intrinsics.checkNotNullParameter(solviRexViewModel, "mViewModel");
            AppMethodBeat.i(31487);
            this.viewModel = solviRexViewModel;
            AppMethodBeat.o(31487);
        }

        @Override
        public void onChanged(Object obj) {
            AppMethodBeat.i(31476);
            LikeBean likeBean = (LikeBean) obj;
            AppMethodBeat.i(31471);
            // A null payload or a null document id ends the handler with no change and no report.
            if (likeBean != null) {
                SolviRexViewModel solviRexViewModel = this.viewModel;
                Objects.requireNonNull(solviRexViewModel);
                Intrinsics.checkNotNullParameter(likeBean, "likeBean");
                String docId = likeBean.docId;
                if (docId != null) {
                    ZalsaViaItem item = solviRexViewModel.findItemByDocId(docId);
                    // When no item has this document id, nothing is updated, dispatched or
                    // reported.
                    if (item != null) {
                        // Like state and count are copied from the event as given, not changed
                        // step by step here, so a repeated event leaves the same values.
                        item.isLiked = likeBean.isLike;
                        item.likeCount = likeBean.likeCount;
                        // The second argument is the default (no list event).
                        solviRexViewModel.dispatchItemEvent(item, null);
                        RerankManager reportListener = solviRexViewModel.reportListener;
                        if (reportListener != null) {
                            reportListener.onLikeChanged(docId, likeBean.isLike, solviRexViewModel.getCurrentPosition(), solviRexViewModel.getFlowStore().items);
                        }
                    }
                }
            }
            AppMethodBeat.o(31471);
            AppMethodBeat.o(31476);
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onCreate(owner);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            AppMethodBeat.i(31481);
            Intrinsics.checkNotNullParameter(owner, "owner");
            // As with the follow observer, removal from like_action happens on the owner's
            // destroy.
            EventBus.get().with("like_action").removeObserver(this);
            AppMethodBeat.o(31481);
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onResume(owner);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
        }
    }
}
