/*
 * Forwards the cover upload's progress to its video upload task, squeezed into the 85 to 95 slice
 * of the progress the task reports.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import app.network.request.FileRequestBody;

public final class CoverUploadProgressListener implements FileRequestBody.ProgressListener {

    public final VideoUploadTask task;

    public CoverUploadProgressListener(VideoUploadTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(int i) {
        VideoUploadTask task = this.task;
        Objects.requireNonNull(task);
        // The i and o calls bracket the notify for method tracing and must stay paired on the same
        // id.
        AppMethodBeat.i(34541);
        // Maps upload progress 0..100 onto 85..95 with integer division. For example, 50 becomes
        // 90 and 15 becomes 86.
        task.notifyProgress(((10 * i) / 100) + 85);
        AppMethodBeat.o(34541);
    }

}
