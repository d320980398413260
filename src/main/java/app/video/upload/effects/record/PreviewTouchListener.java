/*
 * Handles touches on the recording preview and shares gesture state with the fragment through its
 * lastTouchX, lastTouchY, pinchDistance and isPinching fields. A down stores the start point and
 * calls onEnd on the shot listener. A two-finger move changes camera zoom by one step per event,
 * based on the change in finger distance. An up may switch the shot type after a long horizontal
 * swipe, and when no pinch took place it also moves the focus rectangle to the touch point and
 * starts autofocus and exposure there. While any panel of the host activity is showing, touches
 * are left unconsumed and no state changes.
 */
package app.video.upload.effects.record;

import android.animation.AnimatorSet;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meicam.sdk.NvsStreamingContext;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import app.video.upload.UploadStateListener;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewTouchListener implements View.OnTouchListener {
    public final BaseRecordFragment fragment;

    public PreviewTouchListener(BaseRecordFragment baseRecordFragment) {
        this.fragment = baseRecordFragment;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean panelShowing;
        AppMethodBeat.i(34774);
        // getActivity can return null or an activity of another type; either way the variable ends
        // up null here.
        FragmentActivity activity = this.fragment.getActivity();
        if (!(activity instanceof VideoEffectTeltaLioActivity)) {
            activity = null;
        }
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = (VideoEffectTeltaLioActivity) activity;
        // When the host is not VideoEffectTeltaLioActivity, the panel check is skipped.
        if (videoEffectTeltaLioActivity == null || !videoEffectTeltaLioActivity.isAnyPanelShowing()) {
            panelShowing = false;
        } else {
            panelShowing = true;
        }
        // Returning false leaves the event unconsumed, so the view's other handling can take it
        // while a panel is open.
        if (panelShowing) {
            AppMethodBeat.o(34774);
            return false;
        }
        // Checked only after the panel test, so a null event while a panel is showing returns
        // false without throwing.
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // getAction is not masked here. Pointer down and up (5 and 6 in the low bits) and cancel
        // (3) match none of the branches, yet are still consumed.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                // Pinch zoom needs at least two pointers; a one-finger move is consumed and does
                // nothing.
                if (action == 2 && motionEvent.getPointerCount() >= 2) {
                    BaseRecordFragment baseRecordFragment = this.fragment;
                    int i = BaseRecordFragment.DEFAULT_SHOT_MODE;
                    Objects.requireNonNull(baseRecordFragment);
                    float x = motionEvent.getX(0) - motionEvent.getX(1);
                    float y = motionEvent.getY(0) - motionEvent.getY(1);
                    // Distance between the first two pointers, truncated to an int. For example,
                    // 30 px apart in x and 40 in y gives 50.
                    int sqrt = (int) Math.sqrt((double) ((y * y) + (x * x)));
                    NvsStreamingContext streamingContext = this.fragment.getStreamingContext();
                    // Without a streaming context the event is left unconsumed, and neither
                    // pinchDistance nor isPinching is updated.
                    if (streamingContext == null) {
                        AppMethodBeat.o(34774);
                        return false;
                    }
                    int zoom = streamingContext.getZoom();
                    BaseRecordFragment baseRecordFragment2 = this.fragment;
                    // pinchDistance holds the previous pinch distance. Zoom moves one step
                    // per move event and stays within 0..90. For example, 50 then 60 takes zoom 10
                    // to 11.
                    int lastPinchDistance = baseRecordFragment2.pinchDistance;
                    if (sqrt > lastPinchDistance && zoom < 90) {
                        zoom++;
                    } else if (sqrt < lastPinchDistance && zoom > 0) {
                        zoom--;
                    }
                    // Stored even when zoom sits at a limit, so the next move is compared with
                    // this event rather than with the start of the gesture.
                    baseRecordFragment2.pinchDistance = sqrt;
                    NvsStreamingContext streamingContext2 = baseRecordFragment2.getStreamingContext();
                    if (streamingContext2 != null) {
                        streamingContext2.setZoom(zoom);
                    }
                    // Marks the gesture as a pinch, so the coming up event reports zoom instead of
                    // moving the focus.
                    this.fragment.isPinching = true;
                }
            } else {
                // Offset from the down position stored in lastTouchX and lastTouchY.
                float dx = motionEvent.getX() - this.fragment.lastTouchX;
                // Only the vertical size of the offset matters; it makes sure the swipe is mostly
                // horizontal.
                float abs = Math.abs(motionEvent.getY() - this.fragment.lastTouchY);
                // A shot-type swipe needs all of these: horizontal travel above 100 px and greater
                // than the vertical travel, record type normal, no recorded clips, no recording in
                // progress, and a shot type other than 3. For example, dx -150 with dy 40 passes
                // and selects type 2.
                if (Math.abs(dx) > abs && Math.abs(dx) > 100.0f && Intrinsics.areEqual("normal", this.fragment.getRecordTypeName()) && this.fragment.getRecordClips().isEmpty() && !this.fragment.isRecording() && this.fragment.getShotType() != 3) {
                    UploadStateListener uploadStateListener = this.fragment.shotListener;
                    // A missing or already active listener blocks the switch.
                    if (uploadStateListener != null && !uploadStateListener.isActive()) {
                        // A right swipe (dx > 0) sets type 1 and calls onBegin; a left swipe sets
                        // type 2 and calls onReset.
                        if (dx > 0.0f) {
                            BaseRecordFragment baseRecordFragment3 = this.fragment;
                            baseRecordFragment3.setShotType(1);
                            UploadStateListener uploadStateListener2 = baseRecordFragment3.shotListener;
                            if (uploadStateListener2 != null) {
                                uploadStateListener2.onBegin();
                            }
                        } else {
                            BaseRecordFragment baseRecordFragment4 = this.fragment;
                            baseRecordFragment4.setShotType(2);
                            UploadStateListener uploadStateListener3 = baseRecordFragment4.shotListener;
                            if (uploadStateListener3 != null) {
                                uploadStateListener3.onReset();
                            }
                        }
                        // After a switch, the reference point moves to where the finger lifted.
                        this.fragment.lastTouchX = motionEvent.getX();
                        this.fragment.lastTouchY = motionEvent.getY();
                    }
                }
                // Runs on every up that was not a pinch, including one that just switched the shot
                // type, so such a swipe also moves the focus rectangle.
                BaseRecordFragment baseRecordFragment5 = this.fragment;
                if (!baseRecordFragment5.isPinching) {
                    View focusView = baseRecordFragment5.getAutoFocusRectView();
                    if (focusView != null) {
                        SurfaceView surfaceView = baseRecordFragment5.getLiveWindow();
                        if (surfaceView != null) {
                            // Half the focus view's width is the margin on both axes, and the tap
                            // is accepted only if the whole rectangle fits inside the live window.
                            // For example, width 120 gives 60, so on a window 1080 wide x must lie
                            // between 60 and 1020.
                            float width = (float) (focusView.getWidth() / 2);
                            float f = (float) 0;
                            if (motionEvent.getX() - width >= f && motionEvent.getX() + width <= ((float) surfaceView.getWidth()) && motionEvent.getY() - width >= f && motionEvent.getY() + width <= ((float) surfaceView.getHeight())) {
                                focusView.setX(motionEvent.getX() - width);
                                focusView.setY(motionEvent.getY() - width);
                                // Rectangle covering the focus view at its new position; it is
                                // used for both autofocus and exposure.
                                RectF rectF = new RectF();
                                rectF.set(focusView.getX(), focusView.getY(), focusView.getX() + ((float) focusView.getWidth()), focusView.getY() + ((float) focusView.getHeight()));
                                BaseRecordFragment baseRecordFragment6 = this.fragment;
                                // The animator is created lazily on the first accepted focus tap.
                                if (baseRecordFragment6.getFocusAnimatorSet() == null) {
                                    baseRecordFragment6.initFocusAnimator();
                                }
                                View view3 = baseRecordFragment6.getAutoFocusRectView();
                                if (view3 != null) {
                                    view3.setAlpha(1.0f);
                                }
                                AnimatorSet animatorSet = baseRecordFragment6.getFocusAnimatorSet();
                                if (animatorSet != null) {
                                    // Cancelling first makes a quick second tap restart the
                                    // animation from the beginning.
                                    if (animatorSet.isRunning()) {
                                        animatorSet.cancel();
                                    }
                                    animatorSet.start();
                                }
                                BaseRecordFragment baseRecordFragment7 = this.fragment;
                                // Autofocus gets its own copy of the rectangle, while the exposure
                                // call below receives rectF itself.
                                if (baseRecordFragment7.getSupportAutoFocus()) {
                                    NvsStreamingContext streamingContext3 = baseRecordFragment7.getStreamingContext();
                                    if (streamingContext3 != null) {
                                        streamingContext3.startAutoFocus(new RectF(rectF));
                                    }
                                }
                                if (baseRecordFragment7.getSupportExposureCompensation()) {
                                    NvsStreamingContext streamingContext4 = baseRecordFragment7.getStreamingContext();
                                    if (streamingContext4 != null) {
                                        streamingContext4.setAutoExposureRect(rectF);
                                    }
                                }
                                this.fragment.reportEvent("focus");
                            }
                        }
                    }
                } else {
                    // A pinch ends without moving focus and is reported as zoom.
                    baseRecordFragment5.reportEvent("zoom");
                }
                // Cleared on every up, so the next gesture starts out as a tap.
                this.fragment.isPinching = false;
            }
        } else {
            this.fragment.lastTouchX = motionEvent.getX();
            this.fragment.lastTouchY = motionEvent.getY();
            // A down calls onEnd on the shot listener, when one is set, before any swipe is judged
            // on the up.
            UploadStateListener uploadStateListener4 = this.fragment.shotListener;
            if (uploadStateListener4 != null) {
                uploadStateListener4.onEnd();
            }
        }
        AppMethodBeat.o(34774);
        // Every action reaching this point is consumed, including the ones no branch handled.
        return true;
    }
}
