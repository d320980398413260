/*
 * A dialog with two sliders that set the volume of a clip's original sound and of its added music
 * through a shared controller. initViews reads the controller's current volumes into slider
 * positions (volume times 100) and records them as starting values. Dragging only redraws the fill
 * bars and percent labels; the new volume goes to the controller when a drag ends. When the view
 * is destroyed, a report is sent if either slider moved, and each dismissal with bound sliders
 * sends the final positions. Without a controller the dialog dismisses itself during view setup.
 */
package app.ui.volume;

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
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.ui.music.MusicController;
import app.music.edit.MusicReport;
import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.dialog.BaseDialogFragment;

import java.util.HashMap;
import java.util.Objects;

public class VolumeDialog extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Must be set before the views are set up. When it is null, the dialog dismisses itself, and
     * releasing a slider only records the click.
     */
    public MusicController effectController;
    /**
     * Slider positions captured right after setup, compared in onDestroyView to decide whether the
     * volumes changed.
     */
    public int initialMusicProgress;
    public int initialOriginalProgress;
    public TextView musicPercent;
    public View musicLeft;
    public View musicRight;
    public AppCompatSeekBar musicSeekBar;
    public TextView originalPercent;
    public View originalLeft;
    public View originalRight;
    public AppCompatSeekBar originalSeekBar;

    @Override
    public int getLayoutId() {
        return R.layout.layout_sound_dialog;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        AppMethodBeat.i(33160);
        if (this.effectController == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            AppMethodBeat.o(33160);
            return;
        }
        // Maps the slider position to a volume fraction: progress 80 becomes 0.8, the inverse of
        // the scaling in initViews.
        float value = (float) (((double) seekBar.getProgress()) / 100.0);
        if (seekBar.getId() == R.id.seekbar_original) {
            updateOriginalVolumeView();
            // Original sound is applied with the same value on both arguments.
            this.effectController.setVolume(value, value);
            MusicReport.clickVolumeWindow("originalsound");
        } else if (seekBar.getId() == R.id.seekbar_music && hasLocalMusic()) {
            updateMusicVolumeView();
            this.effectController.setMusicVolume(this.effectController.musicInfo.getLocalPath(), value);
            MusicReport.clickVolumeWindow("soundtrack");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        AppMethodBeat.o(33160);
    }

    public final boolean hasLocalMusic() {
        AppMethodBeat.i(33163);
        // True only when the controller, its music info and a non-empty local path are all
        // present.
        boolean z = this.effectController != null && this.effectController.musicInfo != null && !TextUtils.isEmpty(this.effectController.musicInfo.getLocalPath());
        AppMethodBeat.o(33163);
        return z;
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(33121);
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // A dim amount of zero keeps the content behind the dialog undimmed.
            lp.dimAmount = 0.0f;
            window.setAttributes(lp);
        }
        AppMethodBeat.o(33121);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(33148);
        super.onDestroy();
        AppMethodBeat.o(33148);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(33116);
        super.onViewCreated(view, bundle);
        AppMethodBeat.o(33116);
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(33127);
        if (this.effectController == null) {
            dismissSafely();
            AppMethodBeat.o(33127);
            return;
        }
        ((TextView) view.findViewById(R.id.tv_original_sound)).setText(R.string.video_effect_music_original_sound);
        ((TextView) view.findViewById(R.id.tv_music)).setText(R.string.video_effect_music_added_music);
        this.originalSeekBar = (AppCompatSeekBar) view.findViewById(R.id.seekbar_original);
        this.originalSeekBar.setOnSeekBarChangeListener(this);
        this.musicSeekBar = (AppCompatSeekBar) view.findViewById(R.id.seekbar_music);
        this.musicSeekBar.setOnSeekBarChangeListener(this);
        this.originalLeft = view.findViewById(R.id.v_original_left);
        this.originalRight = view.findViewById(R.id.v_original_right);
        this.originalPercent = (TextView) view.findViewById(R.id.tv_seek_original);
        this.musicLeft = view.findViewById(R.id.v_music_left);
        this.musicRight = view.findViewById(R.id.v_music_right);
        this.musicPercent = (TextView) view.findViewById(R.id.tv_seek_music);
        // Without local music, the music slider is disabled and shown at position 0.
        this.musicSeekBar.setEnabled(hasLocalMusic());
        SeekBar appCompatSeekBar = this.originalSeekBar;
        Objects.requireNonNull(this.effectController);
        appCompatSeekBar.setEnabled(true);
        // The scaling reduces to volume times 100, so a volume of 0.5 shows as 50.
        this.originalSeekBar.setProgress((int) (((this.effectController.getOriginalVolume() / 1.0f) * 200.0f) / 2.0f));
        this.musicSeekBar.setProgress(hasLocalMusic() ? (int) (((this.effectController.getMusicVolume() / 1.0f) * 200.0f) / 2.0f) : 0);
        // Read back from the sliders, so any clamping to the slider's range is reflected in the
        // baseline.
        this.initialOriginalProgress = this.originalSeekBar.getProgress();
        this.initialMusicProgress = this.musicSeekBar.getProgress();
        updateOriginalVolumeView();
        updateMusicVolumeView();
        AppMethodBeat.o(33127);
    }

    public final void updateOriginalVolumeView() {
        AppMethodBeat.i(33133);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.originalLeft.getLayoutParams();
        // The left and right spacer weights always sum to 200. At progress 80 they are 80 and 120,
        // so the left part takes 40 percent of the weighted width.
        params.weight = (float) this.originalSeekBar.getProgress();
        LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) this.originalRight.getLayoutParams();
        paramsRight.weight = (float) (200 - this.originalSeekBar.getProgress());
        this.originalLeft.setLayoutParams(params);
        this.originalRight.setLayoutParams(paramsRight);
        // The label shows the raw position followed by a percent sign, for example 80%.
        this.originalPercent.setText(this.originalSeekBar.getProgress() + "%");
        AppMethodBeat.o(33133);
    }

    public final void updateMusicVolumeView() {
        AppMethodBeat.i(33137);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.musicLeft.getLayoutParams();
        // Same weighting as the original-sound row: the position, and 200 minus the position.
        params.weight = (float) this.musicSeekBar.getProgress();
        LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) this.musicRight.getLayoutParams();
        paramsRight.weight = (float) (200 - this.musicSeekBar.getProgress());
        this.musicLeft.setLayoutParams(params);
        this.musicRight.setLayoutParams(paramsRight);
        this.musicPercent.setText(this.musicSeekBar.getProgress() + "%");
        AppMethodBeat.o(33137);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppMethodBeat.i(33152);
        // Only redraws the row; volumes reach the controller in onStopTrackingTouch.
        switch (seekBar.getId()) {
            case R.id.seekbar_original:
                updateOriginalVolumeView();
                break;
            case R.id.seekbar_music:
                updateMusicVolumeView();
                break;
        }
        AppMethodBeat.o(33152);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(33169);
        // Reports only when the controller exists and at least one slider ends at a different
        // position than it started. The seek bars are bound whenever the controller was present at
        // setup.
        if (this.effectController != null && (this.initialOriginalProgress != this.originalSeekBar.getProgress() || this.initialMusicProgress != this.musicSeekBar.getProgress())) {
            String videoid;
            MusicInfo musicInfo = this.effectController.musicInfo;
            if (musicInfo == null) {
                // The music key falls back to "0" when there is no music info, and an empty key is
                // also replaced with "0" below.
                videoid = "0";
            } else {
                videoid = musicInfo.getKey();
            }
            String originalVolume = String.valueOf(this.originalSeekBar.getProgress());
            String musicVolume = String.valueOf(this.musicSeekBar.getProgress());
            // Report the changed volumes
            AppMethodBeat.i(47007);
            AppMethodBeat.i(35036);
            HashMap params = new HashMap<>();
            AppMethodBeat.o(35036);
            AppMethodBeat.i(35042);
            params.put("original", originalVolume);
            AppMethodBeat.o(35042);
            AppMethodBeat.i(35042);
            params.put("soundtrack", musicVolume);
            AppMethodBeat.o(35042);
            AppMethodBeat.i(35042);
            params.put("music_key", TextUtils.isEmpty(videoid) ? "0" : videoid);
            AppMethodBeat.o(35042);
            AppMethodBeat.i(35051);
            boolean enabled = SensorsDataWrapper.getInstance().enabled;
            AppMethodBeat.o(35051);
            AppMethodBeat.i(35087);
            // The request carries the event name and parameter map. The remaining arguments are
            // fixed, except the flag taken from the analytics wrapper's enabled state.
            ReportRequest request = new ReportRequest("volume_music", params, null, null, null, null, null, null, false, false, true, enabled, false,
                    false);
            request.silent = false;
            request.send();
            AppMethodBeat.o(35087);
            AppMethodBeat.o(47007);
        }
        super.onDestroyView();
        AppMethodBeat.o(33169);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppMethodBeat.i(33145);
        super.onDismiss(dialog);
        // Seek bars are bound only when setup found a controller, so a dialog that dismissed
        // itself early sends no status.
        if (!(this.originalSeekBar == null || this.musicSeekBar == null)) {
            // Positions 80 and 50 give the status string "80,50".
            String status = String.valueOf(this.originalSeekBar.getProgress()) + "," + String.valueOf(this.musicSeekBar.getProgress());
            // Report the final volume status as "original,music"
            AppMethodBeat.i(43638);
            AppMethodBeat.i(35036);
            HashMap params = new HashMap<>();
            AppMethodBeat.o(35036);
            AppMethodBeat.i(35042);
            params.put("status", status);
            AppMethodBeat.o(35042);
            AppMethodBeat.i(35051);
            boolean enabled = SensorsDataWrapper.getInstance().enabled;
            AppMethodBeat.o(35051);
            AppMethodBeat.i(35087);
            ReportRequest request = new ReportRequest("volume_status", params, null, null, null, null, null, null, false, false, true, enabled, false,
                    false);
            request.silent = false;
            request.send();
            AppMethodBeat.o(35087);
            AppMethodBeat.o(43638);
        }
        AppMethodBeat.o(33145);
    }
}
