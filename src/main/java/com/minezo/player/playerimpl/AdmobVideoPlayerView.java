/*
 * Builds and drives a native video ad: it inflates the layout, wraps it in a NativeAdView with the
 * card's title, description, button, media and advertiser views registered, and hooks the ad's
 * MediaController callbacks. One AdmobViewContainer is reused across three layouts: the bottom
 * card (layoutCard), the compact card with a close button (layoutCompactCard), and the full-screen
 * end card shown when the video ends (layoutEndCard). Animations cross-fade between these layouts.
 * Playback state is shared through userLocked, pendingClick, autoPlayPending and the static
 * MintWrapper.loadEnabled flag. createNativeAdView must run before the other layout methods,
 * because it sets rootLayout and creates adContainer.
 */
package com.minezo.player.playerimpl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.minezo.android.R;
import com.minezo.player.AdMediaViewContainer;
import com.minezo.player.AdmobViewContainer;
import com.minezo.player.AdmobViewContainer$1;
import com.minezo.player.AdmobViewContainer$2;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdIconView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaController;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView;

import app.ad.AdActionBean;
import ad.media.VideoPlayer;
import app.ad.sdk.manager.NativeAdManager;
import app.media.CubicBezierInterpolator;
import app.common.util.DisplayUtils;
import ads.mint.MintWrapper;
import app.ads.mint.AdHelper;
import app.ui.view.background.BackgroundHelper;
import common.core.event.EventBus;
import app.imageloader.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import miui.common.log.LogRecorder;

import static app.util4.DisplayUtils.dpToPx;

/**
 * Native video ad view for AdMob ads, with its call-to-action card.
 */
public class AdmobVideoPlayerView extends BaseAdPlayerView implements View.OnClickListener, AdmobViewContainer.Listener {
    /**
     * Filled from adData in setupMediaCallback and stays null until then, or when the ad has no
     * controller, so every use is null-checked.
     */
    public MediaController mediaController;
    /**
     * Created by the first layoutCard call and reused by all three layouts; later layouts only
     * change its params, styles and child views.
     */
    public AdmobViewContainer adContainer;
    public AdMediaViewContainer mediaContainer;
    /**
     * Zero-size anchor aligned to the parent bottom that the compact card sits above; created
     * lazily by layoutCompactCard.
     */
    public View spacerView;
    public RelativeLayout rootLayout;
    /**
     * All four animators are built lazily on first use and then reused; each restart cancels a
     * running instance first, and onAdReset cancels any that are running.
     */
    public Animator cardFadeAnimator;
    public AnimatorSet cardFadeSet, exitAnimatorSet, enterAnimatorSet;
    /**
     * Set by detach while the end card is locked, so the next replay takes the full-card branch
     * and clears it.
     */
    public boolean pendingClick;
    /**
     * True until the first video end has been handled; while true, a video end shows the end card
     * instead of looping, and detach sets it back to true.
     */
    public final AtomicBoolean autoPlayPending = new AtomicBoolean(true);

    public AdmobVideoPlayerView(Context context) {
        super(context);
        logTag = "AdmobVideoPlayerView";
    }

    /**
     * Inflated by createNativeAdView as the root of the ad view.
     */
    public int getLayoutResId() {
        return R.layout.mint_admob_video_ad_layout;
    }

    /**
     * Posted by setPlayer, so the card is set up in a later message on this view's thread.
     */
    public Runnable showCardRunnable = new Runnable() {
        @Override
        public void run() {
            // Resets adState to 0 and lays out the full card. The button is updated at once only
            // when delayMillis is 0.
            adState = 0;
            fadeInCard(false);
            styleGrayButton();
            if (delayMillis == 0) {
                updateAdButton(1);
            }
        }
    };

