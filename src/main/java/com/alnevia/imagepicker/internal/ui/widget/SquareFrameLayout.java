/*
 * Frame layout kept square by passing its width constraint as the height constraint too, so its
 * height follows its width.
 */
package com.alnevia.imagepicker.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(27011);
        // Passing the width spec twice makes the parent's height constraint ignored; for example,
        // a 120 px wide cell measures 120 × 120.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        AppMethodBeat.o(27011);
    }
}
