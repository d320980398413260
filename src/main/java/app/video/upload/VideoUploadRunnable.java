/*
 * Resumes the upload after a local compile. VideoCompileCallback posts this runnable through
 * MainHandler when compiling finishes, and it calls obtainUploadVideo on that callback's task.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class VideoUploadRunnable implements Runnable {
    public final VideoCompileCallback callback;

    public VideoUploadRunnable(VideoCompileCallback videoCompileCallback) {
        this.callback = videoCompileCallback;
    }

    @Override
    public final void run() {
        VideoCompileCallback videoCompileCallback = this.callback;
        Objects.requireNonNull(videoCompileCallback);
        AppMethodBeat.i(23982);
        VideoUploadTask videoUploadTask = videoCompileCallback.task;
        AppMethodBeat.i(24292);
        videoUploadTask.obtainUploadVideo();
        AppMethodBeat.o(24292);
        AppMethodBeat.o(23982);
    }
}
