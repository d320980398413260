/*
 * Passes each new MusicInfo to the fragment's preview page while the fragment is visible. When the
 * fragment is hidden, or has no preview page, the change is not forwarded.
 */
package app.collage.edit.fragment.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.video.effects.ui.EffectPreviewPage;
import v.a.e.a.c;

public final class MusicChangeObserver implements c {

    public final CollageVerFragment fragment;

    public MusicChangeObserver(final CollageVerFragment collageVerFragment) {
        this.fragment = collageVerFragment;
    }

    @Override
    public final void onChanged(final Object o) {
        // The cast runs before the visibility check, so the value must be a MusicInfo or null even
        // while the fragment is hidden.
        MusicInfo musicInfo = (MusicInfo) o;
        AppMethodBeat.i(45835);
        if (fragment.isVisible()) {
            EffectPreviewPage previewPage = fragment.previewPage;
            if (previewPage != null) {
                previewPage.onMusicChanged(musicInfo);
            }
        }
        AppMethodBeat.o(45835);
    }
}
