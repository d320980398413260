/*
 * Bridges callbacks from OverlayEffectController back into the preview activity. A panel showing
 * or hiding toggles the rl_operating view, cutting pauses or resumes the preview, and a chosen
 * track is stored on the intent data. It holds only the activity and intent data it was built with
 * and keeps no state of its own.
 */
package app.collage.edit;

import android.view.View;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.video.effects.ui.VideoEffectPreviewFragment;

public class EffectPanelListener implements OverlayEffectController.EffectCallback {
    public final VideoEffectTeltaLioPreviewActivity activity;
    public final BaseIntentData intentData;

    public EffectPanelListener(VideoEffectTeltaLioPreviewActivity activity2, BaseIntentData intentData2) {
        this.activity = activity2;
        this.intentData = intentData2;
    }

    @Override
    public void setPanelVisible(int i, boolean z) {
        AppMethodBeat.i(23912);
        // Any panel showing hides rl_operating. Hiding restores it only
        // while effectPanel itself is closed. The panel id i is ignored.
        if (z) {
            this.activity.findViewById(R.id.rl_operating).setVisibility(View.GONE);
        } else if (!this.activity.specialEffectLayout.isPanelShown()) {
            this.activity.findViewById(R.id.rl_operating).setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(23912);
    }

    @Override
    public void setCutting(boolean isCutting) {
        AppMethodBeat.i(23916);
        // Entering cutting stops playback and clears autoPlay. Leaving it resumes at the position
        // streamingContext4 reports for the timeline, then sets autoPlay back to true, so the
        // preview picks up where the timeline cursor stands rather than at the start.
        if (isCutting) {
            VideoEffectPreviewFragment fragment = this.activity.previewFragment;
            AppMethodBeat.i(35676);
            fragment.stopPlayback();
            AppMethodBeat.o(35676);
            this.activity.previewFragment.autoPlay = false;
        } else {
            VideoEffectTeltaLioPreviewActivity activity = this.activity;
            activity.previewFragment.playAtPosition(activity.streamingContext4.getTimelineCurrentPosition(activity.timeline));
            this.activity.previewFragment.autoPlay = true;
        }
        AppMethodBeat.o(23916);
    }

    @Override
    public void onMusicSelected(MusicInfo musicInfo) {
        AppMethodBeat.i(23904);
        // Overwrites whatever track intentData held before, and a null musicInfo is stored as is.
        this.intentData.setMMusicInfo(musicInfo);
        AppMethodBeat.o(23904);
    }

    @Override
    public void onEffectApplied(int state) {
        AppMethodBeat.i(23909);
        AppMethodBeat.o(23909);
    }
}