    /**
     * With compact false the button is a fixed 264dp wide. With compact true it is the screen
     * width minus 111dp; on a 360dp-wide screen that gives 249dp. Only the first call fills the ad
     * texts and the listener, so later calls never refresh them.
     */
    public void layoutCard(boolean compact) {
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(200));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The container is added to rootLayout 200dp tall at the bottom; rootLayout must already
        // be inflated.
        if (adContainer == null) {
            adContainer = new AdmobViewContainer(getContext());
            rootLayout.addView(adContainer, layoutParams);
            // adInfo must be set before the description and title lines read it back from the
            // container.
            adContainer.adInfo = adData;
            adContainer.buttonText = buttonText;
            adContainer.callToActionView.setText(adData.getCallToActionText());
            adContainer.descView.setText(adContainer.adInfo.getDesc());
            adContainer.titleView.setText("@" + adContainer.adInfo.getTitle());
            adContainer.listener = this;
        } else {
            // On later calls this restores the bottom-card placement that layoutEndCard or
            // layoutCompactCard replaced.
            adContainer.setLayoutParams(layoutParams);
        }
        // The 60dp bottom padding keeps the card's content above the bottom edge of the view.
        adContainer.setPadding(dpToPx(15), 0, dpToPx(15), dpToPx(60));
        adContainer.setBackgroundColor(Color.TRANSPARENT);

        final RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        parentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        parentParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        adContainer.buttonParent.setLayoutParams(parentParams);
        int buttonWidth = compact ? DisplayUtils.getScreenWidth(adContainer.getContext()) - dpToPx(111) : dpToPx(264);
        adContainer.buttonFrame.setLayoutParams(new FrameLayout.LayoutParams(buttonWidth, dpToPx(40)));
        adContainer.setTextStyle(adContainer.callToActionView, compact ? R.style.ad_button_color : R.style.ad_button_init);
        // The compact card always uses the ad_btn drawable. The full card uses the gray drawable
        // when there is no button text, and a solid color otherwise.
        if (compact) {
            BackgroundHelper.setButtonBackground(adContainer.buttonFrame, adContainer.buttonText, R.drawable.ad_btn, dpToPx(18));
        } else if (TextUtils.isEmpty(adContainer.buttonText)) {
            adContainer.buttonFrame.setBackgroundResource(R.drawable.ad_btn_gray);
        } else {
            BackgroundHelper.setColorBackground(adContainer.buttonFrame, adContainer.getContext().getResources().getColor(R.color.player_c_7f363636));
        }
        adContainer.refreshViews();
        // The inherited button fields are pointed at this container's views; createNativeAdView
        // passes adButtonParent to the NativeAdView as the call-to-action view right after this
        // call.
        adButtonParent = adContainer.buttonFrame;
        adButtonText = adContainer.callToActionView;

