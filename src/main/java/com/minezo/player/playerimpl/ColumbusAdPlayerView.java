/*
 * Plays a native video ad in an ExoPlayer PlayerView wrapped by a NativeAdView, and moves its
 * call-to-action button and an optional info card through timed animations. setVideoData builds
 * the ad view (card views, end-card views, retry handler, clickable list) and registers it with
 * AdHelper. bindPlayer attaches a SimpleExoPlayer and its listener, and startPlay or replay
 * prepare the ad file from the start. progressTicker reposts itself each second: it fires quartile
 * callbacks once each, reports the percentage to the container, and drives the button through the
 * phase machine in card layout or through a delayed reveal otherwise. The ticker, the retry
 * handler and the animation helpers share phase, ended, retryPending and the quartile flags, and
 * most helpers dereference endViews, which exists only once setVideoData has built the ad view.
 */
package com.minezo.player.playerimpl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.minezo.android.R;
import com.minezo.player.FullScreenController;
import com.minezo.player.VideoData;
import com.minezo.player.statusview.PlayerTextureView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdIconView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaController;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView;

import app.ads.mint.AdHelper;
import app.ads.WrappedAdInfo;
import app.player.core.IPlayerView;
import ad.media.PlayerManager;
import ad.media.VideoPlayer;
import app.player.core.ad.AdPlayerListener;
import app.player.core.ad.ButtonFadeOutListener;
import app.player.core.config.AdPlayerConfig;
import common.core.event.EventBus;
import app.common.util.DisplayUtils;
import miui.common.log.LogRecorder;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import app.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.constraintlayout.widget.ConstraintSet;

/**
 * 广告视频播放组件
 */
public class ColumbusAdPlayerView extends FrameLayout implements IPlayerView {
    /**
     * Receives onShown, onSourcePrepared, onProgress and onProgressStopped; every call is
     * null-guarded, so the view works without a container.
     */
    public PlayerViewContainer container;
    public VideoData videoData;
    /**
     * Taken from videoData in setVideoData; while it is null no ad view is built and
     * preparePlayerSource returns early.
     */
    public WrappedAdInfo adInfo;

    /**
     * Set by bindPlayer and cleared by detachPlayer; most callers null-check it before use.
     */
    public SimpleExoPlayer player;
    public Player.EventListener playerListener;

    /**
     * Root of the swipe-in info card; it is looked up only in card layout, so elsewhere it stays
     * null and setCardShown and animateCardOut return at once.
     */
    public View cardView;
    /**
     * Target of both showingSurface and endedSurface; applyTo on it switches between the playing
     * and ended arrangements.
     */
    public ConstraintLayout surfaceLayout;

    /**
     * 视频播放页面
     */
    public ConstraintSet showingSurface;

    /**
     * 视频播放完成页面
     */
    public ConstraintSet endedSurface;

    /**
     * Inflated without a parent in initViews so that createNativeAdView can add it into the
     * MediaView.
     */
    public PlayerView playerView;
    public NativeAdView nativeAdView;
    /**
     * The TextureView inserted by addTextureView, kept so removeTextureView can release and detach
     * that same instance.
     */
    public TextureView textureView;

    /**
     * End-card views, created in createNativeAdView; they stay null until an ad view is built.
     */
    public EndCardViews endViews;

    //CardView中的控件列表
    public CardViews cardViews;

    /**
     * 标记重试
     */
    public boolean retryPending = false;

    /**
     * 是否开启滑动按钮功能
     */
    public boolean useCardLayout;

    /**
     * Milliseconds, compared directly with player positions; a config value of 3 becomes 3000, so
     * the button reacts on the first tick past 3000 ms.
     */
    public long showButtonDelay;

    /**
     * Milliseconds, assigned only in card layout, otherwise left at 0; it is measured against the
     * absolute playback position, not from when the button slid in.
     */
    public long skipDelay;

