/*
 * Draws the view's text itself, centred in the view and filled with a vertical two-colour linear
 * gradient, instead of letting TextView draw it. onDraw reads the measured height, takes the
 * TextView's own Paint and measures the current text into textBounds. It then installs the
 * gradient shader once and draws the string. The measuredHeight, paint, gradient and text fields
 * carry over between draws, so the shader built on the first draw with a positive height is reused
 * on every later draw.
 */
package com.alnevia.view.medal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class GradientColorTextView extends TextView {
    /**
     * Built lazily on the first draw and then kept; it runs from y 0 to the height measured at
     * that moment.
     */
    public LinearGradient gradient;
    public Paint paint;
    public int measuredHeight;
    public final Rect textBounds = TraceHelper.newRect(43528);
    public String text;

    public GradientColorTextView(Context context) {
        // Mask 6 sets both bits, so this is the same as calling with (context, null, 0).
        this(context, null, 0, 6);
    }

    public GradientColorTextView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the attribute set and only defaults defStyleAttr to 0.
        this(context, attributeSet, 0, 4);
    }

    public GradientColorTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Closes the trace opened by the textBounds initializer.
        AppMethodBeat.o(43528);
    }

    // Bits 2 and 4 of defaultsMask replace attributeSet and defStyleAttr with their defaults.
    public GradientColorTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(43533);
        AppMethodBeat.o(43533);
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(43524);
        int measuredHeight = getMeasuredHeight();
        this.measuredHeight = measuredHeight;
        // Skipping a zero height avoids a zero-length gradient and drawing before the view has
        // been measured.
        if (measuredHeight > 0) {
            if (this.paint == null) {
                // getPaint returns the TextView's own paint, so the shader set below also stays on
                // that paint.
                this.paint = getPaint();
            }
            this.text = getText().toString();
            String str = this.text;
            if (str != null) {
                Paint paint = this.paint;
                if (paint != null) {
                    paint.getTextBounds(str, 0, str.length(), this.textBounds);
                    if (this.gradient == null) {
                        // The stops at 0 and 1 run from top to bottom, and REPEAT tiles the
                        // gradient past that height.
                        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) this.measuredHeight, new int[]{-41709, -65475}, new float[]{0.0f, 1.0f}, Shader.TileMode.REPEAT);
                        this.gradient = linearGradient;
                        paint.setShader(linearGradient);
                    }
                    // Both halves use integer division: width 101 and text width 40 give x = 50 -
                    // 20 = 30.
                    float measuredWidth = ((float) (getMeasuredWidth() / 2)) - ((float) (this.textBounds.width() / 2));
                    int measuredHeight2 = getMeasuredHeight() / 2;
                    // y is the text baseline: height 60 and bounds height 20 give 30 + 10 = 40.
                    canvas.drawText(str, measuredWidth, ((float) measuredHeight2) + ((float) (this.textBounds.height() / 2)), paint);
                }
            }
        }
        AppMethodBeat.o(43524);
    }
}
