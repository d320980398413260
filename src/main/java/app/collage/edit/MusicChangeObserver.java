/*
 * Event-bus listener that forwards each changed MusicInfo to the activity's
 * OverlayEffectController.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.music.MusicInfo;

import common.core.event.EventBus;

public final class MusicChangeObserver implements EventBus.ChangeListener {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public MusicChangeObserver(VideoEffectTeltaLioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity = this.activity;
        // The payload is cast without a type check, so any non-MusicInfo object posted here throws
        // ClassCastException, while null passes the cast and is forwarded.
        MusicInfo musicInfo = (MusicInfo) obj;
        AppMethodBeat.i(24087);
        OverlayEffectController controller = videoEffectTeltaLioPreviewActivity.effectController;
        // When no controller exists, the change is dropped rather than kept for later.
        if (controller != null) {
            controller.setMusicInfo(musicInfo);
        }
        AppMethodBeat.o(24087);
    }
}
