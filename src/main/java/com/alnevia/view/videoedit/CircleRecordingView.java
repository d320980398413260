/*
 * Draws and drives a circular record button. It paints a ring, a gradient arc that fills from a
 * configured start angle and splits into segments with 3-degree gaps, tick and pause dots, an
 * elapsed-time label above, and an inner gradient disc with a record or pause icon. The host feeds
 * progress through startRecording and setCurrent; setTickMark and setPauseMark need the
 * maxProgress that startRecording sets. In onTouchEvent a tap toggles recording through the
 * listener, and a 200 ms hold lets longPressHandler enlarge the button and make it draggable, with
 * upward drag reported as zoom, until release animates it back. The animators work through this
 * class's setters, and all of them except setTimeHeight invalidate.
 */
package com.alnevia.view.videoedit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsStreamingContext;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.base.view.record.RecordReleaseListener;

public class CircleRecordingView extends View {
    /**
     * Fraction of maxProgress recorded so far; 1 is a full circle of arc.
     */
    public float current;
    /**
     * Kept by setCurrent at current times maxProgress, capped at maxProgress. The label appears
     * only while it is positive.
     */
    public float currentPlayTime;

    public Paint bgPaint;
    public Paint gradientPaint;
    public Paint recordingIconPaint;
    public Paint progressPaint;
    public Paint tickPaint;
    public Paint textPaint;
    public Paint ringPaint;
    public Drawable circleInnerBg;

