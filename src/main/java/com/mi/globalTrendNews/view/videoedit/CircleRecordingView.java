/*
 * Draws a circular record button and turns touches on it into press, drag and release behaviour.
 * onDraw paints an elapsed-time label, a background ring, tick and pause dots, a progress arc
 * split into segments at the stored marks, and a gradient disc with a rounded icon in the centre.
 * A press posts a delayed message to the handler, the view follows the finger while clickState is
 * LONG_CLICK, and release pauses recording and animates everything back. The animator sets drive
 * the public setters by property name; each setter stores a size and most redraw. Progress arrives
 * through setCurrent as a fraction of duration, and addMark/endMark control segmenting.
 */
package com.mi.globalTrendNews.view.videoedit;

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
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.video.upload.effects.VideoEffectTeltaLioActivity;

import app.client.core.common.LoginManager;
import app.client.core.common.ReportEvent;
import app.client.core.config.AppSwitch;
import app.client.core.video.effects.zoom.SuperZoomRecordListener;
import app.client.core.view.videoedit.LongPressHandler;
import app.client.core.view.videoedit.ReleaseAnimatorListener;

import lib.ui.util.DensityUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍摄小视频按钮
 *
 */
public class CircleRecordingView extends View {
    /**
     * 录制功能监听器。
     */
    public RecordStateListener recordListener;
    /**
     * 进度控制
     */
    public float current;
    /**
     * Elapsed time shown above the button, derived in setCurrent as current times duration, where
     * current is the progress fraction; once current passes 1 it is held at duration. A negative
     * value makes onDraw skip the centre icon logic.
     */
    public float currentPlayTime;
    /**
     * True between addMark and endMark; while set, a press posts no delayed long-press message,
     * and the pause dot and split icon can be drawn.
     */
    public boolean marking = false;
    /**
     * Total length in the same units as currentPlayTime, tickMark and pauseMark; only addMark
     * assigns it, and while it is zero neither dot is drawn.
     */
    public int duration;
    /**
     * Divisor of onDraw's realProgress, so at speed 2 the centre disc shrinks half as fast per
     * unit of currentPlayTime.
     */
    public float speed = 1.0F;
    /**
     * Segment boundaries as progress fractions; setCurrent drops every mark above the new
     * progress, so rewinding removes later segments.
     */
    public List<Float> marks = new ArrayList<Float>();
    /**
     * With marking, makes onDraw draw the centre icon as two bars with a gap instead of one
     * rounded square.
     */
    public boolean reverseMark = false;
    public boolean pauseMarkVisible;
    public boolean tickMarkVisible;
    /**
     * Positions of the orange pause dot and white tick dot on the ring, in duration units; the
     * setters hide the dot for values outside 1..duration.
     */
    public int pauseMark;
    public int tickMark;

    // 定义程序中会出现的几种点击状态常量：没有点击；单击；长按；
    public enum ClickState {
        /**
         * Nothing in this class assigns LONG_CLICK; it arrives through setClickState or the public
         * field, and it gates dragging and the release animation. SINGLE_CLICK is held only while
         * a tap is reported.
         */
        SINGLE_CLICK, LONG_CLICK, ORIGIN;
    }

    /**
     * 点击状态,标识获取事件后动画动作的产生
     */
    public ClickState clickState = ClickState.ORIGIN;

    // 对进入长按时状态显示的动画集合：
    public AnimatorSet pressAnimatorSet = new AnimatorSet();
    // 对长按结束时状态显示的动画集合：
    public AnimatorSet releaseAnimatorSet = new AnimatorSet();
    // View的原始坐标
    public float originX;
    /**
     * Position captured at each ACTION_DOWN; the release animation returns the view here and the
     * drag angle is measured against originY.
     */
    public float originY;

    // 是否已开启录制
    public boolean isRecording;
    // 按中时的坐标
    public float touchDownRawX;
    /**
     * Finger position on screen at press; raw screen values are used because the view itself moves
     * during a drag, which would shift view-local coordinates.
     */
    public float touchDownRawY;

    // xfermode
    public Xfermode eraseXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    // =============================================自定义属性=============================================

