/*
 * Continues the collage flow after a download-and-save process. When the process finishes, the
 * fragment starts its download; a cancelled process is ignored.
 */
package app.collage.edit.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadProcessFragment;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;

public final class DownloadFinishListener implements DownloadProcessFragment.Callback {
    public final CollageVerFragment fragment;

    public DownloadFinishListener(CollageVerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProcessFinished() {
        AppMethodBeat.i(36372);
        AppMethodBeat.i(36749);
        fragment.startDownload();
        AppMethodBeat.o(36749);
        AppMethodBeat.o(36372);
    }

    /**
     * Cancellation leaves the fragment untouched, so no download starts.
     */
    @Override
    public void onProcessCancelled() {
    }
}
