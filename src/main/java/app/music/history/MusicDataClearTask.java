/*
 * Runnable singleton that deletes the music history file at the path MusicHistoryStore gives.
 */
package app.music.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;

public final class MusicDataClearTask implements Runnable {
    public static final MusicDataClearTask instance = new MusicDataClearTask();

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(43493);
        String filePath = MusicHistoryStore.INSTANCE.getCachePath();
        // A null path means there is no history file location, so the task does nothing.
        if (filePath != null) {
            CoroutineUtils.deleteFile(filePath);
        }
        AppMethodBeat.o(43493);
    }
}
