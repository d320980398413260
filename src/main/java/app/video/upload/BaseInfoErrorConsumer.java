/*
 * Handles a failed base-info upload step of a VideoUploadTask: it passes error type 4 with code
 * "baseInfoUpload" to the task's shared failure handling, which clears uploading and saves the
 * draft, then logs the throwable.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class BaseInfoErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final VideoUploadTask task;

    @Override
    public final void accept(Throwable throwable) {
        VideoUploadTask videoUploadTask = this.task;
        
        Throwable error = throwable;
        
        AppMethodBeat.i(34526);
        videoUploadTask.reportFailure(4, "baseInfoUpload", error);
        LogRecorder.e(6, "VideoUploadTask", "uploadVideoBaseInfo", error);
        AppMethodBeat.o(34526);
    }

    public BaseInfoErrorConsumer(VideoUploadTask videoUploadTask) {
        this.task = videoUploadTask;
    }
}
