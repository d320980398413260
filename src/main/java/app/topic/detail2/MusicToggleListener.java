/*
 * Plays or pauses the current topic's original music on the topic page. Each tap first makes sure
 * the activity holds a MusicInfo for the topic's download URL and that the shared AudioPlayer, set
 * to loop, holds that info. It then flips playback, swaps the play/pause icon and reports "play"
 * or "pause".
 */
package app.topic.detail2;

import android.view.View;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.video.upload.effects.music.MusicInfo;

import java.util.Objects;

import app.topic.detail.TopicClickReporter;
import app.util.UserUtils;
import com.alnevia.common.RecordTimeConfig;
import app.ui.music.AudioPlayer;

public final class MusicToggleListener implements View.OnClickListener {
    public final TopicDetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TopicDetailActivity activity = this.activity;
        AppMethodBeat.i(40162);
        AppMethodBeat.i(40108);
        // Build the topic's music on first use and hand it to the player
        Topic topic = activity.topic;
        if (topic != null) {
            String musicUrl = topic.originalMusicDownloadUrl;
            if (musicUrl != null) {
                // Built once per activity and cached on it, so later taps reuse it and a changed
                // URL on the topic is not applied here.
                if (activity.musicInfo == null) {
                    activity.musicInfo = new MusicInfo();
                    activity.musicInfo.setFileUrl(musicUrl);
                    MusicInfo info = activity.musicInfo;
                    if (info != null) {
                        info.setTrimIn(0L);
                    }
                    MusicInfo trimmedInfo = activity.musicInfo;
                    if (trimmedInfo != null) {
                        // The trim end is the max record duration rounded down to a multiple of
                        // 1000; for example, 15500 becomes 15000.
                        trimmedInfo.setTrimOut((RecordTimeConfig.getMaxDuration() / 1000) * 1000L);
                    }
                }
                AudioPlayer.getInstance().looping = true;
                // Reassigning only when the info differs keeps the same info from being set on the
                // player again on every tap.
                if (!Objects.equals(AudioPlayer.getInstance().musicInfo, activity.musicInfo)) {
                    AudioPlayer.getInstance().setMusic(activity.musicInfo);
                }
            }
        }
        AppMethodBeat.o(40108);
        // The toggle runs even without a topic or URL, and acts on whatever the player already
        // holds.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().pausePlayback();
            ((ImageView) activity.findViewById(R.id.iv_play)).setBackgroundResource(R.drawable.topic_music_play);
            TopicClickReporter.INSTANCE.reportClick(activity.topic, "pause");
        } else {
            AudioPlayer.getInstance().startPlayback();
            ((ImageView) activity.findViewById(R.id.iv_play)).setBackgroundResource(R.drawable.topic_music_pause);
            TopicClickReporter.INSTANCE.reportClick(activity.topic, "play");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40162);
    }

    public MusicToggleListener(TopicDetailActivity activity) {
        this.activity = activity;
    }
}
