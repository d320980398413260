/*
 * Binds a feed video item to an inline player inside a list row and keeps the row's overlays,
 * counters and play-time reports in step with the player. bind copies the item into a VideoData
 * for the container, registers this holder as player, action and attach-state listener, and fills
 * the title, count, like, share and share-app views. Player callbacks then drive applyVisibility
 * through bit flags. playStartTime is set on playing or resume and turned into a duration report
 * by reportPlayTime on pause, completion, player release or detach. A FullScreenController is
 * created on first attach and torn down on detach unless it reports full screen.
 */
package com.mi.globalTrendNews.feed.viewholder;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;
import com.mi.globalTrendNews.news.NoDoubleClickListener;
import com.mi.globalTrendNews.share.ShareHelper;
import com.mi.globalTrendNews.view.InLineShareView;
import com.mi.globalTrendNews.view.LikeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.minezo.player.FullScreenController;
import com.minezo.player.VideoData;
import com.minezo.player.playerimpl.PlayerViewContainer;

import app.news.core.common.AppConfig;
import app.news.core.common.ItemActions;
import app.news.core.data.model.FeedItem;
import app.news.core.feed.holder.ExitFullScreenTask;
import app.news.core.net.NetworkMonitor;
import app.news.core.report.PlayTimeReporter;
import app.news.core.report.ReportEvent;
import app.news.core.report.event.EventParams;
import app.news.core.share.ShareApp;
import app.news.core.util.VideoResultLauncher;
import app.track.core.base.util.ActivityEnterTracker;
import app.video.player.PlayerListener;

