/*
 * Shows a native ad whose picture comes from the ad's file path and whose shared ExoPlayer plays a
 * source built from adData.extraInfo, switching between an in-video card and a set of end-card
 * views. createNativeAdView inflates the layout, fills both view groups from adData and registers
 * the clickable views. setPlayer binds the player, adds the listener and posts startRunnable,
 * while prepareMedia loads the source and attach, detach, onPause and showController drive
 * playback. getProgressRatio reports each quartile to the native ad's MediaController once per
 * run, and a replay clears those flags. The playbackEnded, autoReplay and base-class adState
 * fields decide which views onClick and the animations show.
 */
package com.minezo.player.playerimpl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.android.R;
import com.minezo.player.VideoData;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdIconView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaController;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView;

import app.imageloader.ImageLoader;
import app.content.DensityUtils;
import ads.mint.MintWrapper;
import app.ads.mint.AdHelper;
import app.util.AppUtilsKt;
import app.util2.CommonUtils;
import ad.media.PlayerManager;
import ad.media.VideoPlayer;
import android.view.Gravity;
import app.common.util.BezierInterpolator;
import app.common.manager.HighlightManager;
import app.player.view.ColumbusPicPlayerListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import miui.common.log.LogRecorder;

public class ColumbusPicPlayerView extends BaseAdPlayerView implements View.OnClickListener {
  /**
   * Quartile flags: each is set once its event has been sent, so getProgressRatio reports it only
   * once per run; setVideoData and a replay clear all three.
   */
  public boolean thirdQuartileReported;
  public RelativeLayout rootLayout;
  public ConstraintLayout surfaceLayout;
  /**
   * Cloned from the surface-showing layout; applying it to surfaceLayout on replay or card close
   * restores the playing arrangement.
   */
  public androidx.constraintlayout.widget.ConstraintSet showingConstraintSet;
  public androidx.constraintlayout.widget.ConstraintSet endedConstraintSet;
  public EndCardViews endCardViews;
  public CardViews cardViews;
  /**
   * Comes from findViewById, and the card methods return early when it is null.
   */
  public View cardLayout;
  /**
   * Built lazily on first use and then reused; a running set is cancelled and restarted rather
   * than rebuilt.
   */
  public AnimatorSet cardShowAnimator;
  public AnimatorSet cardHideAnimator;
  public MediaController mediaController;
  public SimpleExoPlayer player;
  public boolean firstQuartileReported;
  public boolean midPointReported;
  /**
   * Set by attach when playback had ended, so the replay click it triggers takes the automatic
   * path instead of the user-tap path; the replay handler clears it again.
   */
  public boolean autoReplay;
  /**
   * Cleared by a replay; while true, startRunnable skips showEndCard, startPlayback does nothing
   * and attach restarts playback.
   */
  public boolean playbackEnded;
  /**
   * Set to true whenever a player is bound, and cleared only by the first replay a user taps.
   */
  public AtomicBoolean firstPlay;
  public View adButtonBackground;
  public Runnable startRunnable;
  public Player.EventListener playerListener;

  public ColumbusPicPlayerView(Context context) {
    super(context);
    AppMethodBeat.i(59614);
    this.autoReplay = false;
    this.playbackEnded = false;
    this.firstPlay = new AtomicBoolean(true);
    // Posted by setPlayer, so it runs on the view's message queue after the player has been bound.
    this.startRunnable = new Runnable() {
      @Override
      public void run() {
        AppMethodBeat.i(59540);
        if (ColumbusPicPlayerView.this.adState != 0 && !ColumbusPicPlayerView.this.playbackEnded) {
          ColumbusPicPlayerView.this.showEndCard();
        }
        BaseAdPlayerView baseAdPlayerView = ColumbusPicPlayerView.this;
        // With a zero delayMillis the button is updated right away; an automatic replay makes the
        // same check.
        if (baseAdPlayerView.delayMillis == 0L) {
          baseAdPlayerView.updateAdButton(1L);
        }
        AppMethodBeat.o(59540);
      }
    };
    this.logTag = ColumbusPicPlayerView.class.getSimpleName();
    AppMethodBeat.i(59617);
    // Created once per view, added to each player in setPlayer and removed in setMuted.
    this.playerListener = new ColumbusPicPlayerListener(this);
    AppMethodBeat.o(59617);
    AppMethodBeat.o(59614);
  }

