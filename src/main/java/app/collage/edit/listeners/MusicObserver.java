/*
 * Forwards music selections to the fragment's overlay effect controller. Selections are ignored
 * while the fragment is not visible or has no controller.
 */
package app.collage.edit.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.collage.edit.OverlayEffectController;

public final class MusicObserver<T> implements common.core.event.EventBus.Observer {
    public final CollageVerFragment fragment;

    public MusicObserver(CollageVerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        AppMethodBeat.i(36345);
        // The cast runs before the visibility check, so a value of another type throws even when
        // the fragment is hidden.
        MusicInfo musicInfo = (MusicInfo) value;
        AppMethodBeat.i(36349);
        if (fragment.isVisible()) {
            OverlayEffectController controller = fragment.editController;
            if (controller != null) {
                controller.setMusicInfo(musicInfo);
            }
        }
        AppMethodBeat.o(36349);
        AppMethodBeat.o(36345);
    }
}
