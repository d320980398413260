/*
 * Consumer that reports a successful video-generate event. It uses the duration it receives
 * together with start and end times captured when it was constructed.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class UploadDurationConsumer implements Consumer {
    public final long endTime;
    public final VideoUploadTask task;
    public final long startTime;

    public UploadDurationConsumer(VideoUploadTask videoUploadTask, long startTime, long endTime) {
        this.task = videoUploadTask;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void accept(Object obj) {
        // The received value must be a Long. It is passed on unchanged, so -1 or any other value
        // reaches the report as it is.
        Long duration = (Long) obj;
        VideoUploadTask videoUploadTask = this.task;
        long startTime = this.startTime;
        long endTime = this.endTime;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(24259);
        // sourcePath is read when the value arrives, not when the consumer was built.
        EventReporter.reportVideoGenerate("success", startTime, endTime, duration, videoUploadTask.sourcePath);
        AppMethodBeat.o(24259);
    }
}
