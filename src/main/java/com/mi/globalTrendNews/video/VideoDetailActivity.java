/*
 * Shows a video detail page whose layout holds a player container and a share and replay panel
 * that appears when a video ends. bindDetail either hands a playType 0 item to an external
 * launcher and closes, or configures the player, the share icons and a powered-by mark. Player
 * callbacks drive a play-time clock kept in playStartTime. The clock starts on video start or
 * resume, and reportPlayDuration reports and clears it on end, interruption or onStop. Lifecycle
 * methods pause, destroy and release the player, and a back press in full screen is posted as a
 * status event instead of leaving.
 */
package com.mi.globalTrendNews.video;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.NewsApplication;
import com.mi.globalTrendNews.data.beans.NewsDetailItem;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;
import com.mi.globalTrendNews.detail.BaseDetailActivity;
import com.mi.globalTrendNews.share.ShareHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.minezo.player.FullScreenController;
import com.minezo.player.VideoData;
import com.minezo.player.playerimpl.PlayerViewContainer;

import com.track.analytics.core.util.ActivityEnterTracker;
import com.mi.news.config.PowerByConfig;
import com.mi.news.stats.EventRecord;
import com.mi.news.stats.PlayTracker;
import com.mi.news.stats.record.AnalyticsRecord;
import com.mi.news.launcher.VideoResultLauncher;
import com.mi.news.share.ShareChannel;
import com.mi.news.share.ShareDialogFragment;
import com.mi.news.util.NetworkChecker;
import com.player.core.PlayerLifecycleHelper;
import com.player.core.VideoPlayerCallback;

import app.events.status.EventTracker;
import app.events.status.StatusEvent;

import java.util.HashMap;
import java.util.List;

public class VideoDetailActivity extends BaseDetailActivity implements VideoPlayerCallback {

    public PlayerViewContainer playerContainer;

    public ImageView videoStartIcon;
    public FullScreenController fullScreenController;
    public RelativeLayout shareLayout2;
    /**
     * Elapsed-realtime milliseconds when the current play segment began; 0 means no segment is
     * being timed, which reportPlayDuration checks and then restores.
     */
    public long playStartTime;

