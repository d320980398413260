/*
 * Wraps a player container and a play button in a frame layout and passes most playback calls
 * straight to the container. Each touch goes first to an optional gesture detector. The view then
 * keeps a copy of the down event, and on up or cancel it hands that copy and the final event to
 * the listener's onTouchFinished. togglePlay keeps a triggerPause flag that records whether the
 * last toggle paused playback. playHeartAnimation adds a rotated heart image at a point and builds
 * two animator sets, passing the second set and the image to listeners attached to the first and
 * second sets.
 */
package com.mi.globalTrendNews.video.norteria;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.minezo.player.VideoData;
import com.minezo.player.playerimpl.PlayerViewContainer;

import core.app.main.gesture.TouchFinishListener;
import core.app.main.video.slide.HeartEnlargeListener;
import core.app.main.video.slide.HeartRemoveListener;
import core.player.event.PlayerCallback;
import core.player.event.PlayerEventListener;

import java.util.Random;

/**
 * A PlayView extends FrameLayout contains a PlayerView and a play button
 */
@SuppressLint("ViewConstructor")
public class SlidePlayView extends FrameLayout {
  public PlayerViewContainer playerView;
  public ImageView playButton;

  /**
   * Stays null until a listener arrives through the listener constructor or setGestureListener;
   * until then touches skip gesture detection.
   */
  public GestureDetector gestureDetector;
  public BlankGestureListener gestureListener;

  /**
   * A copy taken on each down event, so it outlives the recycled original and can be passed along
   * with the later up or cancel event.
   */
  public MotionEvent downEvent;

  /**
   * Set true when togglePlay pauses and false when it starts; setTriggerPause can also set it
   * directly.
   */
  public boolean triggerPause = false;

  /**
   * Loaded once per view at construction and shared by every heart image this view adds.
   */
  public Drawable heartDrawable = getContext().getResources().getDrawable(R.drawable.ic_heart);

