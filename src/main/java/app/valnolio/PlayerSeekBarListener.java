/*
 * Forwards drag gestures on the player's seek bar to the player fragment. Touching the bar logs a
 * click and raises the fragment's userSeeking flag. Lifting the finger seeks playback to the bar's
 * progress and then lowers the flag.
 */
package app.valnolio;

import android.widget.SeekBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioPlayerFragment;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoValnoLioPlayerFragment playerFragment;

    /**
     * Left empty so the position is applied only once, on release, and not at every progress step
     * while dragging.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    public PlayerSeekBarListener(VideoValnoLioPlayerFragment videoValnoLioPlayerFragment) {
        this.playerFragment = videoValnoLioPlayerFragment;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        AppMethodBeat.i(37905);
        ValnoLioAnalytics.INSTANCE.trackClick("progress");
        this.playerFragment.userSeeking = true;
        AppMethodBeat.o(37905);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        AppMethodBeat.i(37908);
        // A null bar seeks to position 0. The seek runs before userSeeking is cleared.
        this.playerFragment.playbackController.seekTo(seekBar != null ? seekBar.getProgress() : 0);
        this.playerFragment.userSeeking = false;
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        AppMethodBeat.o(37908);
    }
}
