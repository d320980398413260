/*
 * Rx Action that, when run, reports an empty result to the MusicListListener captured at
 * construction.
 */
package app.music.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Action;

public final class LoadCompleteAction implements Action {
    /**
     * Listener that receives onEmpty. It must be non-null, because run calls it without a check.
     */
    public final MusicListContract.MusicListListener $loadCallback;

    public LoadCompleteAction(MusicListContract.MusicListListener musicListListener) {
        this.$loadCallback = musicListListener;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        MusicListContract.MusicListListener musicListListener = this.$loadCallback;
        AppMethodBeat.i(43536);
        musicListListener.onEmpty();
        AppMethodBeat.o(43536);
    }
}
