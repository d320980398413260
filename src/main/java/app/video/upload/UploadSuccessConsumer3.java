/*
 * RxJava consumer bound to an upload task and two timestamps. On each accepted item it sends a
 * "success" upload result to the stats reporter, along with those timestamps and the task's path.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class UploadSuccessConsumer3 implements Consumer {
    public final VideoUploadTask uploadTask;
    public final long startTime;
    public final long endTime;

    public UploadSuccessConsumer3(VideoUploadTask videoUploadTask, long startTime, long endTime) {
        this.uploadTask = videoUploadTask;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void accept(Object obj) {
        VideoUploadTask videoUploadTask = this.uploadTask;
        long startTime = this.startTime;
        long endTime = this.endTime;
        Throwable th = (Throwable) obj;
        // A null task throws here, before any report is sent.
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(34608);
        StatsReporter.reportUploadResult("success", startTime, endTime, -1L, videoUploadTask.path);
        AppMethodBeat.o(34608);
    }
}
