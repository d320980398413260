/*
 * Handles taps on a record fragment's music control. With music already chosen it opens
 * MusicOperationSelectFragment, passing flags that follow the current playback and lyrics state;
 * without music it opens the shoot page and tracks the tap against the fragment's source.
 */
package com.mi.globalTrendNews.video.upload.effects;

import android.view.View;

import com.mi.globalTrendNews.video.upload.effects.music.MusicOperationSelectFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import d.o.a.C.PermissionUtils;
import d.o.a.L.d.AnalyticsTracker;
import d.o.a.L.d.b.BaseRecordFragment;
import d.o.a.L.d.b.k.AudioPlayer;

public class RecordClickListener implements View.OnClickListener {

    public final BaseRecordFragment fragment;

    public RecordClickListener(BaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fragment without a fragment manager gets only the Sensors tracking.
        if (fragment.getFragmentManager() != null) {
            if (BaseRecordFragment.hasMusic(fragment)) {
                MusicOperationSelectFragment musicOperationSelectFragment = new MusicOperationSelectFragment();
                boolean isPlaying = AudioPlayer.getInstance().isPlaying();
                // Playback flags are passed as !isPlaying and isPlaying, so exactly one is true;
                // the two lyrics flags are both false without lyrics, and otherwise one is true
                // depending on whether the lyrics are hidden.
                musicOperationSelectFragment.setup(fragment.getFragmentManager(), fragment,
                        BaseRecordFragment.getMusicInfo(fragment), true, !isPlaying, isPlaying,
                        false, BaseRecordFragment.hasLyrics(fragment) && !BaseRecordFragment.getLyrics(fragment).isHidden(),
                        BaseRecordFragment.hasLyrics(fragment) && BaseRecordFragment.getLyrics(fragment).isHidden(), false, 0L);
            } else {
                if (fragment.getActivity() != null) {
                    PermissionUtils.startShoot(fragment.getActivity(), "shoot_page", null, 0L, 1);
                }
                AnalyticsTracker.Companion.trackMusic("music", BaseRecordFragment.getSource(fragment));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