    /**
     * Attached to the application in onCreate, handed to the player in bindDetail and detached in
     * onDestroy.
     */
    public PlayerLifecycleHelper lifecycleHelper = new PlayerLifecycleHelper();
    @Override
    public View createContentView() {
        // Inflated with no parent; bindDetail uses playerContainer and shareLayout2 without null
        // checks, so these lookups must succeed first.
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_video_detail, null, false);
        playerContainer = (PlayerViewContainer) parent.findViewById(R.id.player_container);
        videoStartIcon = (ImageView) parent.findViewById(R.id.iv_video_start);
        shareLayout2= (RelativeLayout) parent.findViewById(R.id.rl_video_share);
        return parent;
    }

    @Override
    public void showShareDialog() {
        if (detailItem != null) {
            // The dialog and share params are built once and reused on later calls, so the params
            // reflect the detail item present when sharing was first requested.
            if (shareDialog == null) {
                shareDialog = new ShareDialogFragment();
            }
            if (shareParams == null && detailItem != null) {
                shareParams = ShareHelper.buildShareParams(VideoDetailActivity.this, ShareHelper.createShareInfo(detailItem));
            }
            shareDialog.showDialog(getSupportFragmentManager(), shareParams);
        }
        // The player is paused whenever sharing is requested, even when no detail item has loaded
        // and no dialog appears.
        if (playerContainer != null) {
            playerContainer.onPause();
        }

    }

    /**
     * Prefers the activity's own channel id, then the flow item's; for example, an empty channelId
     * with flowItem.channelId "c1" gives "c1", and if neither is set the result is an empty
     * string.
     */
    public final String resolveChannelId() {
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        }
        if (flowItem != null && !TextUtils.isEmpty(flowItem.channelId)) {
            return flowItem.channelId;
        }
        return "";
    }

    public final void reportPlayDuration() {
        // Nothing is reported without a flow item or while no segment is timed, so a second call
        // right after a report, such as onStop after onVideoEnded, sends nothing.
        if (flowItem == null || playStartTime == 0) {
            return;
        }
        // Elapsed realtime is monotonic, so a start at 10000 and a call at 25000 give 15000 ms
        // even if the wall clock changes in between.
        long duration = SystemClock.elapsedRealtime() - playStartTime;
        // The same duration goes to two places: the play tracker, and a video_play_time_duration
        // event built from the flow item's fields.
        PlayTracker.Holder.INSTANCE.reportPlayTime(resolveChannelId(), flowItem.docId, flowItem.source, duration);

        AnalyticsRecord.Builder recordBuilder = new AnalyticsRecord.Builder();
        recordBuilder.channelId = resolveChannelId();
        recordBuilder.source = flowItem.source;
        recordBuilder.scene = 3;
        recordBuilder.category = flowItem.category;
        recordBuilder.setTags(flowItem.tags);
        recordBuilder.position = flowItem.position;
        recordBuilder.duration = duration;
        recordBuilder.docId = flowItem.docId;
        recordBuilder.setRecommendInfo(flowItem.recommendType, flowItem.recommendReason);
        recordBuilder.itemStyle = flowItem.getItemStyle();
        recordBuilder.extra = flowItem.extra;
        recordBuilder.setFlowItem(flowItem);
        EventRecord eventRecord = new EventRecord("video_play_time_duration", new HashMap(), ActivityEnterTracker.toParams(recordBuilder.build()), null, null, null, null, null, true, false, true, false, false, false, null);
        eventRecord.report();

        // Clearing the start marks the segment as reported; a resume sets a new start, so time
        // spent paused is not counted.
        playStartTime = 0;
    }

    @Override
    public void bindDetail(NewsDetailItem item) {
        super.bindDetail(item);
        if (item == null) {
            return;
        }
        // playType 0 is not played here: its URL is opened through the launcher and this activity
        // closes.
        if (item.playType == 0) {
            VideoResultLauncher.openUrl(item.url, null, null);
            finish();
        } else {
            playerContainer.setPlayerCallback(this);
            VideoData videoData = new VideoData(null);
            videoData.setTitle(item.title);
            videoData.setCoverUrl(item.img);
            videoData.setPlayUrl(item.playUrl);
            videoData.setSourceType(3);
            videoData.setSingle(true);

            // The source type was just set to 3, so this 0 to 5 range check passes; it throws only
            // if that value is changed.
            int type = videoData.getSourceType();
            boolean isSourceTypeValid = type >= 0 && type <= 5;
            if (!isSourceTypeValid) {
                throw new IllegalArgumentException("source type must be set");
            }

            playerContainer.setPlayerType(3);
            playerContainer.setLifecycleHelper(lifecycleHelper);
            playerContainer.setVideoData(videoData);

            fullScreenController = new FullScreenController(this);

            playerContainer.setFullScreenController(fullScreenController);

            LinearLayout appsLayout = (LinearLayout) shareLayout2.findViewById(R.id.ll_share_apps);

            // Each share icon carries its ShareChannel as a tag, which onClick reads to choose the
            // platform.
            List<ShareChannel> shareChannels = ShareHelper.getShareChannels(3);
            for (ShareChannel channel : shareChannels) {
                View itemView = LayoutInflater.from(VideoDetailActivity.this).inflate(R.layout.item_video_share, appsLayout, false);
                ImageView icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                icon.setImageDrawable(channel.icon);
                icon.setTag(channel);
                icon.setOnClickListener(this);
                appsLayout.addView(itemView);
            }
            shareLayout2.findViewById(R.id.tv_replay).setOnClickListener(this);
            TextView markTv = (TextView) shareLayout2.findViewById(R.id.tv_mark);
            // The powered-by mark stays hidden unless a playType 2 item matches a configured
            // entry.
            markTv.setVisibility(View.GONE);
            if (item.playType == 2) {
                List<String> textList = PowerByConfig.getPowerByList();
                for (String text : textList) {
                    // The first entry containing the cp id ends the search; the piece after its
                    // first hyphen is shown, e.g. "abc-Foo" shows Foo, and an entry with no hyphen
                    // leaves the mark hidden.
                    if (text.contains(item.getCpId())) {
                        String[] array = text.split("-");
                        if (array.length >= 2) {
                            markTv.setVisibility(View.VISIBLE);
                            markTv.setText(getString(R.string.power_by, array[1]));
                        }
                        break;
                    }
                }
            }

            ActivityEnterTracker.trackEnter(detailItem, enterWay, "video");
        }
    }

    @Override
    public void onError(Throwable e) {
         Toast.makeText(this, getString(R.string.net_gardanex), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPlayerReady() {

    }

    @Override
    public int getNewsType() {
        return 0;
    }

    @Override
    public boolean onNetworkStateChanged(int state) {
        // When the network is unavailable an error toast is shown and true is returned; otherwise
        // the start icon is hidden and false is returned.
        if (NetworkChecker.getInstance().isAvailable()) {
            videoStartIcon.setVisibility(View.GONE);
        } else {
            onError(new Throwable("network not ok"));
            return true;
        }
        return false;
    }

    @Override
     public void onBufferStart() {

    }

    @Override
    public void onBufferEnd() {

    }

    @Override
    public void onProgressUpdate(float progress) {

    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onVideoEnded() {
        // At the end the share and replay panel is shown and the played segment is reported.
        if (shareLayout2 != null) {
            shareLayout2.setVisibility(View.VISIBLE);
        }
        reportPlayDuration();
    }

    @Override
    public void onPlaybackInterrupted() {
        reportPlayDuration();
    }

    @Override
    public void onVideoStarted() {
        if (shareLayout2 != null) {
            shareLayout2.setVisibility(View.GONE);
        }
        // Starting playback hides the end panel and begins timing a new segment.
        playStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPlaybackResumed() {
        // Resuming begins a fresh segment; the segment before the interruption was already
        // reported.
        playStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onFullScreenChanged(boolean isFullscreen) {

    }

    @Override
    public void onBackPressed() {
        // In full screen the back press is only posted as a status event on the tracker bus and
        // the page stays open.
        if (fullScreenController!=null&&fullScreenController.fullScreen) {
            EventTracker tracker = EventTracker.getInstance();
            StatusEvent event = new StatusEvent("video_activity_status", "video_activity_status_back_pressed");
            tracker.bus.post(event);
        } else {
            BaseDetailActivity.exitToHome(this, channelId, enterWay);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                // Without a detail item nothing is shared, but the click is still tracked before
                // returning.
                if (detailItem == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ShareHelper.ShareInfo shareInfo = ShareHelper.createShareInfo(detailItem);
                shareInfo.from = "video";
                // The platform comes from the ShareChannel tag set in bindDetail, and fresh share
                // params are built with from set to video.
                ShareHelper.share(VideoDetailActivity.this, ((ShareChannel) v.getTag()).platform, ShareHelper.buildShareParams(VideoDetailActivity.this, shareInfo));
                break;
            case R.id.tv_replay:
                if (playerContainer != null) {
                    playerContainer.replay();
                }
                break;
            default:
                super.onClick(v);
        }
        // Every click that reaches the end, delegated ones included, is tracked here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleHelper.attach(NewsApplication.instance);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerContainer!=null) {
            // The container's destroy hook runs before the player is released, and the lifecycle
            // helper is detached last.
            playerContainer.onDestroy();
            playerContainer.release();//释放播放器
        }
        lifecycleHelper.detach();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (playerContainer!=null) {//暂停播放
            playerContainer.onPause();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        EventTracker tracker = EventTracker.getInstance();
        StatusEvent event = new StatusEvent("video_activity_status", "video_activity_status_resume");
        tracker.bus.post(event);
    }



    @Override
    public void onStop() {
        super.onStop();
        // Stopping the page reports any running segment, so leaving the screen still records play
        // time.
        reportPlayDuration();
    }
}
