/*
 * Reads the playback length of the track stored at the resource's local path and emits the same
 * resource object once, then completes. When the metadata reader reports it cannot read the file,
 * duration keeps whatever value it already had. A duration string that does not parse as a whole
 * number, such as "12.5", sets the duration to 0.
 */
package app.music.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.media.meta.VideoMetadataReader;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class MusicDurationSource implements ObservableOnSubscribe<MusicResourceInfo> {

    public final MusicResourceInfo musicResourceInfo;

    public MusicDurationSource(MusicResourceInfo musicResourceInfo) {
        this.musicResourceInfo = musicResourceInfo;
    }

    @Override
    public final void subscribe(ObservableEmitter<MusicResourceInfo> emitter) {
        AppMethodBeat.i(43793);
        VideoMetadataReader reader = new VideoMetadataReader(musicResourceInfo.localPath);
        boolean valid = false;
        // Only an available reader is queried; otherwise the emission below still happens, so
        // subscribers always receive the resource.
        if (reader != null && reader.isAvailable()) {
            valid = true;
        }
        if (valid) {
            String videoLength = reader.getDuration();
            Long length = kotlin.text.StringsKt.toLongOrNull(videoLength);
            // For example a reader value of "215000" stores 215000.
            musicResourceInfo.duration = length != null ? length.longValue() : 0L;
        }
        ObservableEmitter<MusicResourceInfo> createEmitter = emitter;
        createEmitter.onNext(musicResourceInfo);
        createEmitter.onComplete();
        AppMethodBeat.o(43793);
    }
}