  @Override
  public NativeAdView createNativeAdView() {
    AppMethodBeat.i(59674);
    // Without ad data no view is built and null is returned, so none of the view fields are set.
    if (this.adData == null) {
      AppMethodBeat.o(59674);
      return null;
    }
    final Context context = getContext();

    this.showingConstraintSet = new androidx.constraintlayout.widget.ConstraintSet();
    this.rootLayout = (RelativeLayout) View.inflate(context, R.layout.mint_native_video_ad_layout, null);
    this.showingConstraintSet.clone(context, R.layout.mint_layout_ad_surface_showing);

    RelativeLayout cardParent = this.rootLayout;

    AppMethodBeat.i(59689);

    // cardParent is the rootLayout inflated above; the card title gets an "@" prefix, so a title
    // Foo shows as @Foo, matching the end-card title below.
    if (cardParent != null && this.adData != null) {
      this.cardLayout = cardParent.findViewById(R.id.layout_card);
      this.cardViews = new CardViews();
      this.cardViews.titleView = (TextView) cardParent.findViewById(R.id.tv_title);
      this.cardViews.titleView.setText("@" + this.adData.getTitle());
      this.cardViews.descView = (TextView) cardParent.findViewById(R.id.tv_desc);
      this.cardViews.descView.setText(this.adData.getDesc());
      this.cardViews.headView = (ImageView) cardParent.findViewById(R.id.iv_head);
      ImageLoader.loadImageWithSize(this.cardViews.headView, AdHelper.getIconUrl(this.adData), R.drawable.ad_default_head,
          DensityUtils.dpToPxDefault(10.0f));

      this.cardViews.installButton = (Button) cardParent.findViewById(R.id.btn_install);
      this.cardViews.installButton.setText(this.adData.getCallToActionText());

      CommonUtils.setBackgroundStyle(this.cardViews.installButton, this.buttonText, 0);

      this.cardViews.closeButton = (ImageView) cardParent.findViewById(R.id.iv_close);
      this.cardViews.closeButton.setOnClickListener(this);
    }

    AppMethodBeat.o(59689);

    this.surfaceLayout = (ConstraintLayout) this.rootLayout.findViewById(R.id.ad_surface);
    this.endedConstraintSet = new androidx.constraintlayout.widget.ConstraintSet();
    this.endedConstraintSet.clone(context, R.layout.mint_layout_ad_surface_ended);

    this.endCardViews = new EndCardViews();
    this.endCardViews.titleView = (TextView) this.rootLayout.findViewById(R.id.ad_title);
    this.endCardViews.titleView.setText("@" + this.adData.getTitle());
    this.endCardViews.descView = (TextView) this.rootLayout.findViewById(R.id.ad_desc);
    this.endCardViews.descView.setText(this.adData.getDesc());
    // These base-class views must be assigned before showEndCard runs, because it makes them
    // visible and opaque.
    this.adButtonParent = (AdButtonParentView) this.rootLayout.findViewById(R.id.ad_btn);
    this.adButtonText = (TextView) this.rootLayout.findViewById(R.id.ad_btn_tv);
    this.adButtonBackground = this.rootLayout.findViewById(R.id.ad_btn_bg);
    // The button's background is the label that the base styles and fades in.
    this.adLabelView = this.adButtonBackground;
    this.adButtonText.setText(this.adData.getCallToActionText());
    this.endCardViews.flagIcon = (ImageView) this.rootLayout.findViewById(R.id.ad_flag_icon);
    // Runs before the media view and replay button are looked up; it only needs the card layout,
    // ad button, title, description and flag views, which are all assigned by this point, so the
    // ad starts with its end-card views shown and the card hidden.
    showEndCard();

    this.endCardViews.mediaView = (MediaView) this.rootLayout.findViewById(R.id.ad_media);
    // Subclasses replace this to put their own media into the MediaView, so the media view must be
    // assigned first.
    attachMediaView();
    this.endCardViews.replayButton = (Button) this.rootLayout.findViewById(R.id.btn_replay);
    this.endCardViews.replayButton.setOnClickListener(this);
    this.endCardViews.topClickBlock = this.rootLayout.findViewById(R.id.click_block_top);
    this.endCardViews.bottomClickBlock = this.rootLayout.findViewById(R.id.click_block_bottom);

    NativeAdView nativeAdView = new NativeAdView(context);

    this.endCardViews.iconView = (AdIconView) this.rootLayout.findViewById(R.id.ad_icon_media);
    // A separate ImageView inside the AdIconView shows the same icon URL the card's head image
    // uses.
    ImageView imageView = new ImageView(context);
    ImageLoader.loadImage(imageView, AdHelper.getIconUrl(this.adData), R.drawable.ad_default_head);
    this.endCardViews.iconView.addView(imageView);
    nativeAdView.addView(this.rootLayout);
    nativeAdView.setTitleView(this.endCardViews.titleView);
    nativeAdView.setDescView(this.endCardViews.descView);
    nativeAdView.setAdIconView(this.endCardViews.iconView);
    nativeAdView.setMediaView(this.endCardViews.mediaView);
    // The clickable list starts as a new list copied from the views HighlightManager holds; the
    // top and bottom click blocks join only when skipEnabled is set, and the card's views only
    // when the card was built.
    ArrayList clickableViews = new ArrayList(HighlightManager.getInstance().getViews());
    clickableViews.add(this.adButtonParent);
    clickableViews.add(this.endCardViews.titleView);
    clickableViews.add(this.endCardViews.descView);
    if (this.skipEnabled) {
      clickableViews.add(this.endCardViews.topClickBlock);
      clickableViews.add(this.endCardViews.bottomClickBlock);
    }
    CardViews currentCardViews = this.cardViews;
    if (currentCardViews != null) {
      clickableViews.add(currentCardViews.titleView);
      clickableViews.add(this.cardViews.descView);
      clickableViews.add(this.cardViews.headView);
      clickableViews.add(this.cardViews.installButton);
    }
    if (this.cardLayout != null) {
      clickableViews.add(this.cardLayout);
    }
    nativeAdView.setClickableViews(clickableViews);
    AppMethodBeat.o(59674);
    return nativeAdView;
  }

