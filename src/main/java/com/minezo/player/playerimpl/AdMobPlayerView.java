/*
 * Wraps a native video ad in a player view. setVideoData inflates one of two ad layouts, binds it
 * into a NativeAdView registered with AdManager, and attaches an AdMediaCallback to the ad's
 * MediaController. After refreshAd runs, progressUpdater reposts itself every second, sends
 * progress to the container and moves the call-to-action button along with the playback position.
 * useNewLayout is read from AdConfig once and picks one of two button schemes. The new scheme uses
 * buttonState with resetButtonStyle, fadeButtonOut and showButtonAnimated; the old one uses
 * maybeShowButton with buttonShown. The retry button's click handler restarts playback, and play()
 * also uses it to replay an ad that has ended.
 */
package com.minezo.player.playerimpl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.minezo.android.R;
import com.minezo.player.FullScreenController;
import com.minezo.player.VideoData;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdIconView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaController;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView;

import app.ads.mediation.AdManager;
import app.ads.mediation.model.AdData;
import app.player.core.PlaybackEvent;
import app.player.core.VideoPlayerView;
import app.player.core.ad.AdMediaCallback;
import app.player.core.config.AdConfig;

import base.common.bus.EventBus;
import base.common.util.DensityUtils;

import d.j.b.c.s2.j0;

import java.util.concurrent.atomic.AtomicBoolean;

import lib.view.util.ViewUtils;

import p.f.c.c;

/**
 * Plays the video of a native ad.
 */
public class AdMobPlayerView extends FrameLayout implements VideoPlayerView {

    /**
     * These are the only two values buttonState ever gets. STATE_GONE means the button is in its
     * gray, unrevealed style, and STATE_VISIBLE is set once showButtonAnimated has run.
     */
    private static final int STATE_GONE = 0;
    private static final int STATE_VISIBLE = 3;

    /**
     * Gets prepared, started and stopped notices and progress values. Every use checks for null,
     * so if setContainer runs after setVideoData, the prepared notice from prepareAdView is
     * dropped.
     */
    public PlayerViewContainer container;

    public VideoData videoData;
    public AdData adData;
    public Button callToActionButton, retryButton;
    public MediaController mediaController;
    public NativeAdView nativeAdView;

    /**
     * play() sets this when the ad has ended, so the retry click handler can tell a requested
     * replay from a user tap. The handler clears it again.
     */
    public boolean replayRequested = false;
    /**
     * Used only by the old layout. Once true, maybeShowButton just makes the button visible again,
     * with no delay or fade.
     */
    public boolean buttonShown = false;
    /**
     * play() and the delayed reveal in maybeShowButton both read this, and the retry click clears
     * it.
     */
    public boolean ended = false;
    /**
     * The button delay in milliseconds: a configured delay of 5 seconds becomes 5000. Zero makes
     * the new-layout button show without the fade-out step.
     */
    public long showAfterMillis;
    /**
     * Starts true, and play() sets it again. The retry click clears it only when the tap was not a
     * replay that play() requested.
     */
    public final AtomicBoolean pendingPlay = new AtomicBoolean(true);

    /**
     * Assigned here only when useNewLayout is set. Otherwise it keeps its default 0, which equals
     * STATE_GONE anyway.
     */
    public int buttonState;
    public String buttonText;
    public boolean useNewLayout;

    public AdMobPlayerView(Context context) {
        super(context);
        // Config is read once, at construction, so later changes to AdConfig do not reach an
        // existing view.
        showAfterMillis = AdConfig.getInstance().getAdButtonDelay() * 1000;
        useNewLayout = AdConfig.getInstance().useNewAdLayout;
        if (useNewLayout) {
            buttonState = STATE_GONE;
        }
        buttonText = AdConfig.getInstance().getAdButtonText();
    }

    @Override
    public void onSurfaceTextureAvailable(TextureView textureView) {
        // do nothing
    }

    @Override
    public void onPlaybackEvent(PlaybackEvent event) {
        if (useNewLayout) {
            // Each playback event queues stateUpdater on the view's message queue instead of
            // running it inline. The old layout ignores events.
            post(stateUpdater);
        }
    }

    @Override
    public void onError() {
        // do nothing
    }

    @Override
    public void onComplete() {
        // do nothing
    }

    @Override
    public void onStop(boolean immediately) {
        // Stops the ad media and ends the progress loop. Only refreshAd starts the loop again.
        if (mediaController != null) {
            mediaController.stop();
        }
        removeCallbacks(progressUpdater);
    }

