/*
 * A FrameLayout whose height follows its width by a ratio held in RatioAttributes, which is built
 * from the view's attributes and style. onMeasure turns a positive ratio into an exact height spec
 * before the normal FrameLayout measure. setRatioXY changes the ratio and asks for a new layout.
 * The content-size getters use the laid-out width, so they give real values only after layout.
 */
package com.alnevia.view.resizableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ui.ratio.RatioAttributes;

public class ResizeFrameLayout extends FrameLayout {
    public RatioAttributes resizeHelper;

    public ResizeFrameLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public int getCalculateContentHeight() {
        AppMethodBeat.i(26111);
        // The ratio applies to the full width, padding included, and vertical padding comes off
        // afterwards: width 300, ratio 0.5 and padding 10 and 10 give 150 - 20 = 130.
        int width = (int) (this.resizeHelper.ratio * ((float) getWidth())) - getPaddingTop() - getPaddingBottom();
        AppMethodBeat.o(26111);
        return width;
    }

    public int getContentWidth() {
        AppMethodBeat.i(26106);
        int width = getWidth() - getPaddingStart() - getPaddingEnd();
        AppMethodBeat.o(26106);
        return width;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(26098);
        RatioAttributes ratioAttributes = this.resizeHelper;
        // For EXACTLY and AT_MOST specs this is the spec's size; for UNSPECIFIED it is the
        // suggested minimum width.
        int defaultSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        AppMethodBeat.i(26091);
        float ratio = ratioAttributes.ratio;
        if (ratio <= 0.0F) {
            AppMethodBeat.o(26091);
        } else {
            // A positive ratio fixes the height to width * ratio.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (defaultSize * ratio), View.MeasureSpec.EXACTLY);
            AppMethodBeat.o(26091);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        AppMethodBeat.o(26098);
    }

    public void setRatioXY(float ratio) {
        AppMethodBeat.i(26101);
        this.resizeHelper.ratio = ratio;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
        AppMethodBeat.o(26101);
    }

    public ResizeFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ResizeFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(26092);
        this.resizeHelper = new RatioAttributes(context, attributeSet, defStyleAttr);
        AppMethodBeat.o(26092);
    }
}
