/*
 * Rx error handler that closes the sticker list fragment's dialog when the stream fails; the
 * throwable is neither logged nor rethrown.
 */
package app.video.upload.effects.sticker;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
    public final StickerListFragment fragment;

    public ErrorConsumer(StickerListFragment stickerListFragment) {
        this.fragment = stickerListFragment;
    }

    @Override
    public final void accept(Throwable throwable) {
        AppMethodBeat.i(45133);
        this.fragment.dismissDialog();
        AppMethodBeat.o(45133);
    }
}