        // In createNativeAdView this runs before setupMediaCallback, so on a first build
        // mediaController is still null and no icon is bound here.
        AdIconView adIconView = NativeAdManager.getInstance().getAdIconView();
        if (adIconView != null && mediaController != null) {
            mediaController.bindIconView(adIconView);
        }
    }

    /**
     * End of video layout
     */
    public void layoutEndCard() {
        // The end card fills the whole root on a black background. Its content stacks the icon
        // above the title above the description, with the button below the description and the
        // replay button below the button.
        adContainer.setPadding(0, 0, 0, dpToPx(60));
        adContainer.setBackgroundColor(0xFF000000);
        // MATCH_PARENT together with both top and bottom alignment stretches the container over
        // the full height, replacing the 200dp bottom-card params.
        final RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        endParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        endParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adContainer.setLayoutParams(endParams);

        int sideMargin = dpToPx(26.7f);
        Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        final RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        descParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        descParams.setMargins(sideMargin, dpToPx(16), sideMargin, dpToPx(24));
        adContainer.descView.setLayoutParams(descParams);
        adContainer.setTextStyle(adContainer.descView, R.style.ad_desc_end);
        adContainer.descView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The description is limited to three lines here, against two on the compact card, and is
        // cut off with an ellipsis.
        adContainer.descView.setMaxLines(3);
        adContainer.descView.setEllipsize(TextUtils.TruncateAt.END);
        // Opacity is set back to 1 on each end-card view so none stays partly transparent after an
        // earlier fade.
        adContainer.descView.setAlpha(1.0f);

        final RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ABOVE, R.id.ad_desc);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adContainer.titleView.setLayoutParams(titleParams);
        adContainer.setTextStyle(adContainer.titleView, R.style.ad_title_end);
        adContainer.titleView.setTypeface(typeface);
        adContainer.titleView.setAlpha(1.0f);

        // The advertiser badge is 23 by 13dp and sits just after the title, aligned to the title's
        // top and bottom edges.
        final RelativeLayout.LayoutParams advertiserParams = new RelativeLayout.LayoutParams(dpToPx(23), dpToPx(13));
        advertiserParams.setMarginStart(dpToPx(8));
        advertiserParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ad_title);
        advertiserParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ad_title);
        advertiserParams.addRule(RelativeLayout.END_OF, R.id.ad_title);
        adContainer.advertiserView.setVisibility(View.VISIBLE);
        adContainer.advertiserView.setLayoutParams(advertiserParams);
        adContainer.advertiserView.setAlpha(1.0f);

        // Loads the rounded icon for this ad into iconView, with ad_default_head as its default
        // image.
        ImageLoader.loadRoundedImage(adContainer.iconView, AdHelper.getIconUrl(adContainer.adInfo), R.drawable.ad_default_head, dpToPx(10));
        adContainer.iconView.setVisibility(View.VISIBLE);
        final RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dpToPx(56), dpToPx(56));
        int iconMargin = dpToPx(8);
        iconParams.setMargins(iconMargin, iconMargin, iconMargin, iconMargin);
        iconParams.addRule(RelativeLayout.ABOVE, R.id.ad_title);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adContainer.iconView.setLayoutParams(iconParams);
        adContainer.iconView.setAlpha(1.0f);

        // The end-card button fills the width between the 26.7dp side margins and is 44dp tall.
        adContainer.buttonFrame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(44)));
        final RelativeLayout.LayoutParams buttonParentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParentParams.addRule(RelativeLayout.BELOW, R.id.ad_desc);
        buttonParentParams.setMargins(sideMargin, 0, sideMargin, dpToPx(24));
        adContainer.buttonParent.setLayoutParams(buttonParentParams);
        adContainer.setTextStyle(adContainer.callToActionView, R.style.ad_button_end);
        adContainer.callToActionView.setTypeface(typeface);
        adContainer.buttonFrame.setAlpha(1.0f);
        BackgroundHelper.setButtonBackground(adContainer.buttonFrame, adContainer.buttonText, R.drawable.ad_btn_end, dpToPx(30));

        final RelativeLayout.LayoutParams replayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        replayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        replayParams.addRule(RelativeLayout.BELOW, R.id.ad_button_parent);
        // The replay button is created once, with its click listener, on the first end card; later
        // end cards only place it again.
        if (adContainer.replayButton == null) {
            adContainer.replayButton = new Button(adContainer.context);
            adContainer.replayButton.setId(R.id.ad_replay);
            adContainer.replayButton.setText(adContainer.context.getString(R.string.ad_replay));
            adContainer.replayButton.setBackgroundColor(Color.TRANSPARENT);
            adContainer.addView(adContainer.replayButton, replayParams);
            adContainer.replayButton.setOnClickListener(new AdmobViewContainer$2(adContainer));
        } else {
            adContainer.replayButton.setLayoutParams(replayParams);
        }
        adContainer.setTextStyle(adContainer.replayButton, R.style.ad_replay_end);
        adContainer.replayButton.setTypeface(typeface);

        // Binds the container's own icon view, not the manager's shared AdIconView used by
        // layoutCard.
        if (mediaController != null) {
            mediaController.bindIconView(adContainer.iconView);
        }
    }

    /**
     * Lays out the card as a rounded panel 138dp tall. It has margins of 15dp at the start, 70dp
     * at the end and 60dp below, and sits above a spacer pinned to the bottom.
     */
    public void layoutCompactCard() {
        if (spacerView == null) {
            spacerView = new View(getContext());
            spacerView.setId(R.id.ad_space);
            final RelativeLayout.LayoutParams spaceParams = new RelativeLayout.LayoutParams(0, 0);
            spaceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootLayout.addView(spacerView, spaceParams);
        }

        adContainer.setPadding(dpToPx(10), 0, dpToPx(10), 0);
        adContainer.setBackgroundResource(R.drawable.ad_card_bg);
        final RelativeLayout.LayoutParams compactParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(138));
        compactParams.setMargins(dpToPx(15), dpToPx(0), dpToPx(70), dpToPx(60));
        compactParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        compactParams.addRule(RelativeLayout.ABOVE, R.id.ad_space);
        adContainer.setLayoutParams(compactParams);

        final RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(dpToPx(20), dpToPx(20));
        closeParams.topMargin = dpToPx(7);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The close view is created once with its click listener; later calls only move it back to
        // the top-end corner.
        if (adContainer.closeView == null) {
            adContainer.closeView = new ImageView(adContainer.context);
            adContainer.closeView.setId(R.id.ad_close);
            adContainer.closeView.setImageResource(R.drawable.ad_card_close);
            adContainer.closeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int closePadding = dpToPx(4);
            adContainer.closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
            adContainer.addView(adContainer.closeView, closeParams);
            adContainer.closeView.setOnClickListener(new AdmobViewContainer$1(adContainer));
        } else {
            adContainer.closeView.setLayoutParams(closeParams);
        }

        ImageLoader.loadRoundedImage(adContainer.iconView, AdHelper.getIconUrl(adContainer.adInfo), R.drawable.ad_default_head, dpToPx(10));
        // The icon is 56.3dp square at the top start, and the title and description line up after
        // it.
        final RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dpToPx(56.3f), dpToPx(56.3f));
        iconParams.topMargin = dpToPx(11);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adContainer.iconView.setLayoutParams(iconParams);
        adContainer.iconView.setVisibility(View.VISIBLE);

        adContainer.setTextStyle(adContainer.titleView, R.style.ad_title_card);
        final RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ad_icon);
        titleParams.addRule(RelativeLayout.END_OF, R.id.ad_icon);
        titleParams.setMargins(dpToPx(10), 0, dpToPx(20), dpToPx(5));
        adContainer.titleView.setLayoutParams(titleParams);

        adContainer.setTextStyle(adContainer.descView, R.style.ad_desc_card);
        // The description is limited to two lines on the compact card, against three on the end
        // card.
        adContainer.descView.setMaxLines(2);
        adContainer.descView.setEllipsize(TextUtils.TruncateAt.END);
        final RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        descParams.addRule(RelativeLayout.ALIGN_START, R.id.ad_title);
        descParams.addRule(RelativeLayout.BELOW, R.id.ad_title);
        adContainer.descView.setLayoutParams(descParams);
        adContainer.descView.setGravity(Gravity.START);

        adContainer.setTextStyle(adContainer.callToActionView, R.style.ad_button_card);
        // The button is 36dp tall, spans the card and sits 16dp above its bottom edge.
        adContainer.buttonFrame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(36)));
        final RelativeLayout.LayoutParams buttonParentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonParentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonParentParams.bottomMargin = dpToPx(16);
        adContainer.buttonParent.setLayoutParams(buttonParentParams);
        BackgroundHelper.setButtonBackground(adContainer.buttonFrame, adContainer.buttonText, R.drawable.ad_btn, dpToPx(18));

        if (mediaController != null) {
            mediaController.bindIconView(adContainer.iconView);
        }
    }

    /**
     * With compact true the card fades out over 200ms. When that fade ends, the card is laid out
     * again at compact width, and the container, button, title, description and advertiser fade in
     * together over 800ms. With compact false the full card is laid out at once with no animation.
     */
    public void fadeInCard(boolean compact) {
        if (compact) {
            if (cardFadeAnimator == null) {
                cardFadeAnimator = ObjectAnimator.ofFloat(adContainer, "alpha", 1.0f, 0.0f)
                        .setDuration(200L);
                cardFadeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        layoutCard(true);
                        adContainer.advertiserView.setVisibility(View.VISIBLE);
                        // The fade-in set is built on the first run and restarted on later ones,
                        // after cancelling it if it is still running.
                        if (cardFadeSet == null) {
                            cardFadeSet = new AnimatorSet();
                            ObjectAnimator containerAnimator = ObjectAnimator.ofFloat(adContainer, "alpha", 0.0f, 1.0f)
                                    .setDuration(800L);
                            ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(adButtonParent, "alpha", 0.0f, 1.0f)
                                    .setDuration(800L);
                            ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(adContainer.titleView, "alpha", 0.0f, 1.0f)
                                    .setDuration(800L);
                            ObjectAnimator descAnimator = ObjectAnimator.ofFloat(adContainer.descView, "alpha", 0.0f, 1.0f)
                                    .setDuration(800L);
                            ObjectAnimator advertiserAnimator = ObjectAnimator.ofFloat(adContainer.advertiserView, "alpha", 0.0f, 1.0f)
                                    .setDuration(800L);
                            cardFadeSet.playTogether(containerAnimator, buttonAnimator, titleAnimator, descAnimator, advertiserAnimator);
                        } else if (cardFadeSet.isStarted()) {
                            cardFadeSet.cancel();
                        }
                        cardFadeSet.start();
                    }
                });
            } else if (cardFadeAnimator.isStarted()) {
                cardFadeAnimator.cancel();
            }
            cardFadeAnimator.start();
        } else {
            layoutCard(false);
        }
    }

    /**
     * Stops the video and cancels running animations and pending callbacks.
     */
    @Override
    public void setMuted(boolean mute) {
        // The card animators are cancelled first, so no fade is left running once the video stops.
        onAdReset();

        if (mediaController != null) {
            mediaController.stop();
        }
        // Clearing these posted runnables keeps a scheduled play or replay from starting the video
        // again after this stop.
        removeCallbacks(progressTicker);
        removeCallbacks(playRunnable);
        removeCallbacks(replayRunnable);
    }

    @Override
    public NativeAdView createNativeAdView() {
        // The layout is inflated without a parent, and layoutCard(false) then adds the container
        // to it. As a result, adContainer and adButtonParent exist before they are registered
        // below.
        rootLayout = (RelativeLayout) inflate(getContext(), getLayoutResId(), null);
        layoutCard(false);
        MediaView mediaView = rootLayout.findViewById(R.id.ad_media);
        mediaContainer = rootLayout.findViewById(R.id.ad_container);
        if (mediaContainer != null) {
            // Returning true consumes every touch, including the down event the detector needs, so
            // single taps and double taps reach gestureListener.
            final GestureDetector detector = new GestureDetector(getContext(), gestureListener);
            mediaContainer.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    detector.onTouchEvent(event);
                    return true;
                }
            });
        }

        NativeAdView admobNativeAdView = new NativeAdView(getContext());
        admobNativeAdView.addView(rootLayout);
        admobNativeAdView.setTitleView(adContainer.titleView);
        admobNativeAdView.setDescView(adContainer.descView);
        admobNativeAdView.setCallToActionView(adButtonParent);
        admobNativeAdView.setMediaView(mediaView);
        admobNativeAdView.setAdvertiserView(adContainer.advertiserView);

        AdIconView adIconView = NativeAdManager.getInstance().getAdIconView();
        if (adIconView != null) {
            admobNativeAdView.setAdIconView(adIconView);
        }

        // Views still alive among the registered clickable views, plus the card itself
        ArrayList<View> registeredViews = new ArrayList<>();
        // References whose views have already been collected are skipped. The container itself is
        // always added as a clickable view.
        for (WeakReference<View> reference : NativeAdManager.getInstance().clickableViewRefs) {
            View registeredView = reference.get();
            if (registeredView != null) {
                registeredViews.add(registeredView);
            }
        }
        ArrayList<View> clickViews = new ArrayList<>(registeredViews);
        clickViews.add(adContainer);
        admobNativeAdView.setClickableViews(clickViews);

        // setupMediaCallback runs after the views are registered, and fetches the controller from
        // adData.
        setupMediaCallback();
        if (container != null) {
            container.release();
        }

        return admobNativeAdView;
    }

    @Override
    public boolean isPlayerReady() {
        return mediaController != null;
    }

    @Override
    public long getCurrentPosition() {
        // The multiply applies before the cast, so fractional seconds are kept. A current time of
        // 12.7 gives 12700 ms.
        return mediaController != null ? (long) (mediaController.getVideoCurrentTime() * 1000L) : 0L;
    }

    @Override
    public float getProgressRatio(long progressSec) {
        // The duration is converted to milliseconds the same way as getCurrentPosition. A 30.0
        // duration becomes 30000, so a progressSec of 15000 gives 0.5.
        long videoDuration = mediaController == null ? 0 : (long) (mediaController.getVideoDuration() * 1000L);
        // Returns 0 when there is no controller or the duration is not positive, so there is no
        // division by zero.
        return videoDuration > 0 ? (1.0f * progressSec / videoDuration) : 0;
    }

    public void setupMediaCallback() {
        mediaController = adData.getMediaController();
        if (mediaController == null) {
            return;
        }

        mediaController.setMediaControllerCallback(new MediaController.MediaControllerCallback() {
            @Override
            public void onVideoStart() {
                LogRecorder.d(4, logTag, "onVideoStart");
            }

            @Override
            public void onVideoPlay() {
                LogRecorder.d(4, logTag, "onVideoPlay");
                // Each play event turns loading back on, resumes the ad and restarts the progress
                // ticker.
                restartPlayback();
            }

            @Override
            public void onVideoPause() {
                LogRecorder.d(4, logTag, "onVideoPause");
                // While the end card holds the view, pause events do not reach pauseAd.
                if (userLocked) {
                    return;
                }
                pauseAd();
            }

            @Override
            public void onVideoEnd() {
                LogRecorder.d(4, logTag, "onVideoEnd thread=" + Thread.currentThread());
                // The first end after a reset turns loading off and notifies the start. It locks
                // the view, stops the ticker, hides the media and fades the end card in over
                // 800ms.
                if (autoPlayPending.get()) {
                    MintWrapper.loadEnabled = false;
                    notifyAdStarted();
                    userLocked = true;

                    removeCallbacks(progressTicker);
                    if (mediaContainer != null) {
                        mediaContainer.setVisibility(View.GONE);
                    }
                    layoutEndCard();
                    ObjectAnimator.ofFloat(adContainer, "alpha", 0.0f, 1.0f)
                            .setDuration(800L)
                            .start();
                } else if (MintWrapper.loadEnabled) {
                    // Later ends loop the video: play is posted one second after the end, but only
                    // while the static loading flag is on.
                    postDelayed(playRunnable, 1000L);
                }

                // Cleared after the first end, so from then on ends take the looping branch until
                // detach or replay sets the flag again.
                if (autoPlayPending.get()) {
                    autoPlayPending.set(false);
                }
            }

            @Override
            public void onVideoMute(boolean mute) {
                LogRecorder.d(4, logTag, "onVideoMute");
            }
        });
    }

    /**
     * Posted by onVideoEnd to start the video again one second after it ends.
     */
    public Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaController != null) {
                mediaController.play();
            }
        }
    };

    /**
     * Posted 300ms after replay starts the media, so the ticker and ad resume once playback is
     * under way.
     */
    public Runnable replayRunnable = new Runnable() {
        @Override
        public void run() {
            restartPlayback();
        }
    };

    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap counts only once the detector has ruled out a double tap, so a double
            // tap does not also toggle playback.
            togglePlayPause();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double taps are posted to the "ad_status" channel with action 3 and the touch event.
            EventBus.getInstance().getChannel("ad_status").postValue(new AdActionBean(3, null, e));
            return super.onDoubleTap(e);
        }
    };

    public void togglePlayPause() {
        // Does nothing while the static loading flag is off (the end-card state) or when there is
        // no controller.
        if (!MintWrapper.loadEnabled || mediaController == null) {
            return;
        }

        // The inherited paused flag chooses the direction, and each direction reports its own
        // label to notifyAdError.
        if (paused) {
            mediaController.play();
            notifyAdError("play_continue");
        } else {
            mediaController.pause();
            notifyAdError("play_pause");
        }
    }

    public void restartPlayback() {
        MintWrapper.loadEnabled = true;

        resumeAd();

        // Removing the ticker before posting it again leaves at most one pending copy.
        removeCallbacks(progressTicker);
        post(progressTicker);
    }

    @Override
    public void detach() {
        // Resets the flag so the next video end shows the end card again.
        autoPlayPending.set(true);
        if (userLocked) {
            pendingClick = true;
            // When the end card is locked, a click on its replay button is performed, if that
            // button exists; otherwise the video simply plays.
            Button replayButton = adContainer.replayButton;
            if (replayButton != null) {
                replayButton.performClick();
            }
        } else {
            if (mediaController != null){
                mediaController.play();
            }
        }
    }

    public void replay() {
        // A replay needs a controller, and without one it returns after logging.
        if (!isPlayerReady()) {
            LogRecorder.d(6, logTag, "mediaReplay Player is unavailable");
            return;
        }

        MintWrapper.loadEnabled = true;
        // On a plain replay the flag is cleared, so the next end loops instead of showing the end
        // card again. After detach, pendingClick keeps the flag true.
        if (!pendingClick && autoPlayPending.get()) {
            autoPlayPending.set(false);
        }
        if (mediaContainer != null) {
            mediaContainer.setVisibility(View.VISIBLE);
        }
        // Tells listeners on the "ad_status" channel that a replay started, using action 2.
        EventBus.getInstance().getChannel("ad_status").postValue(new AdActionBean(2, null, null));
        userLocked = false;

        // Without a pending click in ad state 2 only the compact card is laid out; otherwise the card is reset
        if (!pendingClick && adState == 2) {
            setButtonVisible(false);
        } else {
            pendingClick = false;
            // Puts the card back in its bottom layout at compact width, replacing the end card.
            layoutCard(true);
            if (delayMillis == 0) {
                updateAdButton(1);
            }
        }
        notifyAdError("replay");
        // The media starts now, and restartPlayback follows 300ms later through replayRunnable.
        playMedia();
        postDelayed(replayRunnable, 300);
    }

    public void playMedia() {
        if (mediaController != null) {
            mediaController.play();
        }
    }

    @Override
    public void onClick(View v) {
        // A click on a view this listener is attached to toggles playback, and the click is also
        // reported to SensorsData tracking.
        togglePlayPause();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPause() {
        if (mediaController != null) {
            mediaController.pause();
        }
    }

    @Override
    public void onResume() {
        if (mediaController != null) {
            mediaController.play();
        }
    }

    /**
     * 按屏幕宽度以16:9 比例设置 view 的高度
     */
    public void setMediaViewHeightByWidth16_9(View mediaView) {
        if (mediaView != null && mediaView.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = mediaView.getLayoutParams();
            int screenWidth = DisplayUtils.getScreenWidth(getContext());
            // The integer division runs before the multiply, so a 1080-pixel width gives 67 * 9 =
            // 603.
            params.height = screenWidth / 16 * 9;
            mediaView.setLayoutParams(params);
        }
    }

    @Override
    public void setButtonVisible(boolean playWhenReady) {
        // Does nothing while the end card holds the view.
        if (userLocked) {
            return;
        }

        if (playWhenReady) {
            // Show mode 2 selects compact: a fade only, with no slide, and a 300ms enter with an
            // easing curve. Other modes fade and slide over 480ms.
            final boolean compact = showMode == 2;
            final int screenWidth = DisplayUtils.getScreenWidth(getContext());
            ArrayList<Animator> animators = new ArrayList<>(10);
            // The exit set is built only once, so the values of compact and screenWidth at the
            // first call are kept for every later run.
            if (exitAnimatorSet == null) {
                exitAnimatorSet = new AnimatorSet();
                final List<View> targets = Arrays.asList(adButtonParent, adContainer.titleView, adContainer.descView, adContainer.advertiserView);
                for (View target : targets) {
                    animators.add(ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f)
                            .setDuration(200L));
                    // Outside compact mode, each view also slides left by one screen width while
                    // it fades out over 200ms.
                    if (!compact) {
                        animators.add(ObjectAnimator.ofFloat(target, "translationX", 0.0f, -screenWidth)
                                .setDuration(200L));
                    }
                }
                exitAnimatorSet.playTogether(animators);
                // When the exit ends, each view's opacity and offset are restored before the
                // compact layout, so the compact card starts in place and fully opaque.
                exitAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        for (View target : targets) {
                            target.setAlpha(1.0f);
                            target.setTranslationX(0.0f);
                        }
                        adContainer.advertiserView.setVisibility(View.GONE);
                        layoutCompactCard();
                        // The container then fades in while sliding back from one screen width to
                        // the left.
                        if (enterAnimatorSet == null) {
                            enterAnimatorSet = new AnimatorSet();
                            ObjectAnimator containerAnimator = ObjectAnimator.ofFloat(adContainer, "alpha", 0.0f, 1.0f)
                                    .setDuration(compact ? 300L : 480L);
                            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(adContainer, "translationX", -screenWidth, 0.0f)
                                    .setDuration(compact ? 300L : 480L);
                            if (compact) {
                                translationAnimator.setInterpolator(new CubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
                            }
                            enterAnimatorSet.playTogether(containerAnimator, translationAnimator);
                        } else if (enterAnimatorSet.isStarted()) {
                            enterAnimatorSet.cancel();
                        }
                        enterAnimatorSet.start();
                    }
                });
            } else if (exitAnimatorSet.isStarted()) {
                exitAnimatorSet.cancel();
            }
            exitAnimatorSet.start();
        } else {
            // With playWhenReady false the card switches to the compact layout at once, with no
            // animation.
            adContainer.advertiserView.setVisibility(View.GONE);
            layoutCompactCard();
        }
    }

    @Override
    public void setPlayer(VideoPlayer videoPlayer) {
        // The player argument is not used; this only schedules the card setup.
        post(showCardRunnable);
    }

    @Override
    public void startPlayback() {
        // While unlocked, detach resets autoPlayPending and plays the controller.
        if (!userLocked) {
            detach();
        }
    }

    @Override
    public void onAdReset() {
        // Each animator may not have been built yet, hence the null checks; only running ones are
        // cancelled.
        if (exitAnimatorSet != null && exitAnimatorSet.isStarted()) {
            exitAnimatorSet.cancel();
        }
        if (enterAnimatorSet != null && enterAnimatorSet.isStarted()) {
            enterAnimatorSet.cancel();
        }
        if (cardFadeAnimator != null && cardFadeAnimator.isStarted()) {
            cardFadeAnimator.cancel();
        }
        if (cardFadeSet != null && cardFadeSet.isStarted()) {
            cardFadeSet.cancel();
        }
    }
}
