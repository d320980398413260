/*
 * Handles a failed qualification request of a VideoUploadTask: it passes error type 4 with code
 * "qualif" to the task's shared failure handling, logs the error, then records a verify failure
 * with the elapsed time.
 */
package app.video.upload;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class QualifErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final VideoUploadTask task;

    @Override
    public final void accept(Throwable throwable) {
        VideoUploadTask videoUploadTask = this.task;

        Throwable error = throwable;
        
        AppMethodBeat.i(34580);
        videoUploadTask.reportFailure(4, "qualif", error);

        LogRecorder.e(6, "VideoUploadTask", "requestQualif", error);
        // Milliseconds since qualifStartTime, or 0 when it was never set; e.g. a start of 10,000
        // and a clock of 12,500 report 2,500.
        long elapsed = videoUploadTask.qualifStartTime > 0L ? SystemClock.elapsedRealtime() - videoUploadTask.qualifStartTime : 0L;
        EventTracker.reportVideoVerify("fail", elapsed);
        AppMethodBeat.o(34580);
    }

    public QualifErrorConsumer(VideoUploadTask videoUploadTask) {
        this.task = videoUploadTask;
    }
}
