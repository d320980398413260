package app.video.upload;

import io.reactivex.functions.Consumer;

/** Reports a compile whose output could not be read; the video length is sent as -1. */
public final class CompiledVideoErrorConsumer implements Consumer<Throwable> {
    public final VideoUploadTask task;
    public final long compileTime;
    public final long timelineLength;

    public CompiledVideoErrorConsumer(VideoUploadTask task, long compileTime, long timelineLength) {
        this.task = task;
        this.compileTime = compileTime;
        this.timelineLength = timelineLength;
    }

    @Override
    public void accept(Throwable throwable) {
        EventTracker.reportVideoGenerate("fail", compileTime, timelineLength, -1L, task.uploadId);
    }
}
