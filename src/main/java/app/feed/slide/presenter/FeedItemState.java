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

    /** The page position at which the pending item became ready. */
    public int readyPosition = -1;

    /**
     * Marks the pending deeplink item ready to be inserted on the next page change (see
     * PlayPageController.onPageSelected, which clears ready after inserting).
     */
    public final void makeReady(int position) {
        this.readyPosition = position;
        this.ready = true;
    }
}
