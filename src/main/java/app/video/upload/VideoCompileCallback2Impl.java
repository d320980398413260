/*
 * Handles the SDK's compile-completed signal for a VideoUploadTask and always unregisters itself
 * first. Only when the compile was canceled does it also drop the first compile callback, report a
 * step 3 error as "obtainUploadVideo", send a "cancel" generate event and clear sourcePath.
 */
package app.video.upload;

import android.os.SystemClock;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import miui.common.log.LogRecorder;

public final class VideoCompileCallback2Impl implements NvsStreamingContext.CompileCallback2 {
    public final VideoUploadTask task;

    public VideoCompileCallback2Impl(VideoUploadTask videoUploadTask) {
        this.task = videoUploadTask;
    }

    @Override
    public final void onCompileCompleted(NvsTimeline nvsTimeline, boolean canceled) {
        VideoUploadTask videoUploadTask = this.task;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(24263);
        videoUploadTask.streamingContext.setCompileCallback2(null);
        if (canceled) {
            videoUploadTask.streamingContext.setCompileCallback(null);
            LogRecorder.d(6, "VideoUploadTask", "obtainUploadVideo onCompileFailed isCanceled");
            videoUploadTask.handleError(3, "obtainUploadVideo", new Throwable("onCompileFailed isCanceled"));
            // sourcePath is read for the event before the next line clears it. The elapsed time is
            // 0 when compileStartTime was never set.
            EventTracker.reportVideoGenerate("cancel", videoUploadTask.compileStartTime > 0L ? SystemClock.elapsedRealtime() - videoUploadTask.compileStartTime : 0L, -1L, -1L, videoUploadTask.sourcePath);
            videoUploadTask.sourcePath = null;
        }
        AppMethodBeat.o(24263);
    }
}
