/*
 * RxJava success Consumer that routes each emitted list of MusicInfo2 to the listener. A shared
 * BooleanRef decides whether a list is reported as a refresh or as a plain load.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class LoadSuccessConsumer<T> implements Consumer<List<MusicInfo2>> {
    public final MusicListCallbacks.Listener callback;
    public final kotlin.jvm.internal.Ref.BooleanRef fragmentRef;

    public LoadSuccessConsumer(kotlin.jvm.internal.Ref.BooleanRef ref, MusicListCallbacks.Listener listener) {
        this.fragmentRef = ref;
        this.callback = listener;
    }

    @Override
    public void accept(List<MusicInfo2> list) {
        AppMethodBeat.i(34458);
        AppMethodBeat.i(34461);
        // The flag works once. If it is true and two lists are emitted, the first goes to
        // onUpdated and clears the flag, and the second goes to onLoaded. Whoever owns the ref
        // must set it again before the next refresh.
        if (this.fragmentRef.element) {
            this.callback.onUpdated(list);
            this.fragmentRef.element = false;
        } else {
            MusicListCallbacks.Listener listener2 = this.callback;
            listener2.onLoaded(list);
        }
        AppMethodBeat.o(34461);
        AppMethodBeat.o(34458);
    }
}
