package app.video.upload;

import app.media.metadata.VideoInfoExtractor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the duration (ms) of the video the task just compiled (its uploadId is the output path),
 * or -1 when the file cannot be read, then completes.
 */
public final class CompiledVideoSubscriber implements ObservableOnSubscribe<Long> {
    public final VideoUploadTask task;

    public CompiledVideoSubscriber(VideoUploadTask task) {
        this.task = task;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        VideoInfoExtractor extractor = new VideoInfoExtractor(task.uploadId);
        long duration = -1L;
        if (extractor.isAvailable()) {
            duration = Long.parseLong(extractor.getDurationText());
        }
        extractor.release();
        emitter.onNext(duration);
        emitter.onComplete();
    }
}