  /**
   * Shows the ad_cover image and loads the ad's file path into it; with an empty path the cover
   * stays as inflated. rootLayout must already exist.
   */
  public void attachMediaView() {
    AppMethodBeat.i(59681);
    if (!TextUtils.isEmpty(this.adData.getFilePath())) {
      ImageView imageView = (ImageView) this.rootLayout.findViewById(R.id.ad_cover);
      imageView.setVisibility(View.VISIBLE);
      LogRecorder.d(3, this.logTag, "showImage----url=" + this.adData.getFilePath() + ", url =" + this.adData.getAdCoverImageUrl());
      ImageLoader.loadImage(imageView, this.adData.getFilePath(), 0);
    }
    AppMethodBeat.o(59681);
  }

  /**
   * Hides the card at once without animation, then makes the four end-card views visible at full
   * opacity and applies the gray button style. Both createNativeAdView and startRunnable call it.
   */
  public void showEndCard() {
    AppMethodBeat.i(59697);
    setCardVisibleAnimated(false);
    for (View view : Arrays.asList(this.adButtonParent, endCardViews.titleView, endCardViews.descView, endCardViews.flagIcon)) {
      view.setVisibility(View.VISIBLE);
      view.setAlpha(1.0f);
    }
    styleGrayButton();
    AppMethodBeat.o(59697);
  }

