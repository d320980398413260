/*
 * On a successful upload result, reports a success record with the start and end times, the Long
 * the stream emitted, and the task's uploadId.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class UploadSuccessConsumer implements Consumer {

    public final VideoUploadTask uploadTask;
    public final long startTime;
    public final long endTime;

    public UploadSuccessConsumer(VideoUploadTask videoUploadTask, long startTime, long endTime) {
        this.uploadTask = videoUploadTask;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void accept(Object obj) {
        VideoUploadTask videoUploadTask = this.uploadTask;
        long startTime = this.startTime;
        long endTime = this.endTime;
        Long result = (Long) obj;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(34614);
        // startTime and endTime are fixed when the consumer is built, while uploadId is read from
        // the task when the result arrives.
        StatsReporter.reportUploadDuration("success", startTime, endTime, result, videoUploadTask.uploadId);
        AppMethodBeat.o(34614);
    }
}
