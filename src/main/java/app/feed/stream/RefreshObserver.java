/*
 * Starts a refresh of the popular-video view model each time the event fires; the posted value is
 * ignored. A null view model throws an exception instead of being skipped.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import common.core.event.EventBus;

public final class RefreshObserver<T> implements EventBus.ChangeListener {
    public final PopularVideoViewModel viewModel;

    public RefreshObserver(PopularVideoViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public final void onChanged(Object it) {
        AppMethodBeat.i(31492);
        PopularVideoViewModel popularVideoViewModel = this.viewModel;
        Objects.requireNonNull(popularVideoViewModel);
        AppMethodBeat.i(31682);
        popularVideoViewModel.onRefresh();
        AppMethodBeat.o(31682);
        AppMethodBeat.o(31492);
    }
}
