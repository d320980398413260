/*
 * Wraps one call to dismissSafely on a given download-and-save fragment in a Runnable, so closing
 * the fragment can be handed to anything that runs Runnables later.
 */
package app.download.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

public final class SaveFinishRunner implements Runnable {
    public final DownloadAndSaveFragment fragment;

    public SaveFinishRunner(DownloadAndSaveFragment downloadAndSaveFragment) {
        this.fragment = downloadAndSaveFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(29410);
        this.fragment.dismissSafely();
        AppMethodBeat.o(29410);
    }
}
