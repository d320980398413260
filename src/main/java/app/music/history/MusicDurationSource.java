package app.music.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.media.video.meta.reader.VideoMetadataReader;
import app.media.video.meta.reader.VideoMetadataReaderFactory;

import p.a.l_2;
import p.a.m_2;

/**
 * Fills in the resource's duration from its local file, then passes the same instance on.
 */
public final class MusicDurationSource implements m_2 {

    public final MusicResourceInfo musicResourceInfo;

    public MusicDurationSource(MusicResourceInfo musicResourceInfo) {
        this.musicResourceInfo = musicResourceInfo;
    }

    @Override
    public final void a(l_2 emitter) {
        AppMethodBeat.i(43793);
        VideoMetadataReader reader = VideoMetadataReaderFactory.create(musicResourceInfo.localPath);
        boolean valid = false;
        // If no reader is created or it is not valid, duration keeps its earlier value.
        if (reader != null && reader.isValid()) {
            valid = true;
        }
        if (valid) {
            String videoLength = reader.getVideoLength();
            Long length = t.c0.h.H(videoLength);
            // A null result sets duration to 0 rather than leaving it unchanged.
            musicResourceInfo.duration = length != null ? length.longValue() : 0L;
        }
        // The resource is always emitted and the stream completed, whether or not the length was
        // read.
        io.reactivex.ObservableEmitter createEmitter = emitter;
        createEmitter.onNext(musicResourceInfo);
        createEmitter.onComplete();
        AppMethodBeat.o(43793);
    }
}
