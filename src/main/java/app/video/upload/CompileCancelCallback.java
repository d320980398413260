/*
 * Compile callback that handles a cancelled video compile on the task's streaming context. It
 * always detaches itself. On cancel, it also detaches the other compile callback, reports failure
 * code 3, sends a "cancel" generate event with the elapsed compile time, and clears uploadId.
 */
package app.video.upload;

import android.os.SystemClock;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import miui.common.log.LogRecorder;

public final class CompileCancelCallback implements NvsStreamingContext.CompileCallback2 {

    public final VideoUploadTask task;

    public CompileCancelCallback(VideoUploadTask task) {
        this.task = task;
    }

    @Override
    public final void onCompileCompleted(NvsTimeline timeline, boolean isCanceled) {
        VideoUploadTask task = this.task;
        Objects.requireNonNull(task);
        AppMethodBeat.i(34627);
        // The callback is cleared on every completion, so a later compile does not reach this
        // handler.
        task.streamingContext.setCompileCallback2(null);
        if (isCanceled) {
            task.streamingContext.setCompileCallback(null);
            LogRecorder.d(6, "VideoUploadTask", "obtainUploadVideo onCompileFailed isCanceled");
            task.reportFailure(3, "obtainUploadVideo", new Throwable("onCompileFailed isCanceled"));
            // If startTime was never set, the time is reported as 0; the two sizes are passed as
            // -1.
            long compileTime = 0;
            if (task.startTime > 0) {
                compileTime = SystemClock.elapsedRealtime() - task.startTime;
            }
            EventTracker.reportVideoGenerate("cancel", compileTime, -1L, -1L, task.uploadId);
            // uploadId is cleared only after the event above has read it.
            task.uploadId = null;
        }
        AppMethodBeat.o(34627);
    }

}
