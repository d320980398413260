/*
 * Runnable singleton that deletes the saved music history file. When MusicHistoryManager reports
 * no path because the video effect directory is missing, it does nothing.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util2.CommonUtils;

public final class ClearHistoryTask implements Runnable {
    public static final ClearHistoryTask INSTANCE;

    static {
        AppMethodBeat.i(34419);
        INSTANCE = new ClearHistoryTask();
        AppMethodBeat.o(34419);
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(34413);
        String localPath = MusicHistoryManager.INSTANCE.getLocalPath();
        // A null path means there is no effect directory, so there is no history file to delete.
        if (localPath != null) {
            CommonUtils.deleteFile(localPath);
        }
        AppMethodBeat.o(34413);
    }
}
