/*
 * Handles the SDK's compile-completed event for an upload task and always detaches itself. When
 * the flag is true, the compile is treated as canceled: the main compile callback is detached too,
 * the output path is cleared and a failure is reported.
 */
package app.video.upload;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import miui.common.log.LogRecorder;

public final class TimelineCompileCompletedCallback implements NvsStreamingContext.CompileCallback2 {
    public final VideoUploadTask uploadTask;

    public TimelineCompileCompletedCallback(VideoUploadTask videoUploadTask) {
        this.uploadTask = videoUploadTask;
    }

    @Override
    public final void onCompileCompleted(NvsTimeline nvsTimeline, boolean z) {
        VideoUploadTask videoUploadTask = this.uploadTask;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(34632);
        videoUploadTask.streamingContext.setCompileCallback2(null);
        // A false flag leads to no further work here; the log text marks true as the cancel case.
        if (z) {
            videoUploadTask.streamingContext.setCompileCallback(null);
            videoUploadTask.compileOutput = null;
            LogRecorder.d(6, "VideoUploadTask", "obtainLocalVideo onCompileFailed isCanceled");
            videoUploadTask.reportFailure(3, "obtainLocalVideo", new Throwable("onCompileFailed isCanceled"));
        }
        AppMethodBeat.o(34632);
    }
}
