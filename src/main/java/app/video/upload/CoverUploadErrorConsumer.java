/*
 * Handles an error from the cover upload stream. It reports the error to the task with code 4 and
 * stage coverUpload, logs it, and reports the cover upload as failed along with the elapsed time
 * and the videoId.
 */
package app.video.upload;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import miui.common.log.LogRecorder;

public final class CoverUploadErrorConsumer implements Consumer {

    public final VideoUploadTask uploadTask;

    public CoverUploadErrorConsumer(VideoUploadTask videoUploadTask) {
        this.uploadTask = videoUploadTask;
    }

    @Override
    public final void accept(Object obj) {
        VideoUploadTask videoUploadTask = this.uploadTask;
        Throwable error = (Throwable) obj;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(34535);
        videoUploadTask.reportFailure(4, "coverUpload", error);
        LogRecorder.e(6, "VideoUploadTask", "uploadCoverImage", error);
        // Elapsed time is measured from coverStartTime on the elapsedRealtime clock. An unset
        // start (0 or less) reports 0 rather than the whole time since boot.
        EventTracker.reportCoverUpload("fail", videoUploadTask.coverStartTime > 0L ? SystemClock.elapsedRealtime() - videoUploadTask.coverStartTime : 0L, videoUploadTask.videoId);
        AppMethodBeat.o(34535);
    }
}
