/*
 * Reads the duration of the task's video at filePath and passes it to the emitter through d, using
 * -1 when the reader has no duration, then calls a on the emitter.
 */
package app.video.upload;

import app.media.core.metadata.reader.VideoMetadataReader;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class VideoIdEmitter implements p.a.m_2 {
    public final VideoUploadTask task;

    public VideoIdEmitter(VideoUploadTask videoUploadTask) {
        this.task = videoUploadTask;
    }

    @Override
    public final void a(p.a.l_2 emitter) {
        VideoUploadTask videoUploadTask = this.task;
        AppMethodBeat.i(34621);

        VideoMetadataReader videoMetadataReader = new VideoMetadataReader(videoUploadTask.filePath);
        if (videoMetadataReader.hasDuration()) {
            // The duration string must be numeric: "15320" gives 15320, and anything else throws
            // NumberFormatException.
            Long duration = Long.parseLong(videoMetadataReader.getDuration());
            ((p.a.y.e.d.c.a) emitter).d(duration);
        } else {
            Long duration = -1L;
            ((p.a.y.e.d.c.a) emitter).d(duration);
        }

        ((p.a.y.e.d.c.a) emitter).a();
        AppMethodBeat.o(34621);
    }
}
