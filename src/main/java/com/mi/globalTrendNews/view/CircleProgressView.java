/*
 * Draws a round progress ring: a full circle in the track color and, over it, an arc whose sweep
 * is progress percent of 360 degrees, starting at one of four positions read from XML. The view is
 * measured as a square.
 */
package com.mi.globalTrendNews.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mi.globalTrendNews.R;

public class CircleProgressView extends View {

    public interface AnimProgressListener {
    }

    public int progress;
    public int progressColor = Color.RED;
    public int trackColor = Color.WHITE;
    public int startPosition = 1;
    public float strokeWidth;
    public float startAngle;

    public Paint progressPaint;
    public Paint trackPaint;
    public RectF bounds;

    public CircleProgressView(Context context) {
        this(context, null);
    }


    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        // Styleable entries are read by index: 1 start position, 3 stroke width, 2 progress color
        // and 0 track color.
        startPosition = ta.getInt(1, startPosition);

        // Default stroke is 4dp rounded to the nearest pixel; at density 2.75 that is 11.5,
        // truncated to 11.
        int defaultStrokeWidth = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
        strokeWidth = ta.getDimension(3, defaultStrokeWidth);
        progressColor = ta.getColor(2, progressColor);
        trackColor = ta.getColor(0, trackColor);
        ta.recycle();

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // Canvas angles run clockwise from 3 o'clock, so 1, 2, 3 and 4 start the arc at 9, 12, 3
        // and 6 o'clock; any other value keeps startAngle at 0.
        if (startPosition == 1) {
            startAngle = -180;
        } else if (startPosition == 2) {
            startAngle = -90;
        } else if (startPosition == 3) {
            startAngle = 0;
        } else if (startPosition == 4) {
            startAngle = 90;
        }
    }

    public void setOnAnimProgressListener(CircleProgressView.AnimProgressListener listener) {

    }

    public int getCurrent() {
        return progress;
    }

    public void setCurrent(int current) {
        this.progress = current;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the whole stroke inside the view; the rect is
        // rebuilt on every draw.
        bounds = new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);

        canvas.drawArc(bounds, 0, 360, false, trackPaint);

        // The float cast avoids integer division: progress 25 gives 0.25 times 360, a 90 degree
        // sweep.
        float angle = ((float) progress / 100) * 360;
        canvas.drawArc(bounds, startAngle, angle, false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both sides take the smaller of the two spec sizes, whatever the measure mode, so the
        // ring stays circular.
        if (widthSpecSize >= heightSpecSize) {
            widthSpecSize = heightSpecSize;
        } else {
            heightSpecSize = widthSpecSize;
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }
}
