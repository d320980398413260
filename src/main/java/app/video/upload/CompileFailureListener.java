/*
 * Handles the end of an NvsStreamingContext compile for a VideoUploadTask. It always detaches
 * itself as CompileCallback2. On cancellation it also clears the other compile callback and the
 * task's sourcePath, then reports error code 3 through handleError.
 */
package app.video.upload;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class CompileFailureListener implements NvsStreamingContext.CompileCallback2 {
    public final VideoUploadTask task;

    public CompileFailureListener(VideoUploadTask task) {
        this.task = task;
    }

    @Override // com.meicam.sdk.NvsStreamingContext.CompileCallback2
    public final void onCompileCompleted(NvsTimeline timeline, boolean isCanceled) {
        VideoUploadTask task = this.task;
        AppMethodBeat.i(24266);
        // Cleared before the isCanceled check, so a completion that was not cancelled also
        // detaches this listener.
        task.streamingContext.setCompileCallback2(null);
        if (isCanceled) {
            task.streamingContext.setCompileCallback(null);
            task.sourcePath = null;
            LogRecorder.d(6, "VideoUploadTask", "obtainLocalVideo onCompileFailed isCanceled");
            task.handleError(3, "obtainLocalVideo", new Throwable("onCompileFailed isCanceled"));
        }
        AppMethodBeat.o(24266);
    }
}
