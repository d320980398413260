/*
 * Handles a failed qualification request for a VideoUploadTask. It passes the error to the task as
 * step 4 under "qualif", logs it, and reports a "fail" verify event with the time since
 * qualification started.
 */
package app.video.upload;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import miui.common.log.LogRecorder;

public final class QualifErrorHandler implements io.reactivex.functions.Consumer {
    public final VideoUploadTask task;

    public QualifErrorHandler(VideoUploadTask videoUploadTask) {
        this.task = videoUploadTask;
    }

    @Override
    public final void accept(Object obj) {
        VideoUploadTask videoUploadTask = this.task;
        Throwable th = (Throwable) obj;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(24238);
        videoUploadTask.handleError(4, "qualif", th);
        LogRecorder.e(6, "VideoUploadTask", "requestQualif", th);
        // Elapsed time falls back to 0 when qualifStartTime was never set, meaning it is 0 or
        // less.
        EventReporter.reportVideoVerify("fail", videoUploadTask.qualifStartTime > 0L ? SystemClock.elapsedRealtime() - videoUploadTask.qualifStartTime : 0L);
        AppMethodBeat.o(24238);
    }
}
