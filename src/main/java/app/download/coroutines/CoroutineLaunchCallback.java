/*
 * Turns each progress report into a coroutine: every onProgress call launches a
 * DuetProgressCoroutine on the scope from AppDispatchers.getScope(), passing the fragment, the
 * grant flag fixed at construction and that progress value.
 */
package app.download.coroutines;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.VideoDetailAndDownloadFragment;

import app.util.CoroutineUtils;
import app.coroutine.AppDispatchers;
import lib.base.net.ProgressResponseBody;

public final class CoroutineLaunchCallback implements ProgressResponseBody.ProgressListener {
    public final VideoDetailAndDownloadFragment fragment;
    public final boolean granted;

    public CoroutineLaunchCallback(VideoDetailAndDownloadFragment fragment, boolean granted) {
        this.fragment = fragment;
        this.granted = granted;
    }

    @Override // lib.base.net.ProgressResponseBody.ProgressListener
    public final void onProgress(int progress) {
        AppMethodBeat.i(53590);
        // Each call launches a separate coroutine and nothing here cancels earlier ones, so rapid
        // progress reports each schedule their own work.
        CoroutineUtils.launch(AppDispatchers.getScope(), null, null, new DuetProgressCoroutine(fragment, granted, progress, null), 3);
        AppMethodBeat.o(53590);
    }
}
