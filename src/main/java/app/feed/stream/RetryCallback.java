/*
 * Turns timeout-manager callbacks into load states on the view model's UI state store. A load
 * timeout, a request to remove an item and a request to replay an item each become a
 * VideoTimeoutState. Each state carries the current item's document id and the matching retry
 * reason. Nothing else is changed here; the effect is the new state in the store.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.feed.state.timeout.RetryReason;
import app.feed.state.timeout.VideoTimeoutState;
import app.video.timeout.NorteRiaTimeoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class RetryCallback implements NorteRiaTimeoutManager.TimeoutListener {
    public final SolviRexViewModel viewModel;

    public RetryCallback(SolviRexViewModel vm) {
        this.viewModel = vm;
    }

    @Override // app.video.timeout.NorteRiaTimeoutManager.TimeoutListener
    public void onTimeout() {
        AppMethodBeat.i(31646);
        SolviRexViewModel solviRexViewModel = this.viewModel;
        FlowStateHolder uiStateStore = solviRexViewModel.uiStateStore;
        ZalsaViaItem currentItem = solviRexViewModel.getCurrentItem();
        // The state holds the id of the item on screen, or null if none, and no target item, since
        // a plain timeout has no item of its own.
        VideoTimeoutState videoTimeoutState = new VideoTimeoutState(currentItem != null ? currentItem.docId : null, RetryReason.VIDEO_LOAD_TIMEOUT, null, false, 12);
        uiStateStore.setLoadState(videoTimeoutState);
        AppMethodBeat.o(31646);
    }

    @Override // app.video.timeout.NorteRiaTimeoutManager.TimeoutListener
    public void onRemoveVideo(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(31637);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        SolviRexViewModel solviRexViewModel = this.viewModel;
        FlowStateHolder uiStateStore = solviRexViewModel.uiStateStore;
        ZalsaViaItem currentItem = solviRexViewModel.getCurrentItem();
        // Both the current id and the item to remove are stored, because the item to remove is
        // passed in separately from the current one.
        VideoTimeoutState videoTimeoutState = new VideoTimeoutState(currentItem != null ? currentItem.docId : null, RetryReason.SET_RETRY_REMOVE, zalsaViaItem, false, 8);
        uiStateStore.setLoadState(videoTimeoutState);
        AppMethodBeat.o(31637);
    }

    @Override // app.video.timeout.NorteRiaTimeoutManager.TimeoutListener
    public void onReplayVideo(ZalsaViaItem zalsaViaItem, boolean replay) {
        AppMethodBeat.i(31641);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        SolviRexViewModel solviRexViewModel = this.viewModel;
        ZalsaViaItem currentItem;
        // Unlike the other two callbacks, this one passes the caller's replay flag into the state.
        solviRexViewModel.uiStateStore.setLoadState(new VideoTimeoutState((currentItem = solviRexViewModel.getCurrentItem()) != null ? currentItem.docId : null, RetryReason.SET_RETRY_REPLAY, zalsaViaItem, replay));
        AppMethodBeat.o(31641);
    }
}