    @Override
    public void onResume() {
        // do nothing
    }

    @Override
    public void onPause() {
        // do nothing
    }

    @Override
    public void onDestroy() {
        // do nothing
    }

    @Override
    public void onHide() {
        // do nothing
    }

    @Override
    public void onShow() {
        // do nothing
    }

    @Override
    public void setFullScreenController(FullScreenController controller) {

    }

    @Override
    public VideoData getVideoData() {
        return videoData;
    }

    @Override
    public void setVideoData(VideoData videoData) {
        // videoData must not be null. The ad view is built only once: a later call replaces
        // videoData and adData but keeps the first nativeAdView and its callbacks.
        this.videoData = videoData;
        this.adData = videoData.getAdData();
        if (adData != null && nativeAdView == null) {
            nativeAdView = prepareAdView(adData);
            AdManager.registerAdView(adData, nativeAdView);
            addView(nativeAdView);
        }
    }

    @Override
    public void setUseController(boolean useController) {
        // do nothing
    }

    @Override
    public void play() {
        // When the ad has ended, the replay goes through the retry button's click handler so it
        // follows the same restart path. replayRequested is set first so the handler treats the
        // click as a replay. If the ad has not ended and there is no mediaController, nothing
        // happens.
        pendingPlay.set(true);
        if (ended) {
            replayRequested = true;
            if (retryButton != null) {
                retryButton.performClick();
            }
        } else if (mediaController != null) {
            mediaController.play();
        }
    }

    @Override
    public void setContainer(PlayerViewContainer playerViewContainer) {
        this.container = playerViewContainer;
    }

    @Override
    public void setLoopPlaying(boolean loopPlaying) {
        // do nothing
    }

    @Override
    public void setShowProgressBar(boolean showProgressBar) {
        // do nothing
    }

