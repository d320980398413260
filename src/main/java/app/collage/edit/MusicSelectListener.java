/*
 * Observer that refreshes the effect preview whenever a new music choice is delivered, by calling
 * showPreview on the activity's overlayEffectController.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.music.MusicInfo;

import java.util.Objects;

public final class MusicSelectListener implements m1.a.e.a.c {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public MusicSelectListener(VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity) {
        this.activity = videoEffectTeltaLioPreviewActivity;
    }

    @Override // m1.a.e.a.c
    public final void onChanged(Object obj) {
        VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity = this.activity;
        // A non-null value of any other type throws ClassCastException here, while null passes the
        // cast.
        MusicInfo musicInfo = (MusicInfo) obj;
        Objects.requireNonNull(videoEffectTeltaLioPreviewActivity);
        AppMethodBeat.i(24084);
        OverlayEffectController overlayEffectController = videoEffectTeltaLioPreviewActivity.overlayEffectController;
        // Before the controller exists, a change is ignored.
        if (overlayEffectController != null) {
            overlayEffectController.showPreview();
        }
        AppMethodBeat.o(24084);
    }
}