    public RecordingListener listener;
    /**
     * ORIGIN at rest. LONG_CLICK runs from the long-press message until touch up or cancel.
     * SINGLE_CLICK holds only while a tap is reported.
     */
    public RecordState state = RecordState.ORIGIN;
    public float startX, startY;
    public float progressBaseRadius;
    public float strokeWidth;
    public int maxProgress;
    public boolean hasTickMark;
    public boolean hasPauseMark;
    public boolean recording;
    public float speedRatio = 1f;
    public float startAngle;
    public int pauseMarkPosition;
    public int innerBgMaxRadius, innerBgMinRadius;
    /**
     * Animated by the press and release sets. In onDraw, a value of exactly 0 counts as unset and
     * is replaced by its resting value.
     */
    public float progressCircleBgRadius;
    public float expandedWidth;
    public float timeHeight;
    public float whiteCircleRadius;
    public float progressCircleBgRadiusMax, expandedWidthMax;
    public float progressCircleBgRadiusMin;
    public float expandedWidthMin;
    public float innerBackgroundRadius;
    public float recordingIconRadius;
    public float whiteCircleRadiusMin, whiteCircleRadiusMax;
    public float recordingIconMinRadius;
    public int recordingIconMaxRadius;
    public float recordingIconInitRadius;
    public float timeHeightLarge, timeHeightSmall;
    /**
     * Raw screen coordinates of the finger at touch down, subtracted from later raw coordinates to
     * get the drag distance.
     */
    public float touchOffsetX, touchOffsetY;
    public int startPosition = 1;
    public boolean splitMark = false;
    public int tickPosition;
    public int ringPadding;
    public boolean progressActive = false;
    /**
     * Fractions where earlier segments ended. Each entry is appended from current, which
     * setCurrent has already made no smaller than any stored entry, so the list stays in order.
     * Empty means one unbroken arc.
     */
    public List<Float> tickPositions = new ArrayList<>();
    public AnimatorSet pressAnimator = new AnimatorSet();
    public AnimatorSet releaseAnimator = new AnimatorSet();
    public Xfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    /**
     * Time of the last touch down passed to onRecordingToggled, for the 300 ms debounce.
     */
    public long lastClickTime = 0;
    /**
     * Bound to the constructing thread's looper. Message 1 is posted 200 ms after a touch down at
     * rest, and an up or cancel removes it before then, so it arrives only while a finger is held.
     */
    public Handler longPressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CircleRecordingView.this.state = RecordState.LONG_CLICK;
                CircleRecordingView.this.performHapticFeedback(0, 2);
                CircleRecordingView.this.reportEvent("press");
                CircleRecordingView.this.pressAnimator.cancel();
                CircleRecordingView.this.releaseAnimator.cancel();
                CircleRecordingView.this.pressAnimator = new AnimatorSet();
                // ObjectAnimator reaches each property through its setter by name, so renaming a
                // setter such as setProgressCircleBgRadius breaks these animations. The ring and
                // arc grow over 350 ms, the label band and white circle change over 300 ms, the
                // disc shrinks over 150 ms and the icon over 100 ms.
                ObjectAnimator progressCircleBgRadiusAnimator = ObjectAnimator.ofFloat(CircleRecordingView.this, "progressCircleBgRadius", new float[]{CircleRecordingView.this.progressCircleBgRadiusMin, CircleRecordingView.this.progressCircleBgRadiusMax}).setDuration(350);
                ObjectAnimator expandedWidthAnimator = ObjectAnimator.ofFloat(CircleRecordingView.this, "expandedWidth", new float[]{CircleRecordingView.this.expandedWidthMin, CircleRecordingView.this.expandedWidthMax}).setDuration(350);
                ObjectAnimator heightAnimator = ObjectAnimator.ofFloat(CircleRecordingView.this, "timeHeight", new float[]{CircleRecordingView.this.timeHeightLarge, CircleRecordingView.this.timeHeightSmall}).setDuration(300);
                ObjectAnimator radiusAnimator = ObjectAnimator.ofFloat(CircleRecordingView.this, "whiteCircleRadius", new float[]{CircleRecordingView.this.whiteCircleRadiusMin, CircleRecordingView.this.whiteCircleRadiusMax}).setDuration(300);
                ObjectAnimator innerRadiusAnimator = ObjectAnimator.ofFloat(CircleRecordingView.this, "innerBackgroundRadius", new float[]{(float) CircleRecordingView.this.innerBgMaxRadius, (float) CircleRecordingView.this.innerBgMinRadius}).setDuration(150);
                ObjectAnimator recordingIconMinRadiusAnimator = ObjectAnimator.ofFloat(CircleRecordingView.this, "recordingIconRadius", new float[]{CircleRecordingView.this.recordingIconInitRadius, CircleRecordingView.this.recordingIconMinRadius}).setDuration(100);
                CircleRecordingView.this.pressAnimator.playTogether(progressCircleBgRadiusAnimator, expandedWidthAnimator, heightAnimator, radiusAnimator, innerRadiusAnimator, recordingIconMinRadiusAnimator);
                CircleRecordingView.this.pressAnimator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
                CircleRecordingView.this.pressAnimator.start();
            }
        }
    };

    public enum RecordState {
        SINGLE_CLICK,
        LONG_CLICK,
        ORIGIN
    }

    public CircleRecordingView(Context context) {
        this(context, null);
    }

    public CircleRecordingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRecordingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read by index: 0 the inner drawable, 1 and 2 the disc min and max radius, 3 the start
        // position, 4 the stroke width (4 dp if unset), 5 the icon max radius, 6 the ring padding.
        // Unset radii and padding stay 0.
        TypedArray array = context.obtainStyledAttributes(attrs, com.alnevia.R.styleable.CircleRecordingView);
        this.innerBgMaxRadius = array.getDimensionPixelOffset(2, this.innerBgMaxRadius);
        this.innerBgMinRadius = array.getDimensionPixelOffset(1, this.innerBgMinRadius);
        this.recordingIconMaxRadius = array.getDimensionPixelOffset(5, this.recordingIconMaxRadius);
        this.strokeWidth = (float) array.getDimensionPixelOffset(4, dpToPx(context, 4.0f));
        this.startPosition = array.getInt(3, this.startPosition);
        this.ringPadding = array.getDimensionPixelOffset(6, dpToPx(context, (float) this.ringPadding));
        this.circleInnerBg = array.getDrawable(0);
        array.recycle();
        // The time label band starts as tall as ringPadding and shrinks to 1 dp while held.
        this.timeHeightSmall = dpToPx(context, 1.0f);
        this.timeHeightLarge = (float) this.ringPadding;
        this.expandedWidthMax = dpToPx(context, 10.0f);
        this.expandedWidthMin = 0.0f;
        // With density 3 and the default stroke, the ring background grows from 114 to 144 px (38
        // dp to 48 dp). The white circle grows from 114 - 12 = 102 px to 114 px.
        this.progressBaseRadius = dpToPx(context, 38.0f);
        float a = this.progressBaseRadius;
        this.progressCircleBgRadiusMin = a;
        this.progressCircleBgRadiusMax = a + dpToPx(context, 10.0f);
        this.whiteCircleRadiusMin = this.progressBaseRadius - this.strokeWidth;
        this.whiteCircleRadiusMax = this.progressBaseRadius;
        this.bgPaint = new Paint();
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setStyle(Paint.Style.FILL);
        this.bgPaint.setColor(getColor(R.color.video_recording_button_bg));
        float sh = 228.0f;
        // The gradient runs diagonally from (0, 228) to (228, 0) in pixels, with colour stops at
        // 10%, 34% and 65%, and is mirrored beyond that span. progressPaint gets a separate,
        // identical shader.
        Shader progressShader = new LinearGradient(0.0f, sh, sh, 0.0f, new int[]{getColor(R.color.video_recording_button_progress_start), getColor(R.color.video_recording_button_progress_middle), getColor(R.color.video_recording_button_progress_end)}, new float[]{0.1f, 0.34f, 0.65f}, Shader.TileMode.MIRROR);
        this.gradientPaint = new Paint();
        this.gradientPaint.setAntiAlias(true);
        this.gradientPaint.setStyle(Paint.Style.FILL);
        this.gradientPaint.setShader(progressShader);
        this.recordingIconPaint = new Paint();
        this.recordingIconPaint.setAntiAlias(true);
        this.recordingIconPaint.setStyle(Paint.Style.FILL);
        this.recordingIconPaint.setColor(Color.parseColor("#f7f0f0"));
        this.progressPaint = new Paint();
        this.progressPaint.setShader(new LinearGradient(0.0f, sh, sh, 0.0f, new int[]{getColor(R.color.video_recording_button_progress_start), getColor(R.color.video_recording_button_progress_middle), getColor(R.color.video_recording_button_progress_end)}, new float[]{0.1f, 0.34f, 0.65f}, Shader.TileMode.MIRROR));
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.tickPaint = new Paint();
        this.tickPaint.setAntiAlias(true);
        this.tickPaint.setColor(getColor(R.color.white));
        this.tickPaint.setStyle(Paint.Style.FILL);
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(40.0f);
        this.textPaint.setColor(-1);
        this.ringPaint = new Paint();
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setColor(getColor(R.color.video_recording_button_bg));
        this.ringPaint.setStyle(Paint.Style.FILL);
        // Canvas arcs measure angles clockwise from 3 o'clock, so positions 1 to 4 start the arc
        // at 9, 12, 3 and 6 o'clock. Any other value leaves startAngle at 0.
        int i = this.startPosition;
        if (i == 1) {
            this.startAngle = -180.0f;
        } else if (i == 2) {
            this.startAngle = -90.0f;
        } else if (i == 3) {
            this.startAngle = 0.0f;
        } else if (i == 4) {
            this.startAngle = 90.0f;
        }
    }

    public final int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * Rounds to the nearest pixel: at density 2.625, 4 dp is 10.5 + 0.5, giving 11 px.
     */
    public final int dpToPx(Context context, float dpValue) {
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Clearing progressActive hides the pause dot and the split-bar icon, and lets the next touch
     * down schedule a long press again.
     */
    public void resetProgress() {
        this.progressActive = false;
        invalidate();
    }

    public void startRecording(float currentProgress, int maxProgress, boolean splitMark, float speedRatio) {
        // Ignored unless maxProgress is positive and currentProgress lies within 0..maxProgress.
        // currentProgress is only checked, never stored.
        if (maxProgress > 0 && !(currentProgress < 0.0f) && !(currentProgress > ((float) maxProgress))) {
            this.speedRatio = speedRatio;
            this.splitMark = splitMark;
            this.progressActive = true;
            float lastCurrent = this.current;
            // A nonzero current marks where the previous segment ended. At the very start nothing
            // is added, so the arc stays unbroken.
            if (lastCurrent > 0.0f) {
                this.tickPositions.add(Float.valueOf(lastCurrent));
            }
            this.maxProgress = maxProgress;
        }
    }

    public final void reportEvent(String means) {
        Map<String, String> map = new HashMap<>();
        map.put("means", means);
        // Only "means" differs between calls: "press" when a long press begins and "click" for a
        // tap.
        ReportEvent event = new ReportEvent("shoot_button", map, null, null, null, null, null, null, false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false);
        event.instant = false;
        event.report();
    }

    public float getCurrent() {
        return this.current;
    }

    public float getCurrentPlayTime() {
        return this.currentPlayTime;
    }

    /**
     * Snaps every animated value back to rest without animating, and does nothing if the state is
     * already ORIGIN.
     */
    public void resetState() {
        if (this.state != RecordState.ORIGIN) {
            this.state = RecordState.ORIGIN;
            this.pressAnimator.cancel();
            this.releaseAnimator.cancel();
            setX(this.startX);
            setY(this.startY);
            setProgressCircleBgRadius(this.progressCircleBgRadiusMin);
            setExpandedWidth(this.expandedWidthMin);
            setTimeHeight(this.timeHeightLarge);
            setInnerBackgroundRadius((float) this.innerBgMinRadius);
            setWhiteCircleRadius(this.whiteCircleRadiusMin);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getMeasuredWidth();
        float cx = (float) (w / 2);
        // The circle sits ringPadding below the top, so the time label fits in the band above it.
        float cy = cx + ((float) this.ringPadding);
        if (this.currentPlayTime > 0.0f) {
            if (this.timeHeight == 0.0f) {
                this.timeHeight = this.timeHeightLarge;
            }
            Rect rect = new Rect(0, 0, getMeasuredWidth(), (int) this.timeHeight);
            Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
            // The fraction of currentPlayTime is dropped, then the value is divided by 1000 and
            // rounded half up to one decimal: 12345 shows as 12.3s and 12350 as 12.4s. Offsetting
            // the baseline by half of top and bottom centres the text in the band.
            canvas.drawText(String.valueOf(new BigDecimal((long) this.currentPlayTime).divide(new BigDecimal(1000), 1, 4).doubleValue() + "s"), (float) rect.centerX(), (float) ((int) ((((float) rect.centerY()) - (fontMetrics.top / 2.0f)) - (fontMetrics.bottom / 2.0f))), this.textPaint);
        }
        float ringRadius = this.progressCircleBgRadius;
        if (ringRadius == 0.0f) {
            ringRadius = this.progressCircleBgRadius = this.progressCircleBgRadiusMin;
        }
        // Set on every draw because the erase pass below switches ringPaint to black.
        this.ringPaint.setColor(getColor(R.color.video_recording_button_bg));
        canvas.drawCircle(cx, cy, ringRadius, this.ringPaint);
        // Punch out the inner part of the ring
        this.ringPaint.setXfermode(this.clearXfermode);
        this.ringPaint.setColor(Color.parseColor("#000000"));
        // The erase circle is 0.1 px inside the inner edge, leaving a ring strokeWidth wide.
        // Clearing the mode afterwards makes the next frame's ring fill paint normally.
        canvas.drawCircle(cx, cy, (ringRadius - this.strokeWidth) - 0.1f, this.ringPaint);
        this.ringPaint.setXfermode((Xfermode) null);
        float whiteRadius = this.whiteCircleRadius;
        if (whiteRadius == 0.0f) {
            whiteRadius = this.whiteCircleRadius = this.whiteCircleRadiusMin;
        }
        canvas.drawCircle(cx, cy, whiteRadius, this.bgPaint);
        // Shown only while the mark is ahead of the progress. With maxProgress 15000 and
        // tickPosition 3000, the dot sits 72 degrees round and shows while current is below 0.2.
        if (this.maxProgress > 0 && this.hasTickMark && this.current > 0.0f && ((float) this.tickPosition) > this.current * ((float) maxProgress)) {
            float degree = (((float) this.tickPosition) / ((float) maxProgress)) * 360.0f;
            canvas.rotate(degree, cx, cy);
            this.tickPaint.setColor(getColor(R.color.white));
            // After the rotation the dot is drawn at 12 o'clock, so its angle counts from there
            // whatever startAngle is. Subtracting the ring's growth moves it out as far as
            // expandedWidth moves the arc.
            canvas.drawCircle(cx, ((this.strokeWidth / 2.0f) + ((float) this.ringPadding)) - (ringRadius - this.progressBaseRadius), this.strokeWidth / 2.0f, this.tickPaint);
            canvas.rotate(-degree, cx, cy);
        }
        // Same as the tick dot, but orange and only while a recording is active.
        if (this.progressActive && this.maxProgress > 0 && this.hasPauseMark && this.current > 0.0f && ((float) this.pauseMarkPosition) > this.current * ((float) maxProgress)) {
            float degree2 = (((float) this.pauseMarkPosition) / ((float) maxProgress)) * 360.0f;
            canvas.rotate(degree2, cx, cy);
            this.tickPaint.setColor(Color.parseColor("#ff8b01"));
            canvas.drawCircle(cx, ((this.strokeWidth / 2.0f) + ((float) this.ringPadding)) - (ringRadius - this.progressBaseRadius), this.strokeWidth / 2.0f, this.tickPaint);
            canvas.rotate(-degree2, cx, cy);
        }
        if (this.expandedWidth == 0.0f) {
            this.expandedWidth = this.expandedWidthMin;
        }
        float strokewidth = this.strokeWidth / 2.0f;
        float p = this.expandedWidth;
        float right = ((float) w) - strokewidth;
        // The square arc bounds are inset by half the stroke, so the stroke stays inside the
        // width. They are shifted down by ringPadding and grown by expandedWidth on every side
        // while held.
        RectF rectF = new RectF(strokewidth - p, (strokewidth + ((float) this.ringPadding)) - p, right + p, right + ((float) this.ringPadding) + p);
        float sweepAngle = (this.current / 1.0f) * 360.0f;
        if (this.tickPositions.isEmpty()) {
            canvas.drawArc(rectF, this.startAngle, sweepAngle, false, this.progressPaint);
        } else {
            // One arc per recorded segment, separated by small gaps
            float innerStartAngle = this.startAngle;
            for (int i = 0; i < this.tickPositions.size(); i++) {
                // Each segment's length is its distance from the previous boundary. With
                // boundaries 0.25 and 0.5 and current 0.6, the arcs sweep 90, then 87 after a
                // 3-degree gap, then a 33-degree tail after another gap: 90 + 3 + 87 + 3 + 33 =
                // 216 = 0.6 * 360.
                float stepCurrent = this.tickPositions.get(i).floatValue() - (i == 0 ? 0.0f : this.tickPositions.get(i - 1).floatValue());
                float stepAngle = (stepCurrent / 1.0f) * 360.0f;
                if (i != 0) {
                    // Later segments are raised to at least 6 degrees before the gap is taken out,
                    // so a tiny segment still shows 3 degrees. The total can then run slightly
                    // past current.
                    if (stepAngle < 6.0f) {
                        stepAngle = 6.0f;
                    }
                    stepAngle -= 3.0f;
                }
                canvas.drawArc(rectF, innerStartAngle, stepAngle, false, this.progressPaint);
                innerStartAngle = innerStartAngle + stepAngle + 3.0f;
            }
            // The stretch since the last boundary, less its gap; it is skipped when it comes to 3
            // degrees or less.
            float remainStepAngle = (((this.current - this.tickPositions.get(this.tickPositions.size() - 1).floatValue()) / 1.0f) * 360.0f) - 3.0f;
            if (remainStepAngle > 0.0f) {
                canvas.drawArc(rectF, innerStartAngle, remainStepAngle, false, this.progressPaint);
            }
        }
        if (this.currentPlayTime >= 0.0f) {
            // At speed 1, a play time of 2000 gives 50. The disc shrinks 5 px per unit from
            // innerBgMaxRadius and stops at innerBgMinRadius. The icon jumps to its maximum once 4
            // times this value passes recordingIconMaxRadius.
            float playingRatio = (this.currentPlayTime / 40.0f) / this.speedRatio;
            if ((playingRatio == 0.0f && this.state != RecordState.LONG_CLICK) || this.innerBackgroundRadius == 0.0f) {
                this.innerBackgroundRadius = (float) this.innerBgMaxRadius;
            }
            // While held, the press animation owns the icon radius, and this code can only clamp
            // the disc to its minimum.
            if (this.state != RecordState.LONG_CLICK) {
                if (playingRatio == 0.0f) {
                    this.recordingIconRadius = 0.0f;
                }
                if (playingRatio * 4.0f > ((float) this.recordingIconMaxRadius)) {
                    this.recordingIconRadius = (float) this.recordingIconMaxRadius;
                }
            }
            if (playingRatio > 0.0f) {
                float shrunkRadius = ((float) this.innerBgMaxRadius) - (playingRatio * 5.0f);
                float minRadius = (float) this.innerBgMinRadius;
                if (shrunkRadius <= minRadius) {
                    this.innerBackgroundRadius = minRadius;
                } else if (this.state != RecordState.LONG_CLICK) {
                    this.innerBackgroundRadius = shrunkRadius;
                }
            }
            // These feed the next press and release animations, so each of them grows the icon
            // from 0 to recordingIconMaxRadius.
            this.recordingIconInitRadius = 0.0f;
            this.recordingIconMinRadius = (float) this.recordingIconMaxRadius;
            canvas.drawCircle(cx, ((float) this.ringPadding) + cx, this.innerBackgroundRadius, this.gradientPaint);
            float iconRadius = this.recordingIconRadius;
            // A zero radius gives a zero-size rectangle. A split recording draws two bars with 3
            // px corners and a 4 dp gap across the centre. Otherwise one square with 10 px corners
            // is drawn.
            if (iconRadius == 0.0f) {
                canvas.drawRoundRect(new RectF(cx - iconRadius, (cx - iconRadius) + ((float) this.ringPadding), iconRadius + cx, ((float) this.ringPadding) + (iconRadius + cx)), 10.0f, 10.0f, this.recordingIconPaint);
            } else if (this.progressActive && this.splitMark) {
                canvas.drawRoundRect(new RectF(cx - iconRadius, ((float) this.ringPadding) + (cx - iconRadius), cx - ((float) dpToPx(getContext(), 2.0f)), cx + this.recordingIconRadius + ((float) this.ringPadding)), 3.0f, 3.0f, this.recordingIconPaint);
                canvas.drawRoundRect(new RectF(((float) dpToPx(getContext(), 2.0f)) + cx, (cx - this.recordingIconRadius) + ((float) this.ringPadding), cx + this.recordingIconRadius, cx + this.recordingIconRadius + ((float) this.ringPadding)), 3.0f, 3.0f, this.recordingIconPaint);
            } else {
                canvas.drawRoundRect(new RectF(cx - iconRadius, (cx - iconRadius) + ((float) this.ringPadding), iconRadius + cx, ((float) this.ringPadding) + (iconRadius + cx)), 10.0f, 10.0f, this.recordingIconPaint);
            }
        } else {
            canvas.drawCircle(cx, cx, this.innerBackgroundRadius, this.gradientPaint);
        }
        Drawable drawable = this.circleInnerBg;
        if (drawable != null) {
            int w2 = drawable.getIntrinsicWidth();
            int h = this.circleInnerBg.getIntrinsicHeight();
            int left = (int) (cx - (w2 / 2));
            int top = (int) (cy - (h / 2));
            // The drawable shows only before any progress, at its natural size, centred on (cx,
            // cy).
            if (this.current <= 0.0f) {
                this.circleInnerBg.setBounds(left, top, this.circleInnerBg.getIntrinsicWidth() + left, this.circleInnerBg.getIntrinsicHeight() + top);
                this.circleInnerBg.draw(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered size whatever the measure mode, so wrap_content fills the available
        // space.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Raw action values are 0 for down, 1 for up, 2 for move and 3 for cancel. A cancel drops
        // the pending long press and ends a long press as an up does; secondary-pointer actions
        // fall to the branch below and are ignored.
        if (action == 3) {
            this.longPressHandler.removeMessages(1);
            if (this.state == RecordState.LONG_CLICK) {
                action = 1;
            }
        }
        if (action == 0) {
            this.startX = getX();
            this.startY = getY();
            // A touch down during a long press only saves the position.
            if (this.state == RecordState.ORIGIN) {
                this.touchOffsetX = event.getRawX();
                this.touchOffsetY = event.getRawY();
                // No long press is scheduled while a recording is active.
                if (!this.progressActive) {
                    Handler handler = this.longPressHandler;
                    handler.sendMessageDelayed(Message.obtain(handler, 1), 200);
                }
                // A touch-down within 300 ms of the last forwarded one is not passed on.
                if (SystemClock.elapsedRealtime() - this.lastClickTime > 300) {
                    this.listener.onRecordingToggled();
                    this.lastClickTime = SystemClock.elapsedRealtime();
                }
            }
        } else if (action != 1) {
            if (action == 2 && this.state == RecordState.LONG_CLICK) {
                // The view follows the finger: the saved start plus how far the raw touch has
                // moved.
                setX((this.startX + event.getRawX()) - this.touchOffsetX);
                setY((this.startY + event.getRawY()) - this.touchOffsetY);
                if (this.startY > getY()) {
                    // Only upward movement zooms. Moving from startY 1000 to 800 gives (200 /
                    // 1000) * 90 = 18.
                    this.listener.onZoomChanged((int) (((this.startY - getY()) / this.startY) * 90.0f));
                }
            }
        } else if (this.state == RecordState.LONG_CLICK) {
            // The listener pauses recording before the button animates back to where the touch
            // started.
            this.listener.onPause();
            Float fromX = Float.valueOf(getX());
            Float fromY = Float.valueOf(getY());
            // The state is ORIGIN at once, so a new touch down can start a gesture while the 300
            // ms return animation is still running.
            this.state = RecordState.ORIGIN;
            this.recording = false;
            this.pressAnimator.cancel();
            this.releaseAnimator.cancel();
            this.releaseAnimator = new AnimatorSet();
            ObjectAnimator xAnimator = ObjectAnimator.ofFloat(this, "X", new float[]{fromX.floatValue(), this.startX}).setDuration(300);
            ObjectAnimator yAnimator = ObjectAnimator.ofFloat(this, "Y", new float[]{fromY.floatValue(), this.startY}).setDuration(300);
            ObjectAnimator progressCircleBgRadiusAnimator = ObjectAnimator.ofFloat(this, "progressCircleBgRadius", new float[]{this.progressCircleBgRadiusMax, this.progressCircleBgRadiusMin}).setDuration(300);
            ObjectAnimator expandedWidthAnimator = ObjectAnimator.ofFloat(this, "expandedWidth", new float[]{this.expandedWidthMax, this.expandedWidthMin}).setDuration(300);
            ObjectAnimator heightAnimator = ObjectAnimator.ofFloat(this, "timeHeight", new float[]{this.timeHeightSmall, this.timeHeightLarge}).setDuration(300);
            ObjectAnimator radiusAnimator = ObjectAnimator.ofFloat(this, "whiteCircleRadius", new float[]{this.whiteCircleRadiusMax, this.whiteCircleRadiusMin}).setDuration(300);
            ObjectAnimator recordingIconMinRadiusAnimator = ObjectAnimator.ofFloat(this, "recordingIconRadius", new float[]{this.recordingIconInitRadius, this.recordingIconMinRadius}).setDuration(100);
            this.releaseAnimator.playTogether(xAnimator, yAnimator, progressCircleBgRadiusAnimator, expandedWidthAnimator, heightAnimator, radiusAnimator, recordingIconMinRadiusAnimator);
            this.releaseAnimator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
            this.releaseAnimator.addListener(new RecordReleaseListener(this));
            this.releaseAnimator.start();
        } else if (this.state == RecordState.ORIGIN) {
            // A tap released before 200 ms cancels the pending long press.
            this.longPressHandler.removeMessages(1);
            this.state = RecordState.SINGLE_CLICK;
            reportEvent("click");
            this.state = RecordState.ORIGIN;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Drops a pending long press and stops both animations, for when the screen goes away.
     */
    public void release() {
        this.longPressHandler.removeCallbacksAndMessages(null);
        this.pressAnimator.cancel();
        this.releaseAnimator.cancel();
    }

    public void setCircleInnerBg(Drawable circleInnerBg) {
        this.circleInnerBg = circleInnerBg;
        invalidate();
    }

    /**
     * With maxProgress 15000, a current of 0.2 gives a play time of 3000, and anything over 1 is
     * capped at 15000.
     */
    public void setCurrent(float current) {
        this.current = current;
        float f = this.current;
        if (f > 1.0f) {
            this.currentPlayTime = (float) this.maxProgress;
        } else {
            this.currentPlayTime = f * ((float) this.maxProgress);
        }
        if (!this.tickPositions.isEmpty()) {
            // Walking backwards lets entries be removed without skipping any. For example, [0.25,
            // 0.5] with a current of 0.3 leaves [0.25].
            for (int i = this.tickPositions.size() - 1; i >= 0; i--) {
                if (this.tickPositions.get(i).floatValue() > this.current) {
                    this.tickPositions.remove(i);
                }
            }
        }
        invalidate();
    }

    public void setExpandedWidth(float expandedWidth) {
        this.expandedWidth = expandedWidth;
        invalidate();
    }

    public void setInnerBackgroundRadius(float innerBackgroundRadius) {
        this.innerBackgroundRadius = innerBackgroundRadius;
        invalidate();
    }

    /**
     * Must be set before the first touch down, because onTouchEvent calls the listener without
     * checking it.
     */
    public void setOnRecordStateChangedListener(RecordingListener listener) {
        this.listener = listener;
    }

    public void setPauseMark(int pauseMarkPosition) {
        // Before startRecording sets maxProgress, every position is rejected. A rejected position
        // clears the mark without redrawing.
        if (pauseMarkPosition <= 0 || pauseMarkPosition > this.maxProgress) {
            this.hasPauseMark = false;
            return;
        }
        this.pauseMarkPosition = pauseMarkPosition;
        this.hasPauseMark = true;
        invalidate();
    }

    public void setProgressCircleBgRadius(float progressCircleBgRadius) {
        this.progressCircleBgRadius = progressCircleBgRadius;
        invalidate();
    }

    public void setRecordingIconRadius(float recordingIconRadius) {
        this.recordingIconRadius = recordingIconRadius;
        invalidate();
    }

    public void setTickMark(int tickPosition) {
        if (tickPosition <= 0 || tickPosition > this.maxProgress) {
            this.hasTickMark = false;
            return;
        }
        this.tickPosition = tickPosition;
        this.hasTickMark = true;
        invalidate();
    }

    /**
     * No redraw here; during animation, the other animated setters trigger it.
     */
    public void setTimeHeight(float timeHeight) {
        this.timeHeight = timeHeight;
    }

    public void setWhiteCircleRadius(float whiteCircleRadius) {
        this.whiteCircleRadius = whiteCircleRadius;
        invalidate();
    }

    /**
     * onRecordingToggled fires on a touch down at rest, onZoomChanged while dragging upward during
     * a long press, and onPause when a long press ends.
     */
    public interface RecordingListener {
        void onZoomChanged(int zoom);

        void onRecordingToggled();

        void onPause();
    }
}
