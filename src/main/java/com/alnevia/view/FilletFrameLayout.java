/*
 * A frame layout that can clip its children to a rectangle with 4 dp rounded corners; setHasFillet
 * toggles the clip and redraws.
 */
package com.alnevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.common.util.DisplayUtils;

public final class FilletFrameLayout extends FrameLayout {
    public boolean hasFillet;

    public FilletFrameLayout(Context context) {
        this(context, null, 0, 6);
    }

    public FilletFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }

    public FilletFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(43527);
        AppMethodBeat.o(43527);
    }

    public FilletFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Bits in the last argument drop inputs: 2 discards attrs and 4 zeroes defStyleAttr. So
        // the one-argument constructor (6) passes null and 0, and the two-argument one (4) keeps
        // attrs with defStyleAttr 0.
        this(context, (defStyleRes & 2) != 0 ? null : attrs, (defStyleRes & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(43531);
        AppMethodBeat.o(43531);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        AppMethodBeat.i(43519);
        if (this.hasFillet) {
            // The path is rebuilt on each draw from the current size, so it follows layout
            // changes. Only children are clipped, since this runs in dispatchDraw.
            Path path = new Path();
            float radius = DisplayUtils.dpToPx(this.getContext(), 4);
            path.addRoundRect(new RectF(0.0F, 0.0F, this.getWidth(), this.getHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }

        super.dispatchDraw(canvas);
        AppMethodBeat.o(43519);
    }

    public final void setHasFillet(boolean hasFillet) {
        AppMethodBeat.i(43522);
        this.hasFillet = hasFillet;
        this.invalidate();
        AppMethodBeat.o(43522);
    }

}
