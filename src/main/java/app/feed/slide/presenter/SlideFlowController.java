/*
 * Keeps the main video feed in step with a side slide list, listening to a SlideLeftController's
 * list and profile controllers. When the slide list loads, or loads more, its items replace the
 * feed's FlowItemList contents, and currentIndex remembers which feed position was playing when
 * the first replacement happened. Showing the slide list stops preloading, turns pull-to-refresh
 * off and dispatches slide state 1. Hiding it dispatches state 0, puts the remembered item back at
 * currentIndex, resubmits the list, then restores or flags the page and re-enables refresh.
 * Profile show and hide only pause or resume the video (and re-enable refresh on hide).
 */
package app.feed.slide.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.playvideo.ui.refresh.RefreshManager;
import com.alnevia.video.norteria.SlideLoaderManager;
import com.alnevia.video.norteria.slideleft.SlideListController;
import com.alnevia.video.norteria.slideleft.SlideProfileController;

import app.feed.rerank.RerankManager;
import app.feed.state.NewsFeedState;
import app.feed.stream.FlowItemList;
import app.feed.stream.FlowStateHolder;
import app.feed.stream.PopularVideoViewModel;
import app.feed.stream.SolviRexViewModel;
import app.netcheck.holder.HolderSingleton;
import app.playvideo.state.SlideListUiState;
import app.slide.guide.SlideLeftController;
import app.slide.series.SeriesTracker;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class SlideFlowController {
    /**
     * -1 means no slide list has replaced the feed. Otherwise it holds the feed position captured
     * at the first replacement, until updateSlideState(true) resets it.
     */
    public int currentIndex;
    public final SolviRexViewModel viewModel;
    public final PlayPageController playVideoUiContainer;
    public final NewsFeedState videoContext;

    public SlideFlowController(NewsFeedState videoContext,
                               PlayPageController playVideoUiContainer,
                               SolviRexViewModel viewModel,
                               SlideLeftController slideController) {

        Intrinsics.checkNotNullParameter(videoContext, "mVideoContext");
        Intrinsics.checkNotNullParameter(playVideoUiContainer, "mPlayVideoUIContainer");
        Intrinsics.checkNotNullParameter(viewModel, "mViewModel");

        AppMethodBeat.i(30976);
        this.videoContext = videoContext;
        this.playVideoUiContainer = playVideoUiContainer;
        this.viewModel = viewModel;
        this.currentIndex = -1;
        // With a null controller, or null sub-controllers, no listeners are registered. The
        // instance then reacts only to direct calls such as updateSlideState.
        if (slideController != null) {
            SlideListController listController = slideController.listController;
            if (listController != null) {
                listController.addListeners(new SlideListController.SlideStateListener() {
                    @Override
                    public void onListLoaded(List<? extends BaseFlowItem> list) {
                        AppMethodBeat.i(31410);
                        SlideFlowController.this.onSlideListLoaded(list);
                        AppMethodBeat.o(31410);
                    }

                    @Override
                    public void onSlideShow() {
                        AppMethodBeat.i(31417);
                        // isPaused is set to true on show and back to false on hide, before the
                        // view switch in each case.
                        SlideFlowController.this.videoContext.isPaused = true;
                        SlideFlowController.showSlideFlow(SlideFlowController.this, true);
                        AppMethodBeat.o(31417);
                    }

                    @Override
                    public void onSlideHide() {
                        AppMethodBeat.i(31414);
                        SlideFlowController.this.videoContext.isPaused = false;
                        SlideFlowController.this.updateSlideState(true);
                        AppMethodBeat.o(31414);
                    }

                    // Position changes inside the slide list are ignored.
                    @Override
                    public void onPositionChanged(int position) {
                    }
                }, new SlideListController.LoadMoreListener() {
                    @Override
                    public void onMoreLoaded(List<? extends BaseFlowItem> list) {
                        AppMethodBeat.i(31351);
                        SlideFlowController.this.updateZalsaViaItems(list);
                        AppMethodBeat.o(31351);
                    }
                }, new SlideListController.ItemSelectListener() {
                    @Override
                    public void onItemSelected(ZalsaViaItem zalsaViaItem) {
                        AppMethodBeat.i(31424);
                        Intrinsics.checkNotNullParameter(zalsaViaItem, "zalsaViaItem");
                        // The selected item is looked up in the feed store. When it is not found
                        // (-1) nothing scrolls; otherwise the pager scrolls to it once its models
                        // are built.
                        int indexOfItem = SlideFlowController.this.viewModel.getFlowStore().indexOfItem(zalsaViaItem);
                        if (indexOfItem != -1) {
                            SlideFlowController.this.playVideoUiContainer.scrollWhenModelsBuilt(indexOfItem, false, true);
                        }
                        AppMethodBeat.o(31424);
                    }
                });
            }
            SlideProfileController profileController = slideController.profileController;
            if (profileController != null) {
                profileController.addListeners(new SlideProfileController.ProfileVisibilityListener() {
                    @Override
                    public void onProfileHidden() {
                        AppMethodBeat.i(31358);
                        SlideFlowController.this.updateSlideState(false);
                        AppMethodBeat.o(31358);
                    }

                    @Override
                    public void onProfileShown() {
                        AppMethodBeat.i(31362);
                        SlideFlowController.showSlideFlow(SlideFlowController.this, false);
                        AppMethodBeat.o(31362);
                    }
                });
            }
        }
        AppMethodBeat.o(30976);
    }

    /**
     * A static entry point used by the anonymous listeners; it only forwards to the private
     * showSlideFlowOrPlayer.
     */
    public static final void showSlideFlow(SlideFlowController slideFlowController, boolean isSlideList) {
        AppMethodBeat.i(30991);
        slideFlowController.showSlideFlowOrPlayer(isSlideList);
        AppMethodBeat.o(30991);
    }

    public final ZalsaViaItem getCurrentItem() {
        AppMethodBeat.i(30970);
        // The item is read at the player's current position from whatever the flow store holds
        // now, so the result changes once setItems replaces the list. It is null when nothing is
        // found.
        ZalsaViaItem findItemDefault = this.viewModel.findItem(this.playVideoUiContainer.getCurrentPosition(), null);
        AppMethodBeat.o(30970);
        return findItemDefault;
    }

    private final void updateZalsaViaItems(List<? extends BaseFlowItem> list) {
        AppMethodBeat.i(31000);
        updateFlowItems(list);
        AppMethodBeat.o(31000);
    }

    private final void updateFlowItems(List<? extends BaseFlowItem> list) {
        AppMethodBeat.i(30960);
        // An empty load-more list is ignored entirely, and scrolling is not re-enabled for it.
        if (!list.isEmpty()) {
            // Items are replaced only on the first swap or when the size differs from the store.
            // For example, a store of 20 items and a load-more list of 20 leaves the store
            // untouched, yet scrolling is still enabled.
            if (this.currentIndex == -1 || list.size() != this.viewModel.getFlowStore().getSize()) {
                if (this.currentIndex == -1) {
                    // The feed position is captured only once, so later loads do not overwrite
                    // where the feed was.
                    this.currentIndex = this.playVideoUiContainer.getCurrentPosition();
                }
                this.viewModel.getFlowStore().setItems((List) list);
            }
            this.playVideoUiContainer.setViewPagerScrollEnabled(true);
        }
        AppMethodBeat.o(30960);
    }

    private final void onSlideListLoaded(List<? extends BaseFlowItem> list) {
        AppMethodBeat.i(30983);
        resetFlowItems(list);
        AppMethodBeat.o(30983);
    }

    private final void resetFlowItems(List<? extends BaseFlowItem> list) {
        AppMethodBeat.i(30948);
        // Tracking and the rerank session reset run even when the list is null or empty.
        SeriesTracker.trackSlideListLoaded();
        RerankManager rerankManager = this.viewModel.reportListener;
        if (rerankManager != null) {
            rerankManager.prepareSession(null);
        }
        // A null or empty list disables pager scrolling. The player is released in both branches.
        if (list != null && !list.isEmpty()) {
            if (this.currentIndex == -1) {
                this.currentIndex = this.playVideoUiContainer.getCurrentPosition();
            }
            // Read before setItems, so the item playing in the feed is the one looked up.
            ZalsaViaItem currentItem = getCurrentItem();
            this.viewModel.getFlowStore().setItems((List) list);
            // list.indexOf relies on ZalsaViaItem.equals to decide whether the playing item is
            // part of the new list.
            if (currentItem != null && list.indexOf(currentItem) == -1) {
                String userId = currentItem.userId;
                ZalsaViaItem firstItem = (ZalsaViaItem) kotlin.collections.CollectionsKt.getOrNull(list, 0);
                // The playing item is missing but belongs to the same user as the new list: hand it to the slide list.
                if (Intrinsics.areEqual(userId, firstItem != null ? firstItem.userId : null)) {
                    PlayPageController container = this.playVideoUiContainer;
                    // Inserts the playing item into the slide list through the container's
                    // SlideLeftController; a null controller or list controller skips the insert.
                    AppMethodBeat.i(31065);
                    Intrinsics.checkNotNullParameter(currentItem, "zalsaViaItem");
                    SlideLeftController slideLeftController = container.slideLeftController;
                    if (slideLeftController != null) {
                        SlideListController listController = slideLeftController.listController;
                        if (listController != null) {
                            listController.insertItem(currentItem);
                        }
                    }
                    AppMethodBeat.o(31065);
                }
            }
            this.playVideoUiContainer.setViewPagerScrollEnabled(true);
        } else {
            this.playVideoUiContainer.setViewPagerScrollEnabled(false);
        }
        // Released after every reset, including an empty or null list.
        this.playVideoUiContainer.releasePlayer();
        AppMethodBeat.o(30948);
    }

    /**
     * true runs the slide-list-shown path; false (profile shown) only pauses the video.
     */
    private final void showSlideFlowOrPlayer(boolean isSlideList) {
        AppMethodBeat.i(30941);
        if (isSlideList) {
            SolviRexViewModel solviRexViewModel = this.viewModel;
            // Only a PopularVideoViewModel has preloading to stop; any other view model skips this
            // block.
            PopularVideoViewModel popularVideoViewModel = (PopularVideoViewModel) (solviRexViewModel instanceof PopularVideoViewModel ? solviRexViewModel : null);
            if (popularVideoViewModel != null) {
                AppMethodBeat.i(31678);
                // With preload enabled, the loader entries for this view model's tag are cleared
                // before preload stops. Otherwise preload is only stopped.
                if (popularVideoViewModel.getSlideConfig().preloadEnabled) {
                    AppMethodBeat.i(31627);
                    SlideLoaderManager.InstanceHolder.INSTANCE.clear(popularVideoViewModel.getLoaderTag());
                    popularVideoViewModel.stopPreload();
                    AppMethodBeat.o(31627);
                } else {
                    popularVideoViewModel.stopPreload();
                }
                AppMethodBeat.o(31678);
            }
            common.core.event.EventBus.get().channel("home_page_series_slide_show").postValue("");
            PlayPageController container = this.playVideoUiContainer;
            AppMethodBeat.i(31100);
            AppMethodBeat.i(31094);
            RefreshManager refreshManager = container.refreshManager;
            if (refreshManager != null) {
                refreshManager.setRefreshEnabled(false);
            }
            AppMethodBeat.o(31094);
            PlayVideoUIControllerBridge bridge = container.mUiControllerBridge;
            // mUiControllerBridge is set late. If a show arrives before it is set,
            // UninitializedPropertyAccessException is thrown and the remaining steps do not run.
            if (bridge == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mUiControllerBridge");
                throw null;
            }
            // The slide-list state is dispatched as 1 here and as 0 in updateSlideState(true).
            bridge.dispatchSlideListState(new SlideListUiState(1));
            SolviRexViewModel containerViewModel = container.viewModel;
            // The current load state, when present, is passed back through setUiState; a null
            // value skips this.
            app.playvideo.state.LoadUiState uiState = containerViewModel.uiStateStore.uiStateLive.getValue();
            if (uiState != null) {
                containerViewModel.uiStateStore.setUiState(uiState);
            }
            AppMethodBeat.o(31100);
        } else {
            this.playVideoUiContainer.pauseVideo();
        }
        AppMethodBeat.o(30941);
    }

    /**
     * true is the slide-list-hidden path, which restores the feed; false (profile hidden) only
     * resumes the video. Both paths end by re-enabling pull-to-refresh.
     */
    public void updateSlideState(boolean isSlideList) {
        boolean samePosition;
        AppMethodBeat.i(30955);
        if (isSlideList) {
            common.core.event.EventBus.get().channel("home_page_series_slide_hide").postValue("");
            SeriesTracker.trackSlideUpHide();
            PlayPageController container = this.playVideoUiContainer;
            AppMethodBeat.i(31097);
            PlayVideoUIControllerBridge bridge = container.mUiControllerBridge;
            if (bridge == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mUiControllerBridge");
                throw null;
            }
            bridge.dispatchSlideListState(new SlideListUiState(0));
            AppMethodBeat.o(31097);
            // The position and item are read before the list is rebuilt below, so they refer to
            // what is on screen now.
            int currentPosition = this.playVideoUiContainer.getCurrentPosition();
            ZalsaViaItem currentItem = getCurrentItem();
            // The restore runs only when a swap happened (currentIndex >= 0) and an item is
            // playing. The item's channelId is first overwritten with the feed context's channel.
            if (currentItem != null && this.currentIndex >= 0) {
                currentItem.channelId = this.videoContext.channelId;
                FlowItemList flowStore = this.viewModel.getFlowStore();
                int index = this.currentIndex;
                AppMethodBeat.i(31636);
                Intrinsics.checkNotNullParameter(currentItem, "item");
                Objects.requireNonNull(HolderSingleton.INSTANCE);
                // Put the item back at its old slot and drop its other copy.
                if (index >= 0 && index < flowStore.createItemList().size()) {
                    int indexOf = flowStore.createItemList().indexOf(currentItem);
                    ((List) flowStore.createItemList()).set(index, currentItem);
                    if (indexOf != -1 && indexOf != index) {
                        flowStore.createItemList().remove(indexOf);
                    }
                    // List.equals compares element by element, so the update is submitted here
                    // only when both lists hold the same items in the same order.
                    if (Intrinsics.areEqual(flowStore.createItemList(), flowStore.items)) {
                        FlowStateHolder.submitUpdate$default(flowStore.watcher, flowStore.items, null, 2);
                    }
                }
                AppMethodBeat.o(31636);
            }
            FlowItemList flowStore = this.viewModel.getFlowStore();
            AppMethodBeat.i(31628);
            // items is replaced with createItemList's result and submitted whether or not the
            // restore above ran.
            List list = flowStore.items = flowStore.createItemList();
            FlowStateHolder.submitUpdate$default(flowStore.watcher, list, null, 2);
            AppMethodBeat.o(31628);
            // If the player still sits at the remembered index, the page is restored in place.
            // Otherwise the current page is flagged with needRefresh.
            if (currentPosition == this.currentIndex) {
                samePosition = true;
            } else {
                samePosition = false;
            }
            AppMethodBeat.i(31112);
            PlayPageController.CurrentPageState pageState = container.getCurrentPageState();
            // Without a current page or its holder, neither restore nor refresh flag is applied.
            if (pageState != null && pageState.holder != null) {
                if (!samePosition) {
                    PlayPageController.CurrentPageState currentPageState = container.getCurrentPageState();
                    if (currentPageState != null) {
                        currentPageState.needRefresh = true;
                    }
                } else {
                    container.restoreCurrentPage();
                }
            }
            AppMethodBeat.o(31112);
            int lastIndex = this.currentIndex;
            // Reset before the rerank check so that the next slide-list load captures a fresh feed
            // position.
            this.currentIndex = -1;
            if (lastIndex < this.viewModel.getFlowStore().getSize()) {
                SolviRexViewModel solviRexViewModel = this.viewModel;
                RerankManager rerankManager = solviRexViewModel.reportListener;
                // A rerank session is prepared with the item at the old index only when that index
                // is inside the store and equals the manager's maxPosition.
                if (rerankManager != null && lastIndex == rerankManager.maxPosition) {
                    rerankManager.prepareSession(solviRexViewModel.findItem(lastIndex, null));
                }
            }
            // The pager scrolls again and the player is released so the restored page can start
            // anew.
            this.playVideoUiContainer.setViewPagerScrollEnabled(true);
            this.playVideoUiContainer.releasePlayer();
        } else {
            this.playVideoUiContainer.resumeVideo();
        }
        AppMethodBeat.i(31094);
        RefreshManager refreshManager = this.playVideoUiContainer.refreshManager;
        if (refreshManager != null) {
            refreshManager.setRefreshEnabled(true);
        }
        AppMethodBeat.o(31094);
        AppMethodBeat.o(30955);
    }
}
