/*
 * Image view that, after the normal measure pass, resizes itself to a fixed width-to-height ratio
 * and measures again at that exact size. The ratio and a fit mode come from XML attributes or from
 * setAspectRatio. A ratio of zero or less keeps the ordinary measurement.
 */
package com.alnevia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$styleable;

public final class AspectRatioImageView extends AppCompatImageView {
    /**
     * Width divided by height: heights are computed as width / ratio and widths as height * ratio.
     */
    public float aspectRatio = 0.0f;
    public int fitMode;

    static {
        AppMethodBeat.i(44083);
        AppMethodBeat.o(44083);
    }

    public AspectRatioImageView(Context context) {
        this(context, null);
        AppMethodBeat.i(44072);
        AppMethodBeat.o(44072);
    }

    public AspectRatioImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        AppMethodBeat.i(44075);
        AppMethodBeat.o(44075);
    }

    public AspectRatioImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(44079);
        AppMethodBeat.i(44061);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R$styleable.AspectRatioImageView);
        try {
            // Attribute index 0 is the fit mode, defaulting to 2 (keep height); index 1 is the
            // ratio, defaulting to 0, which turns resizing off.
            this.fitMode = obtainStyledAttributes.getInt(0, 2);
            this.aspectRatio = obtainStyledAttributes.getFloat(1, 0.0f);
        } finally {
            obtainStyledAttributes.recycle();
            AppMethodBeat.o(44061);
        }
        AppMethodBeat.o(44079);
    }

    public final void setAspectRatio(float aspectRatio, int fitMode) {
        AppMethodBeat.i(44066);
        // Layout is requested only when one of the two values changes, so repeated calls with the
        // same pair cost nothing.
        if (this.aspectRatio != aspectRatio || this.fitMode != fitMode) {
            this.aspectRatio = aspectRatio;
            this.fitMode = fitMode;
            requestLayout();
        }
        AppMethodBeat.o(44066);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(44054);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float ratio = this.aspectRatio;
        if (ratio <= 0.0f) {
            AppMethodBeat.o(44054);
            return;
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Compares the target ratio with the measured one; above 1 means the target is wider.
        // Example: measured 300x300 with ratio 1.5 gives 1.5, so mode 0 keeps the width and yields
        // 300x200, while mode 4 keeps the height and yields 450x300.
        float ratioScale = ratio / (((float) measuredWidth) / ((float) measuredHeight));
        // Mode values other than 0, 1, 2 and 4 leave both sizes as measured, though the second
        // pass below still runs with them.
        int mode = this.fitMode;
        // 0: fit inside, 1: keep width, 2: keep height, 4: fill
        if (mode != 0) {
            if (mode == 1) {
                measuredHeight = (int) (((float) measuredWidth) / ratio);
            } else if (mode == 2) {
                measuredWidth = (int) (((float) measuredHeight) * ratio);
            } else if (mode == 4) {
                if (ratioScale - 1 > 0) {
                    measuredWidth = (int) (((float) measuredHeight) * ratio);
                } else {
                    measuredHeight = (int) (((float) measuredWidth) / ratio);
                }
            }
        } else if (ratioScale > 1) {
            measuredHeight = (int) (((float) measuredWidth) / ratio);
        } else {
            measuredWidth = (int) (((float) measuredHeight) * ratio);
        }
        // The second pass is held to the computed size. The
        // int casts above truncate.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));
        AppMethodBeat.o(44054);
    }
}