    /**
     * 各个阶段
     * 0: 初始状态
     * 1: 按钮已滑入
     * 2: 卡片已出现，可点击关闭
     * 3: 卡片已关闭或不允许跳过
     */
    public int phase;
    /**
     * 广告数据是否允许点击跳过
     * false: 不展示card
     */
    public boolean skipAllowed;

    /**
     * An empty value makes resetButtonStyle use the gray drawable instead of a fill color.
     */
    public String ctaText;

    /**
     * Set the first time updateButtonForPosition passes the delay; later ticks then only force the
     * button visible.
     */
    public boolean buttonShown = false;
    /**
     * While true, resumePlay does nothing and replay goes through the retry button; the retry
     * handler clears it.
     */
    public boolean ended = false;

    /**
     * Reset to true by every bindPlayer; a retry tap with no pending replay clears it.
     */
    public AtomicBoolean firstPlay = new AtomicBoolean(true);

    /**
     * Both constructors call initViews, so the AdPlayerConfig values are read once, when the view
     * is created.
     */
    public ColumbusAdPlayerView(Context context) {
        super(context);
        initViews();
    }

    public ColumbusAdPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The three static helpers only forward to the matching instance methods.
     */
    public static void showSlideInButton(ColumbusAdPlayerView view) {
        view.slideInButton();
    }

    public static void updatePlaybackPosition(ColumbusAdPlayerView view, long position) {
        view.handlePlaybackPosition(position);
    }

    public static void reportClickEvent(ColumbusAdPlayerView view, String action) {
        view.reportEventFor(action);
    }

    /**
     * Posted on playerView by bindPlayer in card layout; if a previous run left the phase past 0
     * and playback has not ended, the button style goes back to phase 0.
     */
    public Runnable startupCheck = new Runnable() {
        @Override
        public void run() {
            if (useCardLayout && phase != 0 && !ended) {
                //重置为初始状态
                resetButtonStyle(false);
            }
            //无延时时立即展示按钮
            if(showButtonDelay == 0 && useCardLayout){
                // With a zero delay, position 1 is greater than 0, so phase 0 goes straight to
                // slideInButton and phase becomes 1 without waiting for the ticker.
                handlePlaybackPosition(1);
            }
        }
    };

    public final void initViews() {
        playerView = (PlayerView) LayoutInflater.from(getContext()).inflate(R.layout.player_layout_play_view, null);

        // Created once so bindPlayer and detachPlayer add and remove the same listener instance.
        playerListener = createPlayListener();

        skipAllowed = AdPlayerConfig.get().skipAllowed;

        useCardLayout = AdPlayerConfig.get().useCardLayout;
        // Config delays are seconds; multiplying by 1000 gives milliseconds, matching player
        // positions.
        showButtonDelay = AdPlayerConfig.get().showButtonDelay * 1000;

        // phase and skipDelay are only meaningful in card layout; without it the ticker never
        // calls handlePlaybackPosition.
        if (useCardLayout) {
            phase = 0;
            skipDelay = AdPlayerConfig.get().skipDelay * 1000;
        }
        ctaText = AdPlayerConfig.get().ctaText;
    }

    /**
     * 根据播放位置切换阶段
     */
    public final void handlePlaybackPosition(long position) {
        // Phases 2 and 3 have no case, so once the card is shown or skipped, later ticks change
        // nothing here.
        switch (phase) {
            case 0:
                // Example: showButtonDelay 3000 and a tick at position 4000 enters this branch;
                // with a delay of 0 any position above 0 does.
                if (position > showButtonDelay) {
                    //无延时直接滑入按钮
                    if (showButtonDelay == 0) {
                        slideInButton();
                    } else {
                        // The nonzero-delay path fades the button out over 680 ms and leaves what
                        // follows to ButtonFadeOutListener; phase is not changed here.
                        ObjectAnimator boatAnimator = ObjectAnimator.ofFloat(endViews.ctaButton, "alpha", 1.0f, 0.0f).setDuration(680);
                        boatAnimator.addListener(new ButtonFadeOutListener(this));
                        boatAnimator.start();
                    }
                }
                break;
            case 1:
                // Example: skipDelay 8000 with the button already in (phase 1); the tick at 9000
                // shows the card and sets phase 2 if skipping is allowed, or sets phase 3 without
                // a card.
                if (position > skipDelay) {
                    if (skipAllowed) {
                        animateCardOut(true);
                        phase = 2;
                    } else {//没权限 立即消失
                        phase = 3;
                    }
                }
                break;
        }
    }

