package app.advideo;

import app.image.loader.VideoTimelineUtils;
import app.video.upload.VideoUploadTask;

/**
 * Readies the shared streaming context for an upload's compile: the preview playback is stopped
 * (the context compiles only while idle) and the task is registered as a holder of the context,
 * so the context is not released while the upload still uses it.
 */
public final class UploadPreparer {
    private UploadPreparer() {
    }

    public static void prepare(VideoUploadTask task) {
        if (task == null) {
            return;
        }
        VideoTimelineUtils.stopContext(task.streamingContext);
        VideoTimelineUtils.register(task);
    }
}
