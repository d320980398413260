/*
 * EventBus change listener that acts on a BaseRecordFragment target and ignores the event value
 * itself. Action 0 resumes music: if nothing is playing and the fragment has music, it loads the
 * fragment's musicInfo into the shared AudioPlayer and then starts playback. Action 1 calls
 * onPause2 unless a recording is active. Any other action value throws.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.music.edit.AudioPlayer;
import app.video.upload.effects.record.BaseRecordFragment;
import common.bus.live.EventBus;

public final class StateChangeObserver<T> implements EventBus.ChangeListener<Object> {
    public final Object target;
    // selects which handler runs
    public final int action;

    public StateChangeObserver(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // common.bus.live.EventBus.ChangeListener
    public final void onChanged(Object obj) {
        int i = this.action;
        if (i == 0) {
            AppMethodBeat.i(34740);
            BaseRecordFragment baseRecordFragment = (BaseRecordFragment) this.target;
            // The musicPlaying check stops a repeated event from restarting music that is already
            // playing.
            if (!baseRecordFragment.musicPlaying && baseRecordFragment.hasMusic()) {
                AudioPlayer.getInstance().setMusic(((BaseRecordFragment) this.target).musicInfo);
                ((BaseRecordFragment) this.target).playMusic();
            }
            AppMethodBeat.o(34740);
        } else if (i == 1) {
            AppMethodBeat.i(34722);
            // While recording is active the pause is skipped, so the event cannot interrupt a
            // recording.
            if (!((BaseRecordFragment) this.target).isRecordingActive()) {
                ((BaseRecordFragment) this.target).onPause2();
            }
            AppMethodBeat.o(34722);
        } else {
            throw null;
        }
    }
}
