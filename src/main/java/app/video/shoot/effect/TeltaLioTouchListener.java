/*
 * Touch handler for the recording preview that turns gestures into camera and music actions. A
 * down stores the start point and notifies the music controller. A two-finger move changes camera
 * zoom by one step per event. An up passes a long horizontal swipe to the music controller and,
 * unless a pinch has just happened, moves the focus marker and sets focus and exposure at the tap
 * point. The fragment holds the gesture state shared across events: downX/downY,
 * lastPinchDistance, zoomChanged and scrollState.
 */
package app.video.shoot.effect;

import android.animation.AnimatorSet;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meicam.sdk.NvsStreamingContext;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import app.video.upload.MusicPlayerController;

public final class TeltaLioTouchListener implements View.OnTouchListener {
    public final BaseRecordFragment fragment;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        BaseRecordFragment baseRecordFragment = this.fragment;
        int i = BaseRecordFragment.DEFAULT_STATE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseRecordFragment, "this$0");
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = null;
        FragmentActivity activity = baseRecordFragment.getActivity();
        if (activity instanceof VideoEffectTeltaLioActivity) {
            videoEffectTeltaLioActivity = (VideoEffectTeltaLioActivity) activity;
            boolean z = false;
            if (videoEffectTeltaLioActivity != null && videoEffectTeltaLioActivity.isAnyPopupShowing()) {
                z = true;
            }
            if (z) {
                // Returning false leaves the event unconsumed; if it is the down, Android sends no
                // later events of that gesture here.
                return false;
            }
        }
        // Actions are 0 down, 1 up and 2 move; any other action, such as cancel, falls through and
        // is consumed.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1) {
                // Example: a down at (50, 300) and an up at (200, 320) give dx 150 and a vertical
                // 20, so this is a right swipe; a dx of -80 is under the 100 px threshold.
                float dx = motionEvent.getX() - baseRecordFragment.downX;
                float abs = Math.abs(motionEvent.getY() - baseRecordFragment.downY);
                // A swipe counts only in "normal" mode, with no recorded clips, no popup showing
                // and scrollState other than 3.
                if (Math.abs(dx) > abs && Math.abs(dx) > 100.0f && kotlin.jvm.internal.Intrinsics.areEqual("normal", baseRecordFragment.getModeName()) && baseRecordFragment.getClipList().isEmpty() && !baseRecordFragment.isPopupShowing() && baseRecordFragment.scrollState != 3) {
                    MusicPlayerController musicPlayerController = baseRecordFragment.musicController;
                    // While the controller is still animating, a swipe is dropped.
                    if (musicPlayerController != null && !musicPlayerController.isAnimating()) {
                        if (dx > 0.0f) {
                            // scrollState records the direction: 1 after a right swipe, 2 after a
                            // left one.
                            baseRecordFragment.scrollState = 1;
                            MusicPlayerController musicPlayerController2 = baseRecordFragment.musicController;
                            if (musicPlayerController2 != null) {
                                musicPlayerController2.onSwipeRight();
                            }
                        } else {
                            baseRecordFragment.scrollState = 2;
                            MusicPlayerController musicPlayerController3 = baseRecordFragment.musicController;
                            if (musicPlayerController3 != null) {
                                musicPlayerController3.onSwipeLeft();
                            }
                        }
                        // Moving the start point to the lift point means a later up without a new
                        // down is measured from here.
                        baseRecordFragment.downX = motionEvent.getX();
                        baseRecordFragment.downY = motionEvent.getY();
                    }
                }
                // zoomChanged is true only if a pinch ran since the last up; such an up counts as
                // a zoom and focus is skipped.
                if (!baseRecordFragment.zoomChanged) {
                    View focusView = baseRecordFragment.focusView;
                    if (focusView != null) {
                        SurfaceView surfaceView = baseRecordFragment.liveWindow;
                        if (surfaceView != null) {
                            // Integer division, so a 121 px marker gives halfSize 60. Example:
                            // with a 120 px marker on a 1080x1920 preview, the tap must lie within
                            // x 60..1020 and y 60..1860.
                            float halfSize = (float) (focusView.getWidth() / 2);
                            // Only move the focus marker when it fits entirely inside the preview
                            if (motionEvent.getX() - halfSize >= 0.0f && motionEvent.getX() + halfSize <= ((float) surfaceView.getWidth()) && motionEvent.getY() - halfSize >= 0.0f && motionEvent.getY() + halfSize <= ((float) surfaceView.getHeight())) {
                                // Centres the marker on the tap point.
                                focusView.setX(motionEvent.getX() - halfSize);
                                focusView.setY(motionEvent.getY() - halfSize);
                                RectF rectF = new RectF();
                                // The focus rectangle is the marker's new bounds in preview
                                // coordinates.
                                rectF.set(focusView.getX(), focusView.getY(), focusView.getX() + ((float) focusView.getWidth()), focusView.getY() + ((float) focusView.getHeight()));
                                // The animator is built only on the first focus tap.
                                if (baseRecordFragment.focusAnimator == null) {
                                    baseRecordFragment.initFocusAnimator();
                                }
                                View currentFocusView = baseRecordFragment.focusView;
                                if (currentFocusView != null) {
                                    currentFocusView.setAlpha(1.0f);
                                }
                                AnimatorSet animatorSet = baseRecordFragment.focusAnimator;
                                if (animatorSet != null) {
                                    // A running animation is cancelled first, so each tap restarts
                                    // it from the beginning with the marker fully opaque.
                                    if (animatorSet.isRunning()) {
                                        animatorSet.cancel();
                                    }
                                    animatorSet.start();
                                }
                                if (baseRecordFragment.autoFocusEnabled) {
                                    NvsStreamingContext streamingContext = baseRecordFragment.getStreamingContext();
                                    if (streamingContext != null) {
                                        // Autofocus gets its own copy of the rectangle; exposure
                                        // below gets rectF itself.
                                        streamingContext.startAutoFocus(new RectF(rectF));
                                    }
                                }
                                if (baseRecordFragment.autoExposureEnabled) {
                                    NvsStreamingContext streamingContext2 = baseRecordFragment.getStreamingContext();
                                    if (streamingContext2 != null) {
                                        streamingContext2.setAutoExposureRect(rectF);
                                    }
                                }
                                baseRecordFragment.reportClick("focus");
                            }
                        }
                    }
                } else {
                    baseRecordFragment.reportClick("zoom");
                }
                // Cleared on every up, so the next gesture starts without the pinch flag.
                baseRecordFragment.zoomChanged = false;
            } else if (action == 2 && motionEvent.getPointerCount() >= 2) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
                float dx = motionEvent.getX(0) - motionEvent.getX(1);
                float dy = motionEvent.getY(0) - motionEvent.getY(1);
                // Distance between the two fingers in pixels, truncated to int. Example: fingers
                // at (100, 100) and (400, 500) give dx -300 and dy -400, so the distance is 500.
                int sqrt = (int) Math.sqrt((double) ((dy * dy) + (dx * dx)));
                NvsStreamingContext streamingContext3 = baseRecordFragment.getStreamingContext();
                if (streamingContext3 == null) {
                    // With no streaming context, the move is not consumed and zoomChanged keeps
                    // its previous value.
                    return false;
                }
                int zoom = streamingContext3.getZoom();
                int lastDistance = baseRecordFragment.lastPinchDistance;
                // Zoom changes by one per move event and stays within 0..90. At 90, spreading the
                // fingers does nothing; at 0, pinching does nothing; an equal distance leaves it
                // unchanged. Example: last distance 480, new distance 500, zoom 30 becomes 31.
                if (sqrt > lastDistance && zoom < 90) {
                    zoom++;
                } else if (sqrt < lastDistance && zoom > 0) {
                    zoom--;
                }
                // Saved on each move so the next event compares against this one; the first move
                // of a gesture compares with the value left over from the last pinch.
                baseRecordFragment.lastPinchDistance = sqrt;
                NvsStreamingContext streamingContext4 = baseRecordFragment.getStreamingContext();
                if (streamingContext4 != null) {
                    streamingContext4.setZoom(zoom);
                }
                // Marks the gesture as a zoom, so the coming up reports "zoom" instead of
                // focusing.
                baseRecordFragment.zoomChanged = true;
            }
        } else {
            // Start point for the swipe test on the up.
            baseRecordFragment.downX = motionEvent.getX();
            baseRecordFragment.downY = motionEvent.getY();
            MusicPlayerController musicPlayerController4 = baseRecordFragment.musicController;
            if (musicPlayerController4 != null) {
                musicPlayerController4.onTouchDown();
            }
        }
        // Consuming the events, above all the down, keeps the rest of the gesture coming to this
        // listener.
        return true;
    }

    public TeltaLioTouchListener(BaseRecordFragment baseRecordFragment) {
        this.fragment = baseRecordFragment;
    }
}
