/*
 * Dialog with two sliders that set the clip's original-sound volume and the added music's volume
 * in a shared EditorState. show stores the state and then displays the dialog. initView reads the
 * current gains from the timeline tracks into slider positions and records them as starting
 * values. Each finished drag converts the slider position back to a gain and writes it into the
 * state. onDestroyView compares the final positions with the starting ones and reports a change
 * once; a null state closes the dialog at once and skips gain writes and reporting.
 */
package com.alnevia.video.upload.effects.volume;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTrack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alnevia.video.upload.effects.music.MusicInfo;

import mobile.app.video.upload.UploadReporter;
import mobile.app.video.upload.effects.editor.EditorState;
import mobile.app.widget.dialog.BaseDialogFragment;

public class VolumeEditFragment extends BaseDialogFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public EditorState data;
    public AppCompatSeekBar videoSeekBar;
    public AppCompatSeekBar musicSeekBar;

    public int initialVideoProgress;
    public int initialMusicProgress;

    @Override
    public int getLayoutId() {
        return R.layout.layout_volume_dialog;
    }

    /**
     * True only for a music info whose local path is non-empty; it gates both the music slider and
     * the music volume writes.
     */
    public final boolean hasMusicPath() {
        return data != null && data.musicInfo != null && !TextUtils.isEmpty(data.musicInfo.getLocalPath());
    }

    @Override
    public void initView(View view) {
        // Without state there is nothing to edit, so the dialog closes before any view is wired,
        // and both slider fields stay null.
        if (data == null) {
            dismissDialog();
            return;
        }

        ((TextView) view.findViewById(R.id.tv_original_sound)).setText(R.string.video_effect_music_original_sound);
        ((TextView) view.findViewById(R.id.tv_music)).setText(R.string.video_effect_music_added_music);

        videoSeekBar = view.findViewById(R.id.seekbar_video);
        videoSeekBar.setOnSeekBarChangeListener(this);
        musicSeekBar = view.findViewById(R.id.seekbar_music);
        musicSeekBar.setOnSeekBarChangeListener(this);

        view.findViewById(R.id.editBtn).setOnClickListener(this);
        // The music slider is usable only when music has a local file, and the video slider is
        // disabled when the state marks the original sound as locked.
        musicSeekBar.setEnabled(hasMusicPath());
        videoSeekBar.setEnabled(!data.originalSoundLocked);

        // Video volume comes from the timeline's first video track, else from the stored video track
        NvsTimeline timeline = data.timeline;
        float videoVolume;
        if (timeline != null) {
            NvsTrack videoTrack = timeline.getVideoTrackByIndex(0);
            if (videoTrack != null) {
                // Only the left channel gain is read; onStopTrackingTouch writes the same value to
                // both video channels.
                videoVolume = videoTrack.getVolumeGain().leftVolume;
            } else if (data.videoTrack != null) {
                videoVolume = data.videoTrack.getVolumeGain().leftVolume;
            } else {
                videoVolume = 0f;
            }
        } else {
            videoVolume = 0f;
        }
        // The gain is halved onto a 0..100 scale. For example, gain 1.0 gives 1.0/1.0*100/2 = 50,
        // gain 2.0 gives 100, and the int cast drops fractions, so 0.999 gives 49.
        videoSeekBar.setProgress((int) (videoVolume / 1.0f * 100f / 2));

        if (data.musicTrack != null) {
            if (data.musicTrack.getClipCount() > 0) {
                // When the track has clips, the first clip's gain is used instead of the track's
                // own gain.
                musicSeekBar.setProgress((int) (data.musicTrack.getClipByIndex(0).getVolumeGain().leftVolume / 1.0f * 100f / 2));
            } else {
                musicSeekBar.setProgress((int) (data.musicTrack.getVolumeGain().leftVolume / 1.0f * 100f / 2));
            }
        } else {
            musicSeekBar.setProgress(0);
        }
        // Baselines are taken after both setProgress calls, so onDestroyView can tell a user
        // change from the initial fill.
        initialVideoProgress = videoSeekBar.getProgress();
        initialMusicProgress = musicSeekBar.getProgress();
    }

    public void show(FragmentManager fragmentManager, EditorState data) {
        this.data = data;
        // data must be set before showDialog, because initView reads it when the view is built.
        showDialog(fragmentManager);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.editBtn) {
            dismissDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            // A zero dim amount leaves the editor behind the dialog undarkened while volumes are
            // adjusted.
            p.dimAmount = 0.0f;
            window.setAttributes(p);
        }
    }

    @Override
    public void onDestroyView() {
        if (data != null) {
            // A report is sent only if a slider differs from its baseline; a drag that ends back
            // on the starting value sends nothing.
            if ((initialVideoProgress != videoSeekBar.getProgress()) || initialMusicProgress != musicSeekBar.getProgress()) {
                MusicInfo music = data.musicInfo;
                // The music key is sent as the third value, or "0" when no music is chosen.
                String musicInfo = music == null ? "0" : music.getKey();
                UploadReporter.reportVolumeChange(String.valueOf(videoSeekBar.getProgress()), String.valueOf(musicSeekBar.getProgress()), musicInfo);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Left empty: gains are written only when a drag ends, in onStopTrackingTouch, not on each
     * progress step.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        float volume = 0;
        if (data != null) {
            // Progress 0..100 maps to volume gain 0..2
            double progress = seekBar.getProgress();
            // For example, progress 75 gives 0.75 * 2 = 1.5 gain, which is the inverse of the
            // mapping in initView.
            volume = (float) (progress / 100.0) * 2.0f;
        } else {
            // Even without state, the drag is still passed to the tracking helper before
            // returning.
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            return;
        }
        if (seekBar.getId() == R.id.seekbar_video) {
            // The same gain goes to both the left and right video channels.
            data.setVideoVolume(volume, volume);
        } else if (seekBar.getId() == R.id.seekbar_music) {
            // Music gain is written only when a local music file exists, and it is passed with
            // that file's path.
            if (hasMusicPath()) {
                data.setMusicVolume(data.musicInfo.getLocalPath(), volume);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }
}
