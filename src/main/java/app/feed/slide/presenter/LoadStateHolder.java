/*
 * Combines three pieces of UI state into one UiStateContainer: the feed's item data, a load state
 * and a slide-list state. Each combination is published on a shared flow that collectors read
 * through events. dispatchLoadUiState and dispatchSlideListUiState each replace one piece and
 * re-emit the container with the other pieces unchanged. observeData wires the FlowStateHolder's
 * live load state and its item flow into the same emit path. Only item-list updates mark the
 * container as changed video data.
 */
package app.feed.slide.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.feed.stream.FlowStateHolder;
import app.playvideo.state.FeedType;
import app.playvideo.state.LoadState;
import app.playvideo.state.LoadUiState;
import app.playvideo.state.SlideListUiState;
import app.playvideo.state.UiStateContainer;
import app.playvideo.state.VideoDataUiState;

import kotlin.jvm.internal.Intrinsics;

public final class LoadStateHolder {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final FlowStateHolder stateWatcher;
    /**
     * The flow is created with no replay and a buffer of 10. A state emitted while nothing
     * collects is not kept for later collectors.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow<UiStateContainer> pendingEvents;
    public final kotlinx.coroutines.flow.SharedFlow<UiStateContainer> events;
    public VideoDataUiState currentState;
    public LoadUiState placeholderState;

    /**
     * This stays null until dispatchSlideListUiState is first called, so earlier containers carry
     * a null slide-list state.
     */
    public SlideListUiState uiState;

    static {
        // The static initializer only runs a trace enter/exit pair.
        AppMethodBeat.i(31386);
        AppMethodBeat.o(31386);
    }

    public LoadStateHolder(kotlinx.coroutines.CoroutineScope externalScope, FlowStateHolder flowStateHolder) {
        Intrinsics.checkNotNullParameter(externalScope, "mExternalScope");
        Intrinsics.checkNotNullParameter(flowStateHolder, "mUiStateWatcher");

        AppMethodBeat.i(31383);
        this.scope = externalScope;
        this.stateWatcher = flowStateHolder;
        kotlinx.coroutines.channels.BufferOverflow overflow = kotlinx.coroutines.channels.BufferOverflow.SUSPEND;
        this.pendingEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 10, overflow);
        this.events = this.pendingEvents;
        // Seeded from the item flow's current value, so load or slide-list emissions that come
        // before any item update still carry data.
        this.currentState = flowStateHolder.itemsFlow.getValue();
        // Until the feed publishes a load state, containers report LOADING for FeedType.CENTER.
        this.placeholderState = new LoadUiState(LoadState.LOADING, FeedType.CENTER, null);
        AppMethodBeat.o(31383);
    }

    /** A new load state (loading, error, empty …) goes out with the current list and slide state. */
    public final void dispatchLoadUiState(LoadUiState loadUiState) {
        Intrinsics.checkNotNullParameter(loadUiState, "loadUiState");
        this.placeholderState = loadUiState;
        emitState(false);
    }

    /** A new slide-list state goes out with the current list and load state. */
    public final void dispatchSlideListUiState(SlideListUiState slideListUiState) {
        this.uiState = slideListUiState;
        emitState(false);
    }

    private void emitState(boolean videoDataChanged) {
        // Every emission rebuilds the container from the three current fields. tryEmit never
        // suspends, and its boolean result is ignored.
        this.pendingEvents.tryEmit(new UiStateContainer(this.currentState, videoDataChanged, this.placeholderState, this.uiState));
    }

    /**
     * Follows the feed while owner is alive: each new item list goes out as changed video data,
     * and each load state the feed publishes goes out like dispatchLoadUiState.
     */
    public final void observeData(androidx.lifecycle.LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Null load states from the LiveData are skipped rather than emitted.
        this.stateWatcher.uiStateLive.observe(owner, loadUiState -> {
            if (loadUiState != null) {
                dispatchLoadUiState(loadUiState);
            }
        });
        // Collection runs in the owner's lifecycleScope and ends when that scope is cancelled.
        // Calling observeData twice adds a second observer and a second collector, so each update
        // would be emitted twice.
        kotlinx.coroutines.flow.FlowKt.launchIn(
                kotlinx.coroutines.flow.FlowKt.onEach(this.stateWatcher.itemsFlow, (state, continuation) -> {
                    this.currentState = state;
                    emitState(true);
                    return kotlin.Unit.INSTANCE;
                }),
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner));
    }
}
