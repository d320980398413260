/*
 * A scroll view that caps its height and ignores touches while closed. The constructor reads a
 * height ratio, an optional max height and the closed flag from attributes, and lowers maxHeight
 * to at most the ratio times the screen height. It then forces the closed state. onMeasure clamps
 * every height spec to maxHeight, and setIsClose switches scrolling and the vertical fading edge
 * together.
 */
package com.alnevia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.R;

import app.common.util.DisplayUtils;
import app.util.AppUtilsKt;

public final class ExpandableScrollView extends SafeScrollView {
    /**
     * Fraction of the screen height used as the upper limit; 0.6 unless the attribute sets it.
     */
    public float heightRatio = 0.6F;
    public boolean scrollEnabled;
    public boolean close = true;

    /**
     * Pixels; a non-positive value from attributes means the ratio limit is used alone.
     */
    public float maxHeight;

    static {
        AppMethodBeat.i(43207);
        AppMethodBeat.o(43207);
    }

    public ExpandableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(43205);
        // A null context leaves the field defaults in place.
        TypedArray typedArray = context != null ? context.obtainStyledAttributes(attrs, R.styleable.ExpandableScrollView) : null;
        this.heightRatio = typedArray != null ? typedArray.getFloat(1, this.heightRatio) : this.heightRatio;
        this.maxHeight = typedArray != null ? typedArray.getFloat(0, this.maxHeight) : this.maxHeight;
        this.close = typedArray != null ? typedArray.getBoolean(2, this.close) : this.close;
        if (typedArray != null) {
            typedArray.recycle();
        }

        AppMethodBeat.i(43197);
        // The final cap is ratio times screen height, lowered by a positive attribute value. For
        // example, ratio 0.6 on a 2000 px screen gives 1200; an attribute of 800 gives 800, and
        // one of 1500 still gives 1200.
        this.maxHeight = this.maxHeight <= 0 ? this.heightRatio * DisplayUtils.getScreenHeight(NewsApplication.ApplicationContextHolder.getContext()) : Math.min(this.maxHeight, this.heightRatio * DisplayUtils.getScreenHeight(NewsApplication.ApplicationContextHolder.getContext()));
        AppMethodBeat.o(43197);
        // Always starts closed, whatever the attribute said, so touch scrolling stays off until
        // setIsClose(false).
        this.setIsClose(true);
        AppMethodBeat.o(43205);
    }

    public final boolean getIsClose() {
        return this.close;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(43194);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Every mode clamps the size to maxHeight; UNSPECIFIED becomes AT_MOST maxHeight. The cast
        // truncates, so 1200.7 becomes 1200.
        if (heightMode == MeasureSpec.EXACTLY) {
            if (!(heightSize <= this.maxHeight)) {
                heightSize = (int)this.maxHeight;
            }
        }

        if (heightMode == MeasureSpec.UNSPECIFIED ) {
            heightSize = (int)this.maxHeight;
            heightMode = MeasureSpec.AT_MOST;
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            if (!(heightSize <= this.maxHeight)) {
                heightSize = (int)this.maxHeight;
            }
        }


        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, heightMode));
        AppMethodBeat.o(43194);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(43190);
        boolean handled = false;
        if (this.scrollEnabled) {
            handled = super.onTouchEvent(ev);
        } else {
            // While scrolling is disabled, the event is reported as handled without reaching the
            // scroll view, so the content cannot be dragged.
            handled = true;
        }

        AppMethodBeat.o(43190);
        return handled;
    }

    /**
     * close and scrollEnabled are kept opposite, and the fading edge shows only while the view is
     * open.
     */
    public final void setIsClose(boolean value) {
        AppMethodBeat.i(43201);
        this.close = value;
        if (value) {
            this.setVerticalFadingEdgeEnabled(false);
            this.scrollEnabled = false;
        } else {
            this.setVerticalFadingEdgeEnabled(true);
            this.scrollEnabled = true;
        }

        AppMethodBeat.o(43201);
    }

}