  /**
   * With animate true the card fades out over 200 ms while the four end-card views fade in over
   * 800 ms, and the card keeps its VISIBLE state while only its alpha drops. With false the card
   * is set GONE without touching the other views. Does nothing when no card layout exists.
   */
  public void setCardVisibleAnimated(boolean animate) {
    AppMethodBeat.i(59708);
    if (this.cardLayout == null) {
      AppMethodBeat.o(59708);
      return;
    }
    if (animate) {
      AnimatorSet animatorSet = this.cardHideAnimator;
      if (animatorSet == null) {
        // Built from the views current on the first animated call and kept for later calls.
        this.cardHideAnimator = new AnimatorSet();
        ObjectAnimator cardFadeOut = ObjectAnimator.ofFloat(this.cardLayout, View.ALPHA, 1.0f, 0.0f).setDuration(200);
        ObjectAnimator buttonFadeIn = ObjectAnimator.ofFloat(this.adButtonParent, View.ALPHA, 0.0f, 1.0f).setDuration(800);
        ObjectAnimator titleFadeIn = ObjectAnimator.ofFloat(endCardViews.titleView, View.ALPHA, 0.0f, 1.0f).setDuration(800);
        ObjectAnimator descFadeIn = ObjectAnimator.ofFloat(endCardViews.descView, View.ALPHA, 0.0f, 1.0f).setDuration(800);
        ObjectAnimator flagFadeIn = ObjectAnimator.ofFloat(endCardViews.flagIcon, View.ALPHA, 0.0f, 1.0f).setDuration(800);
        this.cardHideAnimator.playTogether(cardFadeOut, buttonFadeIn, titleFadeIn, descFadeIn, flagFadeIn);

      } else if (animatorSet.isStarted()) {
        // Cancelling before start makes a second call restart the fades from their start values.
        this.cardHideAnimator.cancel();
      }
      this.cardHideAnimator.start();
    } else {
      this.cardLayout.setVisibility(View.GONE);
    }
    AppMethodBeat.o(59708);
  }

  @Override
  public void setVideoData(VideoData videoData) {
    AppMethodBeat.i(59623);
    super.setVideoData(videoData);
    // The controller is read after the base call; clearing the flags lets a new video report each
    // quartile again.
    this.mediaController = this.adData.getMediaController();
    this.firstQuartileReported = false;
    this.midPointReported = false;
    this.thirdQuartileReported = false;
    AppMethodBeat.o(59623);
  }

  public void prepareMedia() {
    AppMethodBeat.i(59714);
    if (this.player != null && this.adData != null) {
      LogRecorder.d(3, this.logTag, "Columbus musicUrl=" + this.adData.extraInfo);

      // Playback is held while the source changes; setPlayWhenReady(true) in detach or the replay
      // handler resumes it.
      this.player.setPlayWhenReady(false);

      MediaSource mediaSource = PlayerManager.createMediaSource(this.adData.extraInfo);

      // The source plays once with no repeat, and resetPosition true on setMediaSource starts it
      // from its default position, so each call restarts the media.
      this.player.setRepeatMode(Player.REPEAT_MODE_OFF);
      this.player.setMediaSource(mediaSource, true);
      playAdContainer();
      AppMethodBeat.o(59714);
      return;
    }
    AppMethodBeat.o(59714);
  }

  /**
   * Hook called by setMuted before the player is dropped; empty here, while the video subclass
   * unbinds its PlayerView in it.
   */
  public void detachPlayer() {
  }

  /**
   * Hook called by setPlayer after a player is stored; empty here.
   */
  public void attachPlayer() {
  }

  /**
   * Returns position over duration, unclamped, or 0 when there is no player or the duration is not
   * positive, since ExoPlayer reports an unknown duration as a negative value. For a 20000 ms
   * duration at 5000 ms the ratio is 0.25, which sends the first quartile because the test is >=.
   * At 15000 ms a single call sends every pending quartile up to the third.
   */
  @Override
  public float getProgressRatio(long positionMs) {
    AppMethodBeat.i(60110);
    SimpleExoPlayer currentPlayer = this.player;
    if (currentPlayer != null) {
      long duration = currentPlayer.getDuration();
      if (duration > 0) {
        float position = (float) positionMs;
        float ratio = (position * 1.0f) / ((float) duration);
        // Without a controller the ratio is still returned, but no quartile is reported or
        // flagged, so a controller set later still gets every pending event.
        if (this.mediaController != null) {
          // Quartiles are tested in order. A single call at 0.75 or above also reports any
          // earlier quartile that was still pending.
          if (!this.firstQuartileReported && ratio >= 0.25f) {
            this.mediaController.onFirstQuartile();
            this.firstQuartileReported = true;
          }
          if (!this.midPointReported && ratio >= 0.5f) {
            this.mediaController.onMidPoint();
            this.midPointReported = true;
          }
          if (!this.thirdQuartileReported && ratio >= 0.75f) {
            this.mediaController.onThirdQuartile();
            this.thirdQuartileReported = true;
          }
        }
        AppMethodBeat.o(60110);
        return ratio;
      }
    }
    AppMethodBeat.o(60110);
    return 0.0f;
  }

