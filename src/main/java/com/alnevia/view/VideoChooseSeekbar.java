/*
 * Draws a horizontal picker where a rounded, stroked thumb marks a position and the padded areas
 * on either side of it are dimmed by a translucent mask. Touch down and move events put the thumb
 * centre at the touch x, clamp it inside the padding, turn it into a percentage for the registered
 * ProgressListener, then redraw. The width, padding and track length that math uses are captured
 * by updateBounds on each layout, so progress is only meaningful once the view has been laid out.
 */
package com.alnevia.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.content.DensityUtils;
import app.videoedit.CoverBarSeekListener;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class VideoChooseSeekbar extends View {
    /**
     * Horizontal centre of the thumb in view pixels; the thumb and mask edges in onDraw are all
     * derived from it.
     */
    public float thumbX;
    /**
     * Distance the thumb centre can travel: content width minus one thumb width.
     */
    public float trackLength;
    public int thumbWidth;
    public int halfHeight;
    public int borderWidth;
    public int viewWidth;
    public int viewHeight;
    public int leftPadding;
    public int rightPadding;
    public Paint maskPaint;
    public Paint strokePaint;
    public ProgressListener listener;
    public RectF thumbRect;

    /**
     * The two-argument constructor arrives here with defStyle 0; the one-argument constructor
     * repeats this setup itself.
     */
    public VideoChooseSeekbar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        AppMethodBeat.i(26355);
        halfHeight = DensityUtils.dpToPxDefault(12.0F);
        thumbRect = new RectF();
        Resources res = context.getResources();
        thumbWidth = res.getDimensionPixelSize(R.dimen.video_edit_choose_cover_list_height_half);
        borderWidth = res.getDimensionPixelSize(R.dimen.video_edit_choose_cover_border);
        initPaint();
        AppMethodBeat.o(26355);
    }

    public VideoChooseSeekbar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VideoChooseSeekbar(Context context) {
        super(context);
        AppMethodBeat.i(26347);
        halfHeight = DensityUtils.dpToPxDefault(12.0F);
        thumbRect = new RectF();
        Resources res = context.getResources();
        thumbWidth = res.getDimensionPixelSize(R.dimen.video_edit_choose_cover_list_height_half);
        borderWidth = res.getDimensionPixelSize(R.dimen.video_edit_choose_cover_border);
        initPaint();
        AppMethodBeat.o(26347);
    }

    private void initPaint() {
        AppMethodBeat.i(26358);
        maskPaint = new Paint();
        maskPaint.setColor(Color.parseColor("#99000000"));
        maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        maskPaint.setAntiAlias(true);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor("#ff3a43"));
        strokePaint.setStrokeWidth(borderWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        AppMethodBeat.o(26358);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(26365);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Desired height is twice halfHeight plus 2dp above and below, about 28dp in all;
        // resolveSize lets the parent's spec cap or override it.
        int height = DensityUtils.dpToPxDefault(2.0F) * 2 + halfHeight * 2;
        setMeasuredDimension(width, View.resolveSize(height, heightMeasureSpec));
        AppMethodBeat.o(26365);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        AppMethodBeat.i(26369);
        super.onLayout(changed, left, top, right, bottom);
        updateBounds();
    }

    /** Reads the view's size and padding again, then the thumb's place and the track. */
    public final void updateBounds() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        leftPadding = getPaddingLeft();
        rightPadding = getPaddingRight();
        // Re-clamps against the new width and padding so a resized view cannot leave the thumb
        // outside the track.
        clampThumb();

        trackLength = viewWidth - leftPadding - rightPadding - thumbWidth;

        // The stroke is centred on the rectangle's edge, so insetting by the border width keeps it
        // inside the view vertically.
        thumbRect.top = borderWidth;
        thumbRect.bottom = viewHeight - borderWidth;
        AppMethodBeat.o(26369);
    }

    private void setMotionProgress(MotionEvent motionEvent) {
        AppMethodBeat.i(27790);
        thumbX = (int) motionEvent.getX();
        clampThumb();
        // Example: width 300, no padding, thumbWidth 40 gives trackLength 260 and a centre range
        // of 20 to 280; a touch at 150 yields (150 - 20) * 100 / 260 = 50, and the right end
        // yields 100.
        float progress = ((thumbX - leftPadding - thumbWidth / 2f) * 100) / trackLength;
        // Reports the new progress to the registered listener, if any.
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
        invalidate();
        AppMethodBeat.o(27790);
    }

    // Keeps the thumb centre within the padded track.
    public final void clampThumb() {
        // The left bound is tested first, so it wins if the view is narrower than the thumb.
        if (thumbX < leftPadding + thumbWidth / 2f) {
            thumbX = leftPadding + thumbWidth / 2f;
        } else if (thumbX > viewWidth - rightPadding - thumbWidth / 2f) {
            thumbX = viewWidth - rightPadding - thumbWidth / 2f;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(26374);
        super.onDraw(canvas);
        // Dims from the thumb's right edge to the right padding, and the next call from the left
        // padding to the thumb's left edge, leaving the thumb's own span undimmed.
        canvas.drawRect(thumbX + thumbWidth / 2f, 0, viewWidth - rightPadding, viewHeight, maskPaint);
        canvas.drawRect(leftPadding, 0, thumbX - thumbWidth / 2f, viewHeight, maskPaint);

        // Only left and right change per draw; top and bottom were fixed in updateBounds, and the
        // corner radius equals the border width.
        thumbRect.left = thumbX - thumbWidth / 2f;
        thumbRect.right = thumbX + thumbWidth / 2f;
        canvas.drawRoundRect(thumbRect, borderWidth, borderWidth, strokePaint);
        AppMethodBeat.o(26374);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(26376);
        switch (motionEvent.getAction()) {
            // Returning true for ACTION_DOWN is what makes the view receive the following
            // ACTION_MOVE events; up, cancel and other actions fall through to View's default
            // handling.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setMotionProgress(motionEvent);
                AppMethodBeat.o(26376);
                return true;
        }
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        AppMethodBeat.o(26376);
        return onTouchEvent;
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops notifications.
     */
    public void setOnProgressListener(ProgressListener progressListener) {
        listener = progressListener;
    }

    public interface ProgressListener {
        void onProgressChanged(float progress);
    }

}
