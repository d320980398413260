/*
 * Handles two kinds of click on a TopicDetailActivity. Mode 0 asks the activity's
 * TopicVideoViewModel, if there is one, to select page 0. Mode 1 toggles playback of the topic's
 * original music through the shared AudioPlayer: it builds the activity's MusicInfo from the
 * topic's download URL if none exists yet, switches the player to file-URL mode and loads that
 * music if it differs from the current one. It then pauses or starts the player and swaps the play
 * button's drawable and the tracked action to match.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import app.music.edit.AudioPlayer;
import app.topic.TopicTracker;
import app.util.UserUtils;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.topic.viewmodel.TopicVideoViewModel;
import com.alnevia.video.upload.effects.music.MusicInfo;
import kotlin.jvm.internal.Intrinsics;

public final class TopicMusicClickListener implements View.OnClickListener {
    public final int mode;
    public final boolean flag;
    public final Object owner;

    public TopicMusicClickListener(int i, Object obj, boolean z) {
        this.mode = i;
        this.owner = obj;
        this.flag = z;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(29829);
                TopicDetailActivity topicDetailActivity = (TopicDetailActivity) this.owner;
                AppMethodBeat.i(31198);
                AppMethodBeat.i(31178);
                Topic topic = topicDetailActivity.topic;
                // Setup is skipped when there is no topic or no download URL, but the play or
                // pause toggle below still runs on whatever the player already holds.
                if (!(topic == null || topic.originalMusicDownloadUrl == null)) {
                    // MusicInfo is created only on the first click and reused afterwards, so later
                    // clicks keep its first URL and trim range.
                    if (topicDetailActivity.music == null) {
                        MusicInfo musicInfo = new MusicInfo();
                        topicDetailActivity.music = musicInfo;
                        musicInfo.setFileUrl(topic.originalMusicDownloadUrl);
                        MusicInfo musicInfo2 = topicDetailActivity.music;
                        if (musicInfo2 != null) {
                            musicInfo2.setTrimIn(0L);
                        }
                        MusicInfo musicInfo3 = topicDetailActivity.music;
                        if (musicInfo3 != null) {
                            // The trim end is UserUtils.getRefreshInterval() multiplied by 1000: a
                            // value of 15 gives trim out 15000, with trim in 0.
                            musicInfo3.setTrimOut(UserUtils.getRefreshInterval() * 1000L);
                        }
                    }
                    AudioPlayer instance = AudioPlayer.getInstance();
                    instance.fileUrlMode = true;
                    AudioPlayer instance2 = AudioPlayer.getInstance();
                    // Intrinsics.areEqual is a null-safe equals, so setMusic is called only when
                    // the player's music differs from this activity's.
                    if (!Intrinsics.areEqual(instance2.music, topicDetailActivity.music)) {
                        AudioPlayer.getInstance().setMusic(topicDetailActivity.music);
                    }
                }
                AppMethodBeat.o(31178);
                AppMethodBeat.o(31198);
                AudioPlayer instance3 = AudioPlayer.getInstance();
                // After a pause the button shows topic_music_play, and after a start it shows
                // topic_music_pause, so the drawable is always the opposite of the new state.
                if (instance3.isPlaying()) {
                    AudioPlayer.getInstance().pause();
                    ((ImageView) ((TopicDetailActivity) this.owner).findChildView(com.alnevia.R.id.iv_play)).setBackgroundResource(R.drawable.topic_music_play);
                    TopicTracker.INSTANCE.reportClick(((TopicDetailActivity) this.owner).topic, "pause");
                } else {
                    AudioPlayer.getInstance().start();
                    ((ImageView) ((TopicDetailActivity) this.owner).findChildView(com.alnevia.R.id.iv_play)).setBackgroundResource(R.drawable.topic_music_pause);
                    TopicTracker.INSTANCE.reportClick(((TopicDetailActivity) this.owner).topic, "play");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(29829);
                return;
            } else {
                throw null;
            }
        } else {
            AppMethodBeat.i(29823);
            TopicVideoViewModel topicVideoViewModel = ((TopicDetailActivity) this.owner).videoModel;
            if (topicVideoViewModel != null) {
                // With no video model, the click is only tracked.
                topicVideoViewModel.onPageSelected(0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(29823);
        }
    }
}
