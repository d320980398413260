/*
 * Reads the source video's duration from its metadata and passes it to the given emitter, then
 * calls a on that emitter.
 */
package app.video.upload;

import app.media.metadata.VideoInfoExtractor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class VideoDurationSubscriber implements g1.a.m {
    public final VideoUploadTask task;

    public VideoDurationSubscriber(VideoUploadTask videoUploadTask) {
        this.task = videoUploadTask;
    }

    @Override
    public final void a(g1.a.l emitter) {
        Long duration;
        VideoUploadTask videoUploadTask = this.task;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(24261);
        VideoInfoExtractor videoInfoExtractor = new VideoInfoExtractor(videoUploadTask.sourcePath);
        // If the metadata is unavailable, the duration is -1. If it is available but the duration
        // text is not numeric, Long.parseLong throws a NumberFormatException.
        if (videoInfoExtractor.isAvailable()) {
            duration = Long.parseLong(videoInfoExtractor.getDurationText());
        } else {
            duration = -1L;
        }
        ((g1.a.y.e.d.c.a) emitter).d(duration);
        ((g1.a.y.e.d.c.a) emitter).a();
        AppMethodBeat.o(24261);
    }
}
