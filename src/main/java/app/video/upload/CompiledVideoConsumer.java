package app.video.upload;

import io.reactivex.functions.Consumer;

/** Reports a successful compile with the compile time and timeline length captured at the finish. */
public final class CompiledVideoConsumer implements Consumer<Long> {
    public final VideoUploadTask task;
    public final long compileTime;
    public final long timelineLength;

    public CompiledVideoConsumer(VideoUploadTask task, long compileTime, long timelineLength) {
        this.task = task;
        this.compileTime = compileTime;
        this.timelineLength = timelineLength;
    }

    @Override
    public void accept(Long videoLength) {
        EventTracker.reportVideoGenerate("success", compileTime, timelineLength, videoLength, task.uploadId);
    }
}
