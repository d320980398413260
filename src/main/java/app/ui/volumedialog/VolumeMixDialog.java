/*
 * Shows two seek bars for mixing the volume of a video's original sound and its added music
 * through a MusicTrackController. initViews reads the current volumes from the mixer into the bars
 * and records those starting positions. The labels and proportional bar views update on every
 * progress change, but the mixer only receives a new volume when the user releases a bar. When the
 * view is destroyed, the final positions are compared with the recorded ones so that an event is
 * reported only if something changed; dismissal reports the final pair in every case. The mixer
 * must be assigned before the views are initialised, otherwise the dialog dismisses itself.
 */
package app.ui.volumedialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dialog.BaseDialogFragment;
import app.music.edit.MusicReport;
import app.music.edit.MusicTrackController;
import app.video.upload.EventTracker;

public class VolumeMixDialog extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Each bar has a left/right view pair whose layout weights split a row to mirror the progress,
     * plus a text showing the value.
     */
    public AppCompatSeekBar originalSeekBar;
    public View originalLeftView, originalRightView;
    public TextView originalValueText;

    public AppCompatSeekBar musicSeekBar;
    public View musicLeftView, musicRightView;
    public TextView musicValueText;


    /**
     * Supplies the starting volumes and receives new ones. When it is null, the dialog closes in
     * initViews.
     */
    public MusicTrackController mixer;

    /**
     * Snapshots of the progress taken right after initViews sets the bars. onDestroyView compares
     * against them to decide whether to report.
     */
    public  int savedOriginalProgress;
    public int savedMusicProgress;

    @Override
    public void initViews(View root) {
        AppMethodBeat.i(23094);
        if (mixer == null) {
            dismissSafely();
            AppMethodBeat.o(23094);
            return;
        }
        TextView originalText = root.findViewById(R.id.tv_original_sound);
        originalText.setText(R.string.video_effect_music_original_sound);

        TextView musicText = root.findViewById(R.id.tv_music);
        musicText.setText(R.string.video_effect_music_added_music);

        originalSeekBar = root.findViewById(R.id.seekbar_original);
        originalSeekBar.setOnSeekBarChangeListener(this);
        musicSeekBar = root.findViewById(R.id.seekbar_music);
        musicSeekBar.setOnSeekBarChangeListener(this);


        originalLeftView = root.findViewById(R.id.v_original_left);
        originalRightView = root.findViewById(R.id.v_original_right);
        originalValueText = root.findViewById(R.id.tv_seek_original);

        musicLeftView = root.findViewById(R.id.v_music_left);
        musicRightView = root.findViewById(R.id.v_music_right);
        musicValueText = root.findViewById(R.id.tv_seek_music);

        // Without a music file the music bar is disabled and set to 0, so the user can only change
        // the original sound.
        musicSeekBar.setEnabled(hasMusic());
        originalSeekBar.setEnabled(true);
        // a volume of 1.0 corresponds to progress 100 on the 0..200 bar
        originalSeekBar.setProgress((int) (mixer.getVideoVolume() / 1f * 200 / 2));
        musicSeekBar.setProgress(hasMusic() ? (int) (mixer.getLeftVolume() / 1f * 200 / 2) : 0);
        savedOriginalProgress = originalSeekBar.getProgress();
        savedMusicProgress = musicSeekBar.getProgress();
        updateOriginalLabel();
        updateMusicLabel();

        AppMethodBeat.o(23094);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_sound_dialog;
    }

    /**
     * Music counts as present only when the mixer's music info has a non-empty local path, which
     * is the same path onStopTrackingTouch passes to setClipVolumes.
     */
    public final boolean hasMusic() {
        AppMethodBeat.i(25337);
        boolean z = mixer != null && mixer.musicInfo != null
                && !TextUtils.isEmpty(mixer.musicInfo.getLocalPath());
        AppMethodBeat.o(25337);
        return z;
    }

    public final void updateMusicLabel() {
        AppMethodBeat.i(23103);
        // The two weights always add up to 200. Progress 60 gives a left weight of 60 and a right
        // weight of 140, so the left view fills 30% of the row, and the text reads "60%".
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) musicLeftView.getLayoutParams();
        leftParams.weight = musicSeekBar.getProgress();
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) musicRightView.getLayoutParams();
        rightParams.weight = 200 - musicSeekBar.getProgress();

        musicLeftView.setLayoutParams(leftParams);
        musicRightView.setLayoutParams(rightParams);

        musicValueText.setText(musicSeekBar.getProgress() + "%");
        AppMethodBeat.o(23103);
    }

    public final void updateOriginalLabel() {
        AppMethodBeat.i(23100);
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) originalLeftView.getLayoutParams();
        leftParams.weight = originalSeekBar.getProgress();
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) originalRightView.getLayoutParams();
        rightParams.weight = 200 - originalSeekBar.getProgress();

        originalLeftView.setLayoutParams(leftParams);
        originalRightView.setLayoutParams(rightParams);
        originalValueText.setText(originalSeekBar.getProgress() + "%");
        AppMethodBeat.o(23100);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(23117);
        super.onDestroy();
        AppMethodBeat.o(23117);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(25345);
        // Checking mixer first also covers the case where initViews returned early and the seek
        // bars were never looked up.
        if (mixer != null && (savedOriginalProgress != originalSeekBar.getProgress() || savedMusicProgress != musicSeekBar.getProgress())) {
            // The literal "0" stands in as the key when no music info is attached.
            String musicKey = mixer.musicInfo == null ? "0" : mixer.musicInfo.getKey();
            String originalProgress = String.valueOf(originalSeekBar.getProgress());
            String musicProgress = String.valueOf(musicSeekBar.getProgress());
            EventTracker.INSTANCE.reportVolumeMusic(originalProgress, musicProgress, musicKey);
        }

        super.onDestroyView();
        AppMethodBeat.o(25345);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppMethodBeat.i(23113);
        super.onDismiss(dialog);
        // Both bars must exist, because the dialog may be dismissed before initViews has assigned
        // them. The report string has the form "100,60", with the original value first and the
        // music value second.
        if (originalSeekBar != null && musicSeekBar != null) {
            String progress = originalSeekBar.getProgress() + "," +
                    musicSeekBar.getProgress();

            MusicReport.statusVolume(progress);
        }
        AppMethodBeat.o(23113);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppMethodBeat.i(23122);
        // Only the labels refresh while dragging. Volumes are written in onStopTrackingTouch, so
        // the mixer is not updated on every step.
        switch (seekBar.getId()) {
            case R.id.seekbar_original:
                updateOriginalLabel();
                break;
            case R.id.seekbar_music:
                updateMusicLabel();
                break;
            default:
                break;
        }
        AppMethodBeat.o(23122);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        AppMethodBeat.i(25333);
        if (mixer == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            AppMethodBeat.o(25333);
            return;
        }
        // This is the inverse of the mapping in initViews. Progress 150 gives a volume of 1.5, and
        // progress 0 mutes.
        float p = (float) (seekBar.getProgress() / 100.0);
        if (seekBar.getId() == R.id.seekbar_original) {
            updateOriginalLabel();
            // The same value is passed for both arguments, so the original sound changes evenly.
            mixer.setVideoVolumes(p, p);
            MusicReport.clickVolumeWindow("originalsound");
        } else if (seekBar.getId() == R.id.seekbar_music && hasMusic()) {
            updateMusicLabel();
            mixer.setClipVolumes(mixer.musicInfo.getLocalPath(), p);
            MusicReport.clickVolumeWindow("soundtrack");
        }
        // The click is tracked on every path, including the early return when there is no mixer.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        AppMethodBeat.o(25333);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(23087);
        super.onStart();
        // safe check
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // A dim amount of 0 leaves the screen behind the dialog undimmed while the bars are
            // adjusted.
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
        AppMethodBeat.o(23087);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(23083);
        super.onViewCreated(view, savedInstanceState);
        AppMethodBeat.o(23083);
    }
}
