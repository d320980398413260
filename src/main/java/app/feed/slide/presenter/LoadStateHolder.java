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

/**
 * Holds load and list UI state for the slide feed.
 */
public final class LoadStateHolder {
    public final l1.a.c0 scope;
    public final FlowStateHolder stateWatcher;
    public final l1.a.f2.h<UiStateContainer> pendingEvents;
    public final l1.a.f2.k<UiStateContainer> events;
    public VideoDataUiState currentState;
    public LoadUiState placeholderState;

    /**
     * Null until assigned.
     */
    public SlideListUiState uiState;

    static {
        AppMethodBeat.i(31386);
        AppMethodBeat.o(31386);
    }

    public LoadStateHolder(l1.a.c0 externalScope, FlowStateHolder flowStateHolder) {
        Intrinsics.checkNotNullParameter(externalScope, "mExternalScope");
        Intrinsics.checkNotNullParameter(flowStateHolder, "mUiStateWatcher");

        AppMethodBeat.i(31383);
        this.scope = externalScope;
        this.stateWatcher = flowStateHolder;
        l1.a.e2.e overflow = l1.a.e2.e.SUSPEND;
        this.pendingEvents = new l1.a.f2.l(0, 10, overflow);
        // Both fields point to one object.
        this.events = this.pendingEvents;
        // A snapshot taken at construction; it does not track later values of itemsFlow.
        this.currentState = flowStateHolder.itemsFlow.getValue();
        // Starts as a loading placeholder for the center feed.
        this.placeholderState = new LoadUiState(LoadState.LOADING, FeedType.CENTER, null);
        AppMethodBeat.o(31383);
    }
}
