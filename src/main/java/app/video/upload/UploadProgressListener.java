/*
 * Maps a file request body's upload progress into a slice of the overall progress and passes the
 * result to the task's notifyProgress.
 */
package app.video.upload;

import app.network.request.FileRequestBody;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class UploadProgressListener implements FileRequestBody.ProgressListener {

    public final VideoUploadTask uploadTask;

    public UploadProgressListener(VideoUploadTask videoUploadTask) {
        this.uploadTask = videoUploadTask;
    }

    @Override
    public final void onProgress(int progress) {
        VideoUploadTask videoUploadTask = this.uploadTask;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(34565);
        // With halfProgress set, the upload fills 65 to 85; otherwise it fills 5 to 85. For
        // example, 50 gives 75 or 45.
        if (videoUploadTask.halfProgress) {
            videoUploadTask.notifyProgress(((progress * 20) / 100) + 65);
        } else {
            videoUploadTask.notifyProgress(((progress * 80) / 100) + 5);
        }
        AppMethodBeat.o(34565);
    }
}
