/*
 * A FrameLayout whose width follows its measured height, width = height / ratio, with the ratio
 * read into RatioAttributes from the view's attributes and style. A ratio of zero or less leaves
 * the width spec as given. setRatioXY updates the ratio and triggers a new measure.
 */
package com.alnevia.view.resizableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ui.ratio.RatioAttributes;

public class ResizeWidthFrameLayout extends FrameLayout {
    public RatioAttributes resizeHelper;

    public ResizeWidthFrameLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(26103);
        RatioAttributes ratioAttributes = this.resizeHelper;
        // For EXACTLY and AT_MOST specs this is the height spec's size; for UNSPECIFIED it is the
        // suggested minimum height.
        int defaultSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        AppMethodBeat.i(26094);
        float ratio = ratioAttributes.ratio;
        if (ratio <= 0.0F) {
            AppMethodBeat.o(26094);
        } else {
            // A positive ratio fixes the width to height / ratio.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (defaultSize / ratio), View.MeasureSpec.EXACTLY);
            AppMethodBeat.o(26094);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        AppMethodBeat.o(26103);
    }

    public void setRatioXY(float ratio) {
        AppMethodBeat.i(26107);
        this.resizeHelper.ratio = ratio;
        // Triggers a new measure, so onMeasure recomputes the width from the new ratio.
        requestLayout();
        AppMethodBeat.o(26107);
    }

    public ResizeWidthFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ResizeWidthFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(26096);
        this.resizeHelper = new RatioAttributes(context, attributeSet, defStyleAttr);
        AppMethodBeat.o(26096);
    }
}
