/*
 * Square ring progress indicator: a full circle in the track color, overlaid by an arc in the
 * progress color whose sweep is the current percentage of 360 degrees. The constructor reads
 * colors, stroke width and the arc's start position from XML attributes into two stroke paints.
 * setCurrent stores the value and triggers a redraw.
 */
package com.alnevia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$styleable;

import app.trace.util.TraceHelper;

public class CircleProgressView extends View {
    public RectF arcRect;
    public int current;
    public int progressColor;
    public Paint progressPaint;
    /**
     * Canvas angle in degrees where the arc begins; 0 is the 3 o'clock position and angles grow
     * clockwise.
     */
    public float startAngle;
    public Paint trackPaint;
    public int trackColor;
    public int startPosition;
    public float strokeWidth;

    public void setOnAnimProgressListener(OnAnimProgressListener onAnimProgressListener) {
    }

    public interface OnAnimProgressListener {
    }

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleProgressView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        AppMethodBeat.i(26122);
        // Defaults before attributes: -65536 is opaque red, -1 is opaque white, and startPosition
        // 1 starts the arc at the left.
        this.progressColor = -65536;
        this.trackColor = -1;
        this.startPosition = 1;
        AppMethodBeat.i(26128);
        // Attribute indices: 0 is the track color, 1 the start position, 2 the progress color, 3
        // the stroke width.
        TypedArray array = context.obtainStyledAttributes(attributeSet, R$styleable.CircleProgressView);
        this.startPosition = array.getInt(1, this.startPosition);
        // Default stroke width is 4dp
        int defaultStrokeWidth = (int) ((TraceHelper.getDisplayMetrics2(26158, context).density * 4.0f) + 0.5f);
        AppMethodBeat.o(26158);
        this.strokeWidth = array.getDimension(3, (float) defaultStrokeWidth);
        this.progressColor = array.getColor(2, this.progressColor);
        this.trackColor = array.getColor(0, this.trackColor);
        array.recycle();
        this.trackPaint = new Paint();
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setStrokeWidth(this.strokeWidth);
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setColor(this.trackColor);
        this.trackPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint = new Paint();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setColor(this.progressColor);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        int position = this.startPosition;
        // 1 is left (-180), 2 top (-90), 3 right (0), 4 bottom (90); any other value leaves
        // startAngle at 0, the right.
        if (position == 1) {
            this.startAngle = -180.0f;
        } else if (position == 2) {
            this.startAngle = -90.0f;
        } else if (position == 3) {
            this.startAngle = 0.0f;
        } else if (position == 4) {
            this.startAngle = 90.0f;
        }
        AppMethodBeat.o(26128);
        AppMethodBeat.o(26122);
    }

    public int getCurrent() {
        return this.current;
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(26136);
        // The stroke is centred on the oval's edge, so insetting by half the stroke keeps it
        // inside the view bounds.
        this.arcRect = new RectF(this.strokeWidth / 2.0f, this.strokeWidth / 2.0f, ((float) getWidth()) - (this.strokeWidth / 2.0f), ((float) getHeight()) - (this.strokeWidth / 2.0f));
        canvas.drawArc(this.arcRect, 0.0f, 360.0f, false, this.trackPaint);
        // current is read as a percentage: 25 gives 0.25 and a 90-degree sweep.
        float progress = ((float) this.current) / 100.0f;
        float currentAngle = 360.0f * progress;
        canvas.drawArc(this.arcRect, this.startAngle, currentAngle, false, this.progressPaint);
        AppMethodBeat.o(26136);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(26132);
        // Spec modes are ignored and both sides take the smaller of the two spec sizes, e.g. 300
        // by 200 measures 200x200.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (width < height) {
            height = width;
        }
        setMeasuredDimension(height, height);
        AppMethodBeat.o(26132);
    }

    public void setCurrent(int current) {
        AppMethodBeat.i(26144);
        this.current = current;
        invalidate();
        AppMethodBeat.o(26144);
    }
}
