/*
 * Initializer for AdItemUiState.lazyState: invoke wraps the state's item in a new AdFeedItem.
 * Kotlin's lazy, in its default synchronized mode, calls it at most once, on the first getAdState
 * call, and caches the result.
 */
package app.playvideo.state;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.feed.item.meta.AdFeedItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdItemStateLazy extends Lambda<AdFeedItem> implements Function0<AdFeedItem> {
    public final ZalsaViaItemUiState.AdItemUiState adItemUiState;

    public AdItemStateLazy(ZalsaViaItemUiState.AdItemUiState adItemUiState2) {
        super(0);
        this.adItemUiState = adItemUiState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public AdFeedItem invoke() {
        AppMethodBeat.i(31786);
        AppMethodBeat.i(31790);
        AdFeedItem adFeedItem = new AdFeedItem(this.adItemUiState.item);
        AppMethodBeat.o(31790);
        AppMethodBeat.o(31786);
        return adFeedItem;
    }
}