    public float progressStrokeWidth;
    /**
     * startPosition selects the arc's start angle (values 1 to 4, mapped at the end of the
     * constructor); offsetY pushes every centred shape down and is also the resting height of the
     * time label area.
     */
    public int startPosition = 1, offsetY;
    /**
     * The centre disc runs from bigInnerRadius down to smallInnerRadius as recording progresses;
     * maxRecordingRadius caps the centre icon. All three stay zero unless set by attributes.
     */
    public int smallInnerRadius, bigInnerRadius, maxRecordingRadius;

    // 一边拖动 永久 progressCircleRadius
    public float progressCircleRadius;
    // 单击 拖动 滑动停止 最初状态
    public float progressCircleBgRadiusIdle;
    // 一边拖动 进入形式 第一段 最大
    public float progressCircleBgRadiusExpanded;

    // 单击 拖动 滑动停止 时间
    public float timeHeightMin;
    // 一边拖动 时间
    public float timeHeightMax;

    // 单击 拖动 滑动停止时 画刷的X  Y 最小
    public float expandedWidthMin;
    // 一边拖动 进入状态时 画刷的X  Y 最大
    public float expandedWidthMax;

    //拖动时 中间的白色圆孔
    public float whiteCircleRadiusPressed;
    //单击 拖动 滑动停止
    public float whiteCircleRadiusIdle;

    //中间 小部部分
    public float recordingIconRadiusStart;
    //中间 大部部分
    public float recordingIconRadiusEnd;

    /**
     * Canvas degrees, measured clockwise from the 3 o'clock position.
     */
    public float startAngle;
    public Paint circleBgPaint;
    public Paint ringPaint;
    public Paint timePaint;
    public Paint innerBackgroundPaint;
    public Paint recordingIconPaint;
    public Paint progressArcPaint;
    public Paint tickPaint;
    // 时间框
    public float timeHeight;

    // 外圆环的半径
    public float progressCircleBgRadius;
    // 长按时画刷的边长
    public float expandedWidth;
    /**
     * Animated sizes written by ObjectAnimator through the setters below; onDraw treats zero in
     * several of them as not yet set and substitutes the resting value.
     */
    public float innerBackgroundRadius;
    public float recordingIconRadius;
    // 白孔
    public float whiteCircleRadius;

    /**
     * Elapsed-realtime of the last press forwarded to onPressDown; later presses within 300 ms of
     * it are not forwarded.
     */
    public long lastClickTime = 0;

    // 手势逻辑 处理 点击事件
    public Handler handler = new LongPressHandler(this);

    public CircleRecordingView(Context context) {
        this(context, null);
    }

