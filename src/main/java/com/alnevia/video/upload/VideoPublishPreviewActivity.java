package com.alnevia.video.upload;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.base.BaseVideoEditingActivity;
import com.alnevia.video.upload.effects.duet.DuetData;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.video.effects.ui.EffectSourceReporter;
import app.collage.edit.EffectPreviewFragment;
import app.video.upload.effects.record.RecordSizeHolder;

import java.util.Objects;

import unnamed.VideoPublishPreviewClickListener;

/**
 * Full-screen preview of the shared playback timeline. The container is sized to the recorded
 * frame size, and the stored music volume is applied before playback starts.
 */
@Route(path = "/app/publish/preview")
public final class VideoPublishPreviewActivity extends BaseVideoEditingActivity {
    public int videoSource;

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(37683);
        super.onCreate(bundle);
        AppMethodBeat.i(37686);
        hideStatusBar();
        // The root frame takes the exact recorded width and height, so the preview keeps the
        // recorded aspect instead of stretching to the window.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.video_preview_view_root);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        RecordSizeHolder sizeHolder = RecordSizeHolder.INSTANCE;
        layoutParams.width = sizeHolder.getSize().videoWidth;
        layoutParams.height = sizeHolder.getSize().videoHeight;
        frameLayout.setLayoutParams(layoutParams);
        // The same listener class serves both views. The first argument, 0 for the frame and 1 for
        // the close button, selects its behaviour.
        frameLayout.setOnClickListener(new VideoPublishPreviewClickListener(0, this));
        ((ImageView) findViewById(R.id.super_zoom_preview_closeButton)).setOnClickListener(new VideoPublishPreviewClickListener(1, this));
        AppMethodBeat.o(37686);
        BaseIntentData intentDataOrDefault = getIntentData();
        AppMethodBeat.i(37688);
        // The timeline is the one the publish page hands on. If it is null, no preview fragment is added
        // and the screen shows only the frame and close button.
        NvsTimeline nvsTimeline = EffectSourceReporter.sharedTimeline;
        if (nvsTimeline != null) {
            Objects.requireNonNull(EffectPreviewFragment.companion);
            AppMethodBeat.i(37347);
            EffectPreviewFragment videoEffectPreviewFragment = new EffectPreviewFragment();
            AppMethodBeat.o(37347);
            AppMethodBeat.i(37693);
            // The music track is the second audio track when there is more than one
            NvsAudioTrack audioTrackByIndex = nvsTimeline.audioTrackCount() > 1 ? nvsTimeline.getAudioTrackByIndex(1) : nvsTimeline.getAudioTrackByIndex(0);
            if (audioTrackByIndex == null) {
                AppMethodBeat.o(37693);
            } else {
                float mMusicVolume = intentDataOrDefault.getMMusicVolume();
                int clipCount = audioTrackByIndex.getClipCount();
                // Gain is set on both channels, and only on clips whose file path equals the music
                // info's local path. Clips from other sources keep their own volume.
                for (int i = 0; i < clipCount; i++) {
                    NvsClip clipByIndex = audioTrackByIndex.getClipByIndex(i);
                    String filePath = clipByIndex.getFilePath();
                    MusicInfo mMusicInfo = intentDataOrDefault.getMMusicInfo();
                    if (Objects.equals(filePath, mMusicInfo != null ? mMusicInfo.getLocalPath() : null)) {
                        clipByIndex.setVolumeGain(mMusicVolume, mMusicVolume);
                    }
                }
                AppMethodBeat.o(37693);
            }
            videoEffectPreviewFragment.setTimeline(nvsTimeline, 1);
            videoEffectPreviewFragment.previewMode = videoEffectPreviewFragment.previewMode;
            // The duet layout overrides the fill mode only when duet data exists. Otherwise the
            // fragment's default is kept.
            if (intentDataOrDefault.getMDuetData() != null) {
                DuetData mDuetData = intentDataOrDefault.getMDuetData();
                videoEffectPreviewFragment.fillModeFlag = mDuetData.getLayout();
            }
            videoEffectPreviewFragment.needsRefresh = true;
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Replacing, rather than adding, keeps one preview fragment in the container even if
            // one was already restored there.
            transaction.replace(R.id.fragmentContainer, videoEffectPreviewFragment);
            transaction.commit();
        }
        AppMethodBeat.o(37688);
        AppMethodBeat.o(37683);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        AppMethodBeat.at(this, z);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publish_preview;
    }
}
