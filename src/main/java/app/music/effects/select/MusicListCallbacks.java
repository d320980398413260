/*
 * Holds the Listener contract that the Load* consumers report to. Lists arrive through onLoaded or
 * onUpdated, failures through onError, and the end of a load through onComplete.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public final class MusicListCallbacks {
    static {
        AppMethodBeat.i(34522);
        AppMethodBeat.o(34522);
    }

    public interface Listener {
        void onComplete();

        void onError(Throwable th);

        void onLoaded(List<MusicInfo2> list);

        void onUpdated(List<MusicInfo2> list);
    }
}