  public SlidePlayView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // This constructor sets no gesture listener; one can be attached later with
    // setGestureListener.
    initView(null);
  }

  private float getRandomRotate() {
    // nextInt(40) yields 0 to 39, so the angle runs from -20 to 19 degrees.
    return new Random().nextInt(40) - 20;
  }

  public final void initView(final BlankGestureListener listener) {
    inflate(getContext(), R.layout.slide_play_view, this);
    playerView = findViewById(R.id.player_view_container);
    playButton = findViewById(R.id.btn_play);
    if (listener != null) {
      gestureListener = listener;
      gestureDetector = new GestureDetector(getContext(), listener);
    }
    // Children are not clipped, so heart images that grow or rise past this view's bounds stay
    // visible.
    setClipChildren(false);
  }

  public void addPlayerEventListener(PlayerEventListener listener) {
    playerView.addEventListener(listener);
  }

  public long getPlayDuration() {
    return playerView.getPlayDuration();
  }

  public VideoData getVideoData() {
    return playerView.getVideoData();
  }

  public boolean isPlaying() {
    return playerView.isPlaying();
  }

  public boolean isTriggerPause() {
    return triggerPause;
  }

  public void destroyPlayer() {
    playerView.onDestroy();
  }

  public void resetPlayer() {
    playerView.reset();
  }

  public void pausePlayer() {
    playerView.onPause();
  }

  public void startPlayer() {
    playerView.start();
  }

  public void showPlayButton() {
    playButton.setVisibility(VISIBLE);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (gestureDetector != null) {
      // The detector sees every event, including down, up and cancel, before the switch below
      // handles them.
      gestureDetector.onTouchEvent(event);
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downEvent = MotionEvent.obtain(event);
        // Returning true on down keeps the rest of the gesture coming to this view.
        return true;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        if (gestureListener != null) {
          // With a listener, the finished gesture is reported and false is returned; without one,
          // the event is consumed. downEvent is still null if no down event has reached this view.
          gestureListener.onTouchFinished(downEvent, event);
          return false;
        }
        break;
      default:
        break;
    }
    return true;
  }

  public void hidePlayButton() {
    playButton.setVisibility(GONE);
  }

  public void clearVideo() {
    playerView.clearVideo();
  }

  public void togglePlay() {
    if (!playerView.isPlaying()) {
      triggerPause = false;
      startPlayer();
    } else {
      // Pausing also shows the play button, but starting does not hide it here.
      triggerPause = true;
      showPlayButton();
      pausePlayer();
    }
  }

  public void updateProgress() {
    playerView.updateProgress();
  }

  public void setGestureListener(BlankGestureListener listener) {
    // Only the first listener is kept: once a detector exists, including one created by initView,
    // later calls are ignored.
    if (gestureDetector == null) {
      gestureListener = listener;
      gestureDetector = new GestureDetector(getContext(), listener);
    }
  }

  public void setLoopPlaying(boolean loopPlaying) {
    playerView.setLoopPlaying(loopPlaying);
  }

  public void setPlayerType(int type) {
    playerView.setPlayerType(type);
  }

  public void setShowProgressBar(boolean isShow) {
    playerView.setShowProgressBar(isShow);
  }

  public void setTriggerPause(boolean triggerPause) {
    this.triggerPause = triggerPause;
  }

  public void setVideoData(VideoData videoData) {
    playerView.setVideoData(videoData);
  }

  /**
   * Hides the player controller and the progress bar.
   */
  public void hideControls() {
    playerView.setUseController(false);
    setShowProgressBar(false);
  }

  public void releaseResources() {
    playerView.release();
  }

  public SlidePlayView(Context context, BlankGestureListener listener) {
    super(context);
    initView(listener);
  }

  public void setPlayerEventListener(PlayerEventListener eventListener) {
    playerView.setEventListener(eventListener);
  }

  public void addCallback(PlayerCallback callback) {
    playerView.addCallback(callback);
  }

  public void setMuted(boolean isMute) {
    playerView.setMuted(isMute);
  }

  public void setTextureView(TextureView textureView) {
    playerView.setTextureView(textureView);
  }

  public void playHeartAnimation(Float x, Float y) {
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(heartDrawable.getIntrinsicWidth(),
        heartDrawable.getIntrinsicHeight());
    // Places the bottom centre of the heart at the given point. Example: a 60x60 drawable at (200,
    // 300) gets left margin 170 and top margin 240.
    params.leftMargin = (int) (x - heartDrawable.getIntrinsicWidth() / 2);
    params.topMargin = (int) (y - heartDrawable.getIntrinsicHeight());
    ImageView imageView = new ImageView(getContext());
    // MATRIX scale type is required for the rotation matrix set below to have any effect.
    imageView.setScaleType(ImageView.ScaleType.MATRIX);
    Matrix matrix = new Matrix();
    matrix.postRotate(getRandomRotate());
    imageView.setImageMatrix(matrix);
    imageView.setImageDrawable(heartDrawable);
    imageView.setLayoutParams(params);
    addView(imageView);

    // First set: shrinks from 1.5x to normal size over 100 ms.
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.5F, 1.0F);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.5F, 1.0F);
    AnimatorSet enlargeSet = new AnimatorSet();
    enlargeSet.playTogether(scaleX, scaleY);
    enlargeSet.setDuration(100L);

    // Second set, over 500 ms: fades to 0.1 alpha, grows to 2.5x and rises 150 pixels.
    ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1.0F, 0.1F);
    ObjectAnimator scaleXBig = ObjectAnimator.ofFloat(imageView, "scaleX", 1F, 2.5F);
    ObjectAnimator scaleYBig = ObjectAnimator.ofFloat(imageView, "scaleY", 1F, 2.5F);
    ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView, "translationY", 0F, -150F);
    AnimatorSet enlargeBigSet = new AnimatorSet();
    enlargeBigSet.playTogether(alpha, scaleXBig, scaleYBig, translationY);
    enlargeBigSet.setDuration(500);

    //动画集合,按照顺序播放
    enlargeSet.start();
    // Only the first set is started here. The second set and the image are handed to the
    // listeners, the first on enlargeSet and the second on enlargeBigSet.
    enlargeSet.addListener(new HeartEnlargeListener(this, enlargeBigSet));
    enlargeBigSet.addListener(new HeartRemoveListener(this, imageView));
  }

  /**
   * Its onTouchFinished returns false, and all gesture callbacks keep the default behaviour of the
   * simple listener.
   */
  public static class BlankGestureListener extends GestureDetector.SimpleOnGestureListener
      implements TouchFinishListener {

    @Override
    public boolean onTouchFinished(MotionEvent down, MotionEvent up) {
      return false;
    }
  }
}
