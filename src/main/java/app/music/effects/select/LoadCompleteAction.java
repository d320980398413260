/*
 * RxJava completion Action that passes the end of a music list load to the listener's onComplete,
 * with no work of its own.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Action;

public final class LoadCompleteAction implements Action {
    public final MusicListCallbacks.Listener callback;

    public LoadCompleteAction(MusicListCallbacks.Listener listener) {
        this.callback = listener;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(34410);
        this.callback.onComplete();
        AppMethodBeat.o(34410);
    }
}
