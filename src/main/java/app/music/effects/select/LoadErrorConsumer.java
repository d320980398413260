/*
 * RxJava error Consumer that hands any Throwable from a music list load to the listener's onError.
 * The Throwable is passed on as received, without wrapping or filtering.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer<T> implements Consumer<Throwable> {
    public final MusicListCallbacks.Listener callback;

    public LoadErrorConsumer(MusicListCallbacks.Listener listener) {
        this.callback = listener;
    }

    @Override
    public void accept(Throwable th) {
        AppMethodBeat.i(34427);
        Throwable th2 = th;
        AppMethodBeat.i(34429);
        MusicListCallbacks.Listener listener = this.callback;
        listener.onError(th2);
        AppMethodBeat.o(34429);
        AppMethodBeat.o(34427);
    }
}