    /**
     * Returns null for null ad data. The showing layout depends on useNewLayout, while endedSet
     * below uses the same ended layout for both schemes.
     */
    private NativeAdView prepareAdView(AdData adData) {
        NativeAdView result = null;
        if (adData == null) {
            return result;
        }

        Context context = getContext();
        c showingSet = new c();

        RelativeLayout mintAdLayout;

        if (useNewLayout) {
            mintAdLayout = (RelativeLayout) View.inflate(context, R.layout.new_native_video_ad_layout, null);
            showingSet.a(context, R.layout.new_layout_ad_surface_showing);
        } else {
            mintAdLayout = (RelativeLayout) View.inflate(context, R.layout.mint_native_video_ad_layout, null);
            showingSet.a(context, R.layout.mint_layout_ad_surface_showing);
        }

        ConstraintLayout adSurface = mintAdLayout.findViewById(R.id.ad_surface);

        c endedSet = new c();
        endedSet.a(context, R.layout.mint_layout_ad_surface_ended);

        // bind views
        TextView title = mintAdLayout.findViewById(R.id.ad_title);
        // The title gets an "@" prefix, so a title of "Shop" shows as "@Shop".
        title.setText("@" + adData.getTitle());
        TextView desc = mintAdLayout.findViewById(R.id.ad_desc);
        setLabelText(desc, adData.getDesc());
        callToActionButton = mintAdLayout.findViewById(R.id.ad_btn);
        callToActionButton.setText(adData.getCallToActionText());
        if (useNewLayout) {
            // Must come after callToActionButton is assigned above, because resetButtonStyle
            // styles that field.
            resetButtonStyle();
        }

        MediaView mediaView = mintAdLayout.findViewById(R.id.ad_media);
        ImageView advertiserIconView = mintAdLayout.findViewById(R.id.ad_flag_icon);
        NativeAdView nativeAdView = new NativeAdView(context);
        AdIconView adIcon = mintAdLayout.findViewById(R.id.ad_icon_media);
        nativeAdView.addView(mintAdLayout);

        ImageView adAvatarImage = new ImageView(adIcon.getContext());
        // Loads the advertiser icon into a new ImageView, with ad_default_head as the fallback
        // drawable.
        ViewUtils.loadImage(adAvatarImage, AdManager.getIconUrl(adData), R.drawable.ad_default_head);
        adIcon.addView(adAvatarImage);

        nativeAdView.setTitleView(title);
        nativeAdView.setDescView(desc);
        nativeAdView.setCallToActionView(callToActionButton);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setAdvertiserView(advertiserIconView);
        View logo = AdConfig.getInstance().getAdLogoView();
        if (logo != null) {
            nativeAdView.setAdIconView(logo);
        }

        // Nothing checks the controller for null here, so the ad data has to supply one;
        // setMediaControllerCallback is called on it two lines below.
        mediaController = adData.getMediaController();
        // The prepared notice is sent before the media callback is attached.
        notifyAdPrepared();
        mediaController.setMediaControllerCallback(new AdMediaCallback(this, adSurface, desc, adIcon, endedSet, adData, mediaView));

        retryButton = mintAdLayout.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs both for a user tap and for play() replaying an ended ad.
                AdManager.engaged = true;
                // This branch runs only for a direct user tap. replayRequested is already false in
                // it, so assigning false again changes nothing.
                if (!replayRequested) {
                    if (pendingPlay.get()) {
                        pendingPlay.set(false);
                    }
                    replayRequested = false;
                }
                mediaView.setVisibility(VISIBLE);
                // Posts the value 2 to the ad_status channel. maybeShowButton posts 0 on the same
                // channel.
                EventBus.get().channel("ad_status").postValue(2);
                showingSet.b(adSurface);
                ended = false;
                // In the new layout, only a replay requested through play() resets the button.
                // With a zero delay, applyPosition with position 1 reveals it at once, because 1 >
                // 0 and the reset left buttonState at STATE_GONE.
                if (useNewLayout) {
                    if (replayRequested) {
                        replayRequested = false;
                        resetButtonStyle();
                        if (showAfterMillis == 0) {
                            applyPosition(AdMobPlayerView.this, 1);
                        }
                    }
                } else {
                    replayRequested = false;
                    j0.a(callToActionButton, buttonText, R.drawable.ad_btn);
                    setLabelOf(AdMobPlayerView.this, desc, adData.getDesc());
                }
                // Puts the description and surface back to their playing look: text aligned to the
                // start, white text, transparent background.
                desc.setGravity(Gravity.START);
                desc.setTextColor(getResources().getColor(android.R.color.white));
                adSurface.setBackgroundColor(Color.TRANSPARENT);
                reportClickOf(AdMobPlayerView.this, "replay");
                // Playback restarts here, and refreshAd follows 300 ms later, which notifies the
                // container and restarts the progress loop.
                AdMobPlayerView.this.mediaController.play();
                AdMobPlayerView.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshAdOf(AdMobPlayerView.this);
                    }
                }, 300L);
            }
        });

        result = nativeAdView;
        return result;
    }

    /**
     * Puts the button back in its gray state, 182 dp wide. With empty buttonText it uses the
     * ad_btn_gray background; otherwise it passes the player_c_7f363636 color to j0.a.
     */
    public final void resetButtonStyle() {
        buttonState = STATE_GONE;
        callToActionButton.setTextAppearance(getContext(), R.style.ad_btn_gray_style);
        j0.b(callToActionButton, DensityUtils.dp2px(182));
        if (TextUtils.isEmpty(buttonText)) {
            callToActionButton.setBackgroundResource(R.drawable.ad_btn_gray);
        } else {
            j0.a(callToActionButton, getContext().getResources().getColor(R.color.player_c_7f363636));
        }
    }

    /**
     * Sizes the button to the screen width minus 131 dp. It then slides in from the left over 500
     * ms while fading in: on a 1080 px screen, translationX goes from -1080 to 0. buttonState
     * changes right after the animation starts, so later ticks do not start it again.
     */
    public final void showButtonAnimated() {
        j0.b(callToActionButton, ViewUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(131));
        j0.a(callToActionButton, buttonText, R.drawable.ad_btn);
        callToActionButton.setTextAppearance(getContext(), R.style.ad_btn_style);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(callToActionButton, "alpha", 0, 1),
                ObjectAnimator.ofFloat(callToActionButton, "translationX", -ViewUtils.getScreenWidth(getContext()), 0));
        set.setDuration(500);
        set.start();
        buttonState = STATE_VISIBLE;
    }

    public final void setLabelText(TextView label, String text) {
        label.setText(text);
    }

    /**
     * Reveals the button once, the first time position passes the delay while the state is
     * STATE_GONE. With showAfterMillis 5000, ticks at 4000 and 5000 do nothing (the test is
     * strictly greater) and a tick at 6000 triggers it. With a nonzero delay, the current button
     * first fades out over 680 ms and is then shown.
     */
    public final void fadeButtonOut(long position) {
        if (buttonState == STATE_GONE && position > showAfterMillis) {
            if (showAfterMillis == 0) {
                showButtonAnimated();
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(callToActionButton, "alpha", 1, 0).setDuration(680);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showButtonAnimated();
                    }
                });
                animator.start();
            }
        }
    }

    /**
     * Old-layout reveal, called every tick. Past the delay it marks the button shown and checks
     * again after 400 ms. It fades the button in then only if the ad has ended; otherwise the next
     * tick finds buttonShown set and shows it directly.
     */
    public final void maybeShowButton(long position) {
        if (callToActionButton.getVisibility() == VISIBLE) {
            return;
        }

        if (buttonShown) {
            callToActionButton.setVisibility(VISIBLE);
            return;
        }

        if (position > showAfterMillis) {
            EventBus.get().channel("ad_status").postValue(0);
            buttonShown = true;
            j0.a(callToActionButton, buttonText, 0);

            callToActionButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ended) {
                        ObjectAnimator.ofFloat(callToActionButton, "alpha", 0, 1).setDuration(800).start();
                        callToActionButton.setVisibility(VISIBLE);
                    }
                }
            }, 400L);
        }
    }

    public final void reportClick(String source) {
        EventBus.get().event("ad_click_report").postValue(source);
    }

    /**
     * Both values are scaled by 1000 into the millisecond units that showAfterMillis uses, so 12.5
     * becomes 12500. Without a controller they are 0.
     */
    private long getDuration() {
        return mediaController != null ? (long) (mediaController.getVideoDuration() * 1000) : 0;
    }

    private long getCurrentPosition() {
        return mediaController != null ? (long) (mediaController.getVideoCurrentTime() * 1000) : 0;
    }

    /**
     * Removing before posting keeps a single progress chain, even when refreshAd runs again during
     * playback.
     */
    public final void refreshAd() {
        View logo = AdConfig.getInstance().getAdLogoView();
        if (logo != null) {
            mediaController.bindIconView(logo);
        }
        AdManager.engaged = true;
        notifyAdStarted();
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    /**
     * Tells the container the ad stopped and ends the progress loop. onStop does not notify the
     * container.
     */
    public final void stopTracking() {
        if (container != null) {
            container.onAdStopped();
        }
        removeCallbacks(progressUpdater);
    }

    private void notifyAdPrepared() {
        if (container != null) {
            container.onAdPrepared();
        }
    }

    private void notifyAdStarted() {
        if (container != null) {
            container.onAdStarted();
        }
    }

    public final void notifyVideoEnd() {
        EventBus.get().event("ad_video_end").call();
    }

    /**
     * These static helpers take the view as an argument, and each one forwards to the matching
     * instance method.
     */
    public static long currentPositionOf(AdMobPlayerView view) {
        return view.getCurrentPosition();
    }

    public static void applyPosition(AdMobPlayerView view, long position) {
        view.fadeButtonOut(position);
    }

    public static void setLabelOf(AdMobPlayerView view, TextView label, String text) {
        view.setLabelText(label, text);
    }

    public static void reportClickOf(AdMobPlayerView view, String source) {
        view.reportClick(source);
    }

    public static void refreshAdOf(AdMobPlayerView view) {
        view.refreshAd();
    }

    public static long durationOf(AdMobPlayerView view) {
        return view.getDuration();
    }

    public static void showButtonAnimatedOf(AdMobPlayerView view) {
        view.showButtonAnimated();
    }

    /**
     * Sends position over duration as progress: 3000 of 12000 gives 0.25. A zero duration gives 0
     * instead of dividing by zero. The loop ends when mediaController is null, because no repost
     * happens then, or when removeCallbacks runs.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaController == null) {
                return;
            }
            long position = getCurrentPosition();
            long duration = getDuration();
            float progress = duration > 0 ? 1.f * position / duration : 0.f;
            if (container != null) {
                container.setProgress(progress);
            }
            // The next tick is scheduled before the button step, so the loop keeps running
            // whatever happens to the button.
            postDelayed(progressUpdater, 1000); // update every second
            if (callToActionButton != null) {
                if (useNewLayout) {
                    applyPosition(AdMobPlayerView.this, position);
                } else {
                    maybeShowButton(position);
                }
            }
        }
    };

    /**
     * In the new layout, a revealed button goes back to gray after each playback event unless the
     * ad has ended. With a zero delay it is revealed again right away, because position 1 passes
     * the check in fadeButtonOut.
     */
    public Runnable stateUpdater = new Runnable() {
        @Override
        public void run() {
            if (useNewLayout) {
                if (buttonState != STATE_GONE && !ended) {
                    resetButtonStyle();
                }
                if (showAfterMillis == 0) {
                    applyPosition(AdMobPlayerView.this, 1);
                }
            }
        }
    };
}