    public CircleRecordingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by raw index, so the order in the CircleRecordingView styleable must
     * stay: 0 small radius, 1 big radius, 2 start position, 3 stroke width, 4 max icon radius, 5
     * vertical offset.
     */
    public CircleRecordingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, com.mi.globalTrendNews.R.styleable.CircleRecordingView);
        bigInnerRadius = a.getDimensionPixelOffset(1, bigInnerRadius);
        smallInnerRadius = a.getDimensionPixelOffset(0, smallInnerRadius);
        maxRecordingRadius = a.getDimensionPixelOffset(4, maxRecordingRadius);
        // The stroke width defaults to 4 dp when the attribute is absent.
        progressStrokeWidth = a.getDimensionPixelOffset(3, dpToPx(context, 4));
        startPosition = a.getInt(2, startPosition);
        // offsetY is still 0 here, so its default converts to 0 px.
        offsetY = a.getDimensionPixelOffset(5, dpToPx(context, offsetY));
        a.recycle();

        timeHeightMax = DensityUtils.dpToPx(1);
        // The time area rests at offsetY high, the band above the ring, and animates to 1 dp while
        // the button is expanded.
        timeHeightMin = offsetY;

        expandedWidthMax = DensityUtils.dpToPx(10);
        expandedWidthMin = 0;
        // 外圈半径
        progressCircleRadius = DensityUtils.dpToPx(38);
        // 外圈
        progressCircleBgRadiusIdle = progressCircleRadius;
        // The ring grows by 10 dp while pressed, e.g. from 38 dp to 48 dp.
        progressCircleBgRadiusExpanded = progressCircleBgRadiusIdle + DensityUtils.dpToPx(10);

        // Leaves a stroke-wide band inside the ring: a 38 dp radius with a 4 dp stroke gives 34
        // dp.
        whiteCircleRadiusPressed = progressCircleRadius - progressStrokeWidth;
        whiteCircleRadiusIdle = progressCircleRadius;

        //=========================== =========================== =========================== =========================== ===========================
        // 外圈 背景
        circleBgPaint = new Paint();
        circleBgPaint.setAntiAlias(true);
        circleBgPaint.setStyle(Paint.Style.FILL);
        circleBgPaint.setColor(getColorRes(R.color.video_recording_button_bg));

        // 里圈 背景 第一次点击进入
        Shader innerFillShader = new LinearGradient(228, 228, 0, 0,
            getColorRes(R.color.video_recording_button_progress_start), getColorRes(R.color.video_recording_button_progress_end), Shader.TileMode.MIRROR);

        // 中间白点外的 渐变色背景
        innerBackgroundPaint = new Paint();
        innerBackgroundPaint.setAntiAlias(true);
        innerBackgroundPaint.setStyle(Paint.Style.FILL);
        innerBackgroundPaint.setShader(innerFillShader);

        // 录制的内圈
        recordingIconPaint = new Paint();
        recordingIconPaint.setAntiAlias(true);
        recordingIconPaint.setStyle(Paint.Style.FILL);
        recordingIconPaint.setColor(Color.parseColor("#F7F0F0"));

        // 进度条
        progressArcPaint = new Paint();
        // Gradient end points are fixed pixel positions and MIRROR reflects the gradient beyond
        // them, so on a wide button the colours repeat back and forth around the arc.
        Shader progressFillShader = new LinearGradient(0, 0, 200, 0,
            getColorRes(R.color.video_recording_button_progress_start), getColorRes(R.color.video_recording_button_progress_end), Shader.TileMode.MIRROR);
        progressArcPaint.setShader(progressFillShader);
        progressArcPaint.setAntiAlias(true);
        progressArcPaint.setStyle(Paint.Style.STROKE);
        progressArcPaint.setStrokeWidth(progressStrokeWidth);
        // 特效刻度
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(getColorRes(R.color.white));
        tickPaint.setStyle(Paint.Style.FILL);

        // 画时间
        timePaint = new Paint();
        timePaint.setAntiAlias(true);
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setStyle(Paint.Style.FILL);
        // Text size is in pixels, not scaled by density.
        timePaint.setTextSize(40);
        timePaint.setColor(Color.WHITE);

        // Its colour and xfermode are switched during every onDraw, so these settings are only the
        // starting state.
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(getColorRes(R.color.video_recording_button_bg));
        ringPaint.setStyle(Paint.Style.FILL);

        // 进度条起始角度
        if (startPosition == 1) {
            // -180 starts the arc at 9 o'clock, -90 at 12, 0 at 3 and 90 at 6; any other
            // startPosition leaves it at 0.
            startAngle = -180;
        } else if (startPosition == 2) {
            startAngle = -90;
        } else if (startPosition == 3) {
            startAngle = 0;
        } else if (startPosition == 4) {
            startAngle = 90;
        }
    }

    /**
     * Static accessors for other classes; each setter returns the value it stored.
     */
    public static ClickState setClickState(CircleRecordingView view, ClickState state) {
        view.clickState = state;
        return state;
    }

    public static boolean isRecording(CircleRecordingView view) {
        return view.isRecording;
    }

    public static boolean setRecording(CircleRecordingView view, boolean recording) {
        view.isRecording = recording;
        return recording;
    }

    public static RecordStateListener getRecordListener(CircleRecordingView view) {
        return view.recordListener;
    }

    /**
     * The circle uses the measured width for both axes, so its centre is (width/2, width/2 +
     * offsetY) and the shapes reach down to about width + offsetY.
     */
    @Override
    public void onDraw(Canvas canvas) {
        int midValue = getMeasuredWidth() / 2;
        float centerX = midValue;
        float centerY = midValue + offsetY;
        // The label appears only once some time has elapsed.
        if(currentPlayTime > 0) {
            if (timeHeight == 0) {
                timeHeight = timeHeightMin;
            }
            Rect overlayRect = new Rect(0, 0, getMeasuredWidth(), (int) timeHeight);
            Paint.FontMetrics fontMetrics = timePaint.getFontMetrics();
            float ascent = fontMetrics.top;
            float descent = fontMetrics.bottom;
            // The baseline is moved down from the rectangle's centre by half the font's
            // top-to-bottom span (top is negative), which centres the text vertically in the time
            // area.
            int yCoordinate = (int) ((overlayRect.centerY() - ascent / 2) - descent / 2);
            // Converts to seconds with one decimal, rounding half up: 6049 shows as 6.0s and 6050
            // as 6.1s; fractions below one unit are cut by the long cast.
            canvas.drawText(new BigDecimal((long) currentPlayTime).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_HALF_UP).doubleValue() + "s", overlayRect.centerX(), yCoordinate, timePaint);
        }

        if (progressCircleBgRadius == 0) {
            progressCircleBgRadius = progressCircleBgRadiusIdle;
        }
        ringPaint.setColor(getColorRes(R.color.video_recording_button_bg));
        canvas.drawCircle(centerX, centerY, progressCircleBgRadius, ringPaint);
        // Erases everything inside radius minus stroke, leaving a ring progressStrokeWidth wide;
        // the xfermode is cleared right after so the next use of this paint draws normally.
        ringPaint.setXfermode(eraseXfermode);
        ringPaint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(centerX, centerY,progressCircleBgRadius - progressStrokeWidth - 0.1f, ringPaint);
        ringPaint.setXfermode(null);

        // 外大圈
        if (whiteCircleRadius == 0) {
            whiteCircleRadius = whiteCircleRadiusPressed;
        }
        canvas.drawCircle(centerX, centerY, whiteCircleRadius, circleBgPaint);

        // The tick dot shows only while it lies ahead of progress: with duration 15000, tickMark
        // 7500 is drawn until current reaches 0.5. The canvas turns by tickMark/duration of a full
        // turn about the centre (here 180 degrees), the dot goes at the top, and the turn is
        // undone so later shapes are not rotated.
        if (duration > 0 && tickMarkVisible && current > 0 && tickMark > current * duration) {
            float degree = (tickMark / (float) duration) * 360;
            canvas.rotate(degree, centerX, centerY);

            // Top of the arc's stroke centreline, lifted by how far the ring has grown past its
            // idle radius, which follows expandedWidth during the animations.
            float y = progressStrokeWidth / 2 + offsetY - (progressCircleBgRadius - progressCircleRadius);
            tickPaint.setColor(getColorRes(R.color.white));
            canvas.drawCircle(centerX, y, progressStrokeWidth / 2, tickPaint);
            canvas.rotate(-degree, centerX, centerY);
        }

        if (marking) {
            // Same placement as the tick dot, but orange and only while marking.
            if (duration > 0 && pauseMarkVisible && current > 0 && pauseMark > current * duration) {
                float degree = (pauseMark / (float) duration) * 360;
                canvas.rotate(degree, centerX, centerY);

                float y = progressStrokeWidth / 2 + offsetY - (progressCircleBgRadius - progressCircleRadius);
                tickPaint.setColor(Color.parseColor("#ff8b01"));
                canvas.drawCircle(centerX, y, progressStrokeWidth / 2, tickPaint);
                canvas.rotate(-degree, centerX, centerY);
            }
        }

        // Arc bounds: the stroke centreline inset half a stroke from the view edges and pushed out
        // by expandedWidth on every side; the bottom also uses the measured width so the bounds
        // stay square.
        if (expandedWidth == 0) {
            expandedWidth = expandedWidthMin;
        }
        // 进度的条 的 矩形
        RectF rectF = new RectF(progressStrokeWidth / 2 - expandedWidth,
            progressStrokeWidth / 2 + offsetY - expandedWidth,
            getMeasuredWidth() - progressStrokeWidth / 2 + expandedWidth,
            getMeasuredWidth() - progressStrokeWidth / 2 + offsetY + expandedWidth);
        // A full turn is current 1: current 0.25 sweeps 90 degrees.
        float angle = current / 1f * 360;
        if(marks.isEmpty()) {
            canvas.drawArc(rectF, startAngle, angle, false, progressArcPaint);
        } else {
            // Segments leave a 3 degree gap. With startAngle -180 and marks 0.25 and 0.5: the
            // first sweeps 90 from -180; the second starts at -87 and sweeps 90 - 3 = 87; the next
            // start is 3. A later segment narrower than 6 degrees is widened to 6 before the gap
            // is taken.
            float startPoint = startAngle;
            for(int i = 0; i < marks.size(); i++) {
                float sweep = ((marks.get(i) - (i == 0 ? 0 : marks.get(i - 1))) / 1f) * 360;
                if(i != 0) {
                    if(sweep < 6) {
                        sweep = 6;
                    }
                    sweep -= 3;
                }
                canvas.drawArc(rectF, startPoint, sweep, false, progressArcPaint);
                startPoint = startPoint + sweep + 3;
            }
            // The tail from the last mark to current: at current 0.6 this is 36 - 3 = 33 degrees
            // from angle 3; it is skipped when not positive.
            float endAngle = (current - marks.get(marks.size() - 1)) / 1f * 360 - 3;
            if(endAngle > 0) {
                canvas.drawArc(rectF, startPoint, endAngle, false, progressArcPaint);
            }
        }

        if (currentPlayTime >= 0) {
            // One unit per 40 time units at speed 1: 400 gives 10.
            float realProgress = currentPlayTime / 40 / speed;
            // At zero progress outside a long press, and on first draw, the disc takes its large
            // radius.
            if ((realProgress == 0 && clickState != ClickState.LONG_CLICK) || innerBackgroundRadius == 0) {
                innerBackgroundRadius = bigInnerRadius;
            }
            if (clickState != ClickState.LONG_CLICK) {
                if (realProgress == 0) {
                    //中间白点
                    recordingIconRadius = 0;
                }
                //开始增大白点的宽度
                float recordingRadius = 4 * realProgress;
                // The icon radius is set here only when 4 × realProgress passes the cap; with a 30
                // px cap that happens from realProgress 7.5 on.
                if (recordingRadius > maxRecordingRadius) {
                    recordingIconRadius = maxRecordingRadius;
                }
            }

            if (realProgress > 0) {
                // The disc shrinks 5 px per unit: bigInnerRadius 80 at realProgress 10 gives 30.
                // The floor at smallInnerRadius applies in any state, the shrink itself only
                // outside LONG_CLICK.
                float bigInnerBackgroundRadius = (bigInnerRadius -  5 * realProgress);
                if (bigInnerBackgroundRadius <= smallInnerRadius) {
                    //小圈
                    innerBackgroundRadius = smallInnerRadius;
                } else {
                    if (clickState != ClickState.LONG_CLICK) {
                        innerBackgroundRadius = bigInnerBackgroundRadius;
                    }
                }
            }

            // 中间录制图标
            recordingIconRadiusStart = 0;

            // 图标定点
            recordingIconRadiusEnd =  maxRecordingRadius;

            //画中间的渐变色
            canvas.drawCircle(centerX, centerY, innerBackgroundRadius, innerBackgroundPaint);
            if (recordingIconRadius == 0) {
                RectF rect = new RectF(centerX - recordingIconRadius, centerY - recordingIconRadius, centerX + recordingIconRadius, centerY + recordingIconRadius);
                canvas.drawRoundRect(rect, 10,  10, recordingIconPaint);
            } else {
                //画中间的正方形
                if(marking && reverseMark) {
                    // Two rounded bars, one each side of a 4 dp gap at the centre, spanning the
                    // icon's full height.
                    canvas.drawRoundRect(new RectF(centerX - recordingIconRadius, centerY - recordingIconRadius,
                            centerX - dpToPx(getContext(), 2), centerY + recordingIconRadius), 3, 3, recordingIconPaint);
                    canvas.drawRoundRect(new RectF(centerX + dpToPx(getContext(), 2), centerY - recordingIconRadius,
                            centerX + recordingIconRadius, centerY + recordingIconRadius), 3, 3, recordingIconPaint);
                } else {
                    RectF rect = new RectF(centerX - recordingIconRadius, centerY - recordingIconRadius, centerX + recordingIconRadius, centerY + recordingIconRadius);
                    canvas.drawRoundRect(rect, 10,  10, recordingIconPaint);
                }
            }
        } else {
            // With negative play time the disc is drawn at its current radius and no icon is
            // drawn.
            canvas.drawCircle(centerX, centerX, innerBackgroundRadius, innerBackgroundPaint);
        }
    }

    public float getCurrent() {
        return current;
    }

    public float getCurrentPlayTime() {
        return currentPlayTime;
    }

    /**
     * Takes the sizes straight from the specs, ignoring the mode, so wrap_content receives all the
     * space the parent offers.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public interface RecordStateListener {
    }

    /**
     * 注册监听
     */
    public void setOnRecordStateChangedListener(RecordStateListener lis) {
        // The listener must be a non-null SuperZoomRecordListener, since onTouchEvent casts it to
        // that type and calls it on press, drag and release.
        this.recordListener = lis;
    }

    /**
     * Every event is consumed, so this view receives the whole gesture. A press schedules the
     * long-press message; releasing before it fires counts as a tap. Once in LONG_CLICK, moves
     * drag the view and release or cancel returns it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Captured on every press, even outside ORIGIN, so the return animation targets
                // where the view sat when this gesture began.
                originX = getX();
                originY = getY();

                /**
                 * 按到按钮后触发其他事件
                 */
                if (clickState == ClickState.ORIGIN) {
                    touchDownRawX = event.getRawX();
                    touchDownRawY = event.getRawY();
                    //录制中不检测长按
                    if (!marking) {
                        // Message 1 is delivered to the handler 200 ms later unless ACTION_UP or
                        // ACTION_CANCEL removes it first.
                        Message msg = Message.obtain(handler, 1);
                        handler.sendMessageDelayed(msg, 200);
                    }
                    // Forwards the press only if more than 300 ms passed since the last forwarded
                    // one; lastClickTime is not updated for presses that are ignored.
                    if (SystemClock.elapsedRealtime() - lastClickTime > 300) {
                        ((SuperZoomRecordListener) recordListener).onPressDown();
                        lastClickTime = SystemClock.elapsedRealtime();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The view follows the finger by the raw screen delta from the press. Dragging
                // above the start reports an angle from 0 towards 90: originY 1000 and current Y
                // 800 give (200 / 1000) × 90 = 18.
                if (clickState == ClickState.LONG_CLICK) {
                    // 重置View的位置
                    // 获取事件左边
                    setX(event.getRawX() + originX - touchDownRawX);
                    setY(event.getRawY() + originY - touchDownRawY);
                    // 更新事件 制定当前关于父亲的位置
                    if(originY > getY()) {
                        int rotation = (int) ((originY - getY()) / originY * 90.0F);
                        ((SuperZoomRecordListener) recordListener).onDragAngle(rotation);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel always drops the pending long-press message; outside LONG_CLICK it stops
                // here, otherwise it falls through to the release handling below.
                handler.removeMessages(1);
                if (clickState != ClickState.LONG_CLICK) {
                    break;
                }
            case MotionEvent.ACTION_UP:
                if (clickState == ClickState.LONG_CLICK) {
                    // Recording is paused through the streaming context of the listener's activity
                    // before the view animates back.
                    VideoEffectTeltaLioActivity.getStreamingContext(((SuperZoomRecordListener) recordListener).activity).pauseRecording();
                    // 获取事件左边
                    Float newX = getX();
                    Float newY = getY();
                    // State is back to ORIGIN before the animation runs, so a new press during it
                    // is handled as a fresh gesture.
                    clickState = ClickState.ORIGIN;
                    isRecording = false;
                    pressAnimatorSet.cancel();
                    releaseAnimatorSet.cancel();
                    // A fresh set is built because playTogether adds to a set's existing children,
                    // so reusing the old set would replay earlier animators.
                    releaseAnimatorSet = new AnimatorSet();

                    // Property names are resolved by reflection: "X" calls setX,
                    // "progressCircleBgRadius" calls setProgressCircleBgRadius and so on; renaming
                    // a setter silently breaks its animation.
                    ObjectAnimator gearComeTranslationX = ObjectAnimator.ofFloat(this, "X", newX, originX).setDuration(300);
                    ObjectAnimator gearComeTranslationY = ObjectAnimator.ofFloat(this, "Y", newY, originY).setDuration(300);

                    ObjectAnimator progressCircleBgRadius = ObjectAnimator.ofFloat(this, "progressCircleBgRadius", progressCircleBgRadiusExpanded, progressCircleBgRadiusIdle).setDuration(300);
                    ObjectAnimator expandedWidth = ObjectAnimator.ofFloat(this, "expandedWidth", expandedWidthMax, expandedWidthMin).setDuration(300);
                    ObjectAnimator timeHeight = ObjectAnimator.ofFloat(this, "timeHeight", timeHeightMax, timeHeightMin).setDuration(300);
                    ObjectAnimator whiteCircleRadius = ObjectAnimator
                        .ofFloat(this, "whiteCircleRadius", whiteCircleRadiusIdle, whiteCircleRadiusPressed).setDuration(300);
                    // The icon grows from 0 to maxRecordingRadius in 100 ms while everything else
                    // reverses the press animation over 300 ms.
                    ObjectAnimator recordingIconRadius = ObjectAnimator.ofFloat(this, "recordingIconRadius", recordingIconRadiusStart, recordingIconRadiusEnd).setDuration(100);
                    //同时执行
                    releaseAnimatorSet.playTogether(gearComeTranslationX, gearComeTranslationY, progressCircleBgRadius, expandedWidth, timeHeight, whiteCircleRadius, recordingIconRadius);
                    // 加速 减速
                    releaseAnimatorSet.setInterpolator(new b.n.a.a.b_2());
                    // 注册监听事件
                    releaseAnimatorSet.addListener(new ReleaseAnimatorListener(this));
                    releaseAnimatorSet.start();
                } else if (clickState == ClickState.ORIGIN) {
                    // A release before the 200 ms message fires cancels it, so a quick tap never
                    // becomes a long press and is reported as "click".
                    handler.removeMessages(1);
                    clickState = ClickState.SINGLE_CLICK;
                    reportShootEvent("click");
                    clickState = ClickState.ORIGIN;
                }
                break;
        }
        return true;
    }

    /**
     * Example: duration 15000 and value 0.4 give currentPlayTime 6000; any value above 1 gives
     * 15000.
     */
    public void setCurrent(float value) {
        current = value;
        if(current > 1.0f) {
            currentPlayTime = duration;
        } else {
            currentPlayTime = current * duration;
        }
        if(!marks.isEmpty()) {
            // Walks from the end so removing an entry never shifts an index not yet visited.
            for (int i = marks.size(); --i >= 0; ) {
                if (marks.get(i) > current) {
                    marks.remove(i);
                }
            }
        }
        invalidate();
    }

    public void setExpandedWidth(float width) {
        this.expandedWidth = width;
        invalidate();
    }

    /**
     * Does not redraw by itself; in both animator sets and in resetState another setter that does
     * redraw runs alongside it.
     */
    public void setTimeHeight(float height) {
        this.timeHeight = height;
    }

    public void setInnerBackgroundRadius(float radius) {
        this.innerBackgroundRadius = radius;
        invalidate();
    }

    public void setProgressCircleBgRadius(float radius) {
        this.progressCircleBgRadius = radius;
        invalidate();
    }

    public void setWhiteCircleRadius(float radius) {
        this.whiteCircleRadius = radius;
        invalidate();
    }

    public void setRecordingIconRadius(float radius) {
        this.recordingIconRadius = radius;
        invalidate();
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25 + 0.5, which truncates to 8.
     */
    public final int dpToPx(Context context, float pixel) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pixel * density + 0.5f);
    }

    /**
     * Values outside 1..duration hide the dot without a redraw; until addMark has set a positive
     * duration every value is rejected.
     */
    public void setPauseMark(int value) {
        if (value <= 0 || value > duration) {
            pauseMarkVisible = false;
            return;
        }
        pauseMark = value;
        pauseMarkVisible = true;
        invalidate();
    }

    public void setTickMark(int value) {
        if (value <= 0 || value > duration) {
            tickMarkVisible = false;
            return;
        }
        tickMark = value;
        tickMarkVisible = true;
        invalidate();
    }

    /**
     * Stops marking mode; the stored marks stay and still segment the arc.
     */
    public void endMark() {
        marking = false;
        invalidate();
    }

    /**
     * Nonpositive duration, negative current or current above duration leave everything unchanged;
     * the current argument is only range-checked.
     */
    public void addMark(float current, int duration, boolean reverse, float speed) {
        if(duration <= 0) {
            return;
        }
        if(current < 0) {
            return;
        }
        if(current > duration) {
            return;
        }
        this.speed = speed;
        reverseMark = reverse;
        marking = true;
        // The boundary stored is the view's own progress fraction, and only once it is above zero,
        // so a mark at the very start adds no segment.
        if(this.current > 0) {
            marks.add(this.current);
        }
        this.duration = duration;
    }

    /**
     * Does nothing in ORIGIN; otherwise it cancels both animator sets and snaps the position and
     * every animated size to its resting value, with the centre disc at its small radius.
     */
    public void resetState() {
        if (clickState != ClickState.ORIGIN) {
            clickState = ClickState.ORIGIN;
            pressAnimatorSet.cancel();
            releaseAnimatorSet.cancel();
            setX(originX);
            setY(originY);
            setProgressCircleBgRadius(progressCircleBgRadiusIdle);
            setExpandedWidth(expandedWidthMin);
            setTimeHeight(timeHeightMin);
            setInnerBackgroundRadius(smallInnerRadius);
            setWhiteCircleRadius(whiteCircleRadiusPressed);
        }
    }

    public static void reportClick(CircleRecordingView view, String means) {
        view.reportShootEvent(means);
    }

    /**
     * The user flag is true only when the app switch is enabled and a user is logged in.
     */
    public final void reportShootEvent(String means) {
        Map<String, Object> params = new HashMap<>();
        params.put("means", means);
        boolean user = AppSwitch.isEnabled() && LoginManager.getCurrentUser() != null;
        new ReportEvent("shoot_button", params, null, null, null, null, null, null, false, false, true, user, false, false, null).report();
    }

    public final int getColorRes(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    /**
     * Expands the button for pressing: the ring grows, the arc bounds widen, the time area shrinks
     * to 1 dp and the centre disc shrinks from big to small within 150 ms, while the icon grows to
     * its cap in 100 ms.
     */
    public static void animateCollapse(final CircleRecordingView circleRecording) {
        circleRecording.pressAnimatorSet.cancel();
        circleRecording.releaseAnimatorSet.cancel();
        // Both sets are cancelled first so a running release cannot fight the press animation, and
        // a fresh set avoids collecting animators from earlier presses.
        circleRecording.pressAnimatorSet = new AnimatorSet();

        //外圈
        ObjectAnimator progressCircleBgRadius = ObjectAnimator
            .ofFloat(circleRecording, "progressCircleBgRadius", circleRecording.progressCircleBgRadiusIdle, circleRecording.progressCircleBgRadiusExpanded)
            .setDuration(350);

        ObjectAnimator expandedWidth = ObjectAnimator.ofFloat(circleRecording, "expandedWidth", circleRecording.expandedWidthMin, circleRecording.expandedWidthMax)
            .setDuration(350);
        ObjectAnimator timeHeight = ObjectAnimator.ofFloat(circleRecording, "timeHeight", circleRecording.timeHeightMin, circleRecording.timeHeightMax).setDuration(300);

        ObjectAnimator whiteCircleRadius = ObjectAnimator
            .ofFloat(circleRecording, "whiteCircleRadius", circleRecording.whiteCircleRadiusPressed, circleRecording.whiteCircleRadiusIdle)
            .setDuration(300);

        // 渐变色缩小
        ObjectAnimator innerBackgroundRadius = ObjectAnimator
            .ofFloat(circleRecording, "innerBackgroundRadius", circleRecording.bigInnerRadius, circleRecording.smallInnerRadius).setDuration(150);

        ObjectAnimator recordingIconRadius = ObjectAnimator
            .ofFloat(circleRecording, "recordingIconRadius", circleRecording.recordingIconRadiusStart, circleRecording.recordingIconRadiusEnd).setDuration(100);

        //同时执行
        circleRecording.pressAnimatorSet
            .playTogether(progressCircleBgRadius, expandedWidth, timeHeight, whiteCircleRadius, innerBackgroundRadius, recordingIconRadius);
        // 加速 减速
        circleRecording.pressAnimatorSet.setInterpolator(new b.n.a.a.b_2());
        circleRecording.pressAnimatorSet.start();
    }
}
