/*
 * Handles the result of loading the saved music history. On success it replaces
 * MusicHistoryManager's items with the loaded list and then pushes the held MusicInfo2 to the
 * front, which schedules a save. On failure nothing is recorded.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.data.loader.BaseDataLoader;

import net.gardanex.NetworkException;

import java.util.List;

public final class MusicHistoryCallback implements BaseDataLoader.Callback<MusicInfo2> {
    /**
     * The entry to record once the stored history has loaded.
     */
    public final MusicInfo2 fragmentCallback;

    public MusicHistoryCallback(MusicInfo2 musicInfo2) {
        this.fragmentCallback = musicInfo2;
    }

    @Override // app.data.loader.BaseDataLoader.Callback
    public void onError(NetworkException exc) {
    }

    @Override // app.data.loader.BaseDataLoader.Callback
    public void onSuccess(List<MusicInfo2> list) {
        AppMethodBeat.i(34411);
        MusicHistoryManager musicHistoryManager = MusicHistoryManager.INSTANCE;
        // setData must run before addToHistory. setData clears the items, so running it second
        // would discard the entry just added.
        musicHistoryManager.setData(list);
        MusicInfo2 musicInfo2 = this.fragmentCallback;
        AppMethodBeat.i(34471);
        musicHistoryManager.addToHistory(musicInfo2);
        AppMethodBeat.o(34471);
        AppMethodBeat.o(34411);
    }
}