  /**
   * True as soon as setPlayer has stored a player, before any media is loaded.
   */
  @Override
  public boolean isPlayerReady() {
    return this.player != null;
  }

  /**
   * Loads the media and, if the previous run had ended, triggers a replay.
   */
  @Override
  public void attach() {
    AppMethodBeat.i(59748);
    prepareMedia();
    // Playback had already ended: restart it through the replay button.
    if (this.playbackEnded) {
      // Makes onClick treat the click as automatic: the button is then restyled gray rather than
      // hidden, and firstPlay is left unchanged.
      this.autoReplay = true;
      EndCardViews views = endCardViews;
      if (views != null && views.replayButton != null) {
        views.replayButton.performClick();
      }
    }
    AppMethodBeat.o(59748);
  }

  /**
   * Returns 1 for this class and for its video subclass, which does not override it.
   */
  @Override
  public int getAdType() {
    return 1;
  }

  @Override
  public long getCurrentPosition() {
    AppMethodBeat.i(60105);
    long currentPosition = this.player.getCurrentPosition();
    AppMethodBeat.o(60105);
    return currentPosition;
  }

  /**
   * Starts or resumes playback by setting playWhenReady, and does nothing without a player.
   * startPlayback and showController call it.
   */
  @Override
  public void detach() {
    AppMethodBeat.i(59751);
    SimpleExoPlayer currentPlayer = this.player;
    if (currentPlayer != null) {
      currentPlayer.setPlayWhenReady(true);
    }
    AppMethodBeat.o(59751);
  }

  @Override
  public void onClick(View view) {
    AppMethodBeat.i(59636);
    if (view.getId() == R.id.btn_replay) {
      AppMethodBeat.i(59646);
      ExoPlayer exoPlayer = this.player;
      if (exoPlayer == null) {
        LogRecorder.d(6, this.logTag, "retryclick player null");
        AppMethodBeat.o(59646);
      } else {
        MintWrapper.loadEnabled = true;
        // Rewinding before playWhenReady makes the replay start from the beginning; only a user
        // tap on the first replay clears firstPlay.
        exoPlayer.seekToDefaultPosition();
        this.player.setPlayWhenReady(true);
        if (!this.autoReplay && this.firstPlay.get()) {
          this.firstPlay.set(false);
        }
        notifyAdCompleted();
        // Restores the playing layout and leaves the ended state.
        this.showingConstraintSet.applyTo(this.surfaceLayout);
        this.playbackEnded = false;
        // A user tap while adState is 2 brings the card back with its end-card views made
        // transparent. An automatic replay, or any other state, keeps the end-card views, styles
        // the button gray and updates it at once when delayMillis is 0.
        if (!this.autoReplay && this.adState == 2) {
          setButtonVisible(false);
        } else {
          this.autoReplay = false;
          styleGrayButton();
          if (this.delayMillis == 0L) {
            updateAdButton(1L);
          }
        }
        // Undoes the end-state look: a transparent surface background (colour 0) and a
        // start-aligned white description.
        this.surfaceLayout.setBackgroundColor(0);
        endCardViews.descView.setGravity(Gravity.START);
        endCardViews.descView.setTextColor(getResources().getColor(android.R.color.white));
        notifyAdError("replay");
        // Clears the quartile flags so the replayed run reports them again.
        this.firstQuartileReported = false;
        this.midPointReported = false;
        this.thirdQuartileReported = false;
        AppMethodBeat.o(59646);
      }
    } else if (view.getId() == R.id.iv_close) {
      AppMethodBeat.i(59652);
      notifyAdError("card_close");
      // Closing the card acts only while adState is 2: it moves the state to 3, restores the
      // playing layout, and fades the card out while the end-card views fade in. In any other
      // state the click only sends the card_close event.
      if (this.adState == 2) {
        this.adState = 3;
        this.showingConstraintSet.applyTo(this.surfaceLayout);
        setCardVisibleAnimated(true);
      }
      AppMethodBeat.o(59652);
    }
    // Reached by both branches and by any other view that uses this listener.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    AppMethodBeat.o(59636);
  }

