/*
 * A Runnable that clears the current video frame from the fragment's live window when run. It does
 * nothing if the fragment has no live window at that moment.
 */
package app.video.upload.effects.record;

import com.meicam.sdk.NvsLiveWindow;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ClearFrameTask implements Runnable {
    public final BaseRecordFragment fragment;

    public ClearFrameTask(BaseRecordFragment baseRecordFragment) {
        this.fragment = baseRecordFragment;
    }

    public final void run() {
        AppMethodBeat.i(34790);
        NvsLiveWindow nvsLiveWindow = this.fragment.getLiveWindow();
        if (nvsLiveWindow != null) {
            nvsLiveWindow.clearVideoFrame();
        }
        AppMethodBeat.o(34790);
    }
}
