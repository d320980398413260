/*
 * Forwards panel events to the preview activity. A chosen MusicInfo goes into the intentData given
 * at construction. A playback toggle stops or resumes the preview fragment and sets its autoPlay
 * flag to match. Operating-area visibility changes show or hide the rl_operating view.
 */
package app.video.effects.ui;

import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.music.MusicInfo;


public class PreviewEventListener implements EffectPreviewPage.PanelListener {
    public final VideoEffectTeltaLioPreviewActivity activity;
    public final BaseIntentData intentData;

    public PreviewEventListener(VideoEffectTeltaLioPreviewActivity activity, BaseIntentData intentData) {
        this.activity = activity;
        this.intentData = intentData;
    }

    @Override
    public void onMusicSelected(MusicInfo music) {
        AppMethodBeat.i(34170);
        intentData.setMMusicInfo(music);
        AppMethodBeat.o(34170);
    }

    @Override
    public void onPlaybackToggled(boolean paused) {
        AppMethodBeat.i(34182);
        // Pausing stops playback and clears autoPlay. Resuming restarts at the streaming context's
        // current position on the activity's timeline and sets autoPlay.
        if (paused) {
            AppMethodBeat.i(44711);
            activity.previewFragment.stopPlayback();
            AppMethodBeat.o(44711);
            activity.previewFragment.autoPlay = false;
        } else {
            activity.previewFragment.playAtPosition(activity.streamingContext4.getTimelineCurrentPosition(activity.timeline));
            activity.previewFragment.autoPlay = true;
        }
        AppMethodBeat.o(34182);
    }

    @Override
    public void onOperatingVisibilityChanged(int opType, boolean hidden) {
        AppMethodBeat.i(34177);
        // opType is not read. Hiding always applies, but showing is skipped while
        // captionEditLayout is showing, so hidden false with the caption editor open leaves
        // rl_operating as it was.
        if (hidden) {
            activity.findViewById(R.id.rl_operating).setVisibility(View.GONE);
        } else if (!activity.captionEditLayout.isShowing()) {
            activity.findViewById(R.id.rl_operating).setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(34177);
    }

    @Override
    public void onStepChanged(int step) {
        AppMethodBeat.i(34175);
        AppMethodBeat.o(34175);
    }
}
