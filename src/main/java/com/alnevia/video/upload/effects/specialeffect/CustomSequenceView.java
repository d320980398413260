/*
 * Draws an effect-editing timeline on top of the SDK's scrolling thumbnail strip. Filter mode
 * paints the stored effect segments and the effect being added live. Otherwise, modes 2 and 3 show
 * a draggable selection between two handles, and mode 1 marks the span it affects. Each selection
 * edge is kept three ways: content pixels (firstScrollX/secondScrollX), the same clamped to the
 * cut range (cutFirst/SecondScrollX), and screen pixels shifted by start padding (handle X, plus a
 * cut-clamped draw X). setSelection, setTimelineFxMode and handle drags recompute all three
 * together, and a finished drag reports content pixels through OnDataChangedListener.
 */
package com.alnevia.video.upload.effects.specialeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;
import app.specialeffect.FilterFxInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomSequenceView extends NvsMultiThumbnailSequenceView {
    public Bitmap dragLeftBitmap;
    public Bitmap dragRightBitmap;

    /**
     * Pixel width of each handle bitmap; the left handle is drawn just left of firstHandleDrawX
     * and the right one just right of secondHandleDrawX, and touch hit zones use the same width.
     */
    public int indicatorWidth;

    public RectF rect;

    /**
     * 是否滤镜模式
     */
    public boolean filterMode = true;
    /**
     * 类型：0普通,1倒放,2反复,3慢动作
     */
    public int timelineFxMode = 0;

    /**
     * 正在添加的滤镜
     */
    public boolean hasAddingFilter = false;
    /**
     * Content-space x where the filter being added began; dispatchDraw pairs it with
     * getAddingFilterScrollX to size the live rectangle.
     */
    public float filterStartX;
    public int filterColor = Color.WHITE;
    public OnDataChangedListener dataChangedListener;

    /**
     * Selection edges in content pixels (no padding); both zero means no selection, which
     * setTimelineFxMode checks before seeding one.
     */
    public float firstScrollX = 0;
    public float secondScrollX = 0;

    //裁剪视频之后的位置
    public float cutFirstScrollX = 0;
    public float cutSecondScrollX = 0;

    /**
     * Screen-space edges (content plus start padding), not clamped, so they can lie outside the
     * cut range.
     */
    public float firstHandleX = 0;
    public float secondHandleX = 0;

    /**
     * Screen-space edges clamped by clampToDisplay; drawing and handle hit-testing use these.
     */
    public float firstHandleDrawX = 0;
    public float secondHandleDrawX = 0;

    /**
     * Last time passed to scrollToTime, read by getAddingFilterScrollX to decide where the live
     * filter ends.
     */
    public long seekTime = 0;
    public long lastSeekTime = 0;
    /**
     * Full clip length in microseconds, since it is always multiplied by getPixelPerMicrosecond.
     */
    public long originalDuration;
    /**
     * Scroll offset plus the cut start in pixels, set in onScrollChanged, so it is a position in
     * the uncut content.
     */
    public int scrollX = 0;
    public boolean draggingFirst = false;
    public boolean draggingSecond = false;
    /**
     * Reset on each ACTION_DOWN so the maximum-length toast shows at most once per drag.
     */
    public boolean maxTipShown = false;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Cut range in microseconds; both zero means no cut (see hasCutRange).
     */
    public long cutStart = 0;
    public long cutEnd = 0;
    public OnTouchDownListener touchDownListener;

    public void setOnTouchDownListener(OnTouchDownListener listener) {
        this.touchDownListener = listener;
    }

    public interface OnTouchDownListener {
        void onTouchBegin();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.dataChangedListener = listener;
    }

    public interface OnDataChangedListener {
        void onSelectionChanged(float startX, float endX);
    }

    public long getOriginalDuration() {
        return originalDuration;
    }

    public void setOriginalDuration(long duration) {
        this.originalDuration = duration;
    }

    public float getFirstScrollX() {
        return firstScrollX;
    }

    public float getSecondScrollX() {
        return secondScrollX;
    }

    public float getCutFirstScrollX() {
        return cutFirstScrollX;
    }

    public float getCutSecondScrollX() {
        return cutSecondScrollX;
    }

    public float getCurrentScrollX() {
        return scrollX;
    }

    public CustomSequenceView(Context context) {
        super(context);
        AppMethodBeat.i(23586);
        initResources();
        AppMethodBeat.o(23586);
    }

    public CustomSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(23590);
        initResources();
        AppMethodBeat.o(23590);
    }

    public CustomSequenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(23595);
        initResources();
        AppMethodBeat.o(23595);
    }

    /**
     * Shared by all three constructors: decodes both handle bitmaps and reads the handle width
     * before any draw or touch uses them.
     */
    public final void initResources() {
        AppMethodBeat.i(23604);
        paint.setStyle(Paint.Style.FILL);
        dragLeftBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_fx_timeline_drag_left);
        dragRightBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_fx_timeline_drag_right);
        indicatorWidth = getResources().getDimensionPixelOffset(R.dimen.fx_timeline_indicator_width);
        this.rect = new RectF();
        setThumbnailImageFillMode(1);
        AppMethodBeat.o(23604);
    }

    /**
     * Turns a playback time into a horizontal scroll. Mode 1 scrolls to the mirrored time: with a
     * reverse duration of 10s, time 2s lands at the 8s position. Modes 2 and 3 fold the stretched
     * playback back onto the original clip around the selection.
     */
    public void scrollToTime(long time) {
        AppMethodBeat.i(23665);
        seekTime = time;
        if (timelineFxMode == 1) {
            scrollTo((int) (getPixelPerMicrosecond() * (getDurationReverse() - time)), 0);
        } else if (timelineFxMode == 2) {
            // Selection bounds in microseconds, relative to the cut start. Mode 2 example: start
            // 2s, end 3s. Time 1s scrolls to 1s. Time 3.5s falls inside the three passes and maps
            // to 2+(1.5 mod 1)=2.5s. Time 5.5s is past 2+3×1=5s and maps to 5.5−2=3.5s.
            long startTime = (long) (cutFirstScrollX / getPixelPerMicrosecond() - cutStart);
            long endTime = (long) (cutSecondScrollX / getPixelPerMicrosecond() - cutStart);
            if (time <= startTime) {
                scrollTo((int) (getPixelPerMicrosecond() * time), 0);
            } else if (time >= startTime + 3 * (endTime - startTime)) {
                scrollTo((int) (getPixelPerMicrosecond() * (time - 2 * (endTime - startTime))), 0);
            } else {
                scrollTo((int) (getPixelPerMicrosecond() * (startTime + (time - startTime) % (endTime - startTime))), 0);
            }
        } else if (timelineFxMode == 3) {
            // Mode 3 example: start 2s, end 3s, so the range plays over 1/0.25=4s. Time 4s maps to
            // 2+0.25×2=2.5s. Time 7s is past 2+4=6s and maps to 7−3×1=4s.
            long startTime = (long) (cutFirstScrollX / getPixelPerMicrosecond() - cutStart);
            long endTime = (long) (cutSecondScrollX / getPixelPerMicrosecond() - cutStart);
            if (time <= startTime) {
                scrollTo((int) (getPixelPerMicrosecond() * time), 0);
            } else if (time >= startTime + (endTime - startTime) / 0.25f) {
                scrollTo((int) (getPixelPerMicrosecond() * (time - 3f * (endTime - startTime))), 0);
            } else {
                scrollTo((int) (getPixelPerMicrosecond() * (startTime + 0.25f * (time - startTime))), 0);
            }
        } else {
            scrollTo((int) (getPixelPerMicrosecond() * time), 0);
        }
        AppMethodBeat.o(23665);
    }

    /**
     * Right edge, in content pixels, of the filter being added. It is normally the current
     * scrollX.
     */
    public int getAddingFilterScrollX() {
        AppMethodBeat.i(23651);
        if (timelineFxMode == 2) {
            // Like scrollToTime, these bounds are relative to the cut start.
            long startTime = (long) (cutFirstScrollX / getPixelPerMicrosecond() - cutStart);
            long endTime = (long) (cutSecondScrollX / getPixelPerMicrosecond() - cutStart);
            // In mode 2 the edge pins to the selection end when seekTime lies in the repeated
            // passes and lastSeekTime was outside them, or when the jump since then passes the
            // rest of its current pass. Example: start 2s, end 3s, last 2.4s leaves 0.6s; seeking
            // to 3.1s jumps 0.7s, so it pins.
            if (seekTime > endTime && seekTime < startTime + 3 * (endTime - startTime) && (lastSeekTime < startTime || lastSeekTime > startTime + 3 * (endTime - startTime) || seekTime - lastSeekTime > (endTime - startTime) - (lastSeekTime - startTime) % (endTime - startTime))) {
                int scrollX = (int) cutSecondScrollX;
                AppMethodBeat.o(23651);
                return scrollX;
            } else {
                int i = this.scrollX;
                AppMethodBeat.o(23651);
                return i;
            }
        } else {
            int i2 = this.scrollX;
            AppMethodBeat.o(23651);
            return i2;
        }
    }

    /**
     * Takes both edges in content pixels and rebuilds the clamped and screen forms; it does not
     * reorder them, so callers pass start ≤ end.
     */
    public void setSelection(float startX, float endX) {
        AppMethodBeat.i(23646);
        this.firstScrollX = startX;
        this.secondScrollX = endX;
        cutFirstScrollX = clampToCut(firstScrollX);
        cutSecondScrollX = clampToCut(secondScrollX);
        firstHandleX = toScreenX(firstScrollX);
        secondHandleX = toScreenX(secondScrollX);
        firstHandleDrawX = clampToDisplay(firstHandleX);
        secondHandleDrawX = clampToDisplay(secondHandleX);
        invalidate();
        AppMethodBeat.o(23646);
    }

    public void setDurationReverse(long durationReverse) {
        this.durationReverse = durationReverse;
    }

    public long durationReverse;

    /**
     * @return 倒放时长，有裁剪区间时为裁剪区间的长度
     */
    private long getDurationReverse() {
        AppMethodBeat.i(23614);
        if (hasCutRange()) {
            long j = cutEnd - cutStart;
            AppMethodBeat.o(23614);
            return j;
        }
        long j2 = durationReverse;
        AppMethodBeat.o(23614);
        return j2;
    }

    /**
     * One stored effect span: area is in screen coordinates and color is the info's resourceId,
     * painted directly as an ARGB color.
     */
    public class SequenceItem {

        public RectF area;
        public int color;
    }

    public List<SequenceItem> segments = new ArrayList<>();

    /**
     * Rebuilds the painted segments from effect infos, which also ends any live filter drawing. It
     * reads the first child's width, so the strip must already hold a laid-out child.
     */
    public void setSegments(List<FilterFxInfo> timelineDataList) {
        AppMethodBeat.i(23642);
        hasAddingFilter = false;
        segments.clear();
        for (int i = 0; i < timelineDataList.size(); i++) {
            FilterFxInfo data = timelineDataList.get(i);

            SequenceItem s = new SequenceItem();
            s.color = data.resourceId;
            long startTime = data.startTime;
            long duration = data.duration;
            // Left edge is the start time in pixels shifted by start padding.
            float width = toScreenX((float) (getPixelPerMicrosecond() * startTime));
            float width2 = toScreenX((float) (getPixelPerMicrosecond() * duration));

            // Thumbnail content width without padding.
            int width3 = this.getChildAt(0).getWidth() - this.getStartPadding() - this.getEndPadding();
            // If the span would end within 100ms worth of pixels of the content end, snap its
            // right edge to the end. Example at 0.0001 px/µs: 1000px content, 9.95s gives 995px,
            // the 5px gap is ≤ 10px, so it snaps.
            if (width3 - getPixelPerMicrosecond() * duration <= 100 * 1000 * getPixelPerMicrosecond()) {
                width2 = toScreenX(width3);
            }

            s.area = new RectF(width,
                    0,
                    width2,
                    this.getHeight());

            segments.add(s);
        }

        invalidate();
        AppMethodBeat.o(23642);
    }

    public void setFilterMode(boolean filterMode) {
        AppMethodBeat.i(23634);
        this.filterMode = filterMode;
        invalidate();
        AppMethodBeat.o(23634);
    }

    /**
     * Modes 0 and 1 drop any selection. Modes 2 and 3 keep an existing one, or else seed a 1s
     * selection at the current scroll position.
     */
    public void setTimelineFxMode(int timelineFxMode) {
        AppMethodBeat.i(23629);
        this.timelineFxMode = timelineFxMode;
        if (timelineFxMode == 0 ||
                timelineFxMode == 1) {
            firstScrollX = 0;
            secondScrollX = 0;

            cutFirstScrollX = clampToCut(0);
            cutSecondScrollX = clampToCut(secondScrollX);

            firstHandleX = toScreenX(firstScrollX);
            secondHandleX = toScreenX(secondScrollX);

            firstHandleDrawX = clampToDisplay(firstHandleX);
            secondHandleDrawX = clampToDisplay(secondHandleX);
        } else if ((timelineFxMode == 2
                || timelineFxMode == 3)
                && firstScrollX == 0 && secondScrollX == 0) {
            // scrollX already includes the cut offset, so these are absolute clip times. Example:
            // 5s clip, scroll at 4.5s gives 4.5..5.5s, shifted back 0.5s to 4..5s; with cutEnd
            // 4.8s it shifts again to 3.8..4.8s.
            long firstTime = (long) (scrollX / getPixelPerMicrosecond());
            long secondTime = (long) (scrollX / getPixelPerMicrosecond()) + 1 * 1000 * 1000;
            if (secondTime > originalDuration) {
                firstTime -= secondTime - originalDuration;
                secondTime = originalDuration;
            }
            if (cutEnd != 0 && secondTime > cutEnd) {
                firstTime -= secondTime - cutEnd;
                secondTime = cutEnd;
            }

            firstScrollX = (float) (firstTime * getPixelPerMicrosecond());
            secondScrollX = (float) (secondTime * getPixelPerMicrosecond());

            cutFirstScrollX = clampToCut(firstScrollX);
            cutSecondScrollX = clampToCut(secondScrollX);

            firstHandleX = toScreenX(firstScrollX);
            secondHandleX = toScreenX(secondScrollX);

            firstHandleDrawX = clampToDisplay(firstHandleX);
            secondHandleDrawX = clampToDisplay(secondHandleX);
        }
        invalidate();
        AppMethodBeat.o(23629);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        AppMethodBeat.i(23682);
        super.onScrollChanged(l, t, oldl, oldt);
        // Adds the cut start so scrollX measures from the uncut clip start; touch code subtracts
        // it back to get the raw scroll.
        scrollX = (int) (l + cutStart * getPixelPerMicrosecond());
        AppMethodBeat.o(23682);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handle drags are taken here and never reach the strip's scrolling; other events go to
        // super.
        AppMethodBeat.i(23706);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                maxTipShown = false;
                if (touchDownListener != null) {
                    touchDownListener.onTouchBegin();
                }
                // Touch point in strip coordinates: finger x plus the raw scroll, comparable with
                // the handle draw positions.
                float x = (float) (event.getX() + scrollX - cutStart * getPixelPerMicrosecond());
                // Extra hit slop added on both sides of a handle, applied as raw pixels.
                final float expandDp = 20F;
                // 第一条拖动区域
                boolean hitFirst = !filterMode && (timelineFxMode == 2
                        || timelineFxMode == 3)
                        && (x <= firstHandleDrawX + expandDp && x >= firstHandleDrawX - indicatorWidth - expandDp);
                // The first handle is tested before the second, so an overlapping touch drags the
                // first.
                if (hitFirst) {
                    draggingFirst = true;
                    AppMethodBeat.o(23706);
                    return true;
                }
                // 第二条拖动区域
                float x1 = (float) (event.getX() + scrollX - cutStart * getPixelPerMicrosecond());
                boolean hitSecond = !filterMode && (timelineFxMode == 2 || timelineFxMode == 3) &&
                        (x1 >= secondHandleDrawX - expandDp && x1 <= secondHandleDrawX + indicatorWidth + expandDp);
                if (hitSecond) {
                    draggingSecond = true;
                    AppMethodBeat.o(23706);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingFirst) {
                    // Snap the other edge to where it is drawn, so the length limits below measure
                    // from the visible handle.
                    if (secondHandleX != secondHandleDrawX) {
                        secondHandleX = secondHandleDrawX;
                        secondScrollX = toContentX(secondHandleX);
                        cutSecondScrollX = clampToCut(secondScrollX);
                    }

                    float handleX = (float) (event.getX() + scrollX - cutStart * getPixelPerMicrosecond());
                    // The left handle cannot pass the start of the content.
                    if (handleX < getStartPadding()) {
                        handleX = getStartPadding();
                    }
                    // Keeps the selection between 0.5s and 3s. At 0.0001 px/µs those are 50px and
                    // 300px: with the second handle at 600 and the finger at 250, the gap of 350
                    // is cut to 300, giving 300, and the tip toast shows.
                    if (secondHandleX - handleX > 3 * 1000 * 1000 * getPixelPerMicrosecond()) {
                        handleX = (float) (secondHandleX - 3 * 1000 * 1000 * getPixelPerMicrosecond());
                        if (!maxTipShown) {
                            AppUtilsKt.showToast(R.string.special_effect_time_max_tip);
                            maxTipShown = true;
                        }
                    } else if (secondHandleX - handleX < 500 * 1000 * getPixelPerMicrosecond()) {
                        handleX = (float) (secondHandleX - 500 * 1000 * getPixelPerMicrosecond());
                    }
                    firstHandleX = handleX;
                    firstHandleDrawX = clampToDisplay(handleX);

                    firstScrollX = toContentX(firstHandleX);
                    cutFirstScrollX = clampToCut(firstScrollX);

                    invalidate();
                    AppMethodBeat.o(23706);
                    return true;
                } else if (draggingSecond) {
                    if (firstHandleX != firstHandleDrawX) {
                        firstHandleX = firstHandleDrawX;
                        firstScrollX = toContentX(firstHandleX);
                        cutFirstScrollX = clampToCut(firstScrollX);
                    }

                    float handleX = (float) (event.getX() + scrollX - cutStart * getPixelPerMicrosecond());

                    // The right handle cannot pass the end of the full clip.
                    if (handleX > getPixelPerMicrosecond() * originalDuration + getStartPadding()) {
                        handleX = (float) (getPixelPerMicrosecond() * originalDuration + getStartPadding());
                    }
                    if (handleX - firstHandleX > 3 * 1000 * 1000 * getPixelPerMicrosecond()) {
                        handleX = (float) (firstHandleX + 3 * 1000 * 1000 * getPixelPerMicrosecond());
                        if (!maxTipShown) {
                            AppUtilsKt.showToast(R.string.special_effect_time_max_tip);
                            maxTipShown = true;
                        }
                    } else if (handleX - firstHandleX < 500 * 1000 * getPixelPerMicrosecond()) {
                        handleX = (float) (firstHandleX + 500 * 1000 * getPixelPerMicrosecond());
                    }
                    secondHandleX = handleX;
                    secondHandleDrawX = clampToDisplay(secondHandleX);

                    secondScrollX = toContentX(secondHandleX);
                    cutSecondScrollX = clampToCut(secondScrollX);

                    invalidate();
                    AppMethodBeat.o(23706);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A finished drag reports the new edges in content pixels and clears both drag
                // flags; other lifts fall through to super.
                if (draggingFirst || draggingSecond) {
                    dataChangedListener.onSelectionChanged(firstScrollX, secondScrollX);
                    invalidate();

                    draggingFirst = false;
                    draggingSecond = false;
                    AppMethodBeat.o(23706);
                    return true;
                }
                break;
            default:
                break;
        }

        boolean onTouchEvent = super.onTouchEvent(event);
        AppMethodBeat.o(23706);
        return onTouchEvent;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        AppMethodBeat.i(23671);
        super.dispatchDraw(canvas);
        // Nothing is drawn before the view has a width.
        if (this.getWidth() == 0) {
            AppMethodBeat.o(23671);
            return;
        }
        if (this.filterMode) {
            // Segments are drawn into a separate layer bounded to the full clip span so the CLEAR
            // below erases only segment pixels.
            int layerId = canvas.saveLayer(this.getStartPadding(),
                    0,
                    (float) (this.getStartPadding() + originalDuration * this.getPixelPerMicrosecond()),
                    this.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
            drawFilterSegment(canvas);
            if (hasAddingFilter) {
                float leftX = toScreenX(filterStartX);
                float rightX = toScreenX(getAddingFilterScrollX());
                // Mode 1 scrolls backwards in time, so the live filter grows leftward from its
                // start and the edges swap.
                if (timelineFxMode == 1) {
                    leftX = toScreenX(getAddingFilterScrollX());
                    rightX = toScreenX(filterStartX);
                }
                rect.left = leftX;
                rect.top = 0;
                rect.right = rightX;
                rect.bottom = getHeight();
                paint.setColor(this.filterColor);
                // Clearing first, then filling, makes the live rectangle replace any overlapping
                // segment color instead of blending over it.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawRect(rect, paint);

                paint.setXfermode(null);
                canvas.drawRect(rect, paint);
            }
            canvas.restoreToCount(layerId);
            // Areas outside the cut are dimmed after the layer is restored, so they cover segments
            // too.
            if (hasCutRange()) {
                drawDimmedRegions(canvas);
            }
        } else {
            if (hasCutRange()) {
                drawDimmedRegions(canvas);
            }
            if (this.timelineFxMode == 2 ||
                    this.timelineFxMode == 3) {
                // Equal draw positions mean no visible selection; this is also true when both are
                // clamped to the same cut edge.
                if (firstHandleDrawX != secondHandleDrawX) {
                    //绘制遮罩部分
                    rect.left = firstHandleDrawX;
                    rect.top = 0;
                    rect.right = secondHandleDrawX;
                    rect.bottom = getHeight();
                    paint.setColor(0x80FF003D);
                    canvas.drawRect(rect, paint);
                    // 绘制遮罩边框
                    paint.setColor(0xFFF9F7F7);
                    // The paint is shared across all drawing, so style and stroke width are set
                    // back to fill and zero after each stroke.
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(getContext().getResources()
                            .getDimensionPixelOffset(R.dimen.fx_timeline_stroke_width));
                    canvas.drawRect(rect, paint);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setStrokeWidth(0);

                    rect.left = firstHandleDrawX - indicatorWidth;
                    rect.top = 0;
                    rect.right = firstHandleDrawX;
                    rect.bottom = getHeight();
                    paint.setColor(Color.WHITE);
                    canvas.drawBitmap(dragLeftBitmap, null, rect, paint);

                    rect.left = secondHandleDrawX;
                    rect.top = 0;
                    rect.right = secondHandleDrawX + indicatorWidth;
                    rect.bottom = getHeight();
                    paint.setColor(Color.WHITE);
                    canvas.drawBitmap(dragRightBitmap, null, rect, paint);
                }
            } else if (this.timelineFxMode == 1) {
                // 绘制倒放影响的区域
                rect.left = hasCutRange() ? (float) (getStartPadding() + cutStart * getPixelPerMicrosecond()) : getStartPadding();
                rect.top = 0;
                rect.right = hasCutRange() ? (float) (getStartPadding() + cutEnd * getPixelPerMicrosecond()) : (float) (getStartPadding() + originalDuration * getPixelPerMicrosecond());
                rect.bottom = getHeight();
                paint.setColor(0x7F000000);
                canvas.drawRect(rect, paint);
                paint.setColor(0x80FF003D);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.fx_timeline_reverse_stroke_width));
                canvas.drawRect(rect, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(0);
            }
        }
        AppMethodBeat.o(23671);
    }

    // 裁剪区间映射后
    public final float clampToCut(float x) {
        AppMethodBeat.i(23697);
        if (!hasCutRange()) {
            AppMethodBeat.o(23697);
            return x;
        }
        if (x < cutStart * getPixelPerMicrosecond()) {
            float f = (float) (cutStart * getPixelPerMicrosecond());
            AppMethodBeat.o(23697);
            return f;
        } else if (x > cutEnd * getPixelPerMicrosecond()) {
            float f2 = (float) (cutEnd * getPixelPerMicrosecond());
            AppMethodBeat.o(23697);
            return f2;
        } else {
            AppMethodBeat.o(23697);
            return x;
        }
    }

    // 裁剪区间映射后坐标
    public final float clampToDisplay(float x) {
        AppMethodBeat.i(23693);
        if (!hasCutRange()) {
            AppMethodBeat.o(23693);
            return x;
        }
        if (x < getStartPadding() + cutStart * getPixelPerMicrosecond()) {
            float startPadding = (float) (getStartPadding() + cutStart * getPixelPerMicrosecond());
            AppMethodBeat.o(23693);
            return startPadding;
        } else if (x > getStartPadding() + cutEnd * getPixelPerMicrosecond()) {
            float startPadding2 = (float) (getStartPadding() + cutEnd * getPixelPerMicrosecond());
            AppMethodBeat.o(23693);
            return startPadding2;
        } else {
            AppMethodBeat.o(23693);
            return x;
        }
    }

    /**
     * Paints every stored segment with its own color, in list order, so later segments cover
     * earlier ones.
     */
    private void drawFilterSegment(Canvas canvas) {
        AppMethodBeat.i(23675);
        for (int i = 0; i < segments.size(); i++) {
            SequenceItem s = segments.get(i);
            paint.setColor(s.color);
            canvas.drawRect(s.area, paint);
        }

        AppMethodBeat.o(23675);
    }

    /**
     * A cut starting at zero still counts as long as its end is non-zero.
     */
    public final boolean hasCutRange() {
        return cutStart != 0 || cutEnd != 0;
    }

    /**
     * Fills the spans before cutStart and after cutEnd. The right end is rounded up so no
     * sub-pixel strip at the clip end stays undimmed.
     */
    public final void drawDimmedRegions(Canvas canvas) {
        AppMethodBeat.i(23678);
        rect.left = getStartPadding();
        rect.top = 0;
        rect.right = (float) (getStartPadding() + cutStart * getPixelPerMicrosecond());
        rect.bottom = getHeight();
        paint.setColor(0xFF100F0F);
        canvas.drawRect(rect, paint);
        rect.left = (float) (getStartPadding() + cutEnd * getPixelPerMicrosecond());
        rect.top = 0;
        rect.right = (float) Math.ceil(getStartPadding() + originalDuration * getPixelPerMicrosecond());
        rect.bottom = getHeight();
        paint.setColor(0xFF100F0F);
        canvas.drawRect(rect, paint);
        AppMethodBeat.o(23678);
    }

    // 内容转屏幕坐标系
    public final float toScreenX(float x) {
        AppMethodBeat.i(23685);
        float startPadding = getStartPadding() + x;
        AppMethodBeat.o(23685);
        return startPadding;
    }

    // 屏幕转内容坐标系
    public final float toContentX(float x) {
        AppMethodBeat.i(23690);
        float startPadding = x - getStartPadding();
        AppMethodBeat.o(23690);
        return startPadding;
    }
}