  /**
   * Pauses the player and tells the media controller; with no player neither happens.
   */
  @Override
  public void onPause() {
    AppMethodBeat.i(59756);
    SimpleExoPlayer currentPlayer = this.player;
    if (currentPlayer != null) {
      currentPlayer.setPlayWhenReady(false);
      MediaController controller = this.mediaController;
      if (controller != null) {
        controller.onVideoPause();
      }
    }
    AppMethodBeat.o(59756);
  }

  /**
   * Resuming goes through showController, which reloads the media from its default position and
   * starts it.
   */
  @Override
  public void onResume() {
    AppMethodBeat.i(59759);
    showController();
    AppMethodBeat.o(59759);
  }

  /**
   * Acts only once video data is set: prepareMedia reloads the source, then detach sets
   * playWhenReady.
   */
  @Override
  public void showController() {
    AppMethodBeat.i(59765);
    if (this.videoData != null) {
      prepareMedia();
      detach();
    }
    AppMethodBeat.o(59765);
  }

  /**
   * A null player returns early and leaves this.player null. Otherwise it resets firstPlay, lets
   * the subclass bind its view, adds the shared listener and posts startRunnable.
   */
  @Override
  public void setPlayer(VideoPlayer videoPlayer) {
    AppMethodBeat.i(59729);
    this.player = videoPlayer.player;
    if (this.player == null) {
      AppMethodBeat.o(59729);
      return;
    }
    this.firstPlay.set(true);
    attachPlayer();
    Player.EventListener listener = this.playerListener;
    if (listener != null) {
      this.player.addListener(listener);
    }
    // Posting rather than running directly means the end card and button update run after the
    // current message finishes.
    post(this.startRunnable);
    AppMethodBeat.o(59729);
  }

