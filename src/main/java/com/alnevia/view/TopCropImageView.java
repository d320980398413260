/*
 * Scales the drawable uniformly so it covers the whole padded content area, using only a scale in
 * the image matrix with no translation, so any overflow falls past the right or bottom edge. The
 * scale is recomputed in setFrame each time the frame is set.
 */
package com.alnevia.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class TopCropImageView extends AppCompatImageView {
    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopCropImageView(Context context) {
        super(context);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        AppMethodBeat.i(26211);
        // With no drawable there is no intrinsic size to scale against.
        if (getDrawable() == null) {
            boolean result = super.setFrame(l, t, r, b);
            AppMethodBeat.o(26211);
            return result;
        } else {
            Matrix matrix = getImageMatrix();
            int width = (r - l) - getPaddingLeft() - getPaddingRight();
            int height = (b - t) - getPaddingTop() - getPaddingBottom();
            int dwidth = getDrawable().getIntrinsicWidth();
            int dheight = getDrawable().getIntrinsicHeight();
            // Scale to cover the view with no translation, so the image stays anchored at the top.
            float scale;
            // Compares aspect ratios by cross-multiplying: for 100x100 content and a 200x100
            // image, 20000 > 10000, so height decides and scale is 1, leaving 100 extra pixels
            // past the right edge.
            if (dwidth * height > width * dheight) {
                scale = (float) height / dheight;
            } else {
                scale = (float) width / (float) dwidth;
            }
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
            boolean result = super.setFrame(l, t, r, b);
            AppMethodBeat.o(26211);
            return result;
        }
    }
}