import lib.base.bus.AppEventBus;
import lib.base.bus.BusEvent;
import lib.base.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativePlayerViewHolder extends VideoFeedViewHolder implements PlayerListener,
        FullScreenController.Listener {

    public PlayerViewContainer playerContainer;
    /**
     * Elapsed-realtime milliseconds at which the current playing span began; 0 means no open span,
     * so reportPlayTime skips reporting while it is 0 and resets it to 0 after each report.
     */
    public long playStartTime;
    /**
     * Created lazily in onViewAttachedToWindow and cleared in onViewDetachedFromWindow; while
     * non-null, this holder sits in its listener list.
     */
    public FullScreenController fullScreenController;


    public NativePlayerViewHolder(View itemView) {
        super(itemView);
        playerContainer = (PlayerViewContainer) findView(R.id.player_container);
    }

    @Override
    public void bind(FeedItem newsItem, boolean fromDetailRelative) {
        this.fromDetailRelative = fromDetailRelative;
        // The cast is unchecked, so only ZalsaViaItem instances may be passed here; any other
        // FeedItem throws ClassCastException.
        this.newsItem = (ZalsaViaItem) newsItem;
        VideoData videoData = new VideoData(null);
        videoData.setTitle(this.newsItem.title);
        videoData.setDuration(this.newsItem.getDuration());
        videoData.setVideoUrl(this.newsItem.getVideoUrl());
        videoData.setCoverUrl(this.newsItem.getCoverUrl());
        // playMode 1 forces source type 0 whatever the item's sourceType; other items keep their
        // own sourceType. The switch then accepts only 0 to 5, so an item with playMode 0 and
        // sourceType 7 throws here before any view is touched.
        videoData.setSourceType(this.newsItem.playMode == 1 ? 0 : this.newsItem.sourceType);
        switch (videoData.getSourceType()){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default:
                throw new IllegalArgumentException("source type must be set");
        }
        playerContainer.setVideoData(videoData);
        playerContainer.addPlayerListener(this);
        playerContainer.setActionListener(this);

        // Removing before adding keeps the container from holding this holder twice as
        // attach-state listener when bind runs more than once.
        playerContainer.removeOnAttachStateChangeListener(this);
        playerContainer.addOnAttachStateChangeListener(this);

        String title = this.newsItem.title;
        String replies = buildViewCountText(this.newsItem);
        setThemeText(R.id.tv_title, title, R.color.white, R.color.home_news_item_title_color_night);
        setThemeText(R.id.tv_view_number, replies, R.color.white, R.color.home_news_item_title_color_night);
        setAuthorInfo(this.newsItem.author, this.newsItem.authorIcon);

        ZalsaViaItem item = this.newsItem;
        if (item != null) {
            TextView videoDuration = (TextView) findView(R.id.img_big_video_duration);
            if (!TextUtils.isEmpty(item.getDuration())) {
                videoDuration.setText(item.getDuration());
            } else {
                videoDuration.setVisibility(View.INVISIBLE);
            }
        }
        // A nonzero layoutType gives a padded card whose background tap goes to onClick, with
        // dislike shown and the menu and like and share counters hidden; layoutType 0 removes the
        // padding and shows the counters and the menu instead.
        if(this.newsItem.layoutType != 0){
            Context context = itemView.getContext();
            findView(R.id.video_resize_layout).setPadding(
                    context.getResources().getDimensionPixelSize(R.dimen.news_flow_item_padding_left),
                    context.getResources().getDimensionPixelSize(R.dimen.news_flow_item_padding_top),
                    context.getResources().getDimensionPixelSize(R.dimen.news_flow_item_padding_right),
                    0);
            findView(R.id.v_video_background).setOnClickListener(this);
            findView(R.id.img_dislike).setVisibility(View.VISIBLE);
            findView(R.id.img_menu).setVisibility(View.GONE);
            findView(R.id.tv_like_num).setVisibility(View.GONE);
            findView(R.id.tv_share_num).setVisibility(View.GONE);
        } else {
            findView(R.id.video_resize_layout).setPadding(0, 0, 0, 0);

            ZalsaViaItem likeItem = this.newsItem;
            LikeView likedVideoNumberView = (LikeView) findView(R.id.tv_like_num);
            likedVideoNumberView.setLikeInfo(likeItem.likeCount, likeItem.liked);
            likedVideoNumberView.setVisibility(View.VISIBLE);
            likedVideoNumberView.setOnClickListener(this);

            ZalsaViaItem item1 = this.newsItem;
            InLineShareView shareVideoNumberView = (InLineShareView) findView(R.id.tv_share_num);
            shareVideoNumberView.setShareCount(item1.shareCount);
            shareVideoNumberView.setVisibility(View.VISIBLE);
            // Share counter clicks pass through NoDoubleClickListener wrapping this holder, while
            // like clicks reach onClick directly.
            shareVideoNumberView.setOnClickListener(new NoDoubleClickListener(this));

            findView(R.id.img_menu).setVisibility(View.VISIBLE);
            findView(R.id.img_dislike).setVisibility(View.GONE);
        }

        ZalsaViaItem item1 = this.newsItem;
        LinearLayout linearLayout = (LinearLayout) findView(R.id.ll_share_apps);
        // The share-app row is rebuilt only when the item's hash code differs from the one stored
        // in the layout's tag, with a missing tag counting as 0. Rebinding the same item therefore
        // leaves the inflated icons, the replay and share-panel listeners and the powered-by mark
        // as they were.
        Object tag = linearLayout.getTag(R.id.video_list_item_hashcode);
        int saveItemHashCode = tag == null ? 0 : (int) tag;
        if (item1 != null && saveItemHashCode != item1.hashCode()) {
            linearLayout.setTag(R.id.video_list_item_hashcode, item1.hashCode());
            linearLayout.removeAllViews();

            final List<ShareApp> shareAppList = ShareHelper.getShareApps(3);
            for (final ShareApp shareItem : shareAppList) {
                View shareItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_video_share,
                        linearLayout, false);
                ImageView shareIcon = shareItemView.findViewById(R.id.iv_icon);

                shareIcon.setImageDrawable(shareItem.icon);
                // The icon's tag carries its ShareApp, which the base class onClick reads back for
                // the iv_icon case.
                shareIcon.setTag(shareItem);
                shareIcon.setOnClickListener(this);
                linearLayout.addView(shareItemView);
            }
            findView(R.id.tv_replay).setOnClickListener(this);
            findView(R.id.rl_video_share).setOnClickListener(this);
            TextView markView = (TextView) findView(R.id.tv_mark);
            markView.setVisibility(View.GONE);
            // For sourceType 2 the first powered-by entry containing the item's source decides the
            // mark: for an entry "x-y" the second dash-separated part y fills the power_by string.
            // An entry without a dash still ends the search and leaves the mark hidden.
            if(item1.sourceType == 2) {
                for (String apk : AppConfig.getPoweredByList()) {
                    if(apk.contains(this.newsItem.source)) {
                        String[] split = apk.split("-");
                        if(split.length > 1) {
                            markView.setVisibility(View.VISIBLE);
                            markView.setText(getContext().getString(R.string.power_by, split[1]));
                        }
                        break;
                    }
                }
            }
        }

        // Each bind ends in the idle state: start overlay and player container shown, end-of-play
        // share panel hidden.
        applyVisibility(PLAYER_PLAYING | PLAYER_VIEW);
    }

    /**
     * Bit flags combined with | and tested by visibilityFor. PLAYER_PLAYING and PLAYER_PAUSED
     * choose the start overlay, PLAYER_VIEW the player container and PIC_VIEW the share panel.
     */
    private final static int PLAYER_PLAYING  = 0x01; // 0b00001
    private final static int PLAYER_PAUSED  = 0x02;  // 0b00010
    private final static int PLAYER_VIEW = 0x04;     // 0b000100
    private final static int PIC_VIEW = 0x08;        // 0b001000

    /**
     * Returns VISIBLE when any bit of playerState is set in state. For example, state 0x05 with
     * PLAYER_VIEW 0x04 gives 0x04 > 0, so VISIBLE; with PIC_VIEW 0x08 the AND is 0, so GONE.
     */
    public final int visibilityFor(int state, int playerState){
        return (state & playerState) > 0? View.VISIBLE : View.GONE ;
    }

    public final void applyVisibility(int state) {
        // PLAYER_PLAYING is checked first, so it wins when both playing bits are set.
        if (visibilityFor(state, PLAYER_PLAYING) == View.VISIBLE) {
            findView(R.id.fl_video_start).setVisibility(View.VISIBLE);
            findView(R.id.img_big_video_duration).setVisibility(View.VISIBLE);
            findView(R.id.img_big_video_start).setVisibility(View.VISIBLE);
        } else if (visibilityFor(state, PLAYER_PAUSED) == View.VISIBLE) {
            // With the paused bit, a container that exists and is not paused makes the whole call
            // return early, leaving the player and share-panel visibility unchanged too.
            if (playerContainer != null && !playerContainer.isPaused()) {
                return;
            }
            findView(R.id.fl_video_start).setVisibility(View.VISIBLE);
            findView(R.id.img_big_video_duration).setVisibility(View.GONE);
            findView(R.id.img_big_video_start).setVisibility(View.GONE);
        } else {
            findView(R.id.fl_video_start).setVisibility(View.GONE);
        }
        int playerVisibility = visibilityFor(state, PLAYER_VIEW);
        findView(R.id.player_container).setVisibility(playerVisibility);

        int imgVisibility = visibilityFor(state, PIC_VIEW);
        findView(R.id.rl_video_share).setVisibility(imgVisibility);
    }

    @Override public void onLoading() {
    }

    /**
     * Only the span since the latest playing or resume callback is reported. Time before a pause
     * is reported at the pause, and resume starts a new span.
     */
    @Override public void onPlaying() {
        playStartTime = SystemClock.elapsedRealtime();
    }

    @Override public void onResume() {
        playStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Each start of playback counts one view and refreshes the count text.
     */
    @Override public void onStartPlay() {
        updateItemInfo();
    }

    @Override public void onPause() {
        reportPlayTime();
    }

    @Override public void onCompletion() {
        // State 0x0C has neither playing bit, so the start overlay is hidden while the player and
        // share panel show.
        applyVisibility(PIC_VIEW | PLAYER_VIEW);
        reportPlayTime();
    }

    @Override public void onStop() {

    }

    @Override public void onError(Throwable e) {
        // Playback errors show the network toast and then release the player, returning the row to
        // its idle state.
        Toast.makeText(getContext(),
                getContext().getString(R.string.net_gardanex),
                Toast.LENGTH_SHORT).show();
        // make a safe fallback
        releasePlayer();
    }

    @Override public void onReleasePlayer() {
        reportPlayTime();
    }

    @Override
    public void onAdClicked(int refer, View view) {
        // Only a tap on the menu pauses, and only while the video is playing; other refer ids are
        // ignored.
        if(refer == R.id.img_menu && playerContainer != null && playerContainer.isPlaying()){
            playerContainer.onPause();
        }
    }

    @Override
    public void onScreenModeChanged(boolean isFull) {
        // Entering full screen requests the paused overlay, which applyVisibility applies only if
        // the container is actually paused. Leaving it (state 0x04) hides the start overlay and
        // share panel and keeps the player visible.
        applyVisibility(isFull? PLAYER_PAUSED | PLAYER_VIEW : PLAYER_VIEW);
    }

    @Override
    public void onProgressChanged(float progressPercentage) {

    }

    @Override
    public boolean onStartClick(int way) {
        // The row's own click handling runs before the network check and any navigation.
        itemView.performClick();
        boolean connected = NetworkMonitor.getInstance().isConnected();
        if (!connected) {
            new Throwable("network not ok");
            Toast.makeText(getContext(),
                    getContext().getString(R.string.net_gardanex),
                    Toast.LENGTH_SHORT).show();
            // make a safe fallback
            releasePlayer();
            // True is returned only when the network is down and the player has been released;
            // every other path returns false.
            return true;
        }
        // playMode 1 opens the detail for the item's sourceType; way 1 or 2 plays inline by
        // showing only the player; any other way goes through navigateToDetail.
        if(newsItem.playMode == 1) {
            navigateToDetail(newsItem.sourceType);
        } else if(way == 1 || way == 2){
            applyVisibility(PLAYER_VIEW);
        } else {
            navigateToDetail(way);
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.v_video_background) {
            final ZalsaViaItem item = newsItem;
            // Background taps follow the onStartClick rules with the item's sourceType as the way,
            // so sourceType 2 plays inline while 0 opens the result page.
            int way = item.sourceType;
            itemView.performClick();
            boolean connected = NetworkMonitor.getInstance().isConnected();
            if (!connected) {
                new Throwable("network not ok");
                Toast.makeText(getContext(),
                        getContext().getString(R.string.net_gardanex),
                        Toast.LENGTH_SHORT).show();
                // make a safe fallback
                releasePlayer();
            } else if(newsItem.playMode == 1) {
                navigateToDetail(newsItem.sourceType);
            } else if(way == 1 || way == 2){
                applyVisibility(PLAYER_VIEW);
            } else {
                navigateToDetail(way);
            }
        } else if (v.getId() == R.id.tv_replay) {
            if (playerContainer != null) {
                playerContainer.restart();
            }
            // State PLAYER_VIEW hides the start overlay and share panel so the restarted video
            // shows alone.
            applyVisibility(PLAYER_VIEW);
        } else {
            // Other ids, such as the share icons and the like counter, go to the base class
            // handler.
            super.onClick(v);
        }
        // Runs after every branch, so each click is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void navigateToDetail(int way) {
        final ZalsaViaItem item = newsItem;
        // way 0 hands the item's url to VideoResultLauncher; any other value routes to the video
        // detail page with the item as a parcelable extra.
        if(way == 0) {
            VideoResultLauncher.launch(item.url, null, null);
        } else{
            ARouter.getInstance().build("/app/video/detail")
                    .withParcelable("data_item", item)
                    .withBoolean("from_source_page", false)
                    .withInt("enter_way", 0)
                    .navigation();
        }
        // Both routes bump the view count afterwards.
        updateItemInfo();
    }

    public final void updateItemInfo(){
        if (newsItem != null) {
            // viewCount is incremented locally before the text is rebuilt, so the row shows the
            // new number at once, before the view is reported through ItemActions.
            newsItem.viewCount++;
            String title = this.newsItem.title;
            String replies = buildViewCountText(newsItem);
            setThemeText(R.id.tv_title, title, R.color.white, R.color.home_news_item_title_color_night);
            setThemeText(R.id.tv_view_number, replies, R.color.white, R.color.home_news_item_title_color_night);

            ItemActions.onItemViewed(getContext(), newsItem);
        }
    }

    public final void reportPlayTime(){
        // Reports only when a span is open and both item and container exist. The duration is
        // elapsed realtime since the span began: a start at 10000 ms and a call at 25500 ms give
        // 15500 ms, sent to PlayTimeReporter and as a video_play_time_duration event with action
        // 3.
        if (newsItem != null && playerContainer != null && playStartTime != 0) {
            long playTime = SystemClock.elapsedRealtime() - playStartTime;
            Logger.log("NativePlayerViewHolder",
                    "playTime = " + playTime);
            PlayTimeReporter.Holder.INSTANCE.report( newsItem.docId, newsItem.channelId,
                    newsItem.strategy, playTime);
            EventParams.Builder builder = new EventParams.Builder();
            builder.docId = newsItem.docId;
            builder.strategy = newsItem.strategy;
            builder.action = 3;
            builder.category = newsItem.category;
            builder.setTags(newsItem.tags);
            builder.position = newsItem.position;
            builder.duration = playTime;
            builder.channelId = newsItem.channelId;
            builder.setAuthor(newsItem.author, newsItem.source);
            builder.contentType = newsItem.getContentType();
            builder.extraInfo = newsItem.extraInfo;
            builder.setItem(newsItem);
            EventParams reporter = builder.build();
            Map<String, String> params = new HashMap<>();
            Map<String, String> event = ActivityEnterTracker.toParams(reporter);
            new ReportEvent("video_play_time_duration", params,
                    event, null, null,
                    null, null, null,
                    true, false, true,
                    false, false, false,
                    null).send();

            // Resetting to 0 closes the span, so a later pause, completion, release or detach does
            // not report the same time again.
            playStartTime = 0;
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        if (fullScreenController == null) {
            // A context that is not an Activity yields a controller with a null activity.
            Activity activity = getContext() instanceof Activity? (Activity) getContext() : null;
            fullScreenController = new FullScreenController(activity);
            fullScreenController.listeners.add(this);
            playerContainer.setFullScreenController(fullScreenController);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        // A detach while the controller reports full screen skips all cleanup, leaving the player,
        // the controller and any open play span intact.
        if(fullScreenController != null && !fullScreenController.fullScreen){
            if (playerContainer != null) {
                playerContainer.onDestroy();
                playerContainer.reset();
            }
            if (fullScreenController != null) {
                fullScreenController.listeners.remove(this);
                // The pending hide task is removed and the controller's subscription disposed
                // before its activity and this reference are dropped, so the next attach builds a
                // fresh controller.
                fullScreenController.handler.removeCallbacks(fullScreenController.hideTask);
                if (fullScreenController.disposable != null && !fullScreenController.disposable.isDisposed()) {
                    fullScreenController.disposable.dispose();
                }
                fullScreenController.activity = null;
                fullScreenController = null;
            }
            applyVisibility(PLAYER_PLAYING | PLAYER_VIEW);
            // This runs after the container is destroyed and reset; reportPlayTime needs only a
            // non-null container and an open span, not a live player.
            reportPlayTime();
        }
    }

    @Override
    public void onFullScreenChanged(boolean exitFull) {
        // true removes this holder's attach-state listener from the container, so detach cleanup
        // no longer fires for it; false posts an ExitFullScreenTask on the container and
        // broadcasts an exit_full_screen bus event.
        if (exitFull) {
            playerContainer.removeOnAttachStateChangeListener(this);
        } else {
            playerContainer.post(new ExitFullScreenTask(this));
            AppEventBus.getInstance().dispatcher.post(new BusEvent("exit_full_screen"));
        }
    }

    @Override
    public void releasePlayer() {
        // Destroys and resets the container, then returns the row to its idle overlay state.
        if (playerContainer != null) {
            playerContainer.onDestroy();
            playerContainer.reset();
        }
        applyVisibility(PLAYER_PLAYING | PLAYER_VIEW);
    }

    public void pausePlayback() {
        if (playerContainer != null && playerContainer.isPlaying()) {
            playerContainer.onPause();
        }
    }

    public static PlayerViewContainer getPlayerContainer(NativePlayerViewHolder holder) {
        return holder.playerContainer;
    }
}
