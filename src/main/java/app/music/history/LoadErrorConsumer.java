/*
 * Rx error consumer that passes any Throwable from a list load to the onError of the captured
 * MusicListListener.
 */
package app.music.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer<Throwable> {
    /**
     * Called without a null check, so a null listener makes accept throw a NullPointerException.
     */
    public final MusicListContract.MusicListListener $loadCallback;

    public LoadErrorConsumer(MusicListContract.MusicListListener musicListListener) {
        this.$loadCallback = musicListListener;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable th) {
        MusicListContract.MusicListListener musicListListener = this.$loadCallback;
        AppMethodBeat.i(43529);
        musicListListener.onError(th);
        AppMethodBeat.o(43529);
    }
}
