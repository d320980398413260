/*
 * A horizontal scrubber drawn as a row of rounded dashes with a thumb bitmap, where a fixed
 * progress shades the left part of the track and the thumb cannot go left of it. Layout stores the
 * size and padding, derives trackWidth and progressEndX, and clamps touchX. Down and move events
 * set touchX, clamp it, report the fraction of the track to the listener and redraw.
 */
package com.alnevia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.DensityUtils;

public class MarkProgress extends View {
    public OnProgressListener progressListener;

    public int viewWidth, viewHeight;
    public int paddingLeft, paddingRight;
    public float trackWidth;
    /**
     * -1 means no thumb position yet. The first layout raises it to progressEndX and then to at
     * least paddingLeft.
     */
    public float touchX = -1;
    public float progressEndX, fixedProgress;

    public Paint progressPaint, highlightPaint, trackPaint;
    public PathDashPathEffect dashEffect;

    public Bitmap thumbBitmap;
    public Rect thumbSrcRect, thumbDstRect;

    public MarkProgress(Context context) {
        this(context, null);
    }

    public MarkProgress(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MarkProgress(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(26229);
        AppMethodBeat.i(26234);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(Color.parseColor("#F0F0F0"));
        Path path = new Path();
        int corRad = 4;
        // Each dash is an 8 by 18 px rounded rectangle with 4 px corners, stamped every 14 px
        // without rotation, which leaves a 6 px gap.
        path.addRoundRect(new RectF(0, 0, 8, 18), corRad, corRad, Path.Direction.CCW);
        dashEffect = new PathDashPathEffect(path, 14, 0, PathDashPathEffect.Style.TRANSLATE);

        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#66000000"));
        trackPaint.setStyle(Paint.Style.FILL);
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#F0F0F0"));
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(DensityUtils.dpToPxDefault(3.0f));
        highlightPaint = new Paint();
        highlightPaint.setColor(Color.parseColor("#f58723"));
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        highlightPaint.setStrokeWidth(DensityUtils.dpToPxDefault(3.0f));
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mark_progress_bar);
        thumbSrcRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
        thumbDstRect = new Rect();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        AppMethodBeat.o(26234);
        AppMethodBeat.o(26229);
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(26238);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
                View.resolveSize(DensityUtils.dpToPxDefault(2.0f) * 2, heightMeasureSpec));
        AppMethodBeat.o(26238);
    }

    @Override // android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        AppMethodBeat.i(26246);
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        // Runs before progressEndX is recomputed, so it clamps against the new width and padding
        // but the previous progressEndX.
        clampTouchX();
        trackWidth = (viewWidth - paddingLeft) - paddingRight;
        if (trackWidth == -1.0f) {
            touchX = trackWidth;
        }
        // Recomputed here because setFixedProgress before layout sees trackWidth 0. For example,
        // paddingLeft 20, trackWidth 300 and fixedProgress 0.5 give 170.
        progressEndX = paddingLeft + (trackWidth * fixedProgress);
        thumbDstRect.bottom = viewHeight;
        AppMethodBeat.o(26246);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(26251);
        super.onDraw(canvas);

        canvas.drawRect(paddingLeft, 0, progressEndX, viewHeight, trackPaint);

        progressPaint.setPathEffect(dashEffect);
        // The dash shape spans y 0 to 18, so a line at height/2 - 9 centres each dash vertically.
        // viewHeight / 2 is integer division.
        canvas.drawLine(paddingLeft, (viewHeight / 2) - 9, viewWidth - paddingRight, (viewHeight / 2) - 9, progressPaint);

        highlightPaint.setPathEffect(dashEffect);
        // Start of the highlighted segment, snapped to the 14px dash step
        float floor = paddingLeft + (Math.round(progressEndX / 14) * 14.0f);
        // For floor, progressEndX 170 and paddingLeft 20 give round(12.14) = 12, then 168 + 20 =
        // 188. The highlight ends 4 px plus paddingRight left of the thumb and is skipped unless
        // that end lies right of floor.
        if (touchX - 4 - paddingRight > floor) {
            canvas.drawLine(floor, (viewHeight / 2) - 9, touchX - 4 - paddingRight, (viewHeight / 2) - 9, highlightPaint);
        }

        // Half the thumb width is scaled to view height to keep the aspect ratio, in integer
        // maths. A 40 by 60 bitmap in a 30 px view gives 20 * 30 / 60 = 10, so the rect spans
        // touchX ± 10.
        thumbDstRect.left = ((int) touchX) - (((thumbBitmap.getWidth() / 2) * viewHeight) / thumbBitmap.getHeight());
        thumbDstRect.right = ((int) touchX) + (((thumbBitmap.getWidth() / 2) * viewHeight) / thumbBitmap.getHeight());
        canvas.drawBitmap(thumbBitmap, thumbSrcRect, thumbDstRect, null);

        AppMethodBeat.o(26251);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(26255);
        // getAction is unmasked, so 0 is down and 2 is move. Both are consumed so that later moves
        // keep arriving here; every other action goes to View.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 2) {
                boolean onTouchEvent = super.onTouchEvent(motionEvent);
                AppMethodBeat.o(26255);
                return onTouchEvent;
            }

            setMotionProgress(motionEvent);
            AppMethodBeat.o(26255);
            return true;
        }

        setMotionProgress(motionEvent);
        AppMethodBeat.o(26255);
        return true;
    }

    private void setMotionProgress(MotionEvent motionEvent) {
        AppMethodBeat.i(26261);
        touchX = (int) motionEvent.getX();
        clampTouchX();
        // After clamping, a touch left of progressEndX reports the fixed share. If trackWidth is
        // 0, the float division gives infinity or NaN instead of throwing.
        float touchProgress = (touchX - paddingLeft) / trackWidth;
        OnProgressListener onProgressListener = progressListener;
        if (onProgressListener != null) {
            onProgressListener.onProgressChanged(touchProgress);
        }
        invalidate();
        AppMethodBeat.o(26261);
    }

    public interface OnProgressListener {
        void onProgressChanged(float f);
    }

    /**
     * touchX is first raised to progressEndX and then bounded by the padded edges, so the edges
     * win. With paddings 20, width 400 and progressEndX 170, a touch at 100 becomes 170 and one at
     * 390 becomes 380.
     */
    public final void clampTouchX() {
        if (touchX < progressEndX) {
            touchX = progressEndX;
        }
        float f = touchX;
        int i = paddingLeft;
        if (f < i) {
            touchX = i;
        } else if (f > viewWidth - paddingRight) {
            touchX = viewWidth - paddingRight;
        }
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.progressListener = onProgressListener;
    }

    public float getProgress() {
        return (touchX - paddingLeft) / trackWidth;
    }

    public void setProgress(float progress) {
        AppMethodBeat.i(26264);
        if (progress > 1.0f || progress < 0.0f) {
            AppMethodBeat.o(26264);
            return;
        }
        // Clamping runs on the old touchX, so the value assigned next is not clamped. Out-of-range
        // progress returns early without calling the listener.
        clampTouchX();
        touchX = (trackWidth * progress) + paddingLeft;
        OnProgressListener onProgressListener = progressListener;
        if (onProgressListener != null) {
            onProgressListener.onProgressChanged(progress);
        }
        invalidate();
        AppMethodBeat.o(26264);
    }

    /**
     * Has no range check, clamp or redraw. onLayout recomputes progressEndX from fixedProgress, so
     * a call made before layout still takes effect.
     */
    public void setFixedProgress(float progress) {
        fixedProgress = progress;
        progressEndX = paddingLeft + (trackWidth * progress);
    }
}
