/*
 * On any LiveData change, refreshes the activity's sticker red dot and then its filter red dot.
 * The value is never read, so null or any type is accepted.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

public final class PlaybackRefreshObserver implements androidx.lifecycle.Observer {
    public final VideoEffectTeltaLioActivity activity;

    public PlaybackRefreshObserver(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(46882);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        videoEffectTeltaLioActivity.updateStickerRedDot();
        videoEffectTeltaLioActivity.updateFilterRedDot();
        AppMethodBeat.o(46882);
    }
}
