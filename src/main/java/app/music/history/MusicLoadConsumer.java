/*
 * Passes each loaded list to a MusicListListener. The first list after a load start goes to
 * onUpdated and every later list goes to onLoaded.
 */
package app.music.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class MusicLoadConsumer implements Consumer<List<MusicResourceInfo>> {
    public final MusicListContract.MusicListListener $loadCallback;
    /**
     * A mutable flag box that the creator of this consumer also holds. true means the next list
     * answers a fresh load.
     */
    public final Ref.BooleanRef $loadStart;

    public MusicLoadConsumer(Ref.BooleanRef loadStart, MusicListContract.MusicListListener musicListListener) {
        this.$loadStart = loadStart;
        this.$loadCallback = musicListListener;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(List<MusicResourceInfo> list) {
        Ref.BooleanRef loadStart = this.$loadStart;
        MusicListContract.MusicListListener musicListListener = this.$loadCallback;
        AppMethodBeat.i(43525);
        if (loadStart.element) {
            musicListListener.onUpdated(list);
            // Cleared after the first delivery, so any further emission goes to onLoaded.
            loadStart.element = false;
        } else {
            musicListListener.onLoaded(list);
        }
        AppMethodBeat.o(43525);
    }
}
