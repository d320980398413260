/*
 * On any LiveData change, ignoring the value, asks the preview activity's effectManager to refresh
 * its music.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

public final class MusicSelectionObserver implements androidx.lifecycle.Observer<Object> {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public MusicSelectionObserver(VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity) {
        this.activity = videoEffectTeltaLioPreviewActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(34405);
        EffectPreviewPage effectManager = this.activity.effectManager;
        // With no effectManager yet, the change is ignored rather than failing.
        if (effectManager != null) {
            effectManager.refreshMusic();
        }
        AppMethodBeat.o(34405);
    }
}
