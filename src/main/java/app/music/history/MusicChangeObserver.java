/*
 * LiveData observer for MusicSelectActivity. When a MusicInfo arrives, it first caches the
 * activity's pending MusicResourceInfo, if there is one, and then finishes the activity with that
 * music. The cast assumes every emitted value is a MusicInfo.
 */
package app.music.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;
import com.alnevia.video.upload.effects.music.select.MusicSelectActivity;

import androidx.lifecycle.Observer;

public final class MusicChangeObserver implements Observer<Object> {
    public final MusicSelectActivity $this_run;

    public MusicChangeObserver(MusicSelectActivity musicSelectActivity) {
        this.$this_run = musicSelectActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MusicSelectActivity musicSelectActivity = this.$this_run;
        MusicInfo musicInfo = (MusicInfo) obj;
        AppMethodBeat.i(43806);
        MusicResourceInfo musicResourceInfo = musicSelectActivity.pendingResource;
        // pendingResource is optional. Without it the activity still finishes with the music, but
        // nothing is cached.
        if (musicResourceInfo != null) {
            musicSelectActivity.cacheMusicResource(musicResourceInfo);
        }
        musicSelectActivity.finishWithMusic(musicInfo);
        AppMethodBeat.o(43806);
    }
}
