/*
 * Image view that clips whatever it draws to a rounded rectangle the size of the view. The corner
 * radius is fixed at construction. onMeasure rebuilds the clip path on each measure pass, and
 * onDraw clips to that path before the superclass paints the image. Drawing therefore relies on a
 * measure pass having run first.
 */
package com.alnevia.imagepicker.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public class RoundedRectangleImageView extends AppCompatImageView {
    /**
     * Radius in pixels, used for both the x and y corner radii.
     */
    public float cornerRadius;
    public Path path;
    public RectF rect;

    public RoundedRectangleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(26966);
        initialize(context);
        AppMethodBeat.o(26966);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(26961);
        initialize(context);
        AppMethodBeat.o(26961);
    }

    public RoundedRectangleImageView(Context context) {
        super(context);
        AppMethodBeat.i(26958);
        initialize(context);
        AppMethodBeat.o(26958);
    }

    public final void initialize(Context context) {
        // Two density-independent pixels converted to pixels: a density of 3.0 gives 2.0 × 3.0 = 6
        // px.
        this.cornerRadius = TraceHelper.getDisplayMetrics2(26972, context).density * 2.0f;
        this.path = new Path();
        this.rect = new RectF();
        AppMethodBeat.o(26972);
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(26981);
        // Clipping before the superclass draws means image pixels outside the rounded corners are
        // never painted.
        canvas.clipPath(this.path);
        super.onDraw(canvas);
        AppMethodBeat.o(26981);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(26976);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.rect.set(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight());
        Path path2 = this.path;
        RectF rectF = this.rect;
        float f = this.cornerRadius;
        // Without the reset, each measure pass would append another rounded rectangle to the same
        // path.
        path2.reset();
        path2.addRoundRect(rectF, f, f, Path.Direction.CW);
        AppMethodBeat.o(26976);
    }
}
