/*
 * Passes newly selected music to the record fragment, but ignores the change while recording is
 * active, so the track is never swapped mid-recording.
 */
package app.video.upload.effects.record;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.event.bus.ChangeObserver;

public final class MusicChangeObserver<T> implements ChangeObserver {
    public final BaseRecordFragment fragment;

    public MusicChangeObserver(BaseRecordFragment baseRecordFragment) {
        this.fragment = baseRecordFragment;
    }

    public void onChanged(Object obj) {
        AppMethodBeat.i(34714);
        // The payload must be a MusicInfo or null; any other type throws ClassCastException.
        MusicInfo musicInfo = (MusicInfo) obj;
        AppMethodBeat.i(34717);
        if (!this.fragment.isRecordingActive()) {
            this.fragment.setMusicInfo(musicInfo);
        }
        AppMethodBeat.o(34717);
        AppMethodBeat.o(34714);
    }
}
