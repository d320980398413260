/*
 * Runnable that calls obtainUploadVideo on the upload task held by the given
 * TimelineCompileCallback, so that task's compile callbacks are installed and its timeline output
 * prepared on whichever thread runs it.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class UploadRunnable implements Runnable {
    public final TimelineCompileCallback task;

    @Override
    public final void run() {
        TimelineCompileCallback tempTask = this.task;
        AppMethodBeat.i(34263);
        VideoUploadTask uploadTask = tempTask.uploadTask;
        AppMethodBeat.i(34671);
        uploadTask.obtainUploadVideo();
        AppMethodBeat.o(34671);
        AppMethodBeat.o(34263);
    }

    public UploadRunnable(TimelineCompileCallback task) {
        this.task = task;
    }
}
