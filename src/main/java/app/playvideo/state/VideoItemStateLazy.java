/*
 * Initializer for VideoItemUiState.lazyState: invoke wraps the state's item in a new
 * FeedItemState. Through Kotlin's lazy in its default synchronized mode it runs at most once, on
 * the first getVideoState call, and later calls get the cached object.
 */
package app.playvideo.state;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.feed.item.meta.FeedItemState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoItemStateLazy extends Lambda<FeedItemState> implements Function0<FeedItemState> {
    public final ZalsaViaItemUiState.VideoItemUiState videoItemUiState;

    public VideoItemStateLazy(ZalsaViaItemUiState.VideoItemUiState videoItemUiState2) {
        super(0);
        this.videoItemUiState = videoItemUiState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public FeedItemState invoke() {
        AppMethodBeat.i(31757);
        AppMethodBeat.i(31761);
        FeedItemState feedItemState = new FeedItemState(this.videoItemUiState.item);
        AppMethodBeat.o(31761);
        AppMethodBeat.o(31757);
        return feedItemState;
    }
}
