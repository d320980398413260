package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class NoFlingHorizontalScrollView extends HorizontalScrollView {
    public NoFlingHorizontalScrollView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        // Bit 2 of mask drops attributeSet and bit 4 drops defStyleAttr, matching the 6 and 4 passed by the
        // shorter constructors.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(43328);
        AppMethodBeat.o(43328);
    }

    public NoFlingHorizontalScrollView(Context context) {
        this(context, null, 0, 6);
    }

    public NoFlingHorizontalScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public NoFlingHorizontalScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(43324);
        AppMethodBeat.o(43324);
    }

    @Override // android.widget.HorizontalScrollView, android.view.View
    public void fling(int velocityX) {
        AppMethodBeat.i(43320);
        // Damp the fling velocity so the view barely keeps scrolling
        super.fling(velocityX/1000);
        AppMethodBeat.o(43320);
    }
}