    /**
     * Used outside card layout; a visible button ends the call, a button shown before is made
     * visible again without animation, and the first pass beyond the delay styles the button and
     * schedules its reveal.
     */
    public final void updateButtonForPosition(long position) {
        if (endViews.ctaButton.getVisibility() == VISIBLE) {
            return;
        }
        if (buttonShown) {
            endViews.ctaButton.setVisibility(VISIBLE);
            return;
        }
        if (position > showButtonDelay) {
            // Posts status 0 on the ad_status channel the first time the delay is passed; the
            // retry handler posts 2 on the same channel.
            EventBus.get().channel("ad_status").postValue(0);
            buttonShown = true;
            CtaButtonStyler.setCta(endViews.ctaButton, ctaText, 0);

            // The reveal runs 400 ms later and fades in only if playback has ended by then;
            // otherwise the button stays hidden and, since buttonShown is already true, the next
            // tick makes it visible at once.
            endViews.ctaButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ended) {
                        ObjectAnimator ctaVisibleAnimator = ObjectAnimator.ofFloat(endViews.ctaButton, "alpha", 0f, 1.0f).setDuration(800);
                        ctaVisibleAnimator.start();
                        endViews.ctaButton.setVisibility(VISIBLE);
                    }
                }
            }, 400);
        }
    }

    public final void notifyContainerShown() {
        if (container != null) {
            container.onShown();
        }
    }

    @Override
    public void bindPlayer(VideoPlayer params) {
        // A null player is stored before the early return, so a failed bind also leaves the view
        // with no player.
        player = params.player;
        if (player == null) {
            return;
        }

        firstPlay.set(true);

        playerView.setPlayer(player);
        // Called after setPlayer so the controller is hidden as soon as the player is attached.
        playerView.hideController();

        if (playerListener != null) {
            player.addListener(playerListener);
        }

        if (useCardLayout) {
            // Posted rather than run inline, so the check runs later on the UI thread after
            // binding finishes.
            playerView.post(startupCheck);
        }
    }

    @Override
    public VideoData getVideoData() {
        return videoData;
    }

    @Override
    public void detachPlayer(boolean stopPlayback) {
        if (player == null) {
            return;
        }
        if (stopPlayback) {
            // stop(false) halts playback without resetting the player; the listener is removed
            // either way.
            player.stop(false);
        }
        player.removeListener(playerListener);

        playerView.setPlayer(null);
        player = null;

        removeCallbacks(progressTicker);
    }

    @Override
    public void startPlay() {
        // Preparing needs player, adInfo and a non-empty file path; play then only needs a player,
        // so a missing source leaves the current one playing.
        if (videoData != null) {
            preparePlayerSource();
            play();
        }
    }

    @Override
    public void addTextureView(TextureView textureView) {
        ViewGroup vp = playerView.findViewById(R.id.exo_content_frame);
        // Only one TextureView is kept at the front of the content frame; if index 0 already holds
        // one, the new view is ignored and the field is not updated.
        if (!(vp.getChildAt(0) instanceof TextureView)) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textureView.setLayoutParams(layoutParams);
            // Index 0 places the texture behind the other children of the content frame.
            vp.addView(textureView, 0);
            this.textureView = textureView;
        }
    }

    @Override
    public void removeTextureView() {
        if (textureView != null) {
            // A PlayerTextureView is released before it is detached; the view must still have a
            // parent, because the cast result is used without a check.
            if (textureView instanceof PlayerTextureView) {
                ((PlayerTextureView) textureView).release();
            }
            ViewGroup parent = (ViewGroup) textureView.getParent();
            parent.removeView(textureView);
            textureView = null;
        }
    }

    @Override
    public void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void setUseController(boolean useController) {
        if (playerView == null) {
            return;
        }
        playerView.setUseController(useController);
    }

    /**
     * The full-screen controller, loop and progress-bar settings are accepted and ignored by this
     * view.
     */
    @Override
    public void setFullScreenController(FullScreenController fullScreenController) {

    }

    @Override
    public void setLoopPlaying(boolean loopPlaying) {

    }

    @Override
    public void setShowProgressBar(boolean showProgressBar) {

    }

    @Override
    public void setContainer(PlayerViewContainer container) {
        this.container = container;
    }

    @Override
    public void setVideoData(VideoData videoData) {
        // videoData must be non-null; each call with an ad builds, adds and registers a new
        // NativeAdView.
        this.videoData = videoData;
        this.adInfo = videoData.getAdInfo();
        if (adInfo == null) {
            return;
        }
        nativeAdView = createNativeAdView();
        addView(nativeAdView);
        AdHelper.registerView(adInfo, nativeAdView);
    }

    @Override
    public void replay() {
        // The source is prepared from the start first; when playback had ended, retryPending makes
        // the simulated retry click take the replay branch that resets the button to phase 0.
        preparePlayerSource();

        //已播放结束时，触发重播点击
        if (ended) {
            retryPending = true;
            if (endViews != null && endViews.retryButton != null) {
                endViews.retryButton.performClick();
            }
        }
    }

    @Override
    public void resumePlay() {
        // After the end, resume is skipped so the ended surface stays in place until a retry.
        if (!ended) {
            if (mediaController != null) {
                mediaController.onVideoResume();
            }
            play();
        }
    }

    @Override
    public void onPause() {
        if (player != null) {
            player.setPlayWhenReady(false);
            if (mediaController != null) {
                mediaController.onVideoPause();
            }
        }
    }

    @Override
    public void onResume() {
        // Goes through startPlay, so each resume prepares the source again from position 0 before
        // playing.
        startPlay();
    }

    @Override
    public void onDestroy() {
        // Releases the ad resources held by AdHelper for this adInfo.
        AdHelper.destroy(adInfo);
    }

    /**
     * Runs right after prepare, telling the container that a new source is in place.
     */
    private void separateSurface() {
        if (container != null) {
            container.onSourcePrepared();
        }
    }

    public final void stopProgressTicker() {
        if (container != null) {
            container.onProgressStopped();
        }
        // Removes the ticker from playerView, the same queue it reposts itself on.
        playerView.removeCallbacks(progressTicker);
    }

    public final void reportVideoEnd() {
        EventBus.get().event("ad_video_end").call();
    }

    public final void preparePlayerSource() {
        if (player == null || adInfo == null || TextUtils.isEmpty(adInfo.getFilePath())) {
            return;
        }
        // Playback is paused before prepare so the new source does not start on its own; play or
        // the retry handler start it.
        player.setPlayWhenReady(false);
        MediaSource source = PlayerManager.createMediaSource(adInfo.getFilePath());
        // Repeat is off so playback can actually end and the ended state can be reached.
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        // Both reset flags are true, so each prepare restarts at position 0 with cleared player
        // state.
        player.prepare(source, true, true);
        separateSurface();
    }

    /**
     * Reposts itself every 1000 ms until the player is null (returning without reposting) or
     * stopProgressTicker removes it.
     */
    public Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            long position = player.getCurrentPosition();
            long duration = player.getDuration();

            // Example: position 7500 of duration 10000 gives 0.75, so any quartile not yet sent
            // fires on this tick; an unknown duration is not positive and gives 0.
            float percentage = (duration > 0) ? (position * 1.0f / duration) : 0f;
            if(mediaController!= null){
                // Each sent flag makes a quartile fire at most once per play-through; the flags
                // are reset when the ad view is built and on retry.
                if(!firstQuartileSent && percentage >= 0.25f){
                    mediaController.onFirstQuartile();
                    firstQuartileSent = true;
                }
                if(!midPointSent && percentage >= 0.5f){
                    mediaController.onMidPoint();
                    midPointSent = true;
                }
                if(!thirdQuartileSent && percentage >= 0.75f){
                    mediaController.onThirdQuartile();
                    thirdQuartileSent = true;
                }
            }

            if (container != null) {
                container.onProgress(percentage);
            }

            //每秒刷新一次进度
            playerView.postDelayed(progressTicker, 1000);
            // Button logic only runs once createNativeAdView has found the CTA button.
            if (endViews != null && endViews.ctaButton != null) {
                if (useCardLayout) {
                    handlePlaybackPosition(position);
                } else {
                    updateButtonForPosition(position);
                }
            }
        }
    };

    public final void setTextView(TextView tv, String value) {
        tv.setText(value);
    }

    /**
     * Quartile flags, reset per play-through so each quartile callback is sent once.
     */
    public boolean firstQuartileSent;
    public boolean midPointSent;
    public boolean thirdQuartileSent;
    /**
     * The ad's media controller; every call on it is null-guarded, so ads without one still play.
     */
    public  MediaController mediaController;
    /**
     * Returns null when adInfo or playerView is null; otherwise it picks the card or plain layout,
     * clones the showing ConstraintSet from that layout, wires card and end-card views, and
     * returns a NativeAdView wrapping the inflated root.
     */
    private NativeAdView createNativeAdView() {
        NativeAdView nativeAdView = null;
        AdInfo adInfo = this.adInfo;

        firstQuartileSent = false;
        midPointSent = false;
        thirdQuartileSent = false;
        mediaController = adInfo.getMediaController();
        if (adInfo != null && playerView != null) {
            Context context = getContext();

            RelativeLayout surfaceRoot;
            // Card layout uses the new_* layouts and also builds CardViews; the plain layout uses
            // the mint_* pair.
            if (useCardLayout) {
                surfaceRoot = (RelativeLayout) View.inflate(context, R.layout.new_native_video_ad_layout, null);

                showingSurface = new ConstraintSet();
                showingSurface.clone(context, R.layout.new_layout_ad_surface_showing);

                //初始化所有卡片控件
                if (surfaceRoot != null) {
                    cardView = (View) surfaceRoot.findViewById(R.id.layout_card);
                    cardViews = new CardViews();
                    cardViews.titleView = (TextView) surfaceRoot.findViewById(R.id.tv_title);
                    cardViews.titleView.setText("@" + adInfo.getTitle());

                    cardViews.descView = (TextView) surfaceRoot.findViewById(R.id.tv_desc);
                    setTextView(cardViews.descView, adInfo.getDesc());

                    cardViews.headImage = (ImageView) surfaceRoot.findViewById(R.id.iv_head);
                    // Loads the ad icon with corner radius 10 and falls back to the default head
                    // drawable.
                    ImageLoader.loadRoundedImage(
                            cardViews.headImage,
                            AdHelper.getIconUrl(adInfo),
                            R.drawable.ad_default_head,
                            10
                    );

                    cardViews.installButton = (Button) surfaceRoot.findViewById(R.id.btn_install);
                    cardViews.installButton.setText(adInfo.getCallToActionText());

                    // Styles the install button with ctaText and no background resource.
                    CtaButtonStyler.setCta(cardViews.installButton, ctaText, 0);

                    cardViews.closeButton = (ImageView) surfaceRoot.findViewById(R.id.iv_close);
                    // card_close is reported on every tap, but only phase 2 acts: it moves to
                    // phase 3, restores the showing surface, and fades the card out and the
                    // end-card info back in.
                    cardViews.closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportEventFor("card_close");
                            if (ColumbusAdPlayerView.this.phase == 2) {
                                ColumbusAdPlayerView.this.phase = 3;
                                showingSurface.applyTo(surfaceLayout);
                                setCardShown(true);
                            }
                        }
                    });
                }
            } else {
                surfaceRoot = (RelativeLayout) View.inflate(context, R.layout.mint_native_video_ad_layout, null);

                showingSurface = new ConstraintSet();
                showingSurface.clone(context, R.layout.mint_layout_ad_surface_showing);
            }



            surfaceLayout = (ConstraintLayout) surfaceRoot.findViewById(R.id.ad_surface);

            endedSurface = new ConstraintSet();
            // The ended arrangement uses the same layout in both modes.
            endedSurface.clone(context, R.layout.mint_layout_ad_surface_ended);
            // 初始化完成卡片所有控件
            endViews = new EndCardViews();
            endViews.titleView = (TextView) surfaceRoot.findViewById(R.id.ad_title);
            endViews.titleView.setText("@" + adInfo.getTitle());

            endViews.descView = (TextView) surfaceRoot.findViewById(R.id.ad_desc);
            setTextView(endViews.descView, adInfo.getDesc());

            endViews.ctaButton = (Button) surfaceRoot.findViewById(R.id.ad_btn);
            endViews.ctaButton.setText(adInfo.getCallToActionText());

            endViews.flagIcon = (ImageView) surfaceRoot.findViewById(R.id.ad_flag_icon);

            if (useCardLayout) {
                // Must come after the ctaButton lookup; with isInit true it only sets phase 0 and
                // the gray style, leaving visibility and alpha as inflated.
                resetButtonStyle(true);
            }

            endViews.mediaView = (MediaView) surfaceRoot.findViewById(R.id.ad_media);
            // playerView must not already have a parent here, or addView throws
            // IllegalStateException.
            endViews.mediaView.addView(playerView);

            endViews.retryButton = (Button) surfaceRoot.findViewById(R.id.btn_retry);
            // Retry restarts the current window at its default position, resumes playback,
            // switches back to the showing surface and resets the CTA state for the active layout
            // mode.
            endViews.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (player == null) {
                        LogRecorder.d(3, "ColumbusAdPlayerView", "retryclick player null");
                        return;
                    }
                    AdHelper.isReplay = true;
                    player.seekTo(player.getCurrentWindowIndex(), C.TIME_UNSET);
                    player.setPlayWhenReady(true);
                    // A user tap has retryPending false and clears firstPlay; replay sets
                    // retryPending before clicking, so it skips this step.
                    if (!retryPending) {
                        if (firstPlay.get()) {
                            firstPlay.set(false);
                        }
                        retryPending = false;
                    }

                    reportVideoEnd();
                    EventBus.get().channel("ad_status").postValue(2);
                    showingSurface.applyTo(surfaceLayout);
                    ended = false;

                    if (useCardLayout) {
                        // Example: a user tap in phase 2 with skipping allowed hides the end-card
                        // info at once while the card stays visible; a replay instead resets to
                        // phase 0 and, with a zero delay, slides the button in immediately.
                        if(!retryPending && skipAllowed && phase == 2){
                            animateCardOut(false);
                        }else if (retryPending) {
                            retryPending = false;
                            resetButtonStyle(false);
                            if(showButtonDelay == 0){
                                handlePlaybackPosition(1);
                            }

                        }
                    } else {
                        // Outside card layout the button gets its normal background again and the
                        // description text is restored.
                        CtaButtonStyler.setCta(endViews.ctaButton, ctaText, R.drawable.ad_btn);
                        setTextView(endViews.descView, adInfo.getDesc());
                    }

                    // Color 0 makes the surface background transparent again.
                    surfaceLayout.setBackgroundColor(0);
                    endViews.descView.setGravity(Gravity.START);
                    endViews.descView.setTextColor(getResources().getColor(android.R.color.white));
                    reportEventFor("replay");
                    //重置quart上报标记
                    firstQuartileSent = false;
                    midPointSent = false;
                    thirdQuartileSent = false;

                }
            });

            // The NativeAdView wraps the whole surface, and the title, description, icon and media
            // views are registered with it below.
            nativeAdView = new NativeAdView(context);
            endViews.iconView = (AdIconView) surfaceRoot.findViewById(R.id.ad_icon_media);

            // The icon is drawn by a plain ImageView placed inside the AdIconView.
            ImageView imgView = new ImageView(context);

            ImageLoader.loadImage(
                    imgView,
                    AdHelper.getIconUrl(adInfo),
                    R.drawable.ad_default_head
            );
            endViews.iconView.addView(imgView);

            nativeAdView.addView(surfaceRoot);
            nativeAdView.setTitleView(endViews.titleView);
            nativeAdView.setDescView(endViews.descView);
            nativeAdView.setAdIconView(endViews.iconView);
            nativeAdView.setMediaView(endViews.mediaView);

            // Copied into a new list so the views added here do not change the list held by the
            // config.
            List<View> clickableViews = new ArrayList<>(AdPlayerConfig.get().getClickableViews());

            clickableViews.add(endViews.ctaButton);
            clickableViews.add(endViews.titleView);
            clickableViews.add(endViews.descView);

            // Card views are clickable only in card layout; the close button is left out and
            // handled by its own listener.
            if (useCardLayout && cardViews != null) {
                clickableViews.add(cardViews.titleView);
                clickableViews.add(cardViews.descView);
                clickableViews.add(cardViews.headImage);
                clickableViews.add(cardViews.installButton);
            }

            nativeAdView.setClickableViews(clickableViews);
        }
        return nativeAdView;
    }

    /**
     * 收起自定义卡片
     *
     * @param isShow true: 卡片淡出，广告信息淡入；false: 直接隐藏卡片
     */
    public final void setCardShown(boolean isShow) {
        if (cardView == null) {
            return;
        }
        //关闭
        if (isShow) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(cardView, "alpha", 1.0f, 0f).setDuration(200),
                    ObjectAnimator.ofFloat(endViews.ctaButton, "alpha", 0f, 1.0f).setDuration(800),
                    ObjectAnimator.ofFloat(endViews.titleView, "alpha", 0f, 1.0f).setDuration(800),
                    ObjectAnimator.ofFloat(endViews.descView, "alpha", 0f, 1.0f).setDuration(800),
                    ObjectAnimator.ofFloat(endViews.flagIcon, "alpha", 0f, 1.0f).setDuration(800)
            );

            set.start();
        } else {
            cardView.setVisibility(GONE);
        }

    }

    public final void reportEventFor(String action) {
        // Posts the action name on the ad_click_report event.
        EventBus.get().event("ad_click_report").postValue(action);
    }

    public final void slideInButton() {
        // Width is the screen width minus 131 dp; on a 1080 px screen at density 3 that is 1080 -
        // 393 = 687 px.
        CtaButtonStyler.setWidth(endViews.ctaButton, DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(131));
        CtaButtonStyler.setCta(endViews.ctaButton, ctaText, R.drawable.ad_btn);
        endViews.ctaButton.setTextAppearance(getContext(), R.style.ad_btn_style);
        AnimatorSet animatorSet = new AnimatorSet();
        // Fades in while sliding from one screen width off the left edge to its laid-out position
        // over 500 ms.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(endViews.ctaButton, "alpha", 0f, 1.0f),
                ObjectAnimator.ofFloat(endViews.ctaButton, "translationX", -DisplayUtils.getScreenWidth(getContext()), 0f)
        );
        animatorSet.setDuration(500);
        animatorSet.start();
        // Phase becomes 1 as soon as the animation starts, not when it ends.
        phase = 1;
    }


    /**
     * 卡片从左侧滑入，广告信息淡出
     */
    public final void animateCardOut(boolean sequential) {
        if (cardView == null) {
            return;
        }
        // The card is made visible in both branches; only the sequential branch animates it in.
        cardView.setVisibility(View.VISIBLE);
        if (sequential) {
            // One full screen width to the left, used both as the card's start offset and as the
            // end offset of the end-card views.
            final int deltaX = -DisplayUtils.getScreenWidth(getContext());
            // Holds the card's two animators plus two for each of the four end-card views, ten in
            // all.
            List<Animator> aniams = new ArrayList<>(10);
            AnimatorSet set = new AnimatorSet();
            //卡片出现
            ObjectAnimator cardAppear = ObjectAnimator.ofFloat(cardView, "alpha", 0f, 1f).setDuration(480);
            ObjectAnimator cardSlide = ObjectAnimator.ofFloat(cardView, "translationX", deltaX, 0f).setDuration(480);
            aniams.add(cardAppear);
            aniams.add(cardSlide);
            for (final View target : Arrays.asList(
                    endViews.ctaButton,
                    endViews.titleView,
                    endViews.descView,
                    endViews.flagIcon
            )) {
                //渐变
                ObjectAnimator hide = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0f).setDuration(200);
                // The 120 ms start delay lets the card begin its slide before the end-card views
                // fade.
                hide.setStartDelay(120);
                aniams.add(hide);
                //向左挪
                ObjectAnimator slideSubViews = ObjectAnimator.ofFloat(target, "translationX", 0f, deltaX).setDuration(200);
                slideSubViews.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Translation snaps back to 0 when the slide ends, so the views sit in
                        // place at alpha 0 and later fade-ins show them where they belong.
                        target.setTranslationX(0);
                    }
                });
                slideSubViews.setStartDelay(120);
                aniams.add(slideSubViews);
            }
            set.playTogether(aniams);
            set.start();
        } else {
            // The non-sequential path hides the end-card views instantly by alpha only, leaving
            // their visibility unchanged.
            endViews.titleView.setAlpha(0);
            endViews.descView.setAlpha(0);
            endViews.ctaButton.setAlpha(0);
            endViews.flagIcon.setAlpha(0);
        }
    }

    /**
     * 恢复按钮初始样式
     */
    public final void resetButtonStyle(boolean isInit) {
        // Phase always returns to 0; with isInit false the card is also hidden and the four
        // end-card views are made fully visible again.
        phase = 0;
        if (!isInit) {
            setCardShown(false);
            for (View v : Arrays.asList(
                    endViews.ctaButton,
                    endViews.titleView,
                    endViews.descView,
                    endViews.flagIcon)) {
                v.setVisibility(VISIBLE);
                v.setAlpha(1f);
            }
        }
        // Phase-0 button is 182 dp wide, narrower than the slid-in width set by slideInButton.
        CtaButtonStyler.setWidth(endViews.ctaButton, DisplayUtils.dp2px(182));
        endViews.ctaButton.setTextAppearance(getContext(), R.style.ad_btn_gray_style);
        // With no ctaText the gray drawable is used; otherwise only the fill color is changed.
        if (TextUtils.isEmpty(ctaText)) {
            endViews.ctaButton.setBackgroundResource(R.drawable.ad_btn_gray);
        } else {
            CtaButtonStyler.setFillColor(endViews.ctaButton, getContext().getResources().getColor(R.color.player_c_7f363636));
        }
    }

    /**
     * End-card views, filled by createNativeAdView in both layout modes.
     */
    public static class EndCardViews {
        public TextView titleView;
        public TextView descView;
        public ImageView flagIcon;
        public Button ctaButton;
        public AdIconView iconView;
        public MediaView mediaView;
        public Button retryButton;
    }

    /**
     * Info card views, filled only in card layout.
     */
    public static class CardViews {
        public TextView titleView;
        public TextView descView;
        public ImageView headImage;
        public Button installButton;
        public ImageView closeButton;
    }

    private Player.EventListener createPlayListener() {
        // The listener gets this view so it can call back into it while the player is bound.
        return new AdPlayerListener(this);
    }
}
