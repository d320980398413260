/*
 * Passes each music-info update to the preview activity's effect manager through setMusicInfo, and
 * drops the update when effectManager is null. Any value that is not a MusicInfo makes the cast
 * throw, while null is passed on as it is. The stored activity must not be null.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.music.MusicInfo;


import java.util.Objects;

public final class MusicInfoObserver implements androidx.lifecycle.Observer<Object> {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public MusicInfoObserver(VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity) {
        this.activity = videoEffectTeltaLioPreviewActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity = this.activity;
        MusicInfo musicInfo = (MusicInfo) obj;
        Objects.requireNonNull(videoEffectTeltaLioPreviewActivity);
        AppMethodBeat.i(34412);
        EffectPreviewPage teltaLioPanel = videoEffectTeltaLioPreviewActivity.effectManager;
        if (teltaLioPanel != null) {
            teltaLioPanel.setMusicInfo(musicInfo);
        }
        AppMethodBeat.o(34412);
    }
}
