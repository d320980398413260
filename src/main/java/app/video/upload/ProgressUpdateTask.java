/*
 * Forwards an upload progress value to the task's callback only if it is not below the last value
 * delivered, so reported progress never goes backwards.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class ProgressUpdateTask implements Runnable {

    public final VideoUploadTask uploadTask;
    public final int progress;

    public ProgressUpdateTask(VideoUploadTask videoUploadTask, int progress) {
        this.uploadTask = videoUploadTask;
        this.progress = progress;
    }

    @Override
    public final void run() {
        VideoUploadTask videoUploadTask = this.uploadTask;
        int progress = this.progress;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(34570);
        // Equal values pass and are delivered again. For example, after 40 a value of 35 is
        // dropped and another 40 is resent.
        if (progress < videoUploadTask.lastProgress) {
            AppMethodBeat.o(34570);
            return;
        }
        // lastProgress advances even when no callback is set.
        videoUploadTask.lastProgress = progress;
        VideoUploadTask.UploadCallback uploadCallback = videoUploadTask.callback;
        if (uploadCallback != null) {
            uploadCallback.onProgress(progress);
        }
        AppMethodBeat.o(34570);
    }
}