  /**
   * Shows the card as VISIBLE. With animate true it plays a set that fades and slides the card in
   * from the left while the ad button, title, description and flag fade out. With false those four
   * alphas are zeroed at once. Returns early without a card layout.
   */
  @Override
  public void setButtonVisible(boolean animate) {
    int fastMode;
    AppMethodBeat.i(59725);
    if (this.cardLayout == null) {
      AppMethodBeat.o(59725);
      return;
    }
    this.cardLayout.setVisibility(View.VISIBLE);
    if (animate) {
      // showMode 2 picks the fast variant, with 300 ms card animations and Bezier easing on the
      // slide. Otherwise the card animations take 480 ms and the four end-card views also slide
      // left.
      if (this.showMode == 2) {
        fastMode = 1;
      } else {
        fastMode = 0;
      }
      AnimatorSet animatorSet = this.cardShowAnimator;
      if (animatorSet == null) {
        // Built once, so showMode and the screen width are read only on this first animated call
        // and later calls replay the same variant.
        this.cardShowAnimator = new AnimatorSet();
        final int screenWidth = AppUtilsKt.getScreenWidth(getContext());
        // A capacity of 10 matches the slow variant: 2 card animators plus a fade and a slide for
        // each of the 4 views.
        ArrayList<Animator> animators = new ArrayList<>(10);
        ObjectAnimator cardFadeIn = ObjectAnimator.ofFloat(this.cardLayout, View.ALPHA, 0.0f, 1.0f).setDuration(fastMode != 0 ? 300 : 480);
        // The card starts one screen width to the left, e.g. -1080 px on a 1080 px wide screen,
        // and slides to 0.
        final ObjectAnimator cardSlideIn = ObjectAnimator.ofFloat(this.cardLayout, "translationX", -screenWidth, 0.0f).setDuration(fastMode != 0 ? 300 : 480);
        if (fastMode != 0) {
          cardSlideIn.setInterpolator(new BezierInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
        }
        animators.add(cardFadeIn);
        animators.add(cardSlideIn);

        for (final View view : Arrays.asList(this.adButtonParent, endCardViews.titleView, endCardViews.descView, endCardViews.flagIcon)) {
          ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(200);
          animators.add(fadeOut);
          if (fastMode == 0) {
            // In the slow variant the fades and slides wait 120 ms, so the card is already moving
            // before the views leave.
            fadeOut.setStartDelay(120);

            ObjectAnimator slideOut = ObjectAnimator
                .ofFloat(view, "translationX", 0.0f, -screenWidth).setDuration(200);
            slideOut.addListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animator) {
                AppMethodBeat.i(59538);
                super.onAnimationEnd(animator);
                // Resets the offset after the slide, so the view sits in place, still transparent,
                // ready for a later fade-in.
                view.setTranslationX(0.0f);
                AppMethodBeat.o(59538);
              }
            });
            slideOut.setStartDelay(120);
            animators.add(slideOut);
          }
        }
        this.cardShowAnimator.playTogether(animators);

      } else if (animatorSet.isStarted()) {
        this.cardShowAnimator.cancel();
      }
      this.cardShowAnimator.start();
    } else {
      endCardViews.titleView.setAlpha(0.0f);
      endCardViews.descView.setAlpha(0.0f);
      endCardViews.flagIcon.setAlpha(0.0f);
      this.adButtonParent.setAlpha(0.0f);
    }
    AppMethodBeat.o(59725);
  }

  /**
   * Cancels whichever card animation is running; setMuted calls it before releasing the player.
   */
  @Override
  public void onAdReset() {
    AppMethodBeat.i(59743);
    AnimatorSet showAnimator = this.cardShowAnimator;
    if (showAnimator != null && showAnimator.isStarted()) {
      this.cardShowAnimator.cancel();
    }
    AnimatorSet hideAnimator = this.cardHideAnimator;
    if (hideAnimator != null && hideAnimator.isStarted()) {
      this.cardHideAnimator.cancel();
    }
    AppMethodBeat.o(59743);
  }

  /**
   * Does nothing once playback has ended; otherwise it tells the controller playback resumed and
   * starts the player through detach.
   */
  @Override
  public void startPlayback() {
    AppMethodBeat.i(60098);
    if (!this.playbackEnded) {
      MediaController controller = this.mediaController;
      if (controller != null) {
        controller.onVideoResume();
      }
      detach();
    }
    AppMethodBeat.o(60098);
  }

  /**
   * Releases this view's hold on the player. It cancels animations, optionally stops the player
   * with stop(false), which does not reset it, unbinds the subclass view, removes the listener,
   * drops the reference and removes the base class's progressTicker callbacks. Without a player
   * only the animation cancel happens.
   */
  @Override
  public void setMuted(boolean stopPlayer) {
    AppMethodBeat.i(59736);
    onAdReset();
    SimpleExoPlayer currentPlayer = this.player;
    if (currentPlayer == null) {
      AppMethodBeat.o(59736);
      return;
    }
    if (stopPlayer) {
      currentPlayer.stop(false);
    }
    detachPlayer();
    // The listener must be removed before the reference is cleared.
    this.player.removeListener(this.playerListener);
    this.player = null;
    removeCallbacks(this.progressTicker);
    AppMethodBeat.o(59736);
  }

  /**
   * Views of the end state inside rootLayout, assigned only by createNativeAdView.
   */
  public static class EndCardViews {
    public TextView titleView;
    public TextView descView;
    public ImageView flagIcon;

    public MediaView mediaView;
    public Button replayButton;
    public AdIconView iconView;
    public View topClickBlock;
    public View bottomClickBlock;
  }

  /**
   * Views of the in-video card, built only when createNativeAdView has ad data and a root layout.
   */
  public static class CardViews {
    public TextView titleView;
    public TextView descView;
    public ImageView headView;
    public Button installButton;
    public ImageView closeButton;
  }
}
