/*
 * Runnable that passes an upload progress value to the task's listener without ever letting the
 * reported progress go backwards.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class ProgressReporter implements Runnable {
    public final VideoUploadTask task;
    public final int progress;

    public ProgressReporter(VideoUploadTask videoUploadTask, int progress) {
        this.task = videoUploadTask;
        this.progress = progress;
    }

    @Override
    public final void run() {
        VideoUploadTask videoUploadTask = this.task;
        int progress = this.progress;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(24228);
        // Values below the stored retryCount are dropped, so a late 40 arriving after 60 is
        // ignored. Equal values still reach the listener.
        if (progress < videoUploadTask.retryCount) {
            AppMethodBeat.o(24228);
            return;
        }
        // retryCount holds the highest progress reported so far.
        videoUploadTask.retryCount = progress;
        VideoUploadTask.UploadListener uploadListener = videoUploadTask.uploadListener;
        if (uploadListener != null) {
            uploadListener.onProgress(progress);
        }
        AppMethodBeat.o(24228);
    }
}
