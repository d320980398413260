/*
 * Result callback for the upload retry manager. Any code other than -1 makes the manager check for
 * an upload in progress or an unfinished creation, while -1 does nothing.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoUploadRetryManager;

import kotlin.jvm.internal.Intrinsics;

public final class UploadRetryCallback implements v.a.g.q.a.a_2 {
    public final VideoUploadRetryManager retryManager;

    public UploadRetryCallback(VideoUploadRetryManager videoUploadRetryManager) {
        this.retryManager = videoUploadRetryManager;
    }

    @Override
    public final void a(int i2) {
        VideoUploadRetryManager videoUploadRetryManager = this.retryManager;
        AppMethodBeat.i(46613);
        // Throws if the manager captured at construction is null.
        Intrinsics.checkNotNullParameter(videoUploadRetryManager, "this$0");
        if (i2 != -1) {
            videoUploadRetryManager.checkUploadingOrNotFinishCreation();
        }
        AppMethodBeat.o(46613);
    }
}
