/*
 * Handles a failure while making the video thumbnail: the error is logged with its throwable and
 * the task reports a step-3 "thumbnail" failure.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class ThumbnailErrorConsumer implements Consumer<Throwable> {
    public final VideoUploadTask task;

    public ThumbnailErrorConsumer(VideoUploadTask task) {
        this.task = task;
    }

    @Override
    public final void accept(Throwable throwable) {
        VideoUploadTask task = this.task;
        AppMethodBeat.i(34592);
        LogRecorder.e(6, "VideoUploadTask", "obtainVideoThumbnailImage", throwable);
        // Step 3 is the same code UploadResponseConsumer uses for a missing cover file.
        task.reportFailure(3, "thumbnail", throwable);
        AppMethodBeat.o(34592);
    }
}
