package app.feed.slide.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.deeplink.data.DeeplinkVideoData;
import app.feed.stream.PopularVideoViewModel;

public final class FeedItemState {
    public DeeplinkVideoData dataSource;
    public final PopularVideoViewModel mViewModel;
    public boolean ready;

    /**
     * Only the view model is set here. dataSource stays null and ready stays false until assigned.
     */
    public FeedItemState(PopularVideoViewModel popularVideoViewModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popularVideoViewModel, "mViewModel");
        AppMethodBeat.i(31377);
        this.mViewModel = popularVideoViewModel;
        AppMethodBeat.o(31377);
    }

    /**
     * Places the pending deep-linked video right after position, so the next swipe shows it, and
     * marks the holder ready. The pending data is used once: it is cleared after the insert.
     */
    public final void makeReady(int position) {
        DeeplinkVideoData data = this.dataSource;
        if (data == null) {
            return;
        }
        app.feed.stream.FlowItemList store = mViewModel.getFlowStore();
        int insertAt = Math.min(position + 1, store.getSize());
        store.insertOrMove(store.items, insertAt, data.item);
        this.dataSource = null;
        this.ready = true;
    }
}
