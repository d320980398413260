/*
 * Runnable that dismisses the given download dialog through dismissSafely each time it runs; it
 * holds no other state.
 */
package app.download.coroutines;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

public final class FragmentFinishTask implements Runnable {
    public final DownloadAndSaveFragment fragment;

    public FragmentFinishTask(DownloadAndSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(39459);
        fragment.dismissSafely();
        AppMethodBeat.o(39459);
    }
}
